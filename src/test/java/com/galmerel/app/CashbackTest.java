package com.galmerel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galmerel.app.Controllers.UnnatiCashBack.ConsiderationDetailsFragment;
import com.galmerel.app.Controllers.UnnatiCashBack.CurrentMonthFragment;
import com.galmerel.app.Controllers.UnnatiCashBack.PreviousMonthFragment;
import com.galmerel.app.Controllers.UnnatiCashBack.UnnatiCashBackActivity;
import com.galmerel.app.Helpers.AppPreferences;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import backend.Store;

/** The cashback programme, from the home's Unnati ticker, with orders on the server. */
@RunWith(RobolectricTestRunner.class)
public class CashbackTest {
    private static final String PHONE = "9876500001";
    private static final ZoneId IST = ZoneId.of("Asia/Kolkata");
    private Context context;

    @Before
    public void setUp() {
        Servers.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        MainLooper.settle();
    }

    /** An order of last month's, as the server keeps it. */
    private static void pastOrder(double amount, String status) {
        JsonObject order = new JsonObject();
        order.addProperty("totalAmount", amount);
        order.addProperty("payableAmount", amount);
        order.addProperty("status", status);
        order.addProperty("timestamp", Store.time(YearMonth.now(IST).minusMonths(1).atDay(10).atTime(12, 0).atZone(IST).toInstant()));
        Store.addOrder(Store.user(PHONE), order);
    }

