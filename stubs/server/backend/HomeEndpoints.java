// Replacement for the app backend (AppConfig.baseUrl), built with the tests: the endpoints the home
// screen and its hub (BaseActivity) call: the user's metadata and the app version check, the
// catalogue and promotion syncs, companies, live orders, the city choice, drawer banners and sign
// out; one method per endpoint.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public final class HomeEndpoints {

    private HomeEndpoints() {
    }

    /** The cities the home's city buttons send. */
    private static final List<String> CITIES = List.of("Zirakpur", "New Delhi");

    /**
     * GET /api/tech/v2/metadata/user -> CartResponse whose data is the UserMetaData with the
     * account status ("Approved", "Pending", ...), the credit status, the cashback months, the
     * primary address (the shop's first address) and the banks with their logos.
     */
    static Reply userMetadata(Request req) {
        Store.User user = req.user;
        JsonObject data = new JsonObject();
        data.addProperty("_id", user._id);
        data.addProperty("isUpiAllowed", user.isApproved());
        // credit is offered to approved businesses; its status says whether theirs is approved yet
        data.addProperty("isCreditEnabled", user.isApproved());
        data.addProperty("accountStatus", capitalized(user.status));
        data.addProperty("creditStatus", user.creditStatus == null ? "Not Approved" : user.creditStatus);
        data.add("appVersion", appInfo());
        data.add("upi", Store.upi());
        List<JsonObject> addresses = Store.addresses(user);
        if (!addresses.isEmpty()) {
            data.add("primaryAddress", addresses.get(0));
        }
        JsonArray banks = new JsonArray();
        for (JsonObject b : Store.bankData()) {
            b.addProperty("smallLogo", req.mediaUrl(b.get("smallLogo").getAsString()));
            banks.add(b);
        }
        data.add("bankData", banks);
        data.add("currentMonthReward", Rewards.currentMonth(user));
        data.add("lastMonthReward", Rewards.lastMonth(user));
        return Reply.ok("User metadata", data);
    }

    /** GET /api/tech/v2/app-versions/check/retailer/android -> AppInfoResponse (data: AppInfo). */
    static Reply appVersions(Request req) {
        return Reply.ok("App versions", appInfo());
    }

    /**
     * GET /api/catalog/v2/retail/l3-catalog?timestamp= -> L3TlCategoriesResult. A client holding
     * the current catalogue (its timestamp) gets syncRequired false; any other gets the categories.
     */
    static Reply l3Catalog(Request req) {
        JsonObject data = new JsonObject();
        data.addProperty("timestamp", Store.catalogTimestamp());
        boolean syncRequired = !Store.catalogTimestamp().equals(req.param("timestamp", ""));
        data.addProperty("syncRequired", syncRequired);
        if (syncRequired) {
            JsonArray catalogs = new JsonArray();
            for (JsonObject c : Store.l3Categories()) {
                c.addProperty("l3CategoryImage", req.mediaUrl(c.get("l3CategoryImage").getAsString()));
                catalogs.add(c);
            }
            data.add("catalogs", catalogs);
        }
        return Reply.ok("L3 catalogue", data);
    }

    /** GET /api/media/v3/promotions/app?timestamp= -> PromotionsResponse, synced like the catalogue. */
    static Reply promotions(Request req) {
        JsonObject data = new JsonObject();
        data.addProperty("timestamp", Store.promotionsTimestamp());
        boolean syncRequired = !Store.promotionsTimestamp().equals(req.param("timestamp", ""));
        data.addProperty("syncRequired", syncRequired);
        if (syncRequired) {
            JsonArray promotions = new JsonArray();
            for (JsonObject p : Store.promotions()) {
                JsonObject image = p.getAsJsonObject("imageFile");
                image.addProperty("url", req.mediaUrl(image.get("url").getAsString()));
                if (p.has("contentUrl")) {
                    p.addProperty("contentUrl", req.mediaUrl(p.get("contentUrl").getAsString()));
                }
                promotions.add(p);
            }
            data.add("promotions", promotions);
        }
        return Reply.ok("Promotions", data);
    }

    /** GET /api/v1/business/getCompanies -> CompaniesResult. */
    static Reply companies(Request req) {
        return Reply.ok("Companies", companiesData(req));
    }

    /** data.companies: the seeded companies with their images' URLs. */
    static JsonObject companiesData(Request req) {
        JsonArray companies = new JsonArray();
        for (JsonObject c : Store.companies()) {
            c.addProperty("companyImage", req.mediaUrl(c.get("companyImage").getAsString()));
            companies.add(c);
        }
        JsonObject data = new JsonObject();
        data.add("companies", companies);
        return data;
    }

    /** GET /user/orders/live -> OrdersResponse with the session user's live orders. */
    static Reply liveOrders(Request req) {
        JsonArray orders = new JsonArray();
        for (JsonObject o : Store.liveOrders(req.user.phoneNumber)) {
            o.remove("phoneNumber");
            orders.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("orders", orders);
        return Reply.ok(orders.size() + " live orders", data);
    }

    /** PUT /api/user-management/v1/assigned-city (assignedCity) -> BaseResponse. */
    static Reply assignCity(Request req) {
        String city = req.param("assignedCity", "").trim();
        if (!CITIES.contains(city)) {
            return Reply.failed("We do not deliver to " + city + " yet", null);
        }
        req.user.assignedCity = city;
        return Reply.ok("Your city is now " + city, null);
    }

    /** GET /api/media/v1/drawer-banners/app -> BannerListResponse (data: the banners by ranking). */
    static Reply drawerBanners(Request req) {
        JsonArray banners = new JsonArray();
        for (JsonObject b : Store.drawerBanners()) {
            b.addProperty("imageFile", req.mediaUrl(b.get("imageFile").getAsString()));
            if (b.has("contentUrl")) {
                b.addProperty("contentUrl", req.mediaUrl(b.get("contentUrl").getAsString()));
            }
            banners.add(b);
        }
        return Reply.ok("Drawer banners", banners);
    }

    /** GET /auth/logout -> LoginUserResult; the session ends. */
    static Reply logout(Request req) {
        Store.closeSession(req.sessionId);
        return Reply.ok("Signed out", null);
    }

    // ---- helpers

    private static JsonObject appInfo() {
        JsonObject info = new JsonObject();
        info.addProperty("appName", "Galmerel");
        info.addProperty("playStoreLink", "https://play.google.com/store/apps/details?id=com.galmerel.app");
        JsonArray releases = new JsonArray();
        for (JsonObject r : Store.appReleases()) {
            releases.add(r);
        }
        info.add("releases", releases);
        return info;
    }

    /** "Approved" for "approved". */
    private static String capitalized(String status) {
        return status.substring(0, 1).toUpperCase() + status.substring(1);
    }
}
