// Stand-in for the app's backend: the state it keeps in memory (members, operators, login tokens, files).
package stubserver;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Everything the stand-in knows. BackendServer handles one request at a time while holding this
 * object's lock, so handlers may read and change it freely.
 */
public final class Store {

    /** memberType: "1" personal merchant, "2" recycling firm, "3" reuse firm, "4" driver. */
    public static final class Member {
        public final int memberId;
        /** The account: a phone number or an email address. */
        public final String memberIdentity;
        public final String memberType;
        public String memberName;
        /** "1" once the real name is checked, "0" before. */
        public String realStatus = "0";
        /** Certification: "N" none, "I" in review, "F" refused, "S" passed. */
        public String authStatus = "N";
        public final List<Operator> operators = new ArrayList<>();

        Member(int memberId, String memberIdentity, String memberType, String memberName) {
            this.memberId = memberId;
            this.memberIdentity = memberIdentity;
            this.memberType = memberType;
            this.memberName = memberName;
        }
    }

    /** A login of a member; the first one added is the member's default operator. */
    public static final class Operator {
        public final int operatorId;
        public final Member member;
        public String loginName;
        public String operateName;
        public String password;
        public final boolean isDefault;

        Operator(int operatorId, Member member, String loginName, String password, boolean isDefault) {
            this.operatorId = operatorId;
            this.member = member;
            this.loginName = loginName;
            this.operateName = loginName;
            this.password = password;
            this.isDefault = isDefault;
        }
    }

    /** What a login token stands for. */
    public static final class Session {
        public final String token;
        public final Operator operator;

        Session(String token, Operator operator) {
            this.token = token;
            this.operator = operator;
        }

        public Member member() {
            return operator.member;
        }
    }

    public static final class StoredFile {
        public final String fileName;
        /** Hex SHA-256 of the bytes. */
        public final String fileHash;
        public final byte[] bytes;

        StoredFile(String fileName, String fileHash, byte[] bytes) {
            this.fileName = fileName;
            this.fileHash = fileHash;
            this.bytes = bytes;
        }
    }

    /** The release get_update_strategy announces (the app's AppVersion bean). */
    public static final class AppVersion {
        public String version = "1.0.0";
        public String subject = "Version 1.0.0";
        public String content = "The current release.";
        public String downloadUrl;
        public boolean forceUpdate;
    }

    /** Where the server answers, ending with "/". */
    public final String baseUrl;
    public String concatPhone = "400-000-0000";
    public final AppVersion appVersion = new AppVersion();

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private int nextMemberId = 10001;
    private int nextOperatorId = 1;

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        appVersion.downloadUrl = baseUrl + "h5/download";
    }

    public synchronized Member addMember(String memberIdentity, String memberType, String memberName) {
        Member member = new Member(nextMemberId++, memberIdentity, memberType, memberName);
        members.put(memberIdentity, member);
        return member;
    }

    /** The member with this account, or null. */
    public synchronized Member member(String memberIdentity) {
        return members.get(memberIdentity);
    }

    /** Every member, in the order they were added. */
    public synchronized List<Member> members() {
        return new ArrayList<>(members.values());
    }

    /** The member with this id, or null. */
    public synchronized Member member(int memberId) {
        for (Member member : members.values()) {
            if (member.memberId == memberId)
                return member;
        }
        return null;
    }

    public synchronized Operator addOperator(Member member, String loginName, String password) {
        Operator operator = new Operator(nextOperatorId++, member, loginName, password, member.operators.isEmpty());
        member.operators.add(operator);
        return operator;
    }

    /** Opens a session with a fresh token. */
    public synchronized Session login(Operator operator) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        Session session = new Session(hex(bytes), operator);
        sessions.put(session.token, session);
        return session;
    }

    /** The session of this token, or null when the token is missing or unknown. */
    public synchronized Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    public synchronized void logout(String token) {
        sessions.remove(token);
    }

    /** Deletes the member and ends the sessions of its operators. */
    public synchronized void removeMember(Member member) {
        members.remove(member.memberIdentity);
        sessions.values().removeIf(session -> session.member() == member);
    }

    /** Keeps the bytes under a new file name that ends with the given extension (e.g. ".jpg", or ""). */
    public synchronized StoredFile addFile(String extension, byte[] bytes) {
        String fileName = UUID.randomUUID().toString().replace("-", "") + extension;
        StoredFile file = new StoredFile(fileName, sha256(bytes), bytes);
        files.put(fileName, file);
        return file;
    }

    /** The file with this name, else one with this hash, else null. */
    public synchronized StoredFile file(String fileName, String fileHash) {
        if (fileName != null && files.containsKey(fileName))
            return files.get(fileName);
        for (StoredFile file : files.values()) {
            if (file.fileHash.equals(fileHash))
                return file;
        }
        return null;
    }

    private static String sha256(byte[] bytes) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes)
            sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
