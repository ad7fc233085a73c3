// Replacement for the app backend (AppConfig.baseUrl), built with the tests: past orders a page at a
// time, one order's details with its status history, its invoice, and the credit account (credit
// khata) with its journal; one method per endpoint. The orders are the Store's order records
// (placed by CartEndpoints.placeOrder); an order not paid by UPI is taken on the user's credit.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class OrderEndpoints {

    /** Orders on one page of the order list. */
    static final int ORDERS_PER_PAGE = 10;

    private OrderEndpoints() {
    }

    /** GET /user/orders?currentPage=n -> OrdersResponse: page n (from 1) of the user's orders, newest first. */
    static Reply orders(Request req) {
        List<JsonObject> orders = newestFirst(Store.orders(req.user.phoneNumber));
        JsonArray page = new JsonArray();
        for (JsonObject o : page(orders, intParam(req, "currentPage", 1), ORDERS_PER_PAGE)) {
            o.remove("phoneNumber");
            page.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("orders", page);
        return Reply.ok(page.size() + " orders", data);
    }

    /** GET /user/orders/{orderNumber} -> OrderDetailsResponse: the order with its products and status history. */
    static Reply orderDetails(Request req) {
        JsonObject order = order(req.user, req.pathParam("orderNumber"));
        if (order == null) {
            return Reply.failed("There is no order " + req.pathParam("orderNumber") + " of yours.", null);
        }
        order.remove("phoneNumber");
        if (!order.has("updates")) {
            JsonObject placed = new JsonObject();
            placed.add("status", order.get("status"));
            placed.add("timestamp", order.get("timestamp"));
            order.add("updates", new JsonArray());
            order.getAsJsonArray("updates").add(placed);
        }
        if (!order.has("products")) {
            order.add("products", new JsonArray());
        }
        return Reply.ok("Order " + order.get("order_number").getAsString(), order);
    }

    /** GET /invoice/{id} (opened in the browser, no session): the order's invoice as a page. */
    static Reply invoice(Request req) {
        for (Store.User u : Store.users()) {
            for (JsonObject o : Store.orders(u.phoneNumber)) {
                if (o.get("_id").getAsString().equals(req.pathParam("id"))) {
                    StringBuilder html = new StringBuilder("<html><body><h1>Invoice ")
                            .append(o.get("order_number").getAsString()).append("</h1><p>")
                            .append(u.name).append(", ").append(o.get("timestamp").getAsString()).append("</p><table>");
                    if (o.has("products")) {
                        for (com.google.gson.JsonElement e : o.getAsJsonArray("products")) {
                            JsonObject p = e.getAsJsonObject();
                            html.append("<tr><td>").append(p.get("name").getAsString()).append("</td><td>")
                                    .append(p.get("quantity").getAsInt()).append("</td><td>")
                                    .append(p.get("sp").getAsDouble()).append("</td></tr>");
                        }
                    }
                    html.append("</table><p>Total ").append(o.get("totalAmount").getAsDouble()).append("</p></body></html>");
                    return Reply.file("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("message", "No invoice " + req.pathParam("id"));
        return Reply.raw(404, o);
    }

    /**
     * GET /api/user-management/v1/credit -> JournalSummaryResponse: the limit, the amount due (the
     * unpaid orders on credit) and the credit still available; refused unless credit is approved.
     */
    static Reply credit(Request req) {
        if (!"Approved".equals(req.user.creditStatus)) {
            return Reply.failed("Your credit is not approved.", null);
        }
        double due = 0;
        for (JsonObject o : creditOrders(req.user)) {
            if (!o.get("isPaymentCompleted").getAsBoolean()) {
                due += o.get("payableAmount").getAsDouble();
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("creditLimit", req.user.creditLimit);
        data.addProperty("amountDue", due);
        data.addProperty("availableCredit", req.user.creditLimit - due);
        return Reply.ok("Credit", data);
    }

    /**
     * GET /api/sales/v1/users/credit/journal?perPage&currentPage -> JournalPageResponse: a page of
     * the orders on credit, newest first, and the number of pages.
     */
    static Reply creditJournal(Request req) {
        if (!"Approved".equals(req.user.creditStatus)) {
            return Reply.failed("Your credit is not approved.", null);
        }
        List<JsonObject> orders = newestFirst(creditOrders(req.user));
        int perPage = Math.max(1, intParam(req, "perPage", 20));
        JsonArray entries = new JsonArray();
        for (JsonObject o : page(orders, intParam(req, "currentPage", 1), perPage)) {
            JsonObject entry = new JsonObject();
            entry.add("orderNumber", o.get("order_number"));
            entry.add("amount", o.get("payableAmount"));
            entry.add("timestamp", o.get("timestamp"));
            entry.add("isPaid", o.get("isPaymentCompleted"));
            entries.add(entry);
        }
        JsonObject data = new JsonObject();
        data.add("entries", entries);
        data.addProperty("totalPages", (orders.size() + perPage - 1) / perPage);
        return Reply.ok(entries.size() + " entries", data);
    }

    // ---- helpers

    private static JsonObject order(Store.User user, String orderNumber) {
        for (JsonObject o : Store.orders(user.phoneNumber)) {
            if (o.get("order_number").getAsString().equals(orderNumber)) {
                return o;
            }
        }
        return null;
    }

    /** The user's orders taken on credit (not paid by UPI, not cancelled), oldest first. */
    private static List<JsonObject> creditOrders(Store.User user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Store.orders(user.phoneNumber)) {
            boolean upi = o.has("isUpiPayment") && o.get("isUpiPayment").getAsBoolean();
            if (!upi && !o.get("status").getAsString().equals("cancelled")) {
                if (!o.has("isPaymentCompleted")) {
                    o.addProperty("isPaymentCompleted", false);
                }
                out.add(o);
            }
        }
        return out;
    }

    /** The orders newest first by the time they were placed (of the same time, the later stored first). */
    private static List<JsonObject> newestFirst(List<JsonObject> orders) {
        Collections.reverse(orders);
        orders.sort(Comparator.comparing((JsonObject o) -> o.get("timestamp").getAsString()).reversed());
        return orders;
    }

    private static <T> List<T> page(List<T> list, int page, int perPage) {
        int from = Math.max(0, (page - 1) * perPage);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + perPage));
    }

    private static int intParam(Request req, String name, int fallback) {
        try {
            return Integer.parseInt(req.param(name, "").trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
