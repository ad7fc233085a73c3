// Replacement for the app backend (AppConfig.baseUrl), built with the tests: the catalogue screens'
// endpoints: ranked L3 categories and companies, the L2 catalogue sync of an L3 category, a company's
// catalogue by brand, product details, "notify me when available" and the search; one method per
// endpoint, each computed from the seeded products in the Store.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CatalogEndpoints {

    private CatalogEndpoints() {
    }

    /** The price fields of a product: the sync sends them in "pricing", the rest in "l2Categories". */
    private static final List<String> PRICE_FIELDS = List.of("mrp", "sp", "discount", "outOfStock", "slidingPrices",
            "slidingPriceUnitName", "maxOrderQty", "moq", "baseStep", "slaText", "bulkQty", "sellableBulkQty");

    /** Fields only the product detail sends. */
    private static final List<String> DETAIL_FIELDS = List.of("l2Category", "media", "gsTax", "countryOfOrigin", "expiryDate");

    /** GET /api/v1/business/getRankedL3TlCategories -> RankedL3CategoriesResult (data.catalogs). */
    static Reply rankedL3Categories(Request req) {
        JsonArray catalogs = new JsonArray();
        for (JsonObject c : Store.l3Categories()) {
            c.addProperty("l3CategoryImage", req.mediaUrl(c.get("l3CategoryImage").getAsString()));
            catalogs.add(c);
        }
        JsonObject data = new JsonObject();
        data.add("catalogs", catalogs);
        return Reply.ok("Ranked categories", data);
    }

    /** GET /api/v1/business/getRankedCompanies -> RankedCompaniesResult (data.companies). */
    static Reply rankedCompanies(Request req) {
        return Reply.ok("Ranked companies", HomeEndpoints.companiesData(req));
    }

    /**
     * GET /api/catalog/v3/retail/l2-catalog?l3TlCategoryName=&timestamp= -> CatalogSyncResponse. A
     * client holding the current catalogue (its timestamp) gets syncRequired false; any other gets
     * the category's products by L2 category, and their prices by L2 category.
     */
    static Reply l2Catalog(Request req) {
        String l3 = req.param("l3TlCategoryName", "");
        Store.noteL2Sync(req.param("timestamp", ""));
        JsonObject data = new JsonObject();
        data.addProperty("timestamp", Store.catalogTimestamp());
        boolean syncRequired = !Store.catalogTimestamp().equals(req.param("timestamp", ""));
        data.addProperty("syncRequired", syncRequired);
        if (syncRequired) {
            Map<String, JsonArray> products = new LinkedHashMap<>();
            Map<String, JsonArray> prices = new LinkedHashMap<>();
            for (JsonObject p : Store.products()) {
                if (!p.get("l3Category").getAsString().equals(l3)) {
                    continue;
                }
                String l2 = p.get("l2Category").getAsString();
                JsonObject price = new JsonObject();
                for (String key : List.of("uniqueID", "l3Category", "company")) {
                    price.add(key, p.get(key));
                }
                for (String key : PRICE_FIELDS) {
                    if (p.has(key)) {
                        price.add(key, p.remove(key));
                    }
                }
                price.addProperty("availabilityRequested", Store.availabilityRequests(req.user.phoneNumber).contains(p.get("uniqueID").getAsString()));
                products.computeIfAbsent(l2, k -> new JsonArray()).add(listed(req, p));
                prices.computeIfAbsent(l2, k -> new JsonArray()).add(price);
            }
            data.add("l2Categories", l2Categories(products));
            data.add("pricing", l2Categories(prices));
        }
        return Reply.ok("L2 catalogue", data);
    }

    /** GET /api/catalog/v3/retail/products/companies?company= -> ProductCompaniesResponse: the company's brands with their products. */
    static Reply companyProducts(Request req) {
        String company = req.param("company", "");
        Map<String, JsonArray> brands = new LinkedHashMap<>();
        for (JsonObject p : Store.products()) {
            if (p.get("company").getAsString().equals(company)) {
                p.addProperty("availabilityRequested", Store.availabilityRequests(req.user.phoneNumber).contains(p.get("uniqueID").getAsString()));
                brands.computeIfAbsent(p.get("brand").getAsString(), k -> new JsonArray()).add(listed(req, p));
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonArray> e : brands.entrySet()) {
            JsonObject brand = new JsonObject();
            brand.addProperty("brand", e.getKey());
            brand.add("products", e.getValue());
            data.add(brand);
        }
        return Reply.ok(data.size() + " brands", data);
    }

    /** GET /api/catalog/v1/products/{uniqueID}/details -> ProductResponse (tax, origin, expiry, media). */
    static Reply productDetails(Request req) {
        JsonObject p = Store.product(req.pathParam("uniqueID"));
        if (p == null) {
            return Reply.failed("No such product", null);
        }
        JsonObject data = new JsonObject();
        for (String key : List.of("gsTax", "countryOfOrigin", "expiryDate")) {
            if (p.has(key)) {
                data.add(key, p.get(key));
            }
        }
        JsonArray media = new JsonArray();
        for (JsonElement m : p.getAsJsonArray("media")) {
            JsonObject item = m.getAsJsonObject();
            item.addProperty("link", req.mediaUrl(item.get("link").getAsString()));
            item.addProperty("icon", req.mediaUrl(item.get("icon").getAsString()));
            media.add(item);
        }
        data.add("media", media);
        return Reply.ok("Product details", data);
    }

    /** POST /api/catalog/v2/retail/products/availability/next (uniqueID) -> BaseResponse. */
    static Reply nextAvailability(Request req) {
        String uniqueID = req.param("uniqueID", "");
        if (Store.product(uniqueID) == null) {
            return Reply.failed("No such product", null);
        }
        Store.requestAvailability(req.user, uniqueID);
        return Reply.ok("We will let you know when it is available", null);
    }

    /**
     * GET /product/search?search= -> SearchResult: the brands, companies, L2 and L3 categories and
     * products whose name holds the text (any case), each flagged with its kind.
     */
    static Reply search(Request req) {
        String q = req.param("search", "").trim().toLowerCase(Locale.ROOT);
        JsonArray data = new JsonArray();
        if (q.isEmpty()) {
            return Reply.ok("0 results", data);
        }
        Map<String, JsonObject> found = new LinkedHashMap<>();
        for (JsonObject c : Store.companies()) {
            if (c.get("companyPresentableName").getAsString().toLowerCase(Locale.ROOT).contains(q)) {
                JsonObject item = item("isCompany", c.get("companyPresentableName").getAsString());
                item.add("company", c.get("companyName"));
                found.put("company:" + c.get("companyName").getAsString(), item);
            }
        }
        for (JsonObject l3 : Store.l3Categories()) {
            String name = l3.get("l3CategoryName").getAsString();
            if (name.toLowerCase(Locale.ROOT).contains(q)) {
                JsonObject item = item("isL3Category", name);
                item.addProperty("l3Category", name);
                found.put("l3:" + name, item);
            }
        }
        for (JsonObject p : Store.products()) {
            JsonObject company = found.get("company:" + p.get("company").getAsString());
            if (company != null) {
                place(company, p);
            }
            JsonObject l3 = found.get("l3:" + p.get("l3Category").getAsString());
            if (l3 != null) {
                place(l3, p);
            }
            String brand = p.get("brand").getAsString();
            String l2 = p.get("l2Category").getAsString();
            if (brand.toLowerCase(Locale.ROOT).contains(q) && !found.containsKey("brand:" + brand)) {
                JsonObject item = item("isBrand", brand);
                item.addProperty("brand", brand);
                item.add("company", p.get("company"));
                found.put("brand:" + brand, item);
            }
            if (found.containsKey("brand:" + brand)) {
                place(found.get("brand:" + brand), p);
            }
            if (l2.toLowerCase(Locale.ROOT).contains(q) && !found.containsKey("l2:" + l2)) {
                JsonObject item = item("isL2Category", l2);
                item.addProperty("l2Category", l2);
                item.add("l3Category", p.get("l3Category"));
                found.put("l2:" + l2, item);
            }
            if (found.containsKey("l2:" + l2)) {
                place(found.get("l2:" + l2), p);
            }
            if (p.get("name").getAsString().toLowerCase(Locale.ROOT).contains(q)) {
                JsonObject item = item("isProduct", p.get("name").getAsString());
                for (String key : List.of("uniqueID", "description", "brand", "company", "l3Category", "l2Category", "qty", "unit", "packing", "sp", "mrp")) {
                    if (p.has(key)) {
                        item.add(key, p.get(key));
                    }
                }
                place(item, p);
                found.put("product:" + p.get("uniqueID").getAsString(), item);
            }
        }
        for (JsonObject item : found.values()) {
            // a company or L3 category without products is not suggested
            if (item.getAsJsonArray("categories").size() > 0) {
                data.add(item);
            }
        }
        return Reply.ok(data.size() + " results", data);
    }

    // ---- helpers

    /** A product as the lists show it: without its detail fields, its pictures as URLs. */
    private static JsonObject listed(Request req, JsonObject p) {
        for (String key : DETAIL_FIELDS) {
            p.remove(key);
        }
        if (p.has("productMainPic")) {
            JsonObject pic = p.getAsJsonObject("productMainPic");
            for (String size : List.of("small", "medium")) {
                JsonObject file = pic.getAsJsonObject(size);
                file.addProperty("url", req.mediaUrl(file.get("url").getAsString()));
            }
        }
        return p;
    }

    private static JsonArray l2Categories(Map<String, JsonArray> byL2) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byL2.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("l2CategoryName", e.getKey());
            c.add("products", e.getValue());
            out.add(c);
        }
        return out;
    }

    /** A suggestion of one kind: only its own flag is set (the app opens a screen per flag present). */
    private static JsonObject item(String kind, String name) {
        JsonObject item = new JsonObject();
        item.addProperty(kind, true);
        item.addProperty("name", name);
        item.add("categories", new JsonArray());
        return item;
    }

    /** Adds the product's catalogue place to the suggestion's categories, once. */
    private static void place(JsonObject item, JsonObject p) {
        JsonObject place = new JsonObject();
        place.add("l3Category", p.get("l3Category"));
        place.add("l2Category", p.get("l2Category"));
        JsonArray categories = item.getAsJsonArray("categories");
        if (!categories.contains(place)) {
            categories.add(place);
        }
    }
}
