// Replacement for the UPI payment provider's server (HSBCModule's URLs), built with the tests: its
// in-memory state, seeded from /pspserver/seed.json. The provider holds the OAuth clients and tokens,
// the device bindings, the banks and their accounts, the security questions and the registered VPAs
// with their linked accounts. PspServer answers the app's direct calls from it; the app's UPI server
// (upiserver.UpiServer) relays its calls to the provider's operations here. Tests read (and may
// change) the state through the public static methods.
package pspserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.galmerel.app.utils.AppConfig;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * All state of the provider. Every method locks on PspStore.class, so an operation sees and
 * changes the state in one step.
 */
public final class PspStore {

    public static final class Bank {
        public String bankCode;
        public String bankName;
    }

    /** An account a bank holds for a phone number. */
    public static final class Account {
        public int accId;
        public String mobileNo;
        public String bankCode;
        public String accountNumber;
        public String accountName;
        public String ifscCode;
        /** Rupees, two decimals. */
        public String balance;
        /** The debit card's last six digits and expiry (MMYY), which setting the UPI PIN asks for. */
        public String card;
        public String expiry;
        /** The UPI PIN; null until it is set. */
        public String pin;
        /** The bank asks for the account to be verified again (markReVerify) until it is, by its PIN. */
        public boolean reVerify;
    }

    /** A VPA held with another app (a shop, say): payments to it go to the account. */
    public static final class Vpa {
        public String vpa;
        public String name;
        public int accId;
    }

    public static final class Question {
        public int quesId;
        public String quesName;
    }

    /** One install of the app, known by its OAuth client (Android id + PSP code). */
    public static final class Device {
        public final String clientId;
        public String androidId;
        public String imei;
        public final List<String> simSerials = new ArrayList<>();
        /** The text the binding SMS must carry, and the key sent with it. */
        public String smsContent;
        public String smsKey;
        /** The number an SMS from this device was seen from, and the SIM that sent it. */
        public String boundMobile;
        public String boundSim;

        Device(String clientId) {
            this.clientId = clientId;
        }
    }

    /** A registered user: the VPA of a phone number with its linked accounts. */
    public static final class User {
        public String mobileNo;
        public String name;
        public String vpa;
        public int questionId;
        public String answer;
        /** Linked account ids in the order they were linked. */
        public final List<Integer> accounts = new ArrayList<>();
        public int defaultAccount;
        /** The OAuth client of the device the VPA is used from. */
        public String deviceClient;
    }

    /** A text message that reached the SMS gateway number. */
    public static final class Sms {
        public final String from;
        public final String text;

        Sms(String from, String text) {
            this.from = from;
            this.text = text;
        }
    }

    static final class Seed {
        String smsGateway;
        List<Bank> banks = new ArrayList<>();
        List<Account> accounts = new ArrayList<>();
        List<Question> questions = new ArrayList<>();
        List<Vpa> vpas = new ArrayList<>();
    }

    private static final class AccountFetch {
        final String mobileNo;
        final List<Integer> accIds = new ArrayList<>();

