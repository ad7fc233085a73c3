package com.galmerel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galmerel.app.Controllers.Dashboard.categories.CategoryGridAdapter;
import com.galmerel.app.model.json.product.SlidingPrice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Store;

/** J12, J13, J14, J15: the cart, its quantities and slabs, addresses and placing an order. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private static final String PHONE = "9876500002";
    private Context context;

    @Before
    public void setUp() {
        Servers.start();
        context = RuntimeEnvironment.getApplication();
    }

    /** Launcher with the session stored as sign-in leaves it; the home it opens. */
    private BaseActivity home() {
        context.getSharedPreferences("com.galmerel.app", 0).edit().putString("mw.session", Store.openSession(Store.user(PHONE))).commit();
        Activity launcher = Robolectric.buildActivity(Launcher.class, new Intent(context, Launcher.class)).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(BaseActivity.class, next).setup().get();
    }

    private static Fragment shown(BaseActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.baseFragmentsFrameLayout);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        if (view.getId() == id && view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return out;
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

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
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

    @Test
    public void twoProductsAddedWithChosenQuantitiesShowInTheCartWithTheServersTotals() {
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

        // 10 bags of atta reach its second slab (229 a bag); 3 pouches of besan stay at 99
        row(shown(home).getView(), R.id.searchCatalogProductName, "Golden Wheat Atta - Sunrise Gold").findViewById(R.id.searchCatalogProductOrderTextView).performClick();
        chooseQuantity(home, "Golden Wheat Atta", 10);
        MainLooper.await(() -> cart().size() == 1);
        row(shown(home).getView(), R.id.searchCatalogProductName, "Sunrise Besan - Sunrise Gold").findViewById(R.id.searchCatalogProductOrderTextView).performClick();
        chooseQuantity(home, "Sunrise Besan", 3);
        MainLooper.await(() -> cart().size() == 2);
        assertEquals(new LinkedHashMap<>(Map.of("STP-ATTA-5", 10, "STP-BESAN-1", 3)), new LinkedHashMap<>(cart()));

        TextView badge = home.findViewById(R.id.baseCartItems);
        MainLooper.await(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("13"));

        home.findViewById(R.id.baseCart).performClick();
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

        // 12 pouches of besan reach its second slab (95 a pouch)
        layout(cartView);
        row(cartView, R.id.cartProductName, "Sunrise Besan - Sunrise Gold").findViewById(R.id.cartProductQuantity).performClick();
        chooseQuantity(home, "Sunrise Besan", 12);
        MainLooper.await(() -> Integer.valueOf(12).equals(cart().get("STP-BESAN-1")));

        layout(cartView);
        row(cartView, R.id.cartProductName, "Golden Wheat Atta - Sunrise Gold").findViewById(R.id.cartProductRemove).performClick();
        MainLooper.await(() -> cart().size() == 1);
        // the reload after the removal shows the new quantity's slab price: 12 x 95
        MainLooper.await(() -> total.getText().toString().equals("\u20B9 1140.00") && badge.getText().toString().equals("12"));
        layout(cartView);
        assertEquals(List.of("Sunrise Besan - Sunrise Gold"), texts(cartView, R.id.cartProductName));
        assertNotNull(cart().get("STP-BESAN-1"));
    }
}