    /** An order placed now, as the checkout places it: the cart line sent to POST /user/orders. */
    private static void placeOrder(String sid, JsonObject address, String uniqueID, int quantity) throws Exception {
        Store.setCartQuantity(Store.user(PHONE), uniqueID, quantity);
        HttpRequest request = HttpRequest.newBuilder(URI.create(System.getProperty("galmerel.baseUrl") + "/user/orders"))
                .header("Cookie", "connect.sid=" + sid)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("address=" + URLEncoder.encode(address.toString(), StandardCharsets.UTF_8)))
                .build();
        String reply = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
        assertTrue(reply, reply.contains("is placed"));
    }

    private static String name(YearMonth month) {
        return month.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Each row of the table as its visible cells' texts. */
    private static List<String> rows(TableLayout table) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            if (!(table.getChildAt(i) instanceof TableRow) || ((ViewGroup) table.getChildAt(i)).getChildCount() == 0) {
                continue;
            }
            TableRow row = (TableRow) table.getChildAt(i);
            List<String> cells = new ArrayList<>();
            for (int c = 0; c < row.getChildCount(); c++) {
                if (row.getChildAt(c).getVisibility() == View.VISIBLE) {
                    cells.add(((TextView) row.getChildAt(c)).getText().toString());
                }
            }
            rows.add(String.join("|", cells));
        }
        return rows;
    }

    private static <T extends Fragment> T shown(UnnatiCashBackActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void cashbackScreenShowsThisMonthsTargetsAndSlabsAndLastMonthsStatement() throws Exception {
        YearMonth now = YearMonth.now(IST);
        YearMonth last = now.minusMonths(1);
        String sid = Store.openSession(Store.user(PHONE));
        JsonObject address = JsonParser.parseString("{name: 'Shop', address1: 'VIP Road', city: 'Zirakpur', state: 'Punjab', pincode: '140603'}").getAsJsonObject();
        address = Store.putAddress(Store.user(PHONE), address);
        // this month: 2 orders (5 atta at 238, 4 tea at 255) of 2,210 in all, past the first slab (2 orders, 2,000)
        placeOrder(sid, address, "STP-ATTA-5", 5);
        placeOrder(sid, address, "BV-TEA-500", 4);
        // last month: 3 orders of 2,700, of which 2,200 delivered; a cancelled one does not count
        pastOrder(1200, "delivered");
        pastOrder(1000, "delivered");
        pastOrder(500, "confirmed");
        pastOrder(4000, "cancelled");

        BaseActivity home = Screens.home(sid);
        MainLooper.await(() -> AppPreferences.getUserMeta() != null && AppPreferences.getUserMeta().getCurrentMonthReward() != null);

        // the ticker on the home shows the programme, then last month's cashback
        ViewGroup ticker = home.findViewById(R.id.rl_unnati);
        MainLooper.await(() -> ticker.getChildCount() == 6);
        MainLooper.await(() -> ticker.getChildCount() == 3);
        assertEquals("\u20B922", text(ticker.getChildAt(0), R.id.tv_unnati_amt));
        ticker.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(UnnatiCashBackActivity.class.getName(), next.getComponent().getClassName());
        UnnatiCashBackActivity screen = Robolectric.buildActivity(UnnatiCashBackActivity.class, next).setup().get();
        MainLooper.await(() -> shown(screen, CurrentMonthFragment.class) != null);

        assertEquals("Your Unnati Rewards", text(screen.getWindow().getDecorView(), R.id.title));
        TabLayout tabs = screen.findViewById(R.id.tl_month_data);
        assertEquals(2, tabs.getTabCount());
        assertEquals(name(now), tabs.getTabAt(0).getText().toString());
        assertEquals(name(last), tabs.getTabAt(1).getText().toString());

        // this month: progress towards the next slab (5 orders, 10,000), and every slab
        View current = shown(screen, CurrentMonthFragment.class).getView();
        assertEquals("2", text(current, R.id.tv_total_orders_achieved));
        assertEquals("Target:\n5", text(current, R.id.tv_total_orders));
        assertEquals("\u20B9 2,210", text(current, R.id.tv_total_amount_achieved));
        assertEquals("Target:\n\u20B9 10,000", text(current, R.id.tv_total_amount));
        assertEquals(List.of("Orders|Order value|Cashback", "2|\u20B9 2,000|1.00%", "5|\u20B9 10,000|1.50%", "10|\u20B9 25,000|2.50%"),
                rows(current.findViewById(R.id.tl_cash_back_slab)));

        // the other tab: last month's statement, at the first slab's 1% of the delivered 2,200
        tabs.getTabAt(1).select();
        ViewPager pager = screen.findViewById(R.id.vp_unnati_program);
        MainLooper.await(() -> pager.getCurrentItem() == 1 && shown(screen, PreviousMonthFragment.class) != null);
        View previous = shown(screen, PreviousMonthFragment.class).getView();
        assertEquals("3", text(previous, R.id.tv_orders_placed_amt));
        assertEquals("\u20B9 2,700", text(previous, R.id.tv_ordered_amount_value));
        assertEquals("\u20B9 2,200", text(previous, R.id.tv_delivered_amt_value));
        assertEquals("\u20B9 2,200", text(previous, R.id.tv_consideration_amount_value));
        assertEquals("Yes", text(previous, R.id.tv_target_achieved_value));
        assertEquals("1.00%", text(previous, R.id.tv_cash_back_percent_value));
        assertEquals("\u20B9 22", text(previous, R.id.tv_cash_back_amt_value));
        assertEquals("Pending", text(previous, R.id.tv_settlement_status_value));

        // its details: each order's ordered, delivered and considered value, and the totals
        previous.findViewById(R.id.b_details).performClick();
        MainLooper.await(() -> shown(screen, ConsiderationDetailsFragment.class) != null);
        List<String> details = rows(shown(screen, ConsiderationDetailsFragment.class).getView().findViewById(R.id.tl_consideration_amt_details));
        assertEquals(5, details.size());
        assertTrue(details.toString(), details.get(1).endsWith("|\u20B9 1,200|\u20B9 1,200|\u20B9 1,200"));
        assertTrue(details.toString(), details.get(3).endsWith("|\u20B9 500|\u20B9 0|\u20B9 0"));
        assertEquals("Total|\u20B9 2,700|\u20B9 2,200|\u20B9 2,200", details.get(4));
    }
}
