// Replacement for the app backend (AppConfig.baseUrl), built with the tests: the server's in-memory
// state, seeded from /backend/seed.json. Tests read (and may change) it through these static methods.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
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
    /** Signed in, the business approval not done yet: the metadata's accountStatus "Pending". */
    public static final String PENDING = "pending";
    /** Signed up and waiting to be let in: the OTP request answers isPending. */
    public static final String WAITING = "waiting";
    public static final String REJECTED = "rejected";
    public static final String BLOCKED = "blocked";

    /** A registered user; "status" is one of APPROVED, PENDING, WAITING, REJECTED, BLOCKED. */
    public static class User {
        public String _id;
        public String phoneNumber;
        public String name;
        public String locale;
        public String status;
        public String rejectionReason;
        /** The city the user chose on the home (assigned-city), and the user's credit status. */
        public String assignedCity;
        public String creditStatus;
        /** The credit limit of the user's credit account (credit khata). */
        public double creditLimit;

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
        // the home: L3 categories, companies, promotions, drawer banners, orders, app releases
        List<JsonObject> l3Categories = new ArrayList<>();
        List<JsonObject> companies = new ArrayList<>();
        List<JsonObject> promotions = new ArrayList<>();
        List<JsonObject> drawerBanners = new ArrayList<>();
        List<JsonObject> orders = new ArrayList<>();
        List<JsonObject> appReleases = new ArrayList<>();
        // the catalogue: products (each with its l2Category, prices, slabs and detail media)
        List<JsonObject> products = new ArrayList<>();
        // addresses: localities of each city, and the states with their pincodes
        List<JsonObject> localities = new ArrayList<>();
        List<JsonObject> stateMap = new ArrayList<>();
        // the VPA the shop's orders are paid to, with its name (UserMetaData.upi)
        JsonObject upi;
        // KYC: the terms the user accepts (HTML)
        String kycTerms;
        // the banks of the payment provider, each with its logo (UserMetaData.bankData)
        List<JsonObject> bankData = new ArrayList<>();
        // the cashback programme: its name, details and slabs (targets); see Rewards
        JsonObject cashbackScheme;
    }

    /** When true (BackendServer.main sets it), each SMS is also printed, for manual tries. */
    public static volatile boolean printSms;

    private static final SecureRandom RANDOM = new SecureRandom();

    private static final Map<String, User> usersByPhone = new LinkedHashMap<>();
    private static final Map<String, String> otpByPhone = new HashMap<>();
    private static final Map<String, String> verificationCodeByPhone = new HashMap<>();
    private static final Map<String, String> userIdBySession = new LinkedHashMap<>();
    private static final List<Sms> smsOutbox = new ArrayList<>();
    private static final Map<String, String> pushTokenByUserId = new HashMap<>();
    private static final List<String> retiredPushTokens = new ArrayList<>();
    private static final List<DeliveredMark> deliveredMarks = new ArrayList<>();
    private static final Map<String, byte[]> mediaByName = new HashMap<>();
    private static final Map<String, List<String>> availabilityRequestsByUserId = new HashMap<>();
    private static final List<String> l2SyncTimestamps = new ArrayList<>();
    private static final Map<String, LinkedHashMap<String, Integer>> cartByUserId = new HashMap<>();
    private static final Map<String, List<JsonObject>> addressesByUserId = new HashMap<>();
    private static final Map<String, Map<String, Double>> sellingPricesByStoreId = new HashMap<>();
    private static final Map<String, JsonObject> verificationByUserId = new HashMap<>();
    private static final Map<String, JsonObject> kycDocumentsByUserId = new HashMap<>();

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
        pushTokenByUserId.clear();
        retiredPushTokens.clear();
        deliveredMarks.clear();
        mediaByName.clear();
        availabilityRequestsByUserId.clear();
        l2SyncTimestamps.clear();
        cartByUserId.clear();
        addressesByUserId.clear();
        sellingPricesByStoreId.clear();
        verificationByUserId.clear();
        kycDocumentsByUserId.clear();
        String seedText = seedText();
        Seed seed = new Gson().fromJson(seedText, Seed.class);
        for (User u : seed.users) {
            usersByPhone.put(u.phoneNumber, u);
        }
        home = seed;
        // each picture the seed names (bank logos, products, categories, companies, promotions), and its videos
        java.util.regex.Matcher file = java.util.regex.Pattern.compile("\"([\\w.-]+\\.(png|mp4))\"").matcher(seedText);
        while (file.find()) {
            mediaByName.put(file.group(1), file.group(2).equals("png") ? placeholderPng(file.group(1)) : seedFile(file.group(1)));
        }
        catalogTimestamp = promotionsTimestamp = java.time.Instant.now().toString();
    }

    private static String seedText() {
        return new String(seedFile("seed.json"), StandardCharsets.UTF_8);
    }

    /** A file that ships beside the seed (the seed itself, its videos). */
    private static byte[] seedFile(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/backend/" + name)) {
            if (in == null) {
                throw new IllegalStateException("/backend/" + name + " is not on the class path");
            }
            return in.readAllBytes();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain square in a colour of its own: the image a picture the seed names is served as. */
    private static byte[] placeholderPng(String name) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(java.awt.Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
        g.fillRect(0, 0, 48, 48);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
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

    // ---- push tokens

    /**
     * Keeps token as the user's push token; a non-empty oldToken is retired (taken from whoever held
     * it).
     */
    public static synchronized void setPushToken(User user, String token, String oldToken) {
        if (oldToken != null && !oldToken.isEmpty()) {
            pushTokenByUserId.values().removeIf(oldToken::equals);
            retiredPushTokens.add(oldToken);
        }
        pushTokenByUserId.put(user._id, token);
        retiredPushTokens.remove(token);
    }

    /** The push token of the phone's user, or null. */
    public static synchronized String pushToken(String phoneNumber) {
        User u = usersByPhone.get(phoneNumber);
        return u == null ? null : pushTokenByUserId.get(u._id);
    }

    /** Tokens the app reported as replaced, oldest first. */
    public static synchronized List<String> retiredPushTokens() {
        return new ArrayList<>(retiredPushTokens);
    }

    // ---- chat delivery marks

    /** A chat message that reached userId's device; senderId is who sent it. */
    public static class DeliveredMark {
        public final String threadId;
        public final String messageId;
        public final String senderId;
        public final String userId;

        DeliveredMark(String threadId, String messageId, String senderId, String userId) {
            this.threadId = threadId;
            this.messageId = messageId;
            this.senderId = senderId;
            this.userId = userId;
        }
    }

    /** Marks the message delivered to the user; returns false when it already was. */
    public static synchronized boolean markDelivered(String threadId, String messageId, String senderId, User user) {
        if (deliveredMark(threadId, messageId, user._id) != null) {
            return false;
        }
        deliveredMarks.add(new DeliveredMark(threadId, messageId, senderId, user._id));
        return true;
    }

    /** The mark of the message delivered to the user with this id, or null. */
    public static synchronized DeliveredMark deliveredMark(String threadId, String messageId, String userId) {
        for (DeliveredMark m : deliveredMarks) {
            if (m.threadId.equals(threadId) && m.messageId.equals(messageId) && m.userId.equals(userId)) {
                return m;
            }
        }
        return null;
    }

    // ---- media files

    /** Stores a file the backend serves at /media/NAME; returns that path. */
    public static synchronized String putMedia(String name, byte[] bytes) {
        mediaByName.put(name, bytes);
        return "/media/" + name;
    }

    public static synchronized byte[] media(String name) {
        return mediaByName.get(name);
    }

    // ---- the home: catalogue, promotions, drawer banners, orders, app releases

    private static Seed home;
    private static String catalogTimestamp;
    private static String promotionsTimestamp;

    /** When the L3 catalogue last changed: a client holding it is up to date. */
    public static synchronized String catalogTimestamp() {
        return catalogTimestamp;
    }

    public static synchronized String promotionsTimestamp() {
        return promotionsTimestamp;
    }

    public static synchronized List<JsonObject> l3Categories() {
        return copies(home.l3Categories);
    }

    public static synchronized List<JsonObject> companies() {
        return copies(home.companies);
    }

    public static synchronized List<JsonObject> promotions() {
        return copies(home.promotions);
    }

    public static synchronized List<JsonObject> drawerBanners() {
        return copies(home.drawerBanners);
    }

    /** Adds a promotion (a JSON object as the app's Product reads it); the promotions change. */
    public static synchronized void addPromotion(JsonObject promotion) {
        home.promotions.add(promotion.deepCopy());
        promotionsTimestamp = java.time.Instant.now().toString() + "#" + home.promotions.size();
    }

    /** The phone's orders not yet delivered or cancelled, newest first. */
    public static synchronized List<JsonObject> liveOrders(String phoneNumber) {
        List<JsonObject> live = new ArrayList<>();
        for (JsonObject o : home.orders) {
            String status = o.get("status").getAsString();
            if (phoneNumber.equals(o.get("phoneNumber").getAsString())
                    && !status.equals("delivered") && !status.equals("cancelled")) {
                live.add(0, o.deepCopy());
            }
        }
        return live;
    }

    public static synchronized JsonObject upi() {
        return home.upi.deepCopy();
    }

    public static synchronized List<JsonObject> bankData() {
        return copies(home.bankData);
    }

    public static synchronized List<JsonObject> appReleases() {
        return copies(home.appReleases);
    }

    /** Marks a release of the app deprecated since the given time (as time() writes it). */
    public static synchronized void deprecateRelease(String platform, String code, String since) {
        for (JsonObject r : home.appReleases) {
            if (r.get("platform").getAsString().equals(platform) && r.get("code").getAsString().equals(code)) {
                r.addProperty("isDepricated", true);
                r.addProperty("depricatedSince", since);
            }
        }
    }

    private static List<JsonObject> copies(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            out.add(o.deepCopy());
        }
        return out;
    }

    // ---- the catalogue: products and "notify me when available" requests

    public static synchronized List<JsonObject> products() {
        return copies(home.products);
    }

    /** The product with this uniqueID, or null. */
    public static synchronized JsonObject product(String uniqueID) {
        for (JsonObject p : home.products) {
            if (p.get("uniqueID").getAsString().equals(uniqueID)) {
                return p.deepCopy();
            }
        }
        return null;
    }

    /** Records the timestamp an L2 catalogue sync came with ("" when none). */
    public static synchronized void noteL2Sync(String timestamp) {
        l2SyncTimestamps.add(timestamp);
    }

    /** The timestamps the L2 catalogue syncs came with, oldest first. */
    public static synchronized List<String> l2SyncTimestamps() {
        return new ArrayList<>(l2SyncTimestamps);
    }

    /** Records that the user wants to hear when the product is back; false when already asked. */
    public static synchronized boolean requestAvailability(User user, String uniqueID) {
        List<String> ids = availabilityRequestsByUserId.computeIfAbsent(user._id, k -> new ArrayList<>());
        if (ids.contains(uniqueID)) {
            return false;
        }
        ids.add(uniqueID);
        // the request travels with the catalogue sync: a client holding the old timestamp syncs again
        catalogTimestamp = java.time.Instant.now().toString();
        return true;
    }

    /** The uniqueIDs the phone's user asked to be notified of. */
    public static synchronized List<String> availabilityRequests(String phoneNumber) {
        User u = usersByPhone.get(phoneNumber);
        List<String> ids = u == null ? null : availabilityRequestsByUserId.get(u._id);
        return ids == null ? new ArrayList<>() : new ArrayList<>(ids);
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

    // ---- the cart, delivery addresses and placed orders, per user

    /** The user's cart: uniqueID to quantity, in the order the lines were added. */
    public static synchronized LinkedHashMap<String, Integer> cart(User user) {
        return new LinkedHashMap<>(cartByUserId.computeIfAbsent(user._id, k -> new LinkedHashMap<>()));
    }

    /** Sets a line's quantity (adding the line when new); a quantity of 0 or less removes it. */
    public static synchronized void setCartQuantity(User user, String uniqueID, int quantity) {
        LinkedHashMap<String, Integer> cart = cartByUserId.computeIfAbsent(user._id, k -> new LinkedHashMap<>());
        if (quantity <= 0) {
            cart.remove(uniqueID);
        } else {
            cart.put(uniqueID, quantity);
        }
    }

    public static synchronized List<JsonObject> addresses(User user) {
        return copies(addressesByUserId.computeIfAbsent(user._id, k -> new ArrayList<>()));
    }

    /** The user's address with this _id, or null. */
    public static synchronized JsonObject address(User user, String id) {
        for (JsonObject a : addressesByUserId.computeIfAbsent(user._id, k -> new ArrayList<>())) {
            if (a.get("_id").getAsString().equals(id)) {
                return a.deepCopy();
            }
        }
        return null;
    }

    /** Stores the address as a new one (a fresh _id) or in place of the one with its _id. */
    public static synchronized JsonObject putAddress(User user, JsonObject address) {
        List<JsonObject> list = addressesByUserId.computeIfAbsent(user._id, k -> new ArrayList<>());
        JsonObject copy = address.deepCopy();
        if (!copy.has("_id") || copy.get("_id").isJsonNull() || copy.get("_id").getAsString().isEmpty()) {
            copy.addProperty("_id", newId());
            list.add(copy);
        } else {
            list.replaceAll(a -> a.get("_id").getAsString().equals(copy.get("_id").getAsString()) ? copy : a);
        }
        return copy.deepCopy();
    }

    public static synchronized boolean deleteAddress(User user, String id) {
        return addressesByUserId.computeIfAbsent(user._id, k -> new ArrayList<>()).removeIf(a -> a.get("_id").getAsString().equals(id));
    }

    /** Keeps a store's own selling price of a product (by the product's _id). */
    public static synchronized void setSellingPrice(String storeId, String productId, double sp) {
        sellingPricesByStoreId.computeIfAbsent(storeId, k -> new HashMap<>()).put(productId, sp);
    }

    /** The store's selling price of the product, or null when it has set none. */
    public static synchronized Double sellingPrice(String storeId, String productId) {
        Map<String, Double> prices = sellingPricesByStoreId.get(storeId);
        return prices == null ? null : prices.get(productId);
    }

    /** Adds an order of the user's; its _id and order_number are new. */
    public static synchronized JsonObject addOrder(User user, JsonObject order) {
        JsonObject copy = order.deepCopy();
        copy.addProperty("_id", newId());
        copy.addProperty("order_number", "GM-" + (20000 + home.orders.size() + 1));
        copy.addProperty("phoneNumber", user.phoneNumber);
        home.orders.add(copy);
        return copy.deepCopy();
    }

    /** Marks the phone's order paid by UPI, with the payment; false when there is no such order. */
    public static synchronized boolean payOrder(String phoneNumber, String orderNumber, JsonObject payment) {
        for (JsonObject o : home.orders) {
            if (phoneNumber.equals(o.get("phoneNumber").getAsString()) && orderNumber.equals(o.get("order_number").getAsString())) {
                o.addProperty("isPaymentCompleted", true);
                o.add("paymentDetails", payment);
                return true;
            }
        }
        return false;
    }

    /**
     * Moves the order on to a new status, kept in its status history ("updates"), which starts
     * with the status the order was placed with; false when there is no such order.
     */
    public static synchronized boolean setOrderStatus(String orderNumber, String status) {
        for (JsonObject o : home.orders) {
            if (orderNumber.equals(o.get("order_number").getAsString())) {
                if (!o.has("updates")) {
                    o.add("updates", new com.google.gson.JsonArray());
                    o.getAsJsonArray("updates").add(statusUpdate(o.get("status").getAsString(), o.get("timestamp").getAsString()));
                }
                o.getAsJsonArray("updates").add(statusUpdate(status, now()));
                o.addProperty("status", status);
                return true;
            }
        }
        return false;
    }

    private static JsonObject statusUpdate(String status, String timestamp) {
        JsonObject update = new JsonObject();
        update.addProperty("status", status);
        update.addProperty("timestamp", timestamp);
        return update;
    }

    /** The form of server times: the app reads "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" as India time. */
    static final java.time.format.DateTimeFormatter TIME = java.time.format.DateTimeFormatter
            .ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneId.of("Asia/Kolkata"));

    /** The time as the app reads server times: India time, with the trailing Z of its pattern. */
    public static String time(java.time.Instant t) {
        return TIME.format(t);
    }

    public static String now() {
        return time(java.time.Instant.now());
    }

    /** The phone's orders, oldest first. */
    public static synchronized List<JsonObject> orders(String phoneNumber) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : home.orders) {
            if (phoneNumber.equals(o.get("phoneNumber").getAsString())) {
                out.add(o.deepCopy());
            }
        }
        return out;
    }

    public static synchronized List<JsonObject> localities() {
        return copies(home.localities);
    }

    public static synchronized List<JsonObject> stateMap() {
        return copies(home.stateMap);
    }

    // ---- business approval and KYC documents

    /** Keeps the user's verification request (the app's KycDocument); the account is pending review. */
    public static synchronized void submitVerification(User user, JsonObject request) {
        verificationByUserId.put(user._id, request.deepCopy());
        user.status = PENDING;
    }

    /** The user's last verification request, or null. */
    public static synchronized JsonObject verificationRequest(User user) {
        JsonObject request = verificationByUserId.get(user._id);
        return request == null ? null : request.deepCopy();
    }

    /**
     * The user's KYC documents as the app's OnboardingData reads them: the sections "personal" and
     * "business", each document {status, link, docNumber} ("Pending" until uploaded), and
     * tncAccepted.
     */
    public static synchronized JsonObject kycDocuments(User user) {
        return kycDocumentsOf(user).deepCopy();
    }

    /** Records an uploaded document's link (and number); false when the section has no such document. */
    public static synchronized boolean recordKycDocument(User user, String section, String name, String link, String number) {
        JsonObject documents = kycDocumentsOf(user).getAsJsonObject(section);
        if (documents == null || !documents.has(name)) {
            return false;
        }
        JsonObject document = documents.getAsJsonObject(name);
        document.addProperty("status", "Uploaded");
        document.addProperty("link", link);
        if (number != null && !number.isEmpty()) {
            document.addProperty("docNumber", number);
        }
        return true;
    }

    public static synchronized void acceptKycTerms(User user) {
        kycDocumentsOf(user).addProperty("tncAccepted", true);
    }

    private static JsonObject kycDocumentsOf(User user) {
        return kycDocumentsByUserId.computeIfAbsent(user._id, k -> {
            JsonObject documents = new JsonObject();
            for (String[] section : new String[][]{{"personal", "panCardFront", "photograph", "signature"},
                    {"business", "gstRegistration", "businessLicense", "tradeLicense", "registrationCertificate"}}) {
                JsonObject documentsOfSection = new JsonObject();
                for (int i = 1; i < section.length; i++) {
                    JsonObject document = new JsonObject();
                    document.addProperty("status", "Pending");
                    documentsOfSection.add(section[i], document);
                }
                documents.add(section[0], documentsOfSection);
            }
            documents.addProperty("tncAccepted", false);
            return documents;
        });
    }

    public static synchronized String kycTerms() {
        return home.kycTerms;
    }

    public static synchronized JsonObject cashbackScheme() {
        return home.cashbackScheme.deepCopy();
    }
}
