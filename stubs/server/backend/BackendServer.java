// Replacement for the app backend (AppConfig.baseUrl, system property galmerel.baseUrl), built with the
// tests: a loopback HTTP server with in-memory state (Store) seeded from /backend/seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import loopback.LoopbackServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Starts on 127.0.0.1 with an ephemeral port. Requests are routed by method and path to one handler
 * method per endpoint; see routes() for the table.
 *
 * To add an endpoint: write a static method {@code Reply name(Request req)} in the class for its
 * area (AuthEndpoints, or a new XxxEndpoints), and add one line to routes(): publicRoute(...) when
 * it needs no login, sessionRoute(...) when it does (req.user is then the signed-in Store.User).
 * A path segment written {name} matches any value; read it with req.pathParam("name").
 */
public final class BackendServer {

    /** One endpoint: a reply computed from the request and the Store. */
    public interface Handler {
        Reply handle(Request req) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean needsSession;
        final Handler handler;

        Route(String method, String path, boolean needsSession, Handler handler) {
            this.method = method;
            this.segments = path.split("/");
            this.needsSession = needsSession;
            this.handler = handler;
        }

        /** Fills req's path parameters and returns true when the path fits this route. */
        boolean matches(String method, String[] pathSegments, Request req) {
            if (!this.method.equals(method) || segments.length != pathSegments.length) {
                return false;
            }
            for (int i = 0; i < segments.length; i++) {
                String s = segments[i];
                boolean param = s.startsWith("{") && s.endsWith("}");
                if (!param && !s.equals(pathSegments[i])) {
                    return false;
                }
            }
            for (int i = 0; i < segments.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    req.pathParams.put(s.substring(1, s.length() - 1), pathSegments[i]);
                }
            }
            return true;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final List<Route> routes = new ArrayList<>();
    private final LoopbackServer http = new LoopbackServer("backend-server", this::exchange);

    public BackendServer() {
        routes();
    }

    /** The endpoint table: one line per endpoint. */
    private void routes() {
        // AuthApi
        publicRoute("POST", "/api/authentication/v3/user/otp", AuthEndpoints::requestOtp);
        publicRoute("POST", "/api/authentication/v2/user", AuthEndpoints::login);
        publicRoute("POST", "/api/v2/users/verifyPhone", AuthEndpoints::verifyPhone);
        publicRoute("POST", "/api/user-management/v1/users/register", AuthEndpoints::register);
        // the home and its hub: UserApi metadata, version check, sign out; CatalogApi syncs and lists
        sessionRoute("GET", "/api/tech/v2/metadata/user", HomeEndpoints::userMetadata);
        sessionRoute("GET", "/api/tech/v2/app-versions/check/retailer/android", HomeEndpoints::appVersions);
        sessionRoute("GET", "/auth/logout", HomeEndpoints::logout);
        sessionRoute("GET", "/api/catalog/v2/retail/l3-catalog", HomeEndpoints::l3Catalog);
        sessionRoute("GET", "/api/media/v3/promotions/app", HomeEndpoints::promotions);
        sessionRoute("GET", "/api/v1/business/getCompanies", HomeEndpoints::companies);
        sessionRoute("GET", "/user/orders/live", HomeEndpoints::liveOrders);
        sessionRoute("PUT", "/api/user-management/v1/assigned-city", HomeEndpoints::assignCity);
        sessionRoute("GET", "/api/media/v1/drawer-banners/app", HomeEndpoints::drawerBanners);
        // the catalogue: by category, company and brand; product details, notify-me, search
        sessionRoute("GET", "/api/v1/business/getRankedL3TlCategories", CatalogEndpoints::rankedL3Categories);
        sessionRoute("GET", "/api/v1/business/getRankedCompanies", CatalogEndpoints::rankedCompanies);
        sessionRoute("GET", "/api/catalog/v3/retail/l2-catalog", CatalogEndpoints::l2Catalog);
        sessionRoute("GET", "/api/catalog/v3/retail/products/companies", CatalogEndpoints::companyProducts);
        sessionRoute("GET", "/api/catalog/v1/products/{uniqueID}/details", CatalogEndpoints::productDetails);
        sessionRoute("POST", "/api/catalog/v2/retail/products/availability/next", CatalogEndpoints::nextAvailability);
        sessionRoute("GET", "/product/search", CatalogEndpoints::search);
        // UserApi: push token, chat delivery marks; pictures that push messages point at
        sessionRoute("POST", "/user/updateAndroidPushID", PushEndpoints::updateAndroidPushId);
        sessionRoute("POST", "/api/media/v1/users/radius/messages/delivered", PushEndpoints::messageDelivered);
        publicRoute("GET", "/media/{name}", PushEndpoints::media);
        // the cart, delivery addresses and placing an order
        sessionRoute("GET", "/user/cart", CartEndpoints::getCart);
        sessionRoute("POST", "/user/cart", CartEndpoints::addToCart);
        sessionRoute("POST", "/user/cart/updateQuantity", CartEndpoints::updateQuantity);
        sessionRoute("DELETE", "/user/cart", CartEndpoints::removeFromCart);
        sessionRoute("POST", "/user/orders", CartEndpoints::placeOrder);
        sessionRoute("GET", "/user/address", CartEndpoints::getAddresses);
        sessionRoute("POST", "/user/address", CartEndpoints::addAddress);
        sessionRoute("PUT", "/user/address", CartEndpoints::updateAddress);
        sessionRoute("DELETE", "/user/address", CartEndpoints::deleteAddress);
        sessionRoute("POST", "/api/user-management/v1/addresses/confirm", CartEndpoints::confirmAddress);
        sessionRoute("GET", "/api/user-management/v2/location-infos/localities", CartEndpoints::localities);
        sessionRoute("GET", "/api/user-management/v1/location-infos/state-map", CartEndpoints::stateMap);
        // past orders, order details and invoices; the credit account and its journal
        sessionRoute("GET", "/user/orders", OrderEndpoints::orders);
        sessionRoute("GET", "/user/orders/{orderNumber}", OrderEndpoints::orderDetails);
        publicRoute("GET", "/invoice/{id}", OrderEndpoints::invoice);
        sessionRoute("GET", "/api/user-management/v1/credit", OrderEndpoints::credit);
        sessionRoute("GET", "/api/sales/v1/users/credit/journal", OrderEndpoints::creditJournal);
        // the business approval request and the KYC documents
        sessionRoute("POST", "/api/sales/v2/users/verification", KycEndpoints::submitVerification);
        sessionRoute("GET", "/api/user-management/v1/documents", KycEndpoints::documents);
        sessionRoute("POST", "/api/user-management/v1/documents", KycEndpoints::uploadDocument);
        sessionRoute("GET", "/api/user-management/v1/documents/tnc", KycEndpoints::terms);
        sessionRoute("POST", "/api/user-management/v1/documents/tnc", KycEndpoints::acceptTerms);
        // paying the shop's orders by UPI
        sessionRoute("GET", "/api/user-management/v1/orders/upi/pending", PaymentEndpoints::pendingUpiOrders);
        sessionRoute("POST", "/api/v1/orders/uploadPaymentDetails", PaymentEndpoints::uploadPaymentDetails);
        // the shop's online stores: ordering switch, store profile and image, store catalogue and its prices
        sessionRoute("POST", "/api/user-management/v1/ordering", StoreEndpoints::ordering);
        sessionRoute("POST", "/api/user-management/v1/addresses/store-data", StoreEndpoints::storeData);
        sessionRoute("POST", "/api/user-management/v1/addresses/store-data/image", StoreEndpoints::storeImage);
        sessionRoute("GET", "/api/catalog/v1/users/store-catalog/l3", StoreEndpoints::catalogL3);
        sessionRoute("GET", "/api/catalog/v1/users/store-catalog/l2", StoreEndpoints::catalogL2);
        sessionRoute("POST", "/api/catalog/v1/users/store-catalog/products/pricing", StoreEndpoints::pricing);
    }

