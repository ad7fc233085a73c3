package com.galmerel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.galmerel.app.Screens.layout;
import static com.galmerel.app.Screens.shown;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmerel.app.Controllers.Credit.CreditKhata;
import com.galmerel.app.Controllers.LiveOrder.LiveOrderActivity;
import com.galmerel.app.Helpers.AppPreferences;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import backend.Store;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Past orders, their details and invoice, live orders, and the credit ledger. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private static final String PHONE = "9876500002";
    private Context context;
    private String sid;

    @Before
    public void setUp() {
        Servers.start();
        context = RuntimeEnvironment.getApplication();
        sid = Store.openSession(Store.user(PHONE));
    }

    @After
    public void tearDown() {
        MainLooper.settle();
    }

    /** Places an order as checkout does (POST /user/orders with the cart's lines); its number. */
    private String placeOrder(String... uniqueIdAndQuantity) {
        Store.User user = Store.user(PHONE);
        for (int i = 0; i < uniqueIdAndQuantity.length; i += 2) {
            Store.setCartQuantity(user, uniqueIdAndQuantity[i], Integer.parseInt(uniqueIdAndQuantity[i + 1]));
        }
        JsonObject address = new JsonObject();
        address.addProperty("name", "Meena Stores");
        address.addProperty("address1", "12 VIP Road");
        address.addProperty("city", "Zirakpur");
        address.addProperty("state", "Punjab");
        address.addProperty("pincode", "140603");
        address = Store.putAddress(user, address);
        Request request = new Request.Builder().url(System.getProperty("galmerel.baseUrl") + "/user/orders")
                .header("cookie", "connect.sid=" + sid)
                .post(new FormBody.Builder().add("address", address.toString()).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data").get("order_number").getAsString();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject serverOrder(String orderNumber) {
        for (JsonObject o : Store.orders(PHONE)) {
            if (o.get("order_number").getAsString().equals(orderNumber)) {
                return o;
            }
        }
        throw new AssertionError("no order " + orderNumber);
    }

    /** Launcher with the stored session, then the home it opens, once the user's metadata is in. */
    private BaseActivity home() {
        BaseActivity home = Screens.home(sid);
        MainLooper.await(() -> AppPreferences.getUserMeta() != null);
        return home;
    }

    /** The drawer's "Your orders", and the list once its first page is in. */
    private static ListView openOrders(BaseActivity home) {
        home.findViewById(R.id.drawerActionYourOrders).performClick();
        MainLooper.await(() -> shown(home) instanceof OrderListFragment && shown(home).getView() != null);
        ListView list = shown(home).getView().findViewById(R.id.yourOrdersListView);
        View empty = shown(home).getView().findViewById(R.id.noOrdersTextView);
        MainLooper.await(() -> list.getAdapter() != null || empty.getVisibility() == View.VISIBLE);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Texts of the views with this id under the view. */
    private static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        if (view.getId() == id && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return out;
    }

    /** A time as the order screens show it, in the device's zone. */
    private static String shownTime(Instant instant) {
        ZonedDateTime t = instant.atZone(ZoneId.systemDefault());
        int hour = t.getHour() > 12 ? t.getHour() - 12 : t.getHour();
        return t.format(DateTimeFormatter.ofPattern("EEE, dd-MMM, ", Locale.US)) + String.format(Locale.US, "%02d:%02d", hour, t.getMinute()) + (t.getHour() < 12 ? "am" : "pm");
    }

    @Test
    public void orderListShowsBothOrdersWithNumberDateTotalAndStatus() {
        Instant before = Instant.now();
        String first = placeOrder("STP-ATTA-5", "3");
        String second = placeOrder("PC-SOAP-4", "2");
        Instant after = Instant.now();
        ListView list = openOrders(home());

        assertEquals(2, list.getAdapter().getCount());
        String[] newestFirst = {second, first};
        for (int i = 0; i < 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            JsonObject order = serverOrder(newestFirst[i]);
            assertEquals("Order No " + newestFirst[i], text(row, R.id.orderIDTextView));
            // when it was placed (the minute may turn meanwhile)
            String time = text(row, R.id.orderTimeTextView);
            assertTrue(time, List.of(shownTime(before), shownTime(after)).contains(time));
            assertEquals("Rs. " + order.get("totalAmount").getAsFloat(), text(row, R.id.orderTotalTextView));
            assertEquals("Status: confirmed", text(row, R.id.orderStatusTextView));
        }
    }

    @Test
    public void anOrderOpensItsDetailsWithProductsAndStatuses() {
        String number = placeOrder("STP-ATTA-5", "3", "STP-BESAN-1", "2");
        Store.setOrderStatus(number, "preparingOrder");
        BaseActivity home = home();
        ListView list = openOrders(home);

        list.getAdapter().getView(0, null, list).findViewById(R.id.orderDetailTextView).performClick();
        MainLooper.await(() -> shown(home) instanceof OrderDetailsFragment && shown(home).getView() != null
                && ((ListView) shown(home).getView().findViewById(R.id.orderDetailsProductListView)).getAdapter() != null);
        ListView products = shown(home).getView().findViewById(R.id.orderDetailsProductListView);
        View header = products.getAdapter().getView(0, null, products);
        assertEquals("Order No " + number, text(header, R.id.orderDetailsOrderIDTextView));
        assertEquals("Rs. " + serverOrder(number).get("totalAmount").getAsFloat(), text(header, R.id.orderDetailsOrderTotalTextView));
        assertEquals("\u2022 confirmed\r\n\u2022 preparingOrder\r\n", text(header, R.id.orderDetailsOrderStatusTextView));
        assertEquals(3, products.getAdapter().getCount());
        View atta = products.getAdapter().getView(1, null, products);
        assertEquals("Golden Wheat Atta - Sunrise Gold", text(atta, R.id.orderDetailsProductName));
        assertEquals("Qty: 3", text(atta, R.id.orderDetailsProductQuantity));
        assertEquals("Sunrise Besan - Sunrise Gold", text(products.getAdapter().getView(2, null, products), R.id.orderDetailsProductName));
    }

    @Test
    public void theSeededOrdersListNewestFirstAndShowTheirProducts() {
        sid = Store.openSession(Store.user("9876500001"));
        BaseActivity home = home();
        ListView list = openOrders(home);
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            numbers.add(text(list.getAdapter().getView(i, null, list), R.id.orderIDTextView));
        }
        assertEquals(List.of("Order No GM-10045", "Order No GM-10041", "Order No GM-10012"), numbers);

        list.getAdapter().getView(1, null, list).findViewById(R.id.orderDetailTextView).performClick();
        MainLooper.await(() -> shown(home) instanceof OrderDetailsFragment && shown(home).getView() != null
                && ((ListView) shown(home).getView().findViewById(R.id.orderDetailsProductListView)).getAdapter() != null);
        ListView products = shown(home).getView().findViewById(R.id.orderDetailsProductListView);
        assertEquals(3, products.getAdapter().getCount());
        assertEquals("Nirmal Neem Soap - Nirmal Neem", text(products.getAdapter().getView(1, null, products), R.id.orderDetailsProductName));
        assertEquals("Sunrise Assam Tea - Sunrise Leaf", text(products.getAdapter().getView(2, null, products), R.id.orderDetailsProductName));
    }

    @Test
    public void theInvoiceOpensTheBrowserOnTheOrdersAddress() {
        String number = placeOrder("STP-POHA-1", "4");
        Store.setOrderStatus(number, "delivered");
        BaseActivity home = home();
        ListView list = openOrders(home);

        View invoice = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_show_invoice);
        assertEquals(View.VISIBLE, invoice.getVisibility());
        invoice.performClick();
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        String url = System.getProperty("galmerel.baseUrl") + "/invoice/" + serverOrder(number).get("_id").getAsString();
        assertEquals(url, browser.getDataString());
    }

    @Test
    public void liveOrderCardOpensTheLiveOrderScreenWithThatOrder() {
        String number = placeOrder("BV-TEA-500", "2");
        BaseActivity home = home();
        View cards = home.findViewById(R.id.live_orders_layout);
        MainLooper.await(() -> texts(cards, R.id.tv_order_number_1).contains(number));

        cards.performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LiveOrderActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(112, started.requestCode);
        Activity live = Robolectric.buildActivity(LiveOrderActivity.class, started.intent).setup().get();
        ListView products = live.findViewById(R.id.product_list);
        MainLooper.await(() -> products.getAdapter() != null);
        assertEquals("Order No " + number, text(live.getWindow().getDecorView(), R.id.order_number_text));
        assertEquals("Sunrise Assam Tea - Sunrise Leaf", text(products.getAdapter().getView(0, null, products), R.id.orderDetailsProductName));
    }

    @Test
    public void aUserWithNoOrdersSeesTheEmptyState() {
        BaseActivity home = home();
        ListView list = openOrders(home);
        assertEquals(View.VISIBLE, shown(home).getView().findViewById(R.id.noOrdersTextView).getVisibility());
        assertEquals(context.getString(R.string.lbl_no_orders), text(shown(home).getView(), R.id.noOrdersTextView));
        assertTrue(list.getAdapter() == null || list.getAdapter().getCount() == 0);
    }


    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aTouchAtTheCentreOfEachLiveOrderAndOrderRowControlReachesIt() {
        context.getSharedPreferences("com.galmerel.app", 0).edit().putString("mw.session", Store.openSession(Store.user("9876500001"))).commit();
        Activity launcher = Robolectric.buildActivity(Launcher.class, new Intent(context, Launcher.class)).setup().get();
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().visible().get();
        MainLooper.await(() -> AppPreferences.getUserMeta() != null);
        // the seed's two live orders: the screen's close and each order's card
        View cards = home.findViewById(R.id.live_orders_layout);
        MainLooper.await(() -> texts(cards, R.id.tv_order_number_1).contains("GM-10045"));
        cards.performClick();
        Activity live = Robolectric.buildActivity(LiveOrderActivity.class, shadowOf(home).getNextStartedActivityForResult().intent).setup().visible().get();
        ListView liveOrders = live.findViewById(R.id.rv_live_orders);
        MainLooper.awaitPlayed(() -> liveOrders.getChildCount() == 2);
        View[] liveControls = {live.findViewById(R.id.iv_close), liveOrders.getChildAt(0).findViewById(R.id.cv_live_order_card_1),
                liveOrders.getChildAt(1).findViewById(R.id.cv_live_order_card_1)};
        assertEquals(List.of(liveControls), Screens.touchAtTheCentres(live, liveControls));

        // the orders: the newest is on its way, the next awaits its UPI payment, the oldest is delivered
        ListView list = openOrders(home);
        MainLooper.awaitPlayed(() -> list.getChildCount() == 3);
        View[] controls = {list.getChildAt(0).findViewById(R.id.orderDetailTextView), list.getChildAt(1).findViewById(R.id.orderDetailTextView),
                list.getChildAt(1).findViewById(R.id.orderPayWithUPITextView), list.getChildAt(2).findViewById(R.id.tv_show_invoice)};
        assertEquals(List.of(controls), Screens.touchAtTheCentres(home, controls));
    }

    @Test
    public void approvedCreditOpensTheLedgerWithSummaryAndJournalAndASecondPage() {
        Store.User user = Store.user(PHONE);
        user.creditStatus = "Approved";
        user.creditLimit = 100000;
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < 22; i++) {
            numbers.add(0, placeOrder("STP-POHA-1", "2"));
        }
        BaseActivity home = home();
        openOrders(home);
        View credit = shown(home).getView().findViewById(R.id.tv_credit);
        assertEquals(View.VISIBLE, credit.getVisibility());

        credit.performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CreditKhata.class.getName(), started.intent.getComponent().getClassName());
        Activity khata = Robolectric.buildActivity(CreditKhata.class, started.intent).setup().get();
        RecyclerView journal = khata.findViewById(R.id.rv_credit_journal);
        View loadMore = khata.findViewById(R.id.tv_load_more);
        MainLooper.await(() -> journal.getAdapter().getItemCount() == 20 && loadMore.getVisibility() == View.VISIBLE);

        double due = 22 * serverOrder(numbers.get(0)).get("payableAmount").getAsDouble();
        assertEquals("\u20B9 100,000", text(khata.getWindow().getDecorView(), R.id.tv_total_credit_limit_no));
        assertEquals(com.galmerel.app.utils.CommonUtils.formatRupees(due), text(khata.getWindow().getDecorView(), R.id.tv_total_amt_due_no));
        assertEquals("Available credit: " + com.galmerel.app.utils.CommonUtils.formatRupees(100000 - due), text(khata.getWindow().getDecorView(), R.id.tv_available_credit));
        layout(journal);
        assertEquals(numbers.subList(0, 20), texts(journal, R.id.tv_order_number));

        loadMore.performClick();
        // a second tap while that page is on its way asks for nothing more
        loadMore.performClick();
        MainLooper.await(() -> journal.getAdapter().getItemCount() == 22);
        MainLooper.settle();
        assertEquals(22, journal.getAdapter().getItemCount());
        assertEquals(View.GONE, loadMore.getVisibility());
        layout(journal);
        assertEquals(numbers, texts(journal, R.id.tv_order_number));
    }
}
