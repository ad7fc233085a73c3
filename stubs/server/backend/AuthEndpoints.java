// Replacement for the app backend (AppConfig.baseUrl), built with the tests: the endpoints of the app's
// AuthApi (OTP request, login, phone verification, registration), one method per endpoint.
package backend;

import com.google.gson.JsonObject;

public final class AuthEndpoints {

    private AuthEndpoints() {
    }

    /**
     * POST /api/authentication/v3/user/otp (phoneNumber) -> OTPLoginResult. An approved or pending
     * user gets status 1 and a fresh OTP by SMS; otherwise status 0 with the flag that says why
     * (isPending: the account waits to be let in).
     */
    static Reply requestOtp(Request req) {
        String phone = phone(req.param("phoneNumber"));
        if (phone == null) {
            return Reply.failed("Please enter a valid 10 digit phone number", null);
        }
        Store.User user = Store.user(phone);
        if (user == null) {
            return Reply.failed("This phone number is not registered", otpFlags(true, false, false, false));
        }
        switch (user.status) {
            case Store.APPROVED:
            case Store.PENDING:
                Store.issueOtp(phone);
                return Reply.ok("An OTP has been sent to " + phone, otpFlags(false, false, false, false));
            case Store.WAITING:
                return Reply.failed("Your account is waiting for approval", otpFlags(false, true, false, false));
            case Store.REJECTED:
                String reason = user.rejectionReason == null || user.rejectionReason.isEmpty()
                        ? "Your account was not approved" : user.rejectionReason;
                return Reply.failed(reason, otpFlags(false, false, true, false));
            case Store.BLOCKED:
                return Reply.failed("Your account has been blocked", otpFlags(false, false, false, true));
            default:
                throw new IllegalStateException("user " + phone + " has status " + user.status);
        }
    }

    /**
     * POST /api/authentication/v2/user (phoneNumber, otpCode) -> LoginWithOtpResult. The phone's
     * current OTP opens a session: data is the user, and the reply sets the connect.sid cookie.
     */
    static Reply login(Request req) {
        String phone = phone(req.param("phoneNumber"));
        String code = req.param("otpCode", "").trim();
        Store.User user = phone == null ? null : Store.user(phone);
        // Like any reply of a session-cookie server, a failed login still sets a cookie: one of
        // a session that is signed in to nothing.
        String anonymous = "connect.sid=" + Store.newId() + "; Path=/; HttpOnly";
        if (user == null || !Store.consumeOtp(phone, code)) {
            return Reply.failed("The OTP is not valid", null).header("Set-Cookie", anonymous);
        }
        if (!user.isApproved() && !Store.PENDING.equals(user.status)) {
            return Reply.failed("Your account is " + user.status, null).header("Set-Cookie", anonymous);
        }
        String sid = Store.openSession(user);
        return Reply.ok("Welcome, " + user.name, user.toJson())
                .header("Set-Cookie", "connect.sid=" + sid + "; Path=/; HttpOnly");
    }

    /**
     * POST /api/v2/users/verifyPhone (phoneNumber, verificationCode) -> VerifyPhoneResult. The app
     * makes the 4-digit code; the server keeps it for the phone and sends it by SMS.
     */
    static Reply verifyPhone(Request req) {
        String phone = phone(req.param("phoneNumber"));
        String code = req.param("verificationCode", "").trim();
        if (phone == null) {
            return Reply.failed("Please enter a valid 10 digit phone number", null);
        }
        if (!code.matches("\\d{4}")) {
            return Reply.failed("The verification code is not valid", null);
        }
        if (Store.user(phone) != null) {
            return Reply.failed("This phone number is already registered", null);
        }
        Store.recordVerificationCode(phone, code);
        return Reply.ok("A verification code has been sent to " + phone, null);
    }

    /**
     * POST /api/user-management/v1/users/register (phoneNumber, name, verificationCode) ->
     * ApiResponse. A verified phone with its code becomes a new user waiting to be let in.
     */
    static Reply register(Request req) {
        String phone = phone(req.param("phoneNumber"));
        String name = req.param("name", "").trim();
        String code = req.param("verificationCode", "").trim();
        if (phone == null) {
            return Reply.failed("Please enter a valid 10 digit phone number", null);
        }
        if (Store.user(phone) != null) {
            return Reply.failed("This phone number is already registered", null);
        }
        if (name.isEmpty()) {
            return Reply.failed("Please enter your name", null);
        }
        if (!Store.consumeVerificationCode(phone, code)) {
            return Reply.failed("The verification code is not valid", null);
        }
        Store.User user = Store.addUser(phone, name, Store.WAITING);
        return Reply.ok("Thank you, " + user.name + ". Your account is waiting for approval", null);
    }

    // ---- helpers

    private static JsonObject otpFlags(boolean notRegistered, boolean pending, boolean rejected, boolean blocked) {
        JsonObject o = new JsonObject();
        o.addProperty("isNotRegistered", notRegistered);
        o.addProperty("isPending", pending);
        o.addProperty("isRejected", rejected);
        o.addProperty("isBlocked", blocked);
        return o;
    }

    /** The 10-digit number (spaces and a leading +91 or 91 dropped), or null when it is not one. */
    static String phone(String raw) {
        if (raw == null) {
            return null;
        }
        String p = raw.replaceAll("[\\s-]", "");
        if (p.startsWith("+91")) {
            p = p.substring(3);
        } else if (p.length() == 12 && p.startsWith("91")) {
            p = p.substring(2);
        }
        return p.matches("\\d{10}") ? p : null;
    }
}
