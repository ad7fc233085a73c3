// Replacement for the UPI payment provider's server (HSBCModule's URLs, system property galmerel.pspUrl),
// built with the tests: a loopback HTTP server answering the app's direct calls (CallApi over Volley)
// from PspStore.
package pspserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import loopback.LoopbackServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Starts on 127.0.0.1 with an ephemeral port. The app's URLs are {server}/upi/ (BASE_URL),
 * {server}/upi/api/v1/ (API_URL) and {server}/oauth/token (OAUTH_URL). Calls under api/v1 need a
 * Bearer access token; without a valid one they answer HTTP 401 with the WWW-Authenticate error
 * the app parses (Util.parseVolleyError).
 */
public final class PspServer {

    private final LoopbackServer http = new LoopbackServer("psp-server", this::exchange);

    public PspServer start() throws IOException {
        http.start();
        return this;
    }

    public void stop() {
        http.stop();
    }

    /** "http://127.0.0.1:PORT": the value of galmerel.pspUrl. */
    public String baseUrl() {
        return http.baseUrl();
    }

    private void exchange(HttpExchange ex) throws IOException {
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String path = ex.getRequestURI().getPath();
        int status = 200;
        JsonObject reply;
        try {
            if (path.equals("/upi/oauth2ClientHandshake")) {
                JsonObject request = JsonParser.parseString(body).getAsJsonObject();
                String androidId = PspStore.str(PspStore.obj(request, "deviceInfo"), "androidId");
                String pspId = PspStore.str(PspStore.obj(request, "requestInfo"), "pspId");
                reply = new JsonObject();
                reply.addProperty("status", "S");
                reply.addProperty("statusDesc", "Handshake done");
                reply.addProperty("clientSecret", PspStore.handshake(androidId, pspId));
            } else if (path.equals("/oauth/token")) {
                reply = PspStore.token(form(body));
                if (reply.has("error")) {
                    status = 401;
                    ex.getResponseHeaders().add("WWW-Authenticate", "Bearer error=\"" + PspStore.str(reply, "error")
                            + "\", error_description=\"" + PspStore.str(reply, "error_description") + "\"");
                }
            } else if (path.startsWith("/upi/api/v1/")) {
                String token = ex.getRequestHeaders().getFirst("Authorization");
                token = token == null ? null : token.replaceFirst("^Bearer ", "");
                String clientId = PspStore.clientOfToken(token);
                if (clientId == null) {
                    status = 401;
                    reply = new JsonObject();
                    reply.addProperty("error", "invalid_token");
                    reply.addProperty("error_description", "Invalid access token: " + token);
                    ex.getResponseHeaders().add("WWW-Authenticate",
                            "Bearer error=\"invalid_token\", error_description=\"Invalid access token: " + token + "\"");
                } else {
                    reply = api(path.substring("/upi/api/v1/".length()), clientId,
                            JsonParser.parseString(body).getAsJsonObject());
                    if (reply == null) {
                        status = 404;
                        reply = new JsonObject();
                        reply.addProperty("status", "F");
                        reply.addProperty("statusDesc", "No endpoint " + path);
                    }
                }
            } else {
                status = 404;
                reply = new JsonObject();
                reply.addProperty("status", "F");
                reply.addProperty("statusDesc", "No endpoint " + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = new JsonObject();
            reply.addProperty("status", "F");
            reply.addProperty("statusDesc", "Server error: " + e);
        }
        if (status == 404) {
            System.err.println("psp: no endpoint for " + ex.getRequestMethod() + " " + path);
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The api/v1 calls, by name. */
    private static JsonObject api(String name, String clientId, JsonObject request) {
        switch (name) {
            case "checkDeviceIdWeb":
                return PspStore.checkDevice(clientId, request);
            case "collectApproveWeb":
                return CollectStore.approve(clientId, request);
            case "collectApproveConfWeb":
                return CollectStore.confirm(clientId, request);
            case "setMpinInitiateWeb":
                return PspStore.setMpinInitiate(clientId, request);
            case "changeMpinInitiateWeb":
                return PspStore.pinInitiate("changempin", clientId, request);
            case "getAccBalInitiateWeb":
                return PspStore.pinInitiate("balance", clientId, request);
            case "setMpinConfWeb":
                return PspStore.pinConfirm("setmpin", clientId, request);
            case "changeMpinConfWeb":
                return PspStore.pinConfirm("changempin", clientId, request);
            case "getAccBalConfWeb":
                return PspStore.pinConfirm("balance", clientId, request);
            case "checkVpaWeb":
                return PspStore.checkVpa(clientId, request);
            case "payTranInitiateWeb":
                return PspStore.payInitiate(clientId, request);
            case "payTranConfWeb":
                return PspStore.payConfirm(clientId, request);
            default:
                return null;
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** Starts the server alone and prints its URL (for galmerel.pspUrl); runs until stopped. */
    public static void main(String[] args) throws Exception {
        PspServer s = new PspServer().start();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.baseUrl());
        System.out.flush();
        new CountDownLatch(1).await();
    }
}
