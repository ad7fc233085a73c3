// Replacement for the app's UPI server (AppConfig.upiBaseUrl, system property galmerel.upiBaseUrl),
// built with the tests: a loopback HTTP server that speaks the app's encrypted envelope and relays each
// call to the payment provider's operations (pspserver.PspStore), as the app's middleware does.
package upiserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import com.galmerel.app.utils.AppConfig;

import loopback.LoopbackServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.function.BiFunction;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import pspserver.CollectStore;
import pspserver.PspStore;

/**
 * Starts on 127.0.0.1 with an ephemeral port. Every call is POST /api/upi/{name} with the body
 * {"pspId", "requestMsg": AES(request JSON, the UPI secret key)}, the provider's access token
 * (Authorization: Bearer and ?access_token), "Id" (the merchant id) and "tokenAuth" (the device
 * token, AES with the merchant key). The reply is {"status", "message", "response", "data":
 * {"resp": AES(reply JSON), "statusDesc"}}: the reply's statusDesc (its apiResp's, if it has one)
 * stands outside the cipher too, where CollectRequestPresenter reads a refused request's reason.
 * An access token the provider does not know gives status 401, which makes the app renew its
 * tokens and try again. The keys are the ones the app decodes at run time
 * from AppConfig, decoded the same way.
 */
public final class UpiServer {

    private final Map<String, BiFunction<String, JsonObject, JsonObject>> routes = new LinkedHashMap<>();
    private final LoopbackServer http = new LoopbackServer("upi-server", this::exchange);

    public UpiServer() {
        routes.put("getBankList", PspStore::bankList);
        routes.put("getBankAccountList", PspStore::accountList);
        routes.put("getSecretQuestionList", PspStore::questions);
        routes.put("registerVPA", PspStore::register);
        routes.put("getCustomerProfile", PspStore::profile);
        routes.put("addExplicitAccount", PspStore::addAccount);
        routes.put("setDefOrRemAccount", PspStore::setDefaultOrRemove);
        routes.put("updateDeviceInfo", PspStore::updateDevice);
        routes.put("deregisterVPA", PspStore::deregister);
        routes.put("getCollectLst", CollectStore::collectList);
        routes.put("initiateCollectRequest", CollectStore::initiateCollect);
        routes.put("transactionHistotry", CollectStore::history);
        routes.put("listDisputeTypes", CollectStore::disputeTypes);
        routes.put("raiseDispute", CollectStore::raiseDispute);
        routes.put("listDisputes", CollectStore::disputeList);
        routes.put("listSpamVpa", CollectStore::spamList);
        routes.put("unblockVpa", CollectStore::blockOrUnblock);
    }

    public UpiServer start() throws IOException {
        http.start();
        return this;
    }

    public void stop() {
        http.stop();
    }

    /** "http://127.0.0.1:PORT": the value of galmerel.upiBaseUrl. */
    public String baseUrl() {
        return http.baseUrl();
    }

    private void exchange(HttpExchange ex) throws IOException {
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String path = ex.getRequestURI().getPath();
        JsonObject reply;
        int httpStatus = 200;
        try {
            reply = handle(path, ex, body);
        } catch (Exception e) {
            e.printStackTrace();
            reply = envelope(0, "Server error: " + e, null);
            httpStatus = 500;
        }
        if (reply == null) {
            System.err.println("upi: no endpoint for " + ex.getRequestMethod() + " " + path);
            reply = envelope(0, "No endpoint " + path, null);
            httpStatus = 404;
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(httpStatus, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject handle(String path, HttpExchange ex, String body) throws Exception {
        if (!path.startsWith("/api/upi/") || !"POST".equals(ex.getRequestMethod())) {
            return null;
        }
        BiFunction<String, JsonObject, JsonObject> operation = routes.get(path.substring("/api/upi/".length()));
        if (operation == null) {
            return null;
        }
        String authorization = ex.getRequestHeaders().getFirst("Authorization");
        String clientId = PspStore.clientOfToken(authorization == null ? null : authorization.replaceFirst("^Bearer ", ""));
        if (clientId == null) {
            return envelope(401, "Invalid access token", null);
        }
        if (!decoded(AppConfig.encodedKeyC).equals(ex.getRequestHeaders().getFirst("Id"))) {
            return envelope(0, "Unknown merchant", null);
        }
        PspStore.Device device = PspStore.device(clientId);
        String deviceToken = UUID.nameUUIDFromBytes((device.androidId + device.imei).getBytes(StandardCharsets.UTF_8)).toString();
        String tokenAuth = ex.getRequestHeaders().getFirst("tokenAuth");
        if (tokenAuth == null || !deviceToken.equals(decrypt(tokenAuth, decoded(AppConfig.encodedKeyB)))) {
            return envelope(0, "Unknown device", null);
        }
        JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
        String secretKey = decoded(AppConfig.encodedKeyA);
        JsonObject request = JsonParser.parseString(decrypt(envelope.get("requestMsg").getAsString(), secretKey)).getAsJsonObject();
        JsonObject result = operation.apply(clientId, request);
        String statusDesc = PspStore.str(result.has("apiResp") ? result.getAsJsonObject("apiResp") : result, "statusDesc");
        JsonObject data = new JsonObject();
        data.addProperty("resp", encrypt(result.toString(), secretKey));
        data.addProperty("statusDesc", statusDesc);
        return envelope(1, statusDesc, data);
    }

    private static JsonObject envelope(int status, String message, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.addProperty("response", status == 1);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static String decoded(String encoded) {
        return new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
    }

    // AES/CBC/PKCS5 with the SHA-256 of the key text; a random IV leads the cipher text; Base64.

    private static SecretKeySpec keyOf(String key) throws Exception {
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
    }

    static String encrypt(String plainText, String key) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keyOf(key), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, iv.length + body.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.getEncoder().encodeToString(out);
    }

    static String decrypt(String cipherText, String key) throws Exception {
        byte[] in = Base64.getDecoder().decode(cipherText);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyOf(key), new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }

    /**
     * Starts the server with the provider's server (whose state it relays to) and prints both URLs
     * (galmerel.upiBaseUrl, galmerel.pspUrl); runs until stopped.
     */
    public static void main(String[] args) throws Exception {
        UpiServer s = new UpiServer().start();
        pspserver.PspServer psp = new pspserver.PspServer().start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            s.stop();
            psp.stop();
        }));
        System.out.println(s.baseUrl());
        System.out.println(psp.baseUrl());
        System.out.flush();
        new CountDownLatch(1).await();
    }
}
