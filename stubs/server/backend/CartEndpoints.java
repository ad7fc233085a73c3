// Replacement for the app backend (AppConfig.baseUrl), built with the tests: the cart, delivery
// addresses and placing an order; one method per endpoint. Each user's cart lines, addresses and
// orders are kept in the Store; prices come from the seeded catalogue and its price slabs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

public final class CartEndpoints {

    private CartEndpoints() {
    }

    // ---- the cart

    /** GET /user/cart: the lines with their slab prices, the item count and the total. */
    static Reply getCart(Request req) {
        return Reply.ok("Cart", cartJson(req.user));
    }

    /** POST /user/cart (form uniqueID, quantity): adds the quantity to the product's line. */
    static Reply addToCart(Request req) {
        JsonObject product = Store.product(req.param("uniqueID", ""));
        if (product == null) {
            return Reply.failed("This product is not in the catalogue.", null);
        }
        Integer quantity = intParam(req, "quantity");
        if (quantity == null) {
            return Reply.failed("Choose a quantity.", null);
        }
        Integer inCart = Store.cart(req.user).get(product.get("uniqueID").getAsString());
        String refusal = refusal(product, quantity + (inCart == null ? 0 : inCart));
        if (refusal != null) {
            return Reply.failed(refusal, null);
        }
        Store.setCartQuantity(req.user, product.get("uniqueID").getAsString(), quantity + (inCart == null ? 0 : inCart));
        return Reply.ok("Added to cart", null);
    }

    /** POST /user/cart/updateQuantity (form uniqueID, quantity): sets the quantity of a line. */
    static Reply updateQuantity(Request req) {
        String uniqueID = req.param("uniqueID", "");
        if (!Store.cart(req.user).containsKey(uniqueID)) {
            return Reply.failed("This product is not in your cart.", null);
        }
        Integer quantity = intParam(req, "quantity");
        if (quantity == null) {
            return Reply.failed("Choose a quantity.", null);
        }
        String refusal = refusal(Store.product(uniqueID), quantity);
        if (refusal != null) {
            return Reply.failed(refusal, null);
        }
        Store.setCartQuantity(req.user, uniqueID, quantity);
        return Reply.ok("Cart updated", null);
    }

    /** DELETE /user/cart?uniqueID=: removes the line. */
    static Reply removeFromCart(Request req) {
        String uniqueID = req.param("uniqueID", "");
        if (!Store.cart(req.user).containsKey(uniqueID)) {
            return Reply.failed("This product is not in your cart.", null);
        }
        Store.setCartQuantity(req.user, uniqueID, 0);
        return Reply.ok("Removed from cart", null);
    }

    // ---- orders

    /** POST /user/orders (form address = JSON of the address): the cart becomes a new order. */
    static Reply placeOrder(Request req) {
        JsonObject cart = cartJson(req.user);
        if (cart.getAsJsonArray("products").size() == 0) {
            return Reply.failed("Your cart is empty.", null);
        }
        String addressJson = req.param("address");
        JsonObject sent = addressJson == null ? null : JsonParser.parseString(addressJson).getAsJsonObject();
        JsonObject address = sent == null || !sent.has("_id") ? null : Store.address(req.user, sent.get("_id").getAsString());
        if (address == null) {
            return Reply.failed("Choose a delivery address.", null);
        }
        JsonObject order = new JsonObject();
        order.add("address", address);
        order.add("products", cart.get("products"));
        order.add("totalItems", cart.get("totalItems"));
        order.add("totalAmount", cart.get("totalAmount"));
        order.add("payableAmount", cart.get("totalAmount"));
        order.addProperty("status", "confirmed");
        order.addProperty("timestamp", Store.now());
        order.addProperty("isUpiPayment", false);
        order.addProperty("isPaymentCompleted", false);
        JsonObject placed = Store.addOrder(req.user, order);
        for (String uniqueID : Store.cart(req.user).keySet()) {
            Store.setCartQuantity(req.user, uniqueID, 0);
        }
        return Reply.ok("Your order " + placed.get("order_number").getAsString() + " is placed", placed);
    }

    // ---- addresses

    /** GET /user/address: the user's addresses. */
    static Reply getAddresses(Request req) {
        JsonArray data = new JsonArray();
        for (JsonObject a : Store.addresses(req.user)) {
            data.add(a);
        }
        return Reply.ok("Addresses", data);
    }

    /** POST /user/address (JSON Address): a new address, verified as it was placed on the map. */
    static Reply addAddress(Request req) {
        JsonObject address = req.json().getAsJsonObject();
        String refusal = addressRefusal(address);
        if (refusal != null) {
            return Reply.failed(refusal, null);
        }
        address.remove("_id");
        address.addProperty("isVerified", true);
        return Reply.ok("Address added", Store.putAddress(req.user, address));
    }

    /** PUT /user/address (JSON Address with _id): replaces the address. */
    static Reply updateAddress(Request req) {
        return replaceAddress(req, "Address updated");
    }

