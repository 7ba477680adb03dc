// Stand-in for the app's backend: login, registration, passwords, operator accounts and roles, and
// the message centre.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The codes this stand-in "sends by SMS" are printed on stdout and kept, so a person starting it by
 * hand can read them there and a test through {@link #lastCode}.
 */
public final class AccountServices {

    /** What the app can grant a role (query_all_resource); the app only reads this list. */
    private static final String[] RESOURCES = {"发货管理", "接单管理", "运单管理", "发票管理", "完税凭证管理",
            "资质管理", "合同管理", "司机管理", "客户管理", "堆场管理"};

    private static final Map<Store, AccountServices> STATES = new WeakHashMap<>();

    /** A code sent to an account for one purpose: "login", "register" or "retrieve". */
    private static final class Code {
        final String purpose;
        final String value;

        Code(String purpose, String value) {
            this.purpose = purpose;
            this.value = value;
        }
    }

    /** A role of a member's operators and the ids of the resources it grants. */
    private static final class Role {
        final int id;
        final Store.Member member;
        String roleName;
        List<Integer> resources;

        Role(int id, Store.Member member) {
            this.id = id;
            this.member = member;
        }
    }

    /** One message of a member's message centre, written as the app's Message bean. */
    private static final class Message {
        final String msgTitle;
        final String msgContent;
        final String msgType;
        final String msgSkipId;
        final String gmtCreate;

        Message(String msgTitle, String msgContent, String msgType, String msgSkipId, String gmtCreate) {
            this.msgTitle = msgTitle;
            this.msgContent = msgContent;
            this.msgType = msgType;
            this.msgSkipId = msgSkipId;
            this.gmtCreate = gmtCreate;
        }
    }

    private final SecureRandom random = new SecureRandom();
    /** The last code sent to each account. */
    private final Map<String, Code> codes = new HashMap<>();
    /** check_register_code's serialNo: {memberIdentity, memberType} of the registration. */
    private final Map<String, String[]> registrations = new HashMap<>();
    /** check_retrieve_auth_code's serialNo: the member whose password is reset. */
    private final Map<String, Store.Member> resets = new HashMap<>();
    private final Map<Integer, Role> roles = new LinkedHashMap<>();
    /** Role ids of each operator, by operatorId. */
    private final Map<Integer, List<Integer>> operatorRoles = new HashMap<>();
    /** Push registration id of each operator, by operatorId. */
    private final Map<Integer, String> pushTokens = new HashMap<>();
    /** Each member's messages, newest first. */
    private final Map<Store.Member, List<Message>> messages = new HashMap<>();
    private int nextRoleId = 1;

    private AccountServices() {
    }

    /** The code last sent to this account (by any of the code services), or null. */
    public static String lastCode(Store store, String memberIdentity) {
        synchronized (store) {
            Code code = of(store).codes.get(memberIdentity);
            return code == null ? null : code.value;
        }
    }

    /** The push registration id the operator's app last sent (update_user_push_token), or null. */
    public static String pushToken(Store store, int operatorId) {
        synchronized (store) {
            return of(store).pushTokens.get(operatorId);
        }
    }

    /** Puts a message in the member's message centre; msgType "order" (msgSkipId = order id) or "invoice". */
    public static void addMessage(Store store, Store.Member member, String msgType, String msgSkipId, String msgTitle, String msgContent) {
        synchronized (store) {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            of(store).messages.computeIfAbsent(member, m -> new ArrayList<>())
                    .add(0, new Message(msgTitle, msgContent, msgType, msgSkipId, now));
        }
    }

    private static AccountServices of(Store store) {
        synchronized (STATES) {
            return STATES.get(store);
        }
    }

    static void register(Services services, Store store) {
        AccountServices state = new AccountServices();
        synchronized (STATES) {
            STATES.put(store, state);
        }
        state.registerLogin(services, store);
        state.registerPasswords(services, store);
        state.registerOperators(services, store);
        // One page of the caller's messages; request {currentPage, pageSize}.
        services.add("query_message_list", true, (request, session) ->
                Services.page(request, state.messages.getOrDefault(session.member(), new ArrayList<>())));
        // The JPush registration id of the caller; request {pushToken}.
        services.add("update_user_push_token", true, (request, session) -> {
            state.pushTokens.put(session.operator.operatorId, Services.string(request, "pushToken"));
            return null;
        });
    }

    private void registerLogin(Services services, Store store) {
        // OperatorBean of an account; request {memberIdentity}.
        services.add("list_member_operators", false, (request, session) -> {
            Store.Member member = member(store, Services.string(request, "memberIdentity"));
            List<Map<String, Object>> infos = new ArrayList<>();
            for (Store.Operator operator : member.operators) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("isDefault", operator.isDefault ? "Y" : "N");
                info.put("loginName", operator.loginName);
                info.put("memberId", member.memberId);
                info.put("operatorId", operator.operatorId);
                infos.add(info);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("account", member.memberIdentity);
            bean.put("memberId", member.memberId);
            bean.put("memberType", member.memberType);
            bean.put("operatorInfos", infos);
            return bean;
        });
        // User; request {memberIdentity, password, operatorLoginName}.
        services.add("password_login", false, (request, session) -> {
            Store.Operator operator = operator(member(store, Services.string(request, "memberIdentity")),
                    Services.string(request, "operatorLoginName"));
            if (!operator.password.equals(Services.string(request, "password")))
                throw new Services.Failure("登录密码错误");
            return CommonServices.user(store.login(operator));
        });
        // Sends a login code; request {memberIdentity, operatorLoginName?}.
        services.add("send_login_auth_code", false, (request, session) -> {
            Store.Member member = member(store, Services.string(request, "memberIdentity"));
            send(member.memberIdentity, "login");
            return null;
        });
        // User; request {memberIdentity, authCode, operatorLoginName}.
        services.add("auth_code_login_advance", false, (request, session) -> {
            Store.Member member = member(store, Services.string(request, "memberIdentity"));
            Store.Operator operator = operator(member, Services.string(request, "operatorLoginName"));
            check(member.memberIdentity, "login", Services.string(request, "authCode"));
            return CommonServices.user(store.login(operator));
        });
        // Sends a registration code; request {memberIdentity, memberType}.
        services.add("register_apply", false, (request, session) -> {
            String memberIdentity = Services.string(request, "memberIdentity");
            if (store.member(memberIdentity) != null)
                throw new Services.Failure("该账号已注册");
            send(memberIdentity, "register");
            return null;
        });
        // CheckCodeRes {serialNo}; request {memberIdentity, memberType, authCode}.
        services.add("check_register_code", false, (request, session) -> {
            String memberIdentity = Services.string(request, "memberIdentity");
            check(memberIdentity, "register", Services.string(request, "authCode"));
            String serialNo = serialNo();
            registrations.put(serialNo, new String[]{memberIdentity, Services.string(request, "memberType")});
            return serial(serialNo);
        });
        // Creates the member with its default operator; request {serialNo, loginPassword}.
        services.add("register_advance", false, (request, session) -> {
            String[] registration = registrations.remove(Services.string(request, "serialNo"));
            if (registration == null)
                throw new Services.Failure("注册已失效，请重新获取验证码");
            if (store.member(registration[0]) != null)
                throw new Services.Failure("该账号已注册");
            Store.Member member = store.addMember(registration[0], registration[1], null);
            store.addOperator(member, registration[0], Services.string(request, "loginPassword"));
            return null;
        });
        // Ends the caller's session; request {}.
        services.add("login_out", true, (request, session) -> {
            store.logout(session.token);
            return null;
        });
        // Deletes the caller's member with its operators, roles and messages; request {}.
        services.add("log_off", true, (request, session) -> {
            Store.Member member = session.member();
            roles.values().removeIf(role -> role.member == member);
            for (Store.Operator operator : member.operators) {
                operatorRoles.remove(operator.operatorId);
                pushTokens.remove(operator.operatorId);
            }
            messages.remove(member);
            store.removeMember(member);
            return null;
        });
    }

    private void registerPasswords(Services services, Store store) {
        // Sends a password-recovery code; request {memberIdentity}.
        services.add("retrieve_login_password_apply", false, (request, session) -> {
            send(member(store, Services.string(request, "memberIdentity")).memberIdentity, "retrieve");
            return null;
        });
        // CheckCodeRes {serialNo}; request {memberIdentity, authCode}.
        services.add("check_retrieve_auth_code", false, (request, session) -> {
            Store.Member member = member(store, Services.string(request, "memberIdentity"));
            check(member.memberIdentity, "retrieve", Services.string(request, "authCode"));
            String serialNo = serialNo();
            resets.put(serialNo, member);
            return serial(serialNo);
        });
        // Sets the password of the member's default operator; request {serialNo, password}.
        services.add("retrieve_login_password_advance", false, (request, session) -> {
            Store.Member member = resets.remove(Services.string(request, "serialNo"));
            if (member == null)
                throw new Services.Failure("验证已失效，请重新获取验证码");
            operator(member, null).password = Services.string(request, "password");
            return null;
        });
        // Changes the caller's password; request {oldPassword, newPassword}.
        services.add("reset_login_password_simple", true, (request, session) -> {
            if (!session.operator.password.equals(Services.string(request, "oldPassword")))
                throw new Services.Failure("原登录密码错误");
            session.operator.password = Services.string(request, "newPassword");
            return null;
        });
    }

    private void registerOperators(Services services, Store store) {
        // [PartPermission {id, name}]; request {}.
        services.add("query_all_resource", true, (request, session) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int id = 1; id <= RESOURCES.length; id++)
                list.add(resource(id));
            return list;
        });
        // [Part {id, roleName, permission, relationResources?}] of the caller's member; request {withResource}.
        services.add("query_operator_role_list", true, (request, session) -> {
            boolean withResource = "true".equals(Services.string(request, "withResource"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Role role : roles.values()) {
                if (role.member == session.member())
                    list.add(part(role, withResource));
            }
            return list;
        });
        // Creates (no roleId) or changes a role; request {roleId?, roleName, relationResources:[id]}.
        services.add("config_operator_role_resource", true, (request, session) -> {
            List<Integer> resources = ints(request, "relationResources");
            for (int id : resources) {
                if (id < 1 || id > RESOURCES.length)
                    throw new Services.Failure("权限不存在");
            }
            Role role;
            if (Services.string(request, "roleId") == null) {
                role = new Role(nextRoleId++, session.member());
                roles.put(role.id, role);
            } else {
                role = role(session, Services.integer(request, "roleId", 0));
            }
            role.roleName = Services.string(request, "roleName");
            role.resources = resources;
            return null;
        });
        // Deletes a role and takes it from the operators; request {roleId}.
        services.add("remove_operator_role", true, (request, session) -> {
            Role role = role(session, Services.integer(request, "roleId", 0));
            roles.remove(role.id);
            for (List<Integer> ids : operatorRoles.values())
                ids.remove(Integer.valueOf(role.id));
            return null;
        });
        // [OperatorAccount {operatorId, loginName, operateName, relationRoles:[Part]}] of the caller's member; request {}.
        services.add("query_operator_user_and_role_list", true, (request, session) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Operator operator : session.member().operators) {
                List<Map<String, Object>> parts = new ArrayList<>();
                for (int id : operatorRoles.getOrDefault(operator.operatorId, new ArrayList<>()))
                    parts.add(part(roles.get(id), false));
                Map<String, Object> account = new LinkedHashMap<>();
                account.put("operatorId", operator.operatorId);
                account.put("loginName", operator.loginName);
                account.put("operateName", operator.operateName);
                account.put("relationRoles", parts);
                list.add(account);
            }
            return list;
        });
        // Creates (no operatorId) or changes an operator of the caller's member;
        // request {operatorId?, loginName, operateName, loginPassword, relationRoles:[id]}.
        services.add("config_operator_with_role", true, (request, session) -> {
            Store.Member member = session.member();
            List<Integer> roleIds = ints(request, "relationRoles");
            for (int id : roleIds)
                role(session, id);
            String loginName = Services.string(request, "loginName");
            Store.Operator named = find(member, loginName);
            Store.Operator operator;
            if (Services.string(request, "operatorId") == null) {
                if (named != null)
                    throw new Services.Failure("该登录账号已存在");
                operator = store.addOperator(member, loginName, Services.string(request, "loginPassword"));
            } else {
                int operatorId = Services.integer(request, "operatorId", 0);
                operator = null;
                for (Store.Operator o : member.operators) {
                    if (o.operatorId == operatorId)
                        operator = o;
                }
                if (operator == null)
                    throw new Services.Failure("操作员不存在");
                if (named != null && named != operator)
                    throw new Services.Failure("该登录账号已存在");
                operator.loginName = loginName;
                operator.password = Services.string(request, "loginPassword");
            }
            operator.operateName = Services.string(request, "operateName");
            operatorRoles.put(operator.operatorId, roleIds);
            return null;
        });
    }

    /** The member of this account; refused when it is not registered. */
    private static Store.Member member(Store store, String memberIdentity) throws Services.Failure {
        Store.Member member = store.member(memberIdentity);
        if (member == null)
            throw new Services.Failure("该账号未注册");
        return member;
    }

    /** The member's operator with this login name, or its default operator when the name is null. */
    private static Store.Operator operator(Store.Member member, String loginName) throws Services.Failure {
        for (Store.Operator operator : member.operators) {
            if (loginName == null ? operator.isDefault : loginName.equals(operator.loginName))
                return operator;
        }
        throw new Services.Failure("操作员不存在");
    }

    private static Store.Operator find(Store.Member member, String loginName) {
        for (Store.Operator operator : member.operators) {
            if (operator.loginName.equals(loginName))
                return operator;
        }
        return null;
    }

    /** The role with this id of the caller's member; refused otherwise. */
    private Role role(Store.Session session, int id) throws Services.Failure {
        Role role = roles.get(id);
        if (role == null || role.member != session.member())
            throw new Services.Failure("角色不存在");
        return role;
    }

    /** "Sends" a new code: keeps it and prints it for whoever runs the stand-in. */
    private void send(String memberIdentity, String purpose) {
        String value = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        codes.put(memberIdentity, new Code(purpose, value));
        System.out.println("SMS to " + memberIdentity + " (" + purpose + "): verification code " + value);
    }

    /** Accepts the code last sent to the account for this purpose, once. */
    private void check(String memberIdentity, String purpose, String authCode) throws Services.Failure {
        Code code = codes.get(memberIdentity);
        if (code == null || !code.purpose.equals(purpose) || !code.value.equals(authCode))
            throw new Services.Failure("验证码错误");
        codes.remove(memberIdentity);
    }

    private String serialNo() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    private static Map<String, Object> serial(String serialNo) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("serialNo", serialNo);
        return res;
    }

    private static Map<String, Object> resource(int id) {
        Map<String, Object> resource = new LinkedHashMap<>();
        resource.put("id", id);
        resource.put("name", RESOURCES[id - 1]);
        return resource;
    }

    private static Map<String, Object> part(Role role, boolean withResource) {
        List<Map<String, Object>> resources = new ArrayList<>();
        StringBuilder permission = new StringBuilder();
        for (int id : role.resources) {
            resources.add(resource(id));
            permission.append(permission.length() == 0 ? "" : "、").append(RESOURCES[id - 1]);
        }
        Map<String, Object> part = new LinkedHashMap<>();
        part.put("id", role.id);
        part.put("roleName", role.roleName);
        part.put("permission", permission.toString());
        if (withResource)
            part.put("relationResources", resources);
        return part;
    }

    /** The integer array member; empty when absent. */
    private static List<Integer> ints(JsonObject request, String name) {
        List<Integer> list = new ArrayList<>();
        JsonElement e = request.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : (JsonArray) e)
                list.add(item.getAsInt());
        }
        return list;
    }
}
