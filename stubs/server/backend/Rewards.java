// Replacement for the app backend (AppConfig.baseUrl), built with the tests: the cashback programme
// ("Unnati") of the user's metadata, computed from the user's orders in the Store against the
// seeded scheme's slabs (seed.json cashbackScheme).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Rewards {

    static final ZoneId ZONE = ZoneId.of("Asia/Kolkata");
    static final String ORDERS = "Total Orders Placed";
    static final String AMOUNT = "Total Amount Ordered";

    private Rewards() {
    }

    /**
     * UserMetaData.currentMonthReward (CashbackScheme): this month's orders against each slab; the
     * current target is the lowest slab not reached yet, or the highest once all are.
     */
    static JsonObject currentMonth(Store.User user) {
        YearMonth month = YearMonth.now(ZONE);
        List<JsonObject> orders = ordersOf(user, month);
        JsonObject scheme = header(month);
        JsonArray targets = new JsonArray();
        JsonObject current = null;
        for (JsonObject slab : slabs()) {
            JsonObject target = withActuals(slab, orders.size(), ordered(orders));
            targets.add(target);
            if (current == null && !reached(target)) {
                current = target;
            }
        }
        scheme.add("cashbackTargets", targets);
        scheme.add("currentTarget", current != null ? current : targets.get(targets.size() - 1));
        return scheme;
    }

    /**
     * UserMetaData.lastMonthReward (CashbackStatement): last month's orders, the highest slab they
     * reached, and its rate paid on the delivered value of those orders.
     */
    static JsonObject lastMonth(Store.User user) {
        YearMonth month = YearMonth.now(ZONE).minusMonths(1);
        List<JsonObject> orders = ordersOf(user, month);
        JsonObject statement = header(month);
        JsonArray orderList = new JsonArray();
        double delivered = 0;
        for (JsonObject o : orders) {
            double amount = o.get("totalAmount").getAsDouble();
            double deliveredAmount = "delivered".equals(o.get("status").getAsString()) ? amount : 0;
            JsonObject record = new JsonObject();
            record.add("_id", o.get("_id"));
            record.add("order_number", o.get("order_number"));
            record.addProperty("orderedAmount", amount);
            record.addProperty("deliveredAmount", deliveredAmount);
            record.addProperty("eligibleAmount", deliveredAmount);
            orderList.add(record);
            delivered += deliveredAmount;
        }
        double rate = 0;
        for (JsonObject slab : slabs()) {
            if (reached(withActuals(slab, orders.size(), ordered(orders)))) {
                rate = slab.get("cashbackRate").getAsDouble();
            }
        }
        double cashback = Math.round(delivered * rate) / 100.0;
        statement.addProperty("ordersPlaced", orders.size());
        statement.addProperty("orderedAmount", ordered(orders));
        statement.addProperty("fulfilledAmount", delivered);
        statement.addProperty("eligibleAmount", delivered);
        statement.addProperty("targetAchived", rate > 0);
        statement.addProperty("cashbackRate", rate);
        statement.addProperty("cashbackAmount", cashback);
        statement.addProperty("statementDate", month.plusMonths(1).atDay(1).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)));
        statement.addProperty("settlementStatus", cashback > 0 ? "Pending" : "Nothing due");
        statement.add("orderList", orderList);
        return statement;
    }

    private static JsonObject header(YearMonth month) {
        JsonObject scheme = Store.cashbackScheme();
        JsonObject o = new JsonObject();
        o.addProperty("isActive", true);
        o.addProperty("monthName", month.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        o.add("programName", scheme.get("programName"));
        o.add("schemeDetails", scheme.get("schemeDetails"));
        return o;
    }

    private static List<JsonObject> slabs() {
        List<JsonObject> slabs = new ArrayList<>();
        for (JsonElement e : Store.cashbackScheme().getAsJsonArray("targets")) {
            slabs.add(e.getAsJsonObject());
        }
        return slabs;
    }

    /** The slab with each requirement's actualValue: the month's order count or ordered amount. */
    private static JsonObject withActuals(JsonObject slab, int count, double amount) {
        JsonObject target = slab.deepCopy();
        for (JsonElement e : target.getAsJsonArray("targetRequirements")) {
            JsonObject r = e.getAsJsonObject();
            r.addProperty("actualValue", ORDERS.equals(r.get("requirementType").getAsString()) ? count : amount);
        }
        return target;
    }

    private static boolean reached(JsonObject target) {
        for (JsonElement e : target.getAsJsonArray("targetRequirements")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("actualValue").getAsDouble() < r.get("targetValue").getAsDouble()) {
                return false;
            }
        }
        return true;
    }

    /** The user's orders placed in the month (Indian time), cancelled ones left out. */
    private static List<JsonObject> ordersOf(Store.User user, YearMonth month) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Store.orders(user.phoneNumber)) {
            if (!"cancelled".equals(o.get("status").getAsString())
                    && YearMonth.from(Store.TIME.parse(o.get("timestamp").getAsString())).equals(month)) {
                out.add(o);
            }
        }
        return out;
    }

    private static double ordered(List<JsonObject> orders) {
        double sum = 0;
        for (JsonObject o : orders) {
            sum += o.get("totalAmount").getAsDouble();
        }
        return sum;
    }
}
