// Replacement for the app backend (AppConfig.baseUrl), built with the tests: the shop's online stores
// (its addresses): the ordering switch, the store profile (description, phone, hours, days closed,
// image) and the store catalogue by L3 and L2 category with the store's own selling prices.
package backend;

import co.chatsdk.core.session.ChatBackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StoreEndpoints {

    private StoreEndpoints() {
    }

    /** The profile fields the store-data save keeps. */
    private static final List<String> PROFILE_FIELDS = List.of("description", "phoneNumber", "timing", "daysClosed");

    /**
     * POST /api/user-management/v1/ordering (JSON storeID, orderingAvailable) -> StoreResponse: the
     * user's stores and the chat token (fcmToken) of the user.
     */
    static Reply ordering(Request req) {
        JsonObject body = req.json().getAsJsonObject();
        JsonObject store = Store.address(req.user, string(body, "storeID"));
        if (store == null || !body.has("orderingAvailable")) {
            return Reply.failed("This store is not yours.", null);
        }
        store.addProperty("orderingAvailable", body.get("orderingAvailable").getAsBoolean());
        Store.putAddress(req.user, store);
        JsonObject data = stores(req.user);
        data.addProperty("fcmToken", ChatBackend.customToken(req.user._id));
        return Reply.ok(store.get("orderingAvailable").getAsBoolean() ? "Ordering is on" : "Ordering is off", data);
    }

    /**
     * POST /api/user-management/v1/addresses/store-data (JSON Address with _id): keeps the store's
     * description, phone number, timing and days closed. A phone number that is not 10 long without
     * its spaces is refused, the rule of the app's phone fields (OTPLogin).
     */
    static Reply storeData(Request req) {
        JsonObject sent = req.json().getAsJsonObject();
        JsonObject store = Store.address(req.user, string(sent, "_id"));
        if (store == null) {
            return Reply.failed("This store is not yours.", null);
        }
        String phone = string(sent, "phoneNumber");
        if (phone != null && phone.replaceAll("\\s+", "").length() != 10) {
            return Reply.failed("Enter a 10 digit phone number.", null);
        }
        for (String field : PROFILE_FIELDS) {
            if (sent.has(field)) {
                store.add(field, sent.get(field));
            }
        }
        Store.putAddress(req.user, store);
        return Reply.ok("Store updated", null);
    }

    /**
     * POST /api/user-management/v1/addresses/store-data/image (multipart: storeID, file storeImage)
     * -> AddressResponse: the image is kept under /media and becomes the store's imageUri.
     */
    static Reply storeImage(Request req) {
        Map<String, Part> parts = multipart(req);
        Part id = parts.get("storeID");
        Part image = parts.get("storeImage");
        JsonObject store = id == null ? null : Store.address(req.user, new String(id.bytes, StandardCharsets.UTF_8));
        if (store == null) {
            return Reply.failed("This store is not yours.", null);
        }
        if (image == null || image.bytes.length == 0) {
            return Reply.failed("Choose an image.", null);
        }
        String path = Store.putMedia("store-" + store.get("_id").getAsString() + "-" + image.fileName, image.bytes);
        store.addProperty("imageUri", "http://" + req.headers.getFirst("Host") + path);
        Store.putAddress(req.user, store);
        return Reply.ok("Image uploaded", stores(req.user));
    }

    /**
     * GET /api/catalog/v1/users/store-catalog/l3?storeID= -> CatalogResponse: the L3 categories
     * that have products.
     */
    static Reply catalogL3(Request req) {
        if (Store.address(req.user, req.param("storeID", "")) == null) {
            return Reply.failed("This store is not yours.", null);
        }
        JsonArray catalogs = new JsonArray();
        for (JsonObject c : Store.l3Categories()) {
            String name = c.get("l3CategoryName").getAsString();
            if (Store.products().stream().anyMatch(p -> p.get("l3Category").getAsString().equals(name))) {
                JsonObject image = new JsonObject();
                image.addProperty("url", req.mediaUrl(c.get("l3CategoryImage").getAsString()));
                c.add("l3CategoryImage", image);
                catalogs.add(c);
            }
        }
        JsonObject data = new JsonObject();
        data.add("catalogs", catalogs);
        return Reply.ok("Store catalogue", data);
    }

    /**
     * GET /api/catalog/v1/users/store-catalog/l2?l3CategoryName=&storeID= -> CategoryResponse: the
     * category's products by L2 category, each at the store's selling price when it set one.
     */
    static Reply catalogL2(Request req) {
        String storeId = req.param("storeID", "");
        if (Store.address(req.user, storeId) == null) {
            return Reply.failed("This store is not yours.", null);
        }
        String l3 = req.param("l3CategoryName", "");
        Map<String, JsonArray> byL2 = new LinkedHashMap<>();
        for (JsonObject p : Store.products()) {
            if (!p.get("l3Category").getAsString().equals(l3)) {
                continue;
            }
            Double sp = Store.sellingPrice(storeId, p.get("_id").getAsString());
            if (sp != null) {
                p.addProperty("sp", sp);
            }
            // a store sells at one price: the wholesale slabs are not its own
            for (String key : List.of("media", "slidingPrices", "slidingPriceUnitName")) {
                p.remove(key);
            }
            JsonObject pic = p.getAsJsonObject("productMainPic");
            for (String size : List.of("small", "medium")) {
                JsonObject file = pic.getAsJsonObject(size);
                file.addProperty("url", req.mediaUrl(file.get("url").getAsString()));
            }
            byL2.computeIfAbsent(p.get("l2Category").getAsString(), k -> new JsonArray()).add(p);
        }
        JsonArray l2Categories = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byL2.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("l2CategoryName", e.getKey());
            c.add("products", e.getValue());
            l2Categories.add(c);
        }
        JsonObject data = new JsonObject();
        data.addProperty("l3CategoryName", l3);
        data.add("l2Categories", l2Categories);
        return Reply.ok("Store catalogue of " + l3, data);
    }

    /**
     * POST /api/catalog/v1/users/store-catalog/products/pricing (form productID, sp, storeID): keeps
     * the store's selling price of the product; it must be above 0 and not above the MRP.
     */
    static Reply pricing(Request req) {
        String storeId = req.param("storeID", "");
        if (Store.address(req.user, storeId) == null) {
            return Reply.failed("This store is not yours.", null);
        }
        String productId = req.param("productID", "");
        JsonObject product = null;
        for (JsonObject p : Store.products()) {
            if (p.get("_id").getAsString().equals(productId)) {
                product = p;
            }
        }
        if (product == null) {
            return Reply.failed("No such product", null);
        }
        double sp;
        try {
            sp = Double.parseDouble(req.param("sp", ""));
        } catch (NumberFormatException e) {
            return Reply.failed("Enter a price.", null);
        }
        if (sp <= 0 || sp > product.get("mrp").getAsDouble()) {
            return Reply.failed("The selling price must be above 0 and not above the MRP.", null);
        }
        Store.setSellingPrice(storeId, productId, sp);
        return Reply.ok("Price updated", null);
    }

    // ---- helpers

    /** {"addresses": the user's stores}, as StoreProfile and AddressContainer read it. */
    private static JsonObject stores(Store.User user) {
        JsonArray addresses = new JsonArray();
        for (JsonObject a : Store.addresses(user)) {
            addresses.add(a);
        }
        JsonObject data = new JsonObject();
        data.add("addresses", addresses);
        return data;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }


    /** One part of a multipart/form-data body. */
    private static final class Part {
        String fileName;
        byte[] bytes;
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, Part> multipart(Request req) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String type = req.headers.getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        // ISO-8859-1 maps each byte to one char, so offsets in the text are offsets in the bytes
        String text = new String(req.bytes, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + type.substring(b + "boundary=".length()).replace("\"", "");
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            int next = text.indexOf("\r\n" + delimiter, start);
            if (next < 0 || text.startsWith("--", start)) {
                break;
            }
            int headersEnd = text.indexOf("\r\n\r\n", start);
            String headers = text.substring(start, headersEnd);
            String name = attribute(headers, "name");
            if (name != null) {
                Part part = new Part();
                part.fileName = attribute(headers, "filename");
                part.bytes = Arrays.copyOfRange(req.bytes, headersEnd + 4, next);
                parts.put(name, part);
            }
            at = next + 2;
        }
        return parts;
    }

    /** The value of name="..." in a part's Content-Disposition header, or null. */
    private static String attribute(String headers, String name) {
        String key = " " + name + "=\"";
        int i = headers.indexOf(key);
        return i < 0 ? null : headers.substring(i + key.length(), headers.indexOf('"', i + key.length()));
    }
}
