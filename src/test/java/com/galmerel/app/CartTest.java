package com.galmerel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.galmerel.app.MainLooper.idle;
import static com.galmerel.app.Screens.layout;
import static com.galmerel.app.Screens.shown;
import static com.galmerel.app.Screens.texts;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galmerel.app.Controllers.Alert.AlertActivity;
import com.galmerel.app.Controllers.Dashboard.Fragments.AddressDetailFragment;
import com.galmerel.app.Controllers.Dashboard.categories.CategoryGridAdapter;
import com.galmerel.app.model.json.product.SlidingPrice;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Store;

/** The cart, its quantities and slabs, addresses and placing an order. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private static final String PHONE = "9876500002";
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

    /** Launcher with the session stored as sign-in leaves it; the home it opens. */
    private BaseActivity home() {
        return Screens.home(Store.openSession(Store.user(PHONE)));
    }


    /** The first list row under the view that shows the text under textId, or null. */
    private static View row(View view, int textId, String text) {
        if (view instanceof RecyclerView || view instanceof ListView) {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i), textId).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), textId, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the quantity in the slab sheet shown for the product, then confirms the dialog. */
    private static void chooseQuantity(BaseActivity home, String productName, int quantity) {
        MainLooper.await(() -> home.getSupportFragmentManager().findFragmentByTag(productName) != null);
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(productName);
        idle();
        ListView list = sheet.getView().findViewById(R.id.bottom_sheet_list);
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((SlidingPrice) list.getAdapter().getItem(i)).getQuantity() == quantity) {
                position = i;
            }
        }
        assertTrue("no row for " + quantity, position >= 0);
        list.performItemClick(null, position, position);
        idle();
        assertTrue(home.quantityDialogHolder.dialog.isShowing());
        home.quantityDialogHolder.dialog.findViewById(R.id.cartDialogOk).performClick();
    }

    private static Map<String, Integer> cart() {
        return Store.cart(Store.user(PHONE));
    }

    /** The home, on the Staples catalogue once its products show. */
    private BaseActivity staples() {
        BaseActivity home = home();
        RecyclerView grid = home.findViewById(R.id.l3CategoriesRecyclerView);
        MainLooper.await(() -> grid.getAdapter() instanceof CategoryGridAdapter && grid.getAdapter().getItemCount() > 3);
        layout(grid);
        row(grid, R.id.l3CategoryName, "Staples").performClick();
        idle();
        MainLooper.await(() -> {
            layout(shown(home).getView());
            return texts(shown(home).getView(), R.id.searchCatalogProductName).contains("Sunrise Besan - Sunrise Gold");
        });
        return home;
    }

    @Test
    public void twoProductsAddedWithChosenQuantitiesShowInTheCartWithTheServersTotals() {
        BaseActivity home = staples();

        // 10 bags of atta reach its first slab (229 a bag); 3 pouches of besan stay at 99
        row(shown(home).getView(), R.id.searchCatalogProductName, "Golden Wheat Atta - Sunrise Gold").findViewById(R.id.searchCatalogProductOrderTextView).performClick();
        chooseQuantity(home, "Golden Wheat Atta", 10);
        MainLooper.await(() -> cart().size() == 1);
        row(shown(home).getView(), R.id.searchCatalogProductName, "Sunrise Besan - Sunrise Gold").findViewById(R.id.searchCatalogProductOrderTextView).performClick();
        chooseQuantity(home, "Sunrise Besan", 3);
        MainLooper.await(() -> cart().size() == 2);
        assertEquals(new LinkedHashMap<>(Map.of("STP-ATTA-5", 10, "STP-BESAN-1", 3)), new LinkedHashMap<>(cart()));

        TextView badge = home.findViewById(R.id.baseCartItems);
        MainLooper.await(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("13"));

        View cartButton = home.findViewById(R.id.baseCart);
        cartButton.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertTrue("the cart button shows", cartButton.getMeasuredWidth() > 0 && cartButton.getMeasuredHeight() > 0);
        cartButton.performClick();
        idle();
        assertTrue(shown(home) instanceof CartFragment);
        View cartView = shown(home).getView();
        TextView total = cartView.findViewById(R.id.cartValueSummary);
        MainLooper.await(() -> total.getText().toString().equals("\u20B9 2587.00"));
        assertTrue(((TextView) cartView.findViewById(R.id.cartItemSummary)).getText().toString().contains("13"));
        layout(cartView);
        List<String> names = texts(cartView, R.id.cartProductName);
        assertTrue(names.toString(), names.contains("Golden Wheat Atta - Sunrise Gold") && names.contains("Sunrise Besan - Sunrise Gold"));
    }

    @Test
    public void anAddOverTheMaximumIsRefusedWithTheServersMessageAndAnAllowedOneGoesIn() {
        Store.setCartQuantity(Store.user(PHONE), "STP-ATTA-5", 45);
        BaseActivity home = staples();
        TextView badge = home.findViewById(R.id.baseCartItems);
        MainLooper.await(() -> badge.getText().toString().equals("45"));

        // 45 + 10 bags is over the atta's maximum of 50
        row(shown(home).getView(), R.id.searchCatalogProductName, "Golden Wheat Atta - Sunrise Gold").findViewById(R.id.searchCatalogProductOrderTextView).performClick();
        chooseQuantity(home, "Golden Wheat Atta", 10);
        MainLooper.await(() -> !home.quantityDialogHolder.dialog.isShowing());
        AlertDialog refusal = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(refusal.isShowing());
        assertEquals("Order between 1 and 50 of Golden Wheat Atta.", ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
        assertEquals(Map.of("STP-ATTA-5", 45), cart());
        refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        row(shown(home).getView(), R.id.searchCatalogProductName, "Golden Wheat Atta - Sunrise Gold").findViewById(R.id.searchCatalogProductOrderTextView).performClick();
        chooseQuantity(home, "Golden Wheat Atta", 5);
        MainLooper.await(() -> Integer.valueOf(50).equals(cart().get("STP-ATTA-5")));
        MainLooper.await(() -> badge.getText().toString().equals("50"));
    }

    @Test
    public void changingAQuantityAndRemovingALineChangeTheTotalsAndTheBadge() {
        Store.setCartQuantity(Store.user(PHONE), "STP-ATTA-5", 10);
        Store.setCartQuantity(Store.user(PHONE), "STP-BESAN-1", 3);
        BaseActivity home = home();
        home.findViewById(R.id.baseCart).performClick();
        idle();
        View cartView = shown(home).getView();
        TextView total = cartView.findViewById(R.id.cartValueSummary);
        TextView badge = home.findViewById(R.id.baseCartItems);
        MainLooper.await(() -> total.getText().toString().equals("\u20B9 2587.00"));

        // 12 pouches of besan reach its first slab (95 a pouch)
        layout(cartView);
        row(cartView, R.id.cartProductName, "Sunrise Besan - Sunrise Gold").findViewById(R.id.cartProductQuantity).performClick();
        chooseQuantity(home, "Sunrise Besan", 12);
        MainLooper.await(() -> Integer.valueOf(12).equals(cart().get("STP-BESAN-1")));
        // the cart reloads once the dialog's success animation has played: 10 x 229 + 12 x 95
        MainLooper.awaitPlayed(() -> total.getText().toString().equals("\u20B9 3430.00") && badge.getText().toString().equals("22"));
        assertTrue(((TextView) cartView.findViewById(R.id.cartItemSummary)).getText().toString().contains("22"));

        layout(cartView);
        row(cartView, R.id.cartProductName, "Golden Wheat Atta - Sunrise Gold").findViewById(R.id.cartProductRemove).performClick();
        MainLooper.await(() -> cart().size() == 1);
        MainLooper.await(() -> total.getText().toString().equals("\u20B9 1140.00") && badge.getText().toString().equals("12"));
        layout(cartView);
        assertEquals(List.of("Sunrise Besan - Sunrise Gold"), texts(cartView, R.id.cartProductName));
        assertNotNull(cart().get("STP-BESAN-1"));
    }

    /*
     * Addresses and the order. The device's location, the map, the geocoder and the services that ask
     * them are the host's stand-ins (stubs/host): the device stands on VIP Road, Zirakpur.
     */

    /** Whether the form shows the place the map settled on, with the city's localities and its state's pincodes offered. */
    static boolean settledOn(View form, String place) {
        AutoCompleteTextView localities = form.findViewById(R.id.newAddressLocality);
        return place.equals(((TextView) form.findViewById(R.id.newAddressLocation)).getText().toString())
                && localities.getAdapter() != null && !localities.getAdapter().isEmpty()
                && ((AutoCompleteTextView) form.findViewById(R.id.s_pincode)).getAdapter() != null;
    }

    /** The user allows the location that the address form asks for. */
    static void allowLocation(Activity activity) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.ACCESS_FINE_LOCATION), List.of(asked.requestedPermissions));
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /** The address screen once its map has settled where the device stands. */
    private static View settledAddressScreen(BaseActivity home) {
        MainLooper.awaitPlayed(() -> shown(home) instanceof AddressDetailFragment && shown(home).getView() != null);
        View form = shown(home).getView();
        allowLocation(home);
        MainLooper.awaitPlayed(() -> settledOn(form, "VIP Road, Zirakpur, Punjab 140603"));
        return form;
    }

    /** The cart's checkout: the address list (or, with none yet, the new-address form). */
    private BaseActivity checkout() {
        Store.setCartQuantity(Store.user(PHONE), "STP-ATTA-5", 10);
        BaseActivity home = home();
        home.findViewById(R.id.baseCart).performClick();
        idle();
        View cartView = shown(home).getView();
        MainLooper.await(() -> cartView.findViewById(R.id.cartCheckoutButton).getVisibility() == View.VISIBLE);
        cartView.findViewById(R.id.cartCheckoutButton).performClick();
        idle();
        return home;
    }

    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static boolean warned(View form, int id) {
        return ((EditText) form.findViewById(id)).getCompoundDrawables()[2] != null;
    }

    /** Taps OK on the success notice the form shows once the server has kept the address. */
    private static void confirmSuccess() {
        MainLooper.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        idle();
    }

    @Test
    public void checkoutWithANewAddressRefusesAnEmptyFieldThenPlacesTheOrder() {
        BaseActivity home = checkout();
        // no address yet: the form opens on the map centred where the device stands, filled from there
        View form = settledAddressScreen(home);
        assertEquals(context.getString(R.string.add_new_address), ((TextView) form.findViewById(R.id.address_detail_title)).getText().toString());
        assertEquals("140603", ((TextView) form.findViewById(R.id.s_pincode)).getText().toString());
        assertEquals("Zirakpur", ((TextView) form.findViewById(R.id.newAddressCity)).getText().toString());
        // the pin dragged up the road to the shop: the form fills from the new place
        Screens.drag(form.findViewById(R.id.mapView), 0, 90);
        MainLooper.awaitPlayed(() -> settledOn(form, "Main Market, VIP Road, Zirakpur, Punjab 140603"));

        type(form, R.id.newAddressLine1, "Shop 12, Main Market");
        type(form, R.id.newAddressLocality, "Baltana");
        form.findViewById(R.id.newAddressCreateButton).performClick();
        idle();
        assertTrue("the empty shop name is marked", warned(form, R.id.newAddressName));
        assertFalse(warned(form, R.id.newAddressLine1) || warned(form, R.id.newAddressLocality) || warned(form, R.id.s_pincode));
        assertTrue(Store.addresses(Store.user(PHONE)).isEmpty());

        type(form, R.id.newAddressName, "sharma stores");
        form.findViewById(R.id.newAddressCreateButton).performClick();
        MainLooper.await(() -> Store.addresses(Store.user(PHONE)).size() == 1);
        JsonObject kept = Store.addresses(Store.user(PHONE)).get(0);
        assertEquals("Sharma Stores", kept.get("name").getAsString());
        assertEquals("Punjab", kept.get("state").getAsString());
        assertEquals(140603, kept.get("pincode").getAsInt());
        // the point the pin was dragged to: 90 pixels (46 m at the map's zoom) north of the device
        assertEquals(30.64292, kept.getAsJsonObject("geo").get("lat").getAsDouble(), 0.00001);
        assertEquals(76.8173, kept.getAsJsonObject("geo").get("lon").getAsDouble(), 0.00001);
        confirmSuccess();

        // back on the list: deliver to the new address
        MainLooper.await(() -> shown(home) instanceof AddressListFragment && shown(home).getView() != null);
        View list = shown(home).getView();
        MainLooper.awaitPlayed(() -> {
            layout(list);
            return row(list, R.id.addressName, "Sharma Stores") != null;
        });
        row(list, R.id.addressName, "Sharma Stores").findViewById(R.id.addressSelect).performClick();
        MainLooper.await(() -> Store.orders(PHONE).size() == 1);
        JsonObject order = Store.orders(PHONE).get(0);
        assertEquals(2290.0, order.get("totalAmount").getAsDouble(), 0.001);
        assertEquals("Sharma Stores", order.getAsJsonObject("address").get("name").getAsString());
        assertEquals(kept.get("geo"), order.getAsJsonObject("address").get("geo"));
        assertTrue(cart().isEmpty());

        Intent alert = null;
        while (alert == null) {
            MainLooper.await(() -> shadowOf(home).peekNextStartedActivity() != null);
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next.getComponent() != null && next.getComponent().getClassName().equals(AlertActivity.class.getName())) {
                alert = next;
            }
        }
        Activity alertScreen = Robolectric.buildActivity(AlertActivity.class, alert).setup().get();
        assertEquals(context.getString(R.string.lbl_alert_order_placed), ((TextView) alertScreen.findViewById(R.id.order_placed_text)).getText().toString());
        assertEquals("", ((TextView) alertScreen.findViewById(R.id.drawerActionUpi)).getText().toString());
        // closing it hands the home its answer: the home's back stack is gone, so Back cannot bring the cart back
        alertScreen.findViewById(R.id.order_placed_text).performClick();
        shadowOf(home).receiveResult(alert, shadowOf(alertScreen).getResultCode(), shadowOf(alertScreen).getResultIntent());
        idle();
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(shown(home) instanceof L3CategoriesFragment);
        assertEquals(View.GONE, home.findViewById(R.id.baseCartItems).getVisibility());
    }

    @Test
    public void anAddressEditedAndDeletedChangesOnTheServer() {
        JsonObject address = JsonParser.parseString("{\"name\":\"Sharma Stores\",\"address1\":\"Shop 12, Main Market\",\"locality\":\"Baltana\","
                + "\"city\":\"Zirakpur\",\"state\":\"Punjab\",\"pincode\":140603,\"geo\":{\"lat\":30.6425,\"lon\":76.8173},\"isVerified\":true}").getAsJsonObject();
        String id = Store.putAddress(Store.user(PHONE), address).get("_id").getAsString();
        BaseActivity home = checkout();
        View list = shown(home).getView();
        MainLooper.await(() -> {
            layout(list);
            return row(list, R.id.addressName, "Sharma Stores") != null;
        });
        row(list, R.id.addressName, "Sharma Stores").findViewById(R.id.addressEdit).performClick();
        idle();

        View form = settledAddressScreen(home);
        assertEquals("Shop 12, Main Market", ((TextView) form.findViewById(R.id.newAddressLine1)).getText().toString());
        type(form, R.id.newAddressLine1, "Shop 14, Main Market");
        form.findViewById(R.id.newAddressCreateButton).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooper.await(() -> "Shop 14, Main Market".equals(Store.address(Store.user(PHONE), id).get("address1").getAsString()));
        confirmSuccess();

        MainLooper.await(() -> shown(home) instanceof AddressListFragment && shown(home).getView() != null);
        View shownList = shown(home).getView();
        MainLooper.awaitPlayed(() -> {
            layout(shownList);
            View row = row(shownList, R.id.addressName, "Sharma Stores");
            return row != null && ((TextView) row.findViewById(R.id.addressDesc)).getText().toString().contains("Shop 14, Main Market");
        });

        row(shownList, R.id.addressName, "Sharma Stores").findViewById(R.id.addressDelete).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooper.await(() -> Store.addresses(Store.user(PHONE)).isEmpty());
        MainLooper.awaitPlayed(() -> {
            layout(shownList);
            return row(shownList, R.id.addressName, "Sharma Stores") == null;
        });
    }
}
