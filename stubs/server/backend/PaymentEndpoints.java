// Replacement for the app backend (AppConfig.baseUrl), built with the tests: paying the shop's orders
// by UPI (the UPI payment itself goes through the payment provider, pspserver).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class PaymentEndpoints {
    private PaymentEndpoints() {
    }

    /**
     * GET /api/user-management/v1/orders/upi/pending -> PayloadResponse (data: PastOrders): the
     * user's orders not yet delivered or cancelled, newest first, paid ones with isPaymentCompleted.
     */
    static Reply pendingUpiOrders(Request req) {
        JsonArray orders = new JsonArray();
        for (JsonObject o : Store.liveOrders(req.user.phoneNumber)) {
            o.remove("phoneNumber");
            o.remove("paymentDetails");
            orders.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("orders", orders);
        return Reply.ok(orders.size() + " orders", data);
    }

    /**
     * POST /api/v1/orders/uploadPaymentDetails {order_number, apiResp (the provider's reply, as
     * JSON text)} -> BaseResponse: a successful payment marks the user's order paid.
     */
    static Reply uploadPaymentDetails(Request req) {
        JsonObject body = req.json().getAsJsonObject();
        JsonObject apiResp = JsonParser.parseString(body.get("apiResp").getAsString()).getAsJsonObject();
        if (!"S".equals(apiResp.get("status").getAsString())) {
            return Reply.failed("The payment did not succeed", null);
        }
        if (!Store.payOrder(req.user.phoneNumber, body.get("order_number").getAsString(), apiResp)) {
            return Reply.failed("No such order", null);
        }
        return Reply.ok("Payment details saved", null);
    }
}
