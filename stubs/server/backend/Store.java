// Replacement for the app backend (AppConfig.baseUrl), built with the tests: the server's in-memory
// state, seeded from /backend/seed.json. Tests read (and may change) it through these static methods.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * All state of the backend. Every method locks on Store.class, and the server runs each handler
 * while holding that lock, so a handler sees and changes the state in one step.
 */
public final class Store {

    public static final String APPROVED = "approved";
    public static final String PENDING = "pending";
    public static final String REJECTED = "rejected";
    public static final String BLOCKED = "blocked";

    /** A registered user; "status" is one of APPROVED, PENDING, REJECTED, BLOCKED. */
    public static class User {
        public String _id;
        public String phoneNumber;
        public String name;
        public String locale;
        public String status;
        public String rejectionReason;

        public boolean isApproved() {
            return APPROVED.equals(status);
        }

        /** The user as the app's LoginWithOtpResult.User reads it. */
        public JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("_id", _id);
            o.addProperty("phoneNumber", phoneNumber);
            o.addProperty("name", name);
            o.addProperty("locale", locale);
            o.addProperty("isApproved", isApproved());
            return o;
        }
    }

    /** A text message the backend sent (what the SMS gateway would deliver). */
    public static class Sms {
        public final String phoneNumber;
        public final String text;

        Sms(String phoneNumber, String text) {
            this.phoneNumber = phoneNumber;
            this.text = text;
        }
    }

    /** The shape of seed.json; add fields here as more data is seeded. */
    static class Seed {
        List<User> users = new ArrayList<>();
    }

    /** When true (BackendServer.main sets it), each SMS is also printed, for manual tries. */
    public static volatile boolean printSms;

    private static final SecureRandom RANDOM = new SecureRandom();

    private static final Map<String, User> usersByPhone = new LinkedHashMap<>();
    private static final Map<String, String> otpByPhone = new HashMap<>();
    private static final Map<String, String> verificationCodeByPhone = new HashMap<>();
    private static final Map<String, String> userIdBySession = new LinkedHashMap<>();
    private static final List<Sms> smsOutbox = new ArrayList<>();

    static {
        reset();
    }

    private Store() {
    }

    /** Drops all state and loads seed.json again. BackendServer.start() calls it. */
    public static synchronized void reset() {
        usersByPhone.clear();
        otpByPhone.clear();
        verificationCodeByPhone.clear();
        userIdBySession.clear();
        smsOutbox.clear();
        Seed seed = loadSeed();
        for (User u : seed.users) {
            usersByPhone.put(u.phoneNumber, u);
        }
    }

    private static Seed loadSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("/backend/seed.json is not on the class path");
            }
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- users

    /** The user with this phone number, or null when it is not registered. */
    public static synchronized User user(String phoneNumber) {
        return usersByPhone.get(phoneNumber);
    }

    public static synchronized User userById(String id) {
        for (User u : usersByPhone.values()) {
            if (u._id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    public static synchronized List<User> users() {
        return new ArrayList<>(usersByPhone.values());
    }

    public static synchronized User addUser(String phoneNumber, String name, String status) {
        User u = new User();
        u._id = newId();
        u.phoneNumber = phoneNumber;
        u.name = name;
        u.locale = "en";
        u.status = status;
        usersByPhone.put(phoneNumber, u);
        return u;
    }

    /** Sets a user's status (and the reason, for REJECTED); returns the user, or null if unknown. */
    public static synchronized User setStatus(String phoneNumber, String status, String reason) {
        User u = usersByPhone.get(phoneNumber);
        if (u != null) {
            u.status = status;
            u.rejectionReason = reason;
        }
        return u;
    }

    // ---- login OTPs and phone verification codes

    /** Issues a fresh 4-digit login OTP for the phone, keeps it and "sends" it by SMS. */
    public static synchronized String issueOtp(String phoneNumber) {
        String otp = fourDigits();
        otpByPhone.put(phoneNumber, otp);
        sendSms(phoneNumber, "Your login OTP is~" + otp);
        return otp;
    }

    /** The login OTP the phone holds now, or null. */
    public static synchronized String otp(String phoneNumber) {
        return otpByPhone.get(phoneNumber);
    }

    /** True (and the OTP is used up) when the code is the phone's current login OTP. */
    public static synchronized boolean consumeOtp(String phoneNumber, String code) {
        String otp = otpByPhone.get(phoneNumber);
        if (otp == null || !otp.equals(code)) {
            return false;
        }
        otpByPhone.remove(phoneNumber);
        return true;
    }

    /** Records the code the app made for the phone and "sends" it by SMS. */
    public static synchronized void recordVerificationCode(String phoneNumber, String code) {
        verificationCodeByPhone.put(phoneNumber, code);
        sendSms(phoneNumber, "Your verification code is~" + code);
    }

    /** The verification code recorded for the phone, or null. */
    public static synchronized String verificationCode(String phoneNumber) {
        return verificationCodeByPhone.get(phoneNumber);
    }

    public static synchronized boolean consumeVerificationCode(String phoneNumber, String code) {
        String recorded = verificationCodeByPhone.get(phoneNumber);
        if (recorded == null || !recorded.equals(code)) {
            return false;
        }
        verificationCodeByPhone.remove(phoneNumber);
        return true;
    }

    // ---- SMS

    public static synchronized void sendSms(String phoneNumber, String text) {
        smsOutbox.add(new Sms(phoneNumber, text));
        if (printSms) {
            System.out.println("SMS to " + phoneNumber + ": " + text);
        }
    }

    /** Texts sent to the phone, oldest first ("prefix~code", as the app's SMS receiver reads them). */
    public static synchronized List<String> smsTo(String phoneNumber) {
        List<String> texts = new ArrayList<>();
        for (Sms s : smsOutbox) {
            if (s.phoneNumber.equals(phoneNumber)) {
                texts.add(s.text);
            }
        }
        return texts;
    }

    // ---- sessions (the connect.sid cookie)

    /** Opens a session for the user and returns its id, the connect.sid value. */
    public static synchronized String openSession(User user) {
        String sid = randomHex(16);
        userIdBySession.put(sid, user._id);
        return sid;
    }

    /** The user a session belongs to, or null when the id is unknown. */
    public static synchronized User sessionUser(String sessionId) {
        String userId = sessionId == null ? null : userIdBySession.get(sessionId);
        return userId == null ? null : userById(userId);
    }

    /** The most recent session id opened for the phone's user, or null. */
    public static synchronized String session(String phoneNumber) {
        User u = usersByPhone.get(phoneNumber);
        String last = null;
        if (u != null) {
            for (Map.Entry<String, String> e : userIdBySession.entrySet()) {
                if (e.getValue().equals(u._id)) {
                    last = e.getKey();
                }
            }
        }
        return last;
    }

    /** Every open session id of the phone's user. */
    public static synchronized List<String> sessions(String phoneNumber) {
        List<String> ids = new ArrayList<>();
        User u = usersByPhone.get(phoneNumber);
        if (u != null) {
            for (Map.Entry<String, String> e : userIdBySession.entrySet()) {
                if (e.getValue().equals(u._id)) {
                    ids.add(e.getKey());
                }
            }
        }
        return ids;
    }

    public static synchronized void closeSession(String sessionId) {
        userIdBySession.remove(sessionId);
    }

    // ---- ids

    /** A new 24-hex-digit id, the form of the seeded _id values. */
    public static synchronized String newId() {
        return randomHex(12);
    }

    private static String randomHex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", RANDOM.nextInt(256)));
        }
        return sb.toString();
    }

    private static String fourDigits() {
        return Integer.toString(1000 + RANDOM.nextInt(9000));
    }
}