    /** POST /api/user-management/v1/addresses/confirm (JSON Address with _id): confirms it as is. */
    static Reply confirmAddress(Request req) {
        return replaceAddress(req, "Address confirmed");
    }

    /** DELETE /user/address?_id=: removes the address. */
    static Reply deleteAddress(Request req) {
        if (!Store.deleteAddress(req.user, req.param("_id", ""))) {
            return Reply.failed("This address is not yours.", null);
        }
        return Reply.ok("Address deleted", null);
    }

    /** GET /api/user-management/v2/location-infos/localities?city=: the city's localities. */
    static Reply localities(Request req) {
        String city = req.param("city", "");
        for (JsonObject l : Store.localities()) {
            if (l.get("city").getAsString().equalsIgnoreCase(city.trim())) {
                return Reply.ok("Localities", l);
            }
        }
        return Reply.failed("We do not deliver to " + city + " yet.", null);
    }

    /** GET /api/user-management/v1/location-infos/state-map: the states with their pincodes. */
    static Reply stateMap(Request req) {
        JsonArray data = new JsonArray();
        for (JsonObject s : Store.stateMap()) {
            data.add(s);
        }
        return Reply.ok("States", data);
    }

    // ---- helpers

    private static Reply replaceAddress(Request req, String message) {
        JsonObject address = req.json().getAsJsonObject();
        if (!address.has("_id") || Store.address(req.user, address.get("_id").getAsString()) == null) {
            return Reply.failed("This address is not yours.", null);
        }
        String refusal = addressRefusal(address);
        if (refusal != null) {
            return Reply.failed(refusal, null);
        }
        address.addProperty("isVerified", true);
        return Reply.ok(message, Store.putAddress(req.user, address));
    }

    /** Why the address can't be kept (a field missing, a pincode outside its state), or null. */
    private static String addressRefusal(JsonObject address) {
        for (String field : List.of("name", "address1", "city", "state", "pincode")) {
            if (!address.has(field) || address.get(field).isJsonNull() || address.get(field).getAsString().trim().isEmpty()) {
                return "The address has no " + field + ".";
            }
        }
        for (JsonObject s : Store.stateMap()) {
            if (s.get("name").getAsString().equalsIgnoreCase(address.get("state").getAsString())) {
                for (com.google.gson.JsonElement pin : s.getAsJsonArray("pincodeList")) {
                    if (pin.getAsString().equals(address.get("pincode").getAsString())) {
                        return null;
                    }
                }
                return "The pincode is not in " + s.get("name").getAsString() + ".";
            }
        }
        return "We do not deliver to " + address.get("state").getAsString() + " yet.";
    }

    private static Integer intParam(Request req, String name) {
        try {
            return Integer.valueOf(req.param(name, "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Why this quantity of the product can't be in a cart, or null. */
    private static String refusal(JsonObject product, int quantity) {
        if (product.get("outOfStock").getAsBoolean()) {
            return product.get("name").getAsString() + " is out of stock.";
        }
        int moq = product.get("moq").getAsInt();
        int max = product.get("maxOrderQty").getAsInt();
        if (quantity < moq || quantity > max) {
            return "Order between " + moq + " and " + max + " of " + product.get("name").getAsString() + ".";
        }
        return null;
    }

    /** The price of one piece at this quantity: the sp of the last slab it reaches. */
    static double slabPrice(JsonObject product, int quantity) {
        double sp = product.get("sp").getAsDouble();
        if (product.has("slidingPrices")) {
            for (com.google.gson.JsonElement e : product.getAsJsonArray("slidingPrices")) {
                JsonObject slab = e.getAsJsonObject();
                if (slab.get("quantity").getAsInt() <= quantity) {
                    sp = slab.get("sp").getAsDouble();
                }
            }
        }
        return sp;
    }

    private static JsonObject cartJson(Store.User user) {
        JsonArray products = new JsonArray();
        int totalItems = 0;
        double totalAmount = 0;
        for (Map.Entry<String, Integer> line : Store.cart(user).entrySet()) {
            JsonObject product = Store.product(line.getKey());
            int quantity = line.getValue();
            double price = slabPrice(product, quantity);
            product.addProperty("baseSp", product.get("sp").getAsDouble());
            product.addProperty("sp", price);
            product.addProperty("quantity", quantity);
            product.remove("media");
            if (!product.has("sellableBulkQty")) {
                product.addProperty("sellableBulkQty", 1);
            }
            for (String change : List.of("skuChange", "pricingChange", "quantityChange", "skuUnavailable")) {
                product.addProperty(change, "");
            }
            products.add(product);
            totalItems += quantity;
            totalAmount += price * quantity;
        }
        JsonObject cart = new JsonObject();
        cart.add("products", products);
        cart.addProperty("totalItems", totalItems);
        cart.addProperty("totalAmount", totalAmount);
        cart.addProperty("lastUpdated", Store.now());
        return cart;
    }
}
