// Stand-in for the app's backend: the services every screen relies on (configuration, update check, session).
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class CommonServices {

    private CommonServices() {
    }

    static void register(Services services, Store store) {
        // AppPropertiesData; the misspelt keys are the app's.
        services.add("query_common_config", false, (request, session) -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("userPrivateAgreement", store.baseUrl + "h5/privacy");
            config.put("concatPhone", store.concatPhone);
            config.put("beidouAuthAggreement", store.baseUrl + "h5/beidou");
            config.put("userSerivceAgreement", store.baseUrl + "h5/service");
            return config;
        });
        // AppVersion; request {"appId":...}. The app compares the version with its own.
        services.add("get_update_strategy", false, (request, session) -> store.appVersion);
        // User of the token in loginAuthInfo; request {}.
        services.add("parseToken", true, (request, session) -> user(session));
    }

    /** The app's User bean for a session (also the answer of the login services). */
    static Map<String, Object> user(Store.Session session) {
        Store.Member member = session.member();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("loginToken", session.token);
        user.put("tokenType", "APP");
        user.put("loginName", session.operator.loginName);
        user.put("operatorId", session.operator.operatorId);
        user.put("isDefault", session.operator.isDefault ? "Y" : "N");
        user.put("memberId", String.valueOf(member.memberId));
        user.put("memberIdentity", member.memberIdentity);
        user.put("memberName", member.memberName);
        user.put("memberType", member.memberType);
        user.put("realStatus", member.realStatus);
        user.put("authStatus", member.authStatus);
        return user;
    }
}