    public void publicRoute(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    public void sessionRoute(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    /** Resets the Store to the seed and starts listening on 127.0.0.1 with a free port. */
    public synchronized BackendServer start() throws IOException {
        if (!http.running()) {
            Store.reset();
            http.start();
        }
        return this;
    }

    public void stop() {
        http.stop();
    }

    /** "http://127.0.0.1:PORT" */
    public String baseUrl() {
        return http.baseUrl();
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] bytes;
            try (InputStream in = ex.getRequestBody()) {
                bytes = in.readAllBytes();
            }
            reply = dispatch(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                    ex.getRequestURI().getRawQuery(), ex, bytes);
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("status", Reply.FAILED);
            o.addProperty("message", "Server error: " + e);
            reply = Reply.raw(500, o);
        }
        byte[] bytes = reply.fileBytes != null ? reply.fileBytes : GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.fileBytes != null ? reply.fileType : "application/json; charset=utf-8");
        for (Map.Entry<String, List<String>> h : reply.headers.entrySet()) {
            for (String v : h.getValue()) {
                ex.getResponseHeaders().add(h.getKey(), v);
            }
        }
        ex.sendResponseHeaders(reply.httpStatus, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(String method, String path, String rawQuery, HttpExchange ex, byte[] bytes)
            throws Exception {
        String[] pathSegments = path.split("/");
        synchronized (Store.class) {
            Request req = new Request(method, path, rawQuery, ex.getRequestHeaders(), bytes);
            for (Route route : routes) {
                if (route.matches(method, pathSegments, req)) {
                    if (route.needsSession && req.user == null) {
                        return Reply.unauthorised();
                    }
                    return route.handler.handle(req);
                }
            }
        }
        System.err.println("backend: no endpoint for " + method + " " + path);
        JsonObject o = new JsonObject();
        o.addProperty("status", Reply.FAILED);
        o.addProperty("message", "No endpoint " + method + " " + path);
        return Reply.raw(404, o);
    }

    /** Starts the server, prints its base URL (and each SMS it sends) and runs until stopped. */
    public static void main(String[] args) throws Exception {
        Store.printSms = true;
        BackendServer s = new BackendServer().start();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.baseUrl());
        System.out.flush();
        new CountDownLatch(1).await();
    }
}