        AccountFetch(String mobileNo) {
            this.mobileNo = mobileNo;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private static Seed seed;
    private static final Map<String, String> clientSecrets = new LinkedHashMap<>();
    private static final Map<String, String> accessTokens = new LinkedHashMap<>();
    private static final Map<String, String> refreshTokens = new LinkedHashMap<>();
    private static final Map<String, Device> devices = new LinkedHashMap<>();
    private static final Map<String, User> usersByMobile = new LinkedHashMap<>();
    private static final Map<String, AccountFetch> accountFetches = new LinkedHashMap<>();
    private static final List<Sms> smsInbox = new ArrayList<>();
    private static final Map<String, Pending> pending = new LinkedHashMap<>();
    private static final Map<String, String> otps = new LinkedHashMap<>();

    static {
        reset();
    }

    private PspStore() {
    }

    /** Drops all state and loads seed.json again. */
    public static synchronized void reset() {
        clientSecrets.clear();
        accessTokens.clear();
        refreshTokens.clear();
        devices.clear();
        usersByMobile.clear();
        accountFetches.clear();
        pending.clear();
        otps.clear();
        smsInbox.clear();
        try (InputStream in = PspStore.class.getResourceAsStream("/pspserver/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("/pspserver/seed.json is not on the class path");
            }
            seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- what the tests read and do

    /** The registered user of this phone number, or null. */
    public static synchronized User user(String mobileNo) {
        return usersByMobile.get(mobileNo);
    }

    public static synchronized List<Device> devices() {
        return new ArrayList<>(devices.values());
    }

    public static synchronized String smsGateway() {
        return seed.smsGateway;
    }

    /**
     * A user registered earlier from the install with this Android id, whose SMS from the phone
     * number bound it with the SIM of this serial number: the VPA with one linked account.
     */
    public static synchronized User addUser(String mobileNo, String name, String vpa, int questionId, String answer,
                                            int accId, String androidId, String simSerial) {
        Device device = device(androidId + AppConfig.apiVersionName);
        device.androidId = androidId;
        device.simSerials.add(simSerial);
        device.boundMobile = mobileNo;
        device.boundSim = simSerial;
        User user = new User();
        user.mobileNo = mobileNo;
        user.name = name;
        user.vpa = vpa;
        user.questionId = questionId;
        user.answer = answer;
        user.accounts.add(accId);
        user.defaultAccount = accId;
        user.deviceClient = device.clientId;
        usersByMobile.put(mobileNo, user);
        return user;
    }

    /** The bank asks for this account to be verified again: the device check answers reVerify "Y". */
    public static synchronized void markReVerify(int accId) {
        account(accId).reVerify = true;
    }

    /** A text message reaching the gateway number from this phone number (what the network delivers). */
    public static synchronized void receiveSms(String from, String text) {
        smsInbox.add(new Sms(from, text));
    }

    // ---- OAuth

    /** The keys the app decodes at run time from AppConfig, decoded the same way. */
    static String decoded(String encoded) {
        return new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
    }

    /** Registers the install's OAuth client and returns its new secret. */
    static synchronized String handshake(String androidId, String pspId) {
        String clientId = androidId + pspId;
        String secret = randomHex(16);
        clientSecrets.put(clientId, secret);
        device(clientId).androidId = androidId;
        return secret;
    }

    /**
     * The token endpoint: a password or refresh_token grant. Returns the token reply, or an
     * OAuth error as {"error", "error_description"}.
     */
    static synchronized JsonObject token(Map<String, String> form) {
        String clientId = form.get("client_id");
        String secret = clientSecrets.get(clientId);
        if (secret == null) {
            return oauthError("invalid_client", "No client with requested id: " + clientId);
        }
        if (!secret.equals(form.get("client_secret"))) {
            return oauthError("invalid_client", "Bad client credentials");
        }
        String grant = form.get("grant_type");
        if ("password".equals(grant)) {
            if (!AppConfig.apiVersionName.equals(form.get("username"))
                    || !decoded(AppConfig.encodedKeyD).equals(form.get("password"))) {
                return oauthError("invalid_grant", "Bad credentials");
            }
        } else if ("refresh_token".equals(grant)) {
            if (!clientId.equals(refreshTokens.get(form.get("refresh_token")))) {
                return oauthError("invalid_token", "Invalid refresh token: " + form.get("refresh_token"));
            }
        } else {
            return oauthError("unsupported_grant_type", "Unsupported grant type: " + grant);
        }
        String access = randomHex(16);
        accessTokens.values().remove(clientId);
        accessTokens.put(access, clientId);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", 3600);
        if ("password".equals(grant)) {
            String refresh = randomHex(16);
            refreshTokens.values().remove(clientId);
            refreshTokens.put(refresh, clientId);
            o.addProperty("refresh_token", refresh);
        } else {
            o.addProperty("refresh_token", form.get("refresh_token"));
        }
        return o;
    }

    private static JsonObject oauthError(String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return o;
    }

    /** The OAuth client an access token was given to, or null when the token is not valid. */
    public static synchronized String clientOfToken(String accessToken) {
        return accessToken == null ? null : accessTokens.get(accessToken);
    }

    /** Ends every access token, as their expiry would. */
    public static synchronized void expireAccessTokens() {
        accessTokens.clear();
    }

    // ---- device check and binding

    public static synchronized Device device(String clientId) {
        return devices.computeIfAbsent(clientId, Device::new);
    }

    /**
     * checkDeviceIdWeb: records the device's identity, binds it when an SMS with its content and
     * its hash (IMEI + SIM serial, salted with the app's id) came from a phone, and reports the
     * binding: DN (not bound) with the SMS to send, or DR with SNM (this SIM, this device is the
     * user's) or SNN (another SIM, or the user's VPA is used from another device).
     */
    static synchronized JsonObject checkDevice(String clientId, JsonObject request) {
        Device device = device(clientId);
        JsonObject info = obj(request, "deviceInfo");
        device.imei = str(info, "deviceId");
        List<String> sims = new ArrayList<>();
        for (String serial : str(info, "simSerialNo").split("#")) {
            if (!serial.isEmpty()) {
                sims.add(serial);
                if (!device.simSerials.contains(serial)) {
                    device.simSerials.add(serial);
                }
            }
        }
        if (device.smsContent == null) {
            device.smsContent = "UPIBIND " + randomHex(6).toUpperCase();
            device.smsKey = randomHex(8);
        }
        // Without a VPA yet, a binding holds only for the SIM that sent the SMS
        if (device.boundMobile != null && !usersByMobile.containsKey(device.boundMobile) && !sims.contains(device.boundSim)) {
            device.boundMobile = null;
            device.boundSim = null;
        }
        if (device.boundMobile == null) {
            bindFromSms(device, str(info, "appGenId"));
        }

        JsonObject o = new JsonObject();
        o.addProperty("status", "S");
        o.addProperty("listKeysFlag", "IN");
        o.addProperty("reVerify", "N");
        o.addProperty("simSerialNo", str(info, "simSerialNo"));
        o.addProperty("androidId", device.androidId);
        o.addProperty("deviceId", device.imei);
        o.add("requestInfo", request.get("requestInfo"));
        JsonObject deviceInfo = new JsonObject();
        if (device.boundMobile == null) {
            o.addProperty("deviceStatus", "DN");
            o.addProperty("simStatus", "SNN");
            o.addProperty("smsStatus", "");
            o.addProperty("statusDesc", "Device not registered");
            o.addProperty("flowSimId", sims.isEmpty() ? "" : sims.get(0));
            o.addProperty("smsGateWayNo", seed.smsGateway);
            o.addProperty("smsGateWayContent", device.smsContent);
            o.addProperty("smsGateWayKey", device.smsKey);
            deviceInfo.addProperty("mobileNo", "");
            deviceInfo.addProperty("oldMobileNo", "");
        } else {
            User user = usersByMobile.get(device.boundMobile);
            boolean sameSim = sims.contains(device.boundSim);
            boolean usersDevice = user == null || clientId.equals(user.deviceClient);
            o.addProperty("deviceStatus", "DR");
            o.addProperty("simStatus", sameSim && usersDevice ? "SNM" : "SNN");
            o.addProperty("smsStatus", "SS");
            o.addProperty("statusDesc", "Device registered");
            o.addProperty("flowSimId", device.boundSim);
            deviceInfo.addProperty("mobileNo", device.boundMobile);
            deviceInfo.addProperty("oldMobileNo", device.boundMobile);
            if (user != null) {
                o.add("userInfo", userInfo(user));
                for (int accId : user.accounts) {
                    if (account(accId).reVerify) {
                        o.addProperty("reVerify", "Y");
                    }
                }
            }
        }
        o.add("deviceInfo", deviceInfo);
        return o;
    }

    private static void bindFromSms(Device device, String appGenId) {
        if (appGenId == null || appGenId.isEmpty() || device.imei == null) {
            return;
        }
        for (Sms sms : smsInbox) {
            int mark = sms.text.lastIndexOf(" #!");
            if (mark < 0 || !sms.text.substring(0, mark).equals(device.smsContent)) {
                continue;
            }
            String hash = sms.text.substring(mark + 3);
            for (String serial : device.simSerials) {
                if (hash.equals(smsHash(device.imei + serial, appGenId))) {
                    device.boundMobile = sms.from;
                    device.boundSim = serial;
                    smsInbox.remove(sms);
                    return;
                }
            }
        }
    }

    /** The hash the app puts after " #!" in the binding SMS: PBKDF2 (SHA-1, 250 rounds, 512 bits). */
    private static String smsHash(String text, String salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(text.toCharArray(), salt.getBytes(), 250, 512);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            String hex = String.format("%0" + (hash.length * 2) + "x", new BigInteger(1, hash));
            int start = (hex.charAt(hex.length() - 2) + hex.charAt(hex.length() - 1) + hex.charAt(hex.length() - 3)) % 15;
            return hex.substring(start, start + 35);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the provider's operations the app's UPI server relays (request and reply as the app's JSON)

    /** The device's bound phone number, or null. */
    private static String boundMobile(String clientId) {
        Device device = devices.get(clientId);
        return device == null ? null : device.boundMobile;
    }

    /** getBankList */
    public static synchronized JsonObject bankList(String clientId, JsonObject request) {
        JsonArray banks = new JsonArray();
        for (Bank bank : seed.banks) {
            JsonObject b = new JsonObject();
            b.addProperty("bankCode", bank.bankCode);
            b.addProperty("bankName", bank.bankName);
            banks.add(b);
        }
        JsonObject o = success("Bank list");
        o.add("bankMasterList", banks);
        return o;
    }

    /** getSecretQuestionList */
    public static synchronized JsonObject questions(String clientId, JsonObject request) {
        JsonArray list = new JsonArray();
        for (Question q : seed.questions) {
            JsonObject j = new JsonObject();
            j.addProperty("quesId", q.quesId);
            j.addProperty("quesName", q.quesName);
            list.add(j);
        }
        JsonObject o = success("Questions");
        o.add("secQuesList", list);
        return o;
    }

    /**
     * getBankAccountListWeb: the accounts the bank holds for the device's phone number that no VPA
     * links yet. "R" (registration) names the number; "A" (add account) names the user's VPA.
     * A registered user's "R" list (re-verification) holds its accounts marked for it.
     */
    public static synchronized JsonObject accountList(String clientId, JsonObject request) {
        String mobile = boundMobile(clientId);
        JsonObject userInfo = obj(request, "userInfo");
        String type = str(request, "requestType");
        if (mobile == null) {
            return failure("Device not registered");
        }
        if ("A".equals(type)) {
            User user = usersByMobile.get(mobile);
            if (user == null || !user.vpa.equals(str(userInfo, "virtualAddress"))) {
                return failure("Unknown VPA");
            }
        } else if (!mobile.equals(str(userInfo, "mobileNo"))) {
            return failure("Mobile number does not match the registered device");
        }
        String bankCode = str(request, "bankCode");
        User owner = "R".equals(type) ? usersByMobile.get(mobile) : null;
        AccountFetch fetch = new AccountFetch(mobile);
        JsonArray list = new JsonArray();
        for (Account account : seed.accounts) {
            if (account.mobileNo.equals(mobile) && account.bankCode.equals(bankCode)
                    && (owner == null ? !linked(account.accId) : account.reVerify && owner.accounts.contains(account.accId))) {
                fetch.accIds.add(account.accId);
                list.add(accountJson(account, false));
            }
        }
        if (list.size() == 0) {
            return failure("No accounts found with this bank for " + mobile);
        }
        String ref = "ACC" + randomHex(8).toUpperCase();
        accountFetches.put(ref, fetch);
        JsonObject o = success("Accounts");
        o.add("accountList", list);
        JsonObject requestInfo = request.has("requestInfo") ? request.getAsJsonObject("requestInfo").deepCopy() : new JsonObject();
        requestInfo.addProperty("pspRespRefNo", ref);
        o.add("requestInfo", requestInfo);
        return o;
    }

    /**
     * registerExplicitVpaWeb: creates the VPA of the device's phone number with an account from
     * an account list and the answered security question.
     */
    public static synchronized JsonObject register(String clientId, JsonObject request) {
        String mobile = boundMobile(clientId);
        JsonObject userInfo = obj(request, "userInfo");
        if (mobile == null || !mobile.equals(str(userInfo, "mobileNo"))) {
            return failure("Device not registered for this mobile number");
        }
        if (usersByMobile.containsKey(mobile)) {
            return failure("A VPA is already registered for " + mobile);
        }
        Integer accId = chosenAccount(request, mobile);
        if (accId == null) {
            return failure("Account not found");
        }
        JsonObject secret = obj(userInfo, "secretDetails");
        String answer = str(secret, "secretAnswer").trim();
        if (question(secret.has("quesId") ? secret.get("quesId").getAsInt() : 0) == null || answer.isEmpty()) {
            return failure("A security question and answer are required");
        }
        String vpa = str(userInfo, "virtualAddress");
        if (!vpa.matches("[a-zA-Z0-9.\\-]{2,256}@[a-zA-Z][a-zA-Z]{2,64}") || vpaTaken(vpa)) {
            return failure("VPA not available");
        }
        User user = new User();
        user.mobileNo = mobile;
        user.name = str(userInfo, "name");
        user.vpa = vpa;
        user.questionId = secret.get("quesId").getAsInt();
        user.answer = answer;
        user.accounts.add(accId);
        user.defaultAccount = accId;
        user.deviceClient = clientId;
        usersByMobile.put(mobile, user);

        JsonObject o = success("VPA registered");
        JsonObject requestInfo = request.has("requestInfo") ? request.getAsJsonObject("requestInfo").deepCopy() : new JsonObject();
        requestInfo.addProperty("serverGenID", "UPI" + randomHex(16).toUpperCase());
        o.add("requestInfo", requestInfo);
        o.add("userInfo", userInfo(user));
        JsonArray vpas = new JsonArray();
        vpas.add(vpaJson(user));
        o.add("vpaDetails", vpas);
        return o;
    }

    /** getCustomerProfileInfoWeb: the VPA of the device's user with its linked accounts. */
    public static synchronized JsonObject profile(String clientId, JsonObject request) {
        User user = deviceUser(clientId);
        if (user == null) {
            return failure("No VPA registered");
        }
        JsonObject o = success("Profile");
        o.add("userInfo", userInfo(user));
        JsonArray vpas = new JsonArray();
        vpas.add(vpaJson(user));
        o.add("vpaAccountDetails", vpas);
        return o;
    }

    /** addExplicitAccountWeb: links an account from an "A" account list to the user's VPA. */
    public static synchronized JsonObject addAccount(String clientId, JsonObject request) {
        User user = deviceUser(clientId);
        if (user == null || !user.vpa.equals(str(obj(request, "userInfo"), "virtualAddress"))) {
            return failure("Unknown VPA");
        }
        Integer accId = chosenAccount(request, user.mobileNo);
        if (accId == null || user.accounts.contains(accId)) {
            return failure("Account not found");
        }
        user.accounts.add(accId);
        JsonObject account = request.getAsJsonArray("accountList").get(0).getAsJsonObject();
        if (account.has("isDefault") && account.get("isDefault").getAsBoolean()) {
            user.defaultAccount = accId;
        }
        return success("Account added");
    }

    /** setDefOrRemAccountWeb: "DA" makes a linked account the default, "RA" unlinks it. */
    public static synchronized JsonObject setDefaultOrRemove(String clientId, JsonObject request) {
        User user = deviceUser(clientId);
        if (user == null || !user.vpa.equals(str(obj(request, "userInfo"), "virtualAddress"))) {
            return failure("Unknown VPA");
        }
        int accId = request.getAsJsonArray("accountList").get(0).getAsJsonObject().get("accId").getAsInt();
        if (!user.accounts.contains(accId)) {
            return failure("Account not linked");
        }
        String type = str(request, "requestType");
        if ("DA".equals(type)) {
            user.defaultAccount = accId;
            return success("Default account set");
        }
        if ("RA".equals(type)) {
            if (user.accounts.size() == 1) {
                return failure("The only account of a VPA cannot be removed");
            }
            user.accounts.remove(Integer.valueOf(accId));
            if (user.defaultAccount == accId) {
                user.defaultAccount = user.accounts.get(0);
            }
            return success("Account removed");
        }
        return failure("Unknown request type " + type);
    }

    /** updateDeviceSimWeb: moves the user's VPA to this device and SIM after the right answer. */
    public static synchronized JsonObject updateDevice(String clientId, JsonObject request) {
        Device device = devices.get(clientId);
        String mobile = device == null ? null : device.boundMobile;
        JsonObject userInfo = obj(request, "userInfo");
        User user = mobile == null ? null : usersByMobile.get(mobile);
        if (user == null || !mobile.equals(str(userInfo, "mobileNo"))) {
            return failure("No VPA registered for this device");
        }
        if (!rightAnswer(user, obj(userInfo, "secretDetails"))) {
            return failure("Incorrect security answer");
        }
        user.deviceClient = clientId;
        List<String> sims = new ArrayList<>();
        for (String serial : str(obj(request, "deviceInfo"), "simSerialNo").split("#")) {
            if (!serial.isEmpty()) {
                sims.add(serial);
            }
        }
        if (!sims.isEmpty() && !sims.contains(device.boundSim)) {
            device.boundSim = sims.get(0);
        }
        return success("Device updated");
    }

    /** deRegisterWeb: after the right answer, drops the user's VPA and the device's binding. */
    public static synchronized JsonObject deregister(String clientId, JsonObject request) {
        User user = deviceUser(clientId);
        JsonObject userInfo = obj(request, "userInfo");
        if (user == null || !user.mobileNo.equals(str(userInfo, "mobileNo"))) {
            return failure("No VPA registered for this device");
        }
        if (!rightAnswer(user, obj(userInfo, "secretDetails"))) {
            return failure("Incorrect security answer");
        }
        usersByMobile.remove(user.mobileNo);
        Device device = devices.get(clientId);
        device.boundMobile = null;
        device.boundSim = null;
        device.smsContent = null;
        return success("De-registered");
    }

    // ---- UPI PIN, balance and payments: an initiate call names the account (and the payee) and
    // gets the data for the NPCI library's PIN pad; the confirm call brings the credentials, each
    // Base64 of "<npciTranId>|<what the user typed>" (the NPCI library stand-in's form).

    /** A started PIN, balance or payment operation, waiting for its credentials. */
    static final class Pending {
        String kind;
        String clientId;
        int accId;
        String txnId;
        String otp;
        String payeeVpa;
        BigDecimal amount;
        String pspRefNo;
    }

    /** The OTP last sent by SMS to this phone number (for setting a UPI PIN), or null. */
    public static synchronized String lastOtp(String mobileNo) {
        return otps.get(mobileNo);
    }

    public static synchronized Account accountOf(int accId) {
        return account(accId);
    }

    /** setMpinInitiateWeb: the card's last six digits and expiry must match; an OTP goes out. */
    static synchronized JsonObject setMpinInitiate(String clientId, JsonObject request) {
        Account account = linkedAccount(clientId, request);
        if (account == null) {
            return apiFailure(null, "Account not linked");
        }
        if (!account.card.equals(str(request, "lastSixDigitDebitCardno")) || !account.expiry.equals(str(request, "expiryDate"))) {
            return apiFailure(null, "Invalid card details");
        }
        Pending op = start("setmpin", clientId, account);
        op.otp = String.format("%06d", RANDOM.nextInt(1000000));
        otps.put(account.mobileNo, op.otp);
        return libResp(op, account, null);
    }

    /** changeMpinInitiateWeb and getAccBalInitiateWeb: an account with a UPI PIN. */
    static synchronized JsonObject pinInitiate(String kind, String clientId, JsonObject request) {
        Account account = linkedAccount(clientId, request);
        if (account == null) {
            return apiFailure(null, "Account not linked");
        }
        if (account.pin == null) {
            return apiFailure(null, "UPI PIN not set");
        }
        return libResp(start(kind, clientId, account), account, null);
    }

    /**
     * setMpinConfWeb, changeMpinConfWeb, getAccBalConfWeb: the credentials of the operation the
     * request names. A balance check the app started itself (re-verifying an account) names the
     * account and VPA instead; with the right PIN it verifies the account again.
     */
    static synchronized JsonObject pinConfirm(String kind, String clientId, JsonObject request) {
        Pending op = pending.remove(str(obj(request, "requestInfo"), "pspRefNo"));
        boolean reverifying = op == null && kind.equals("balance") && request.has("npciTransId");
        if (reverifying) {
            Account account = linkedAccount(clientId, request);
            if (account != null) {
                op = start("balance", clientId, account);
                pending.remove(op.pspRefNo);
                op.txnId = str(request, "npciTransId");
            }
        }
        if (op == null || !op.kind.equals(kind) || !op.clientId.equals(clientId)) {
            return apiFailure(null, "Unknown request");
        }
        Account account = account(op.accId);
        String pin = credential(obj(request, "mpinCred"), op.txnId);
        if (kind.equals("setmpin")) {
            if (pin == null || !op.otp.equals(credential(obj(request, "OtpCred"), op.txnId))) {
                return apiFailure("ZR", "Incorrect OTP");
            }
            account.pin = pin;
            account.reVerify = false;
            return apiSuccess("UPI PIN set");
        }
        if (pin == null || !pin.equals(account.pin)) {
            return apiFailure("ZM", "Incorrect UPI PIN");
        }
        if (kind.equals("changempin")) {
            account.pin = credential(obj(request, "newMpinCred"), op.txnId);
            return apiSuccess("UPI PIN changed");
        }
        account.reVerify &= !reverifying;
        JsonObject o = apiSuccess("Balance");
        JsonObject info = new JsonObject();
        info.addProperty("accId", account.accId);
        info.addProperty("maskedAccountNumber", account.accountNumber);
        info.addProperty("accountBalance", account.balance);
        o.getAsJsonObject("apiResp").add("accountInfo", info);
        return o;
    }

    /** checkVpaWeb: VE with the payee's name, or VN. */
    static synchronized JsonObject checkVpa(String clientId, JsonObject request) {
        String vpa = str(obj(request, "payeeType"), "virtualAddress");
        Vpa payee = payee(vpa);
        JsonObject o = new JsonObject();
        if (payee == null) {
            o.addProperty("status", "VN");
            o.addProperty("statusDesc", "Invalid VPA");
            return o;
        }
        o.addProperty("status", "VE");
        o.addProperty("statusDesc", "VPA exists");
        JsonObject payeeType = new JsonObject();
        payeeType.addProperty("virtualAddress", payee.vpa);
        payeeType.addProperty("name", payee.name);
        o.add("payeeType", payeeType);
        return o;
    }

    /** payTranInitiateWeb: the payer's linked account with a UPI PIN, a known payee, an amount. */
    static synchronized JsonObject payInitiate(String clientId, JsonObject request) {
        User user = deviceUser(clientId);
        JsonObject payer = obj(request, "payerType");
        if (user == null || !user.vpa.equals(str(payer, "virtualAddress"))) {
            return apiFailure(null, "Unknown VPA");
        }
        Account account = linkedAccount(clientId, payer);
        if (account == null) {
            return apiFailure(null, "Account not linked");
        }
        if (account.pin == null) {
            return apiFailure(null, "UPI PIN not set");
        }
        Vpa payee = payee(str(obj(request, "payeeType"), "virtualAddress"));
        if (payee == null) {
            return apiFailure(null, "Invalid VPA");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(str(request, "amount")).setScale(2, RoundingMode.UNNECESSARY);
        } catch (RuntimeException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) {
            return apiFailure(null, "Invalid amount");
        }
        Pending op = start("pay", clientId, account);
        pending.remove(op.pspRefNo);
        op.pspRefNo = str(obj(request, "requestInfo"), "pspRefNo");
        op.payeeVpa = payee.vpa;
        op.amount = amount;
        String upiTranRefNo = String.valueOf(100000000 + RANDOM.nextInt(900000000));
        pending.put(upiTranRefNo, op);
        JsonObject o = libResp(op, account, payee);
        JsonObject lib = o.getAsJsonObject("libResp");
        lib.addProperty("upiTranRefNo", Integer.parseInt(upiTranRefNo));
        lib.addProperty("amount", amount.toPlainString());
        lib.addProperty("currency", "INR");
        lib.addProperty("tranactionNote", str(request, "transactionNote"));
        return o;
    }

    /** payTranConfWeb: the payment settles when the PIN is right and the balance covers it. */
    static synchronized JsonObject payConfirm(String clientId, JsonObject request) {
        Pending op = pending.remove(str(request, "upiTransRefNo"));
        if (op == null || !op.kind.equals("pay") || !op.clientId.equals(clientId)) {
            return apiFailure(null, "Unknown transaction");
        }
        JsonObject o = settle(op, str(request, "upiTransRefNo"), obj(request, "cred"));
        if ("S".equals(str(o.getAsJsonObject("apiResp"), "status"))) {
            CollectStore.addTransaction(deviceUser(clientId).vpa, op.payeeVpa, op.amount.toPlainString(), str(request, "transactionNote"));
        }
        return o;
    }

    /**
     * Moves the amount from the payer's account to the payee's when the credential's PIN is
     * right (else ZM) and the balance covers it (else Z9).
     */
    static JsonObject settle(Pending op, String upiTranRefNo, JsonObject cred) {
        Account payer = account(op.accId);
        if (!payer.pin.equals(credential(cred, op.txnId))) {
            return apiFailure("ZM", "Incorrect UPI PIN");
        }
        BigDecimal balance = new BigDecimal(payer.balance);
        if (balance.compareTo(op.amount) < 0) {
            return apiFailure("Z9", "Insufficient balance");
        }
        Account payeeAccount = account(payee(op.payeeVpa).accId);
        payer.balance = balance.subtract(op.amount).toPlainString();
        payeeAccount.balance = new BigDecimal(payeeAccount.balance).add(op.amount).toPlainString();
        JsonObject o = apiSuccess("Transaction successful");
        JsonObject resp = o.getAsJsonObject("apiResp");
        resp.addProperty("responseCode", "00");
        resp.addProperty("approvalNumber", String.format("%06d", RANDOM.nextInt(1000000)));
        resp.addProperty("npciTransId", op.txnId);
        resp.addProperty("upiTransRefNo", Integer.parseInt(upiTranRefNo));
        resp.addProperty("custRefNo", String.valueOf(100000000000L + (RANDOM.nextLong() & Long.MAX_VALUE) % 900000000000L));
        resp.addProperty("pspRefNo", op.pspRefNo);
        resp.addProperty("amount", op.amount.toPlainString());
        resp.addProperty("txnAuthDate", java.time.Instant.now().toString());
        resp.addProperty("payerVPA", deviceUser(op.clientId).vpa);
        resp.addProperty("payeeVPA", op.payeeVpa);
        return o;
    }

    /** A registered user's VPA (paid into the default account) or another app's, or null. */
    static Vpa payee(String vpa) {
        for (User user : usersByMobile.values()) {
            if (user.vpa.equalsIgnoreCase(vpa)) {
                Vpa v = new Vpa();
                v.vpa = user.vpa;
                v.name = user.name;
                v.accId = user.defaultAccount;
                return v;
            }
        }
        for (Vpa v : seed.vpas) {
            if (v.vpa.equalsIgnoreCase(vpa)) {
                return v;
            }
        }
        return null;
    }

    /** The account a request names by accountId, when it is linked to the device user's VPA. */
    private static Account linkedAccount(String clientId, JsonObject request) {
        User user = deviceUser(clientId);
        String accountId = str(request, "accountId");
        if (user == null || !accountId.matches("[0-9]+") || !user.accounts.contains(Integer.parseInt(accountId))) {
            return null;
        }
        return account(Integer.parseInt(accountId));
    }

    private static Pending start(String kind, String clientId, Account account) {
        Pending op = new Pending();
        op.kind = kind;
        op.clientId = clientId;
        op.accId = account.accId;
        op.txnId = "HSBC" + randomHex(16).toUpperCase();
        op.pspRefNo = "PSP" + randomHex(8).toUpperCase();
        pending.put(op.pspRefNo, op);
        return op;
    }

    /** What the app hands to the NPCI library for this operation. */
    static JsonObject libResp(Pending op, Account account, Vpa payee) {
        User user = deviceUser(op.clientId);
        JsonObject lib = new JsonObject();
        JsonObject requestInfo = new JsonObject();
        requestInfo.addProperty("pspId", Long.parseLong(AppConfig.apiVersionName));
        requestInfo.addProperty("pspRefNo", op.pspRefNo);
        lib.add("requestInfo", requestInfo);
        lib.addProperty("npciTranId", op.txnId);
        lib.addProperty("otpNpciTranId", op.otp == null ? "" : op.txnId);
        lib.addProperty("refId", randomHex(8));
        lib.addProperty("status", "S");
        lib.addProperty("tranactionNote", "");
        JsonObject deviceInfo = new JsonObject();
        deviceInfo.addProperty("mobileNo", user.mobileNo);
        lib.add("deviceInfo", deviceInfo);
        JsonObject payer = new JsonObject();
        payer.addProperty("accountId", String.valueOf(account.accId));
        payer.addProperty("accountNo", account.accountNumber);
        payer.addProperty("payerBankName", bankName(account.bankCode));
        payer.addProperty("virtualAddress", user.vpa);
        lib.add("payerType", payer);
        if (payee != null) {
            JsonObject payeeType = new JsonObject();
            payeeType.addProperty("virtualAddress", payee.vpa);
            payeeType.addProperty("payeename", payee.name);
            lib.add("payeeType", payeeType);
        }
        JsonObject cred = new JsonObject();
        cred.addProperty("credentialDataType", "NUM");
        cred.addProperty("credentialDataLength", 6);
        cred.addProperty("formatType", "FORMAT1");
        cred.addProperty("atmCrdLength", 0);
        cred.addProperty("atmCrdType", "");
        lib.add("cred", cred);
        JsonObject o = new JsonObject();
        o.add("libResp", lib);
        return o;
    }

    /** What the user typed into a credential bound to this transaction, or null. */
    private static String credential(JsonObject cred, String txnId) {
        String data = new String(Base64.getDecoder().decode(str(cred, "credentialDataValue")), StandardCharsets.UTF_8);
        return data.startsWith(txnId + "|") ? data.substring(txnId.length() + 1) : null;
    }

    private static JsonObject apiSuccess(String description) {
        JsonObject o = new JsonObject();
        o.add("apiResp", success(description));
        return o;
    }

    private static JsonObject apiFailure(String responseCode, String description) {
        JsonObject resp = failure(description);
        if (responseCode != null) {
            resp.addProperty("responseCode", responseCode);
        }
        JsonObject o = new JsonObject();
        o.add("apiResp", resp);
        return o;
    }

    // ---- helpers

    private static User deviceUser(String clientId) {
        String mobile = boundMobile(clientId);
        User user = mobile == null ? null : usersByMobile.get(mobile);
        return user != null && clientId.equals(user.deviceClient) ? user : null;
    }

    private static boolean rightAnswer(User user, JsonObject secret) {
        return secret.has("quesId") && secret.get("quesId").getAsInt() == user.questionId
                && user.answer.equalsIgnoreCase(str(secret, "secretAnswer").trim());
    }

    /** The account of the request's accountList, when the account list it names offered it. */
    private static Integer chosenAccount(JsonObject request, String mobile) {
        AccountFetch fetch = accountFetches.get(str(obj(request, "requestInfo"), "pspRespRefNo"));
        if (fetch == null || !fetch.mobileNo.equals(mobile) || !request.has("accountList")
                || request.getAsJsonArray("accountList").size() == 0) {
            return null;
        }
        int accId = request.getAsJsonArray("accountList").get(0).getAsJsonObject().get("accId").getAsInt();
        return fetch.accIds.contains(accId) ? accId : null;
    }

    private static boolean linked(int accId) {
        for (User user : usersByMobile.values()) {
            if (user.accounts.contains(accId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean vpaTaken(String vpa) {
        for (User user : usersByMobile.values()) {
            if (user.vpa.equalsIgnoreCase(vpa)) {
                return true;
            }
        }
        return false;
    }

    private static Question question(int id) {
        for (Question q : seed.questions) {
            if (q.quesId == id) {
                return q;
            }
        }
        return null;
    }

    private static Account account(int accId) {
        for (Account a : seed.accounts) {
            if (a.accId == accId) {
                return a;
            }
        }
        return null;
    }

    private static String bankName(String bankCode) {
        for (Bank bank : seed.banks) {
            if (bank.bankCode.equals(bankCode)) {
                return bank.bankName;
            }
        }
        return bankCode;
    }

    private static JsonObject accountJson(Account account, boolean isDefault) {
        JsonObject a = new JsonObject();
        a.addProperty("accId", account.accId);
        a.addProperty("maskedAccountNumber", account.accountNumber);
        a.addProperty("accountName", account.accountName);
        a.addProperty("ifscCode", account.ifscCode);
        a.addProperty("bankCode", account.bankCode);
        a.addProperty("bankName", bankName(account.bankCode));
        a.addProperty("preferredFlag", isDefault ? "T" : "F");
        a.addProperty("mpinFlag", account.pin == null ? "N" : "Y");
        a.addProperty("uPinLength", 6);
        return a;
    }

    /** The user's VPA with its accounts, the default one first. */
    private static JsonObject vpaJson(User user) {
        JsonObject v = new JsonObject();
        v.addProperty("virtualAddress", user.vpa);
        v.addProperty("name", user.name);
        v.addProperty("defVPAStatus", true);
        JsonArray accounts = new JsonArray();
        accounts.add(accountJson(account(user.defaultAccount), true));
        for (int accId : user.accounts) {
            if (accId != user.defaultAccount) {
                accounts.add(accountJson(account(accId), false));
            }
        }
        v.add("accountInfo", accounts);
        return v;
    }

    /** The user as the app's UserDetails reads it; the answer is never sent. */
    private static JsonObject userInfo(User user) {
        JsonObject u = new JsonObject();
        u.addProperty("name", user.name);
        u.addProperty("mobileNo", user.mobileNo);
        u.addProperty("virtualAddress", user.vpa);
        Question q = question(user.questionId);
        JsonObject secret = new JsonObject();
        secret.addProperty("quesId", q.quesId);
        secret.addProperty("quesName", q.quesName);
        u.add("secretDetails", secret);
        return u;
    }

    private static JsonObject success(String description) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "S");
        o.addProperty("statusDesc", description);
        return o;
    }

    private static JsonObject failure(String description) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "F");
        o.addProperty("statusDesc", description);
        return o;
    }

    public static JsonObject obj(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return String.format("%0" + (bytes * 2) + "x", new BigInteger(1, b));
    }
}
