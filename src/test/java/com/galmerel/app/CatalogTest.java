package com.galmerel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.galmerel.app.Screens.layout;
import static com.galmerel.app.Screens.shown;
import static com.galmerel.app.Screens.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galmerel.app.Controllers.Approval.ApprovalRequestActivity;
import com.galmerel.app.Controllers.Dashboard.Fragments.VoiceSearchFragment;
import com.galmerel.app.Controllers.Dashboard.categories.CategoryGridAdapter;
import com.galmerel.app.model.json.ProductTheme2;
import com.galmerel.app.model.json.SingleProduct;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

/** The catalogue by category, company and brand, product detail and search. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {
    private static final String APPROVED = "9876500001";
    private static final String PENDING = "9876500003";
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
    private BaseActivity home(String phone) {
        return Screens.home(Store.openSession(Store.user(phone)));
    }

    /** The view with this id in the row showing the text under textId. */
    private static View inRow(View view, int textId, String text, int id) {
        return row(view, textId, text).findViewById(id);
    }

    /** The first list row under the view that shows the text under textId, or null. */
    private static View row(View view, int textId, String text) {
        if (view instanceof RecyclerView || view instanceof android.widget.AdapterView) {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(texts(list.getChildAt(i), textId), text)) {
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

    /** True when a text starts with each of the names (a product title goes on with its brand and pack). */
    private static boolean shows(List<String> texts, String... names) {
        for (String name : names) {
            if (texts.stream().noneMatch(t -> t.startsWith(name))) {
                return false;
            }
        }
        return true;
    }

    /** How many labels under the view are shown with no text. */
    private static int emptyLabels(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        int count = view instanceof TextView && ((TextView) view).getText().toString().trim().isEmpty() ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += emptyLabels(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }

    /** Taps the home's category with this name. */
    private static void tapCategory(BaseActivity home, String name) {
        RecyclerView grid = home.findViewById(R.id.l3CategoriesRecyclerView);
        MainLooper.await(() -> grid.getAdapter() instanceof CategoryGridAdapter && grid.getAdapter().getItemCount() > 3);
        layout(grid);
        row(grid, R.id.l3CategoryName, name).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The catalogue's pager once its pages show products. */
    private static ViewPager awaitProducts(BaseActivity home) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewPager pager = shown(home).getView().findViewById(R.id.businessCatalogViewPager);
        MainLooper.await(() -> {
            layout(shown(home).getView());
            return pager.getAdapter() != null && !texts(pager, R.id.searchCatalogProductName).isEmpty();
        });
        return pager;
    }

    private static List<String> titles(ViewPager pager) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            out.add(pager.getAdapter().getPageTitle(i).toString());
        }
        return out;
    }

    @Test
    public void categoryShowsItsL2TabsAndProductsAndASecondVisitReadsThemLocally() {
        BaseActivity home = home(APPROVED);
        tapCategory(home, "Staples");
        assertTrue(shown(home) instanceof CatalogFragment);
        ViewPager pager = awaitProducts(home);
        assertEquals(List.of("FLOURS", "RICE"), titles(pager));
        List<String> names = texts(pager, R.id.searchCatalogProductName);
        assertTrue(names.toString(), shows(names, "Golden Wheat Atta", "Sunrise Besan", "Kesar Basmati Rice"));
        List<String> prices = texts(pager, R.id.searchCatalogProductSp);
        assertTrue(prices.toString(), prices.contains("\u20B9 238.00"));
        // the first price line: up to the bag below the atta's first slab (10 bags)
        List<String> limits = texts(pager, R.id.searchCatalogProductQtyLimit);
        assertTrue(limits.toString(), limits.contains("9 Bag or less"));

        // the second visit sends the sync's timestamp and shows the products stored on the first
        home.getSupportFragmentManager().popBackStackImmediate();
        tapCategory(home, "Staples");
        ViewPager again = awaitProducts(home);
        assertEquals(List.of("", Store.catalogTimestamp()), Store.l2SyncTimestamps());
        assertEquals(List.of("FLOURS", "RICE"), titles(again));
        assertTrue(shows(texts(again, R.id.searchCatalogProductName), "Golden Wheat Atta"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theLoadedCatalogueShowsItsProductsAndATouchAtTheCentreOfEachControlReachesIt() {
        context.getSharedPreferences("com.galmerel.app", 0).edit().putString("mw.session", Store.openSession(Store.user(APPROVED))).commit();
        Activity launcher = Robolectric.buildActivity(Launcher.class, new Intent(context, Launcher.class)).setup().get();
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().visible().get();
        home.openL3Catalog("STAPLES");
        MainLooper.idle();
        ViewGroup screen = (ViewGroup) shown(home).getView();
        ViewPager pager = screen.findViewById(R.id.businessCatalogViewPager);
        MainLooper.awaitPlayed(() -> pager.getAdapter() != null && !texts(pager, R.id.searchCatalogProductName).isEmpty());
        // the skeleton lies beneath the products it stood in for
        View skeleton = screen.findViewById(R.id.businessCatalogPlaceholder);
        assertTrue(skeleton.getVisibility() != View.VISIBLE || screen.indexOfChild(skeleton) < screen.indexOfChild(pager));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.businessCatalogViewPagerIndicator)).getChildAt(0);
        View atta = row(pager, R.id.searchCatalogProductName, "Golden Wheat Atta");
        View[] controls = {tabs.getChildAt(0), tabs.getChildAt(1), atta, atta.findViewById(R.id.searchCatalogProductOrderTextView)};
        assertEquals(List.of(controls), Screens.touchAtTheCentres(home, controls));
    }

    @Test
    public void notifyMeOnAnOutOfStockProductReachesTheServer() {
        BaseActivity home = home(APPROVED);
        home.openL3Catalog("STAPLES");
        ViewPager pager = awaitProducts(home);
        View notify = inRow(pager, R.id.searchCatalogProductName, "Kesar Basmati Rice", R.id.notify);
        assertEquals(View.VISIBLE, notify.getVisibility());
        notify.performClick();
        MainLooper.await(() -> !Store.availabilityRequests(APPROVED).isEmpty());
        assertEquals(List.of("STP-RICE-10"), Store.availabilityRequests(APPROVED));
        // a later visit still shows the request: it travels with the catalogue's sync
        home.getSupportFragmentManager().popBackStackImmediate();
        home.openL3Catalog("STAPLES");
        ViewPager again = awaitProducts(home);
        assertEquals(View.VISIBLE, inRow(again, R.id.searchCatalogProductName, "Kesar Basmati Rice", R.id.notifyBell).getVisibility());
    }

    @Test
    public void aProductOpensItsDetailWithItsImages() {
        BaseActivity home = home(APPROVED);
        home.openL3Catalog("STAPLES");
        ViewPager pager = awaitProducts(home);
        row(pager, R.id.searchCatalogProductName, "Golden Wheat Atta").performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(ProductDetailActivity.class, next).setup().get();
        ViewPager media = detail.findViewById(R.id.vp_image_video);
        MainLooper.await(() -> media.getAdapter() != null);
        assertEquals(2, media.getAdapter().getCount());
    }

    @Test
    public void companyShowsItsBrandsAndProducts() {
        BaseActivity home = home(APPROVED);
        home.openCompanyCatalog("kesar-mills", "Kesar Mills");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof BusinessCatalogFragment);
        ViewPager pager = awaitProducts(home);
        assertEquals(List.of("KESAR ROYAL", "KESAR DAILY"), titles(pager));
        List<String> names = texts(pager, R.id.searchCatalogProductName);
        assertTrue(names.toString(), shows(names, "Kesar Basmati Rice", "Kesar Poha"));
    }

    @Test
    public void pendingAccountSeesNoPricesAndIsSentToApproval() {
        BaseActivity home = home(PENDING);
        MainLooper.await(() -> "Pending".equals(context.getSharedPreferences("max_wholesale_pref", 0).getString("account_status", "")));
        home.openL3Catalog("STAPLES");
        ViewPager pager = awaitProducts(home);
        assertTrue(texts(pager, R.id.searchCatalogProductSp).isEmpty());
        View add = inRow(pager, R.id.searchCatalogProductName, "Golden Wheat Atta", R.id.searchCatalogProductOrderTextView);
        add.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.lbl_business_not_verified), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ApprovalRequestActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The search screen's suggestion texts once its list holds a reply (empty for no match). */
    private static List<String> suggestions(BaseActivity home, String query) {
        VoiceSearchFragment search = (VoiceSearchFragment) shown(home);
        RecyclerView list = search.getView().findViewById(R.id.search_recycler_view);
        RecyclerView.Adapter<?> before = list.getAdapter();
        ((SearchView) search.getView().findViewById(R.id.search_field)).setQuery(query, false);
        MainLooper.await(() -> list.getAdapter() != before && list.getAdapter().getItemCount() == 0 || (list.getAdapter() != before && list.getChildCount() > 0));
        layout(list);
        return texts(list, R.id.searchSuggestion);
    }

    /** Taps the suggestion showing this text under textId; returns the screen it opens, and goes back to the search. */
    private static Fragment open(BaseActivity home, int textId, String suggestion) {
        RecyclerView list = shown(home).getView().findViewById(R.id.search_recycler_view);
        row(list, textId, suggestion).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment opened = shown(home);
        // back once its catalogue is in place: a reply that lands on a left screen finds no host
        androidx.viewpager.widget.ViewPager pager = opened.getView().findViewById(R.id.businessCatalogViewPager);
        MainLooper.await(() -> pager.getAdapter() != null);
        home.getSupportFragmentManager().popBackStackImmediate();
        return opened;
    }

    @Test
    public void searchShowsTheServersMatchesByKindAndEachOpensItsScreen() {
        BaseActivity home = home(APPROVED);
        home.findViewById(R.id.baseSearchIcon).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof VoiceSearchFragment);

        // products are listed as cards of their own
        List<String> kesar = suggestions(home, "kesar");
        assertEquals(List.of("All kesar-mills products", "All Kesar Royal products", "All Kesar Daily products"), kesar);
        assertEquals(5, ((RecyclerView) shown(home).getView().findViewById(R.id.search_recycler_view)).getAdapter().getItemCount());
        Fragment company = open(home, R.id.searchSuggestion, "All kesar-mills products");
        assertTrue(company instanceof BusinessCatalogFragment);
        assertEquals("kesar-mills", company.getArguments().getString("companyName"));
        suggestions(home, "kesar");
        Fragment brand = open(home, R.id.searchSuggestion, "All Kesar Daily products");
        assertTrue(brand instanceof BusinessCatalogFragment);
        assertEquals("Kesar Daily", brand.getArguments().getString("scrollToBrand"));

        assertEquals(List.of("All STAPLES products"), suggestions(home, "stap"));
        Fragment l3 = open(home, R.id.searchSuggestion, "All STAPLES products");
        assertTrue(l3 instanceof CatalogFragment);
        assertEquals("STAPLES", l3.getArguments().getString("l3TlCategoryName"));
        assertTrue(suggestions(home, "flour").contains("All products in STAPLES > Flours"));
        Fragment l2 = open(home, R.id.searchSuggestion, "All products in STAPLES > Flours");
        assertEquals("Flours", l2.getArguments().getString("scrollToL2Category"));

        // a product shows its name and price and opens in its catalogue
        assertEquals(List.of(), suggestions(home, "assam tea"));
        RecyclerView list = shown(home).getView().findViewById(R.id.search_recycler_view);
        assertEquals(List.of("Sunrise Assam Tea"), texts(list, R.id.searchCatalogProductName));
        assertEquals(List.of("\u20B9 255.00"), texts(list, R.id.searchCatalogProductSp));
        assertEquals("empty labels on the card", 0, emptyLabels(list));
        Fragment product = open(home, R.id.searchCatalogProductName, "Sunrise Assam Tea");
        assertTrue(product instanceof CatalogFragment);
        assertEquals("BEVERAGES", product.getArguments().getString("l3TlCategoryName"));
        assertEquals("BV-TEA-500", product.getArguments().getString("scrollToUniqueProductID"));

        // no match: the list is emptied and the user is told; a later search lists its matches
        assertEquals(List.of(), suggestions(home, "qqqx"));
        assertEquals(context.getString(R.string.lbl_no_search_results), ShadowToast.getTextOfLatestToast());
        suggestions(home, "poha");
        assertTrue(shows(texts(shown(home).getView().findViewById(R.id.search_recycler_view), R.id.searchCatalogProductName), "Kesar Poha"));

        // the session ends on the server: the next query sends the user to sign in
        SharedPreferences prefs = home.getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE);
        Store.closeSession(prefs.getString("mw.session", ""));
        suggestions(home, "kesar");
        assertEquals("", prefs.getString("mw.session", null));
        assertTrue(home.isFinishing());
    }

    @Test
    public void spokenTextIsSearched() {
        BaseActivity home = home(APPROVED);
        home.findViewById(R.id.search_voice_btn).performClick();
        Intent speech = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        // the device's recogniser answers with what it heard
        Intent heard = new Intent().putStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("flour")));
        shadowOf(home).receiveResult(speech, Activity.RESULT_OK, heard);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        VoiceSearchFragment search = (VoiceSearchFragment) shown(home);
        RecyclerView list = search.getView().findViewById(R.id.search_recycler_view);
        MainLooper.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layout(list);
        assertEquals(List.of("All products in STAPLES > Flours"), texts(list, R.id.searchSuggestion));
    }

    @Test
    public void screensLeftBeforeTheirRepliesLetTheUserGoOn() {
        BaseActivity home = home(APPROVED);
        MainLooper.settle();
        home.openCompanyCatalog("kesar-mills", "Kesar Mills");
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(home) instanceof BusinessCatalogFragment);
        home.getSupportFragmentManager().popBackStackImmediate();
        MainLooper.settle();
        assertFalse(shown(home) instanceof BusinessCatalogFragment);

        // a search that finds nothing, left before its reply
        home.findViewById(R.id.baseSearchIcon).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        ((VoiceSearchFragment) shown(home)).fetchSuggestions("qqqx");
        home.getSupportFragmentManager().popBackStackImmediate();
        MainLooper.settle();
        assertFalse(shown(home) instanceof VoiceSearchFragment);
    }

    @Test
    public void aSearchScreenLeftHearsNoLaterSpokenText() {
        BaseActivity home = home(APPROVED);
        home.findViewById(R.id.baseSearchIcon).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // a screen over the search and back: the search makes its view afresh
        suggestions(home, "kesar");
        open(home, R.id.searchSuggestion, "All kesar-mills products");
        SearchView left = shown(home).getView().findViewById(R.id.search_field);
        String query = left.getQuery().toString();
        home.getSupportFragmentManager().popBackStackImmediate();

        home.findViewById(R.id.baseSearchIcon).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        home.findViewById(R.id.search_voice_btn).performClick();
        Intent speech = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(speech, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("flour"))));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("flour", ((SearchView) shown(home).getView().findViewById(R.id.search_field)).getQuery().toString());
        assertEquals(query, left.getQuery().toString());
    }

    @Test
    public void aRowReusedForAProductWithoutThemeTakesTheLayoutsColours() {
        BaseActivity home = home(APPROVED);
        home.openL3Catalog("STAPLES");
        ViewPager pager = awaitProducts(home);
        ListView list = (ListView) row(pager, R.id.searchCatalogProductName, "Golden Wheat Atta").getParent();
        ListAdapter adapter = list.getAdapter();
        // the first product comes with a blue card; the second keeps the white that means none
        ((SingleProduct) adapter.getItem(0)).getProductTheme().setBackgroundColor(new Gson().fromJson("{\"r\":20,\"g\":60,\"b\":120,\"a\":1}", ProductTheme2.class));
        MaterialCardView reused = (MaterialCardView) adapter.getView(1, adapter.getView(0, null, list), list);
        MaterialCardView fresh = (MaterialCardView) adapter.getView(1, null, list);
        assertEquals(fresh.getCardBackgroundColor().getDefaultColor(), reused.getCardBackgroundColor().getDefaultColor());
        assertEquals(((TextView) fresh.findViewById(R.id.searchCatalogProductName)).getCurrentTextColor(),
                ((TextView) reused.findViewById(R.id.searchCatalogProductName)).getCurrentTextColor());
    }

    @Test
    public void mosaicListsTheCompaniesAndOpensTheOneTapped() {
        BaseActivity home = home(APPROVED);
        MainLooper.await(() -> context.getSharedPreferences("max_wholesale_pref", 0).getString("companies_request", null) != null);
        // the home shown again has its "Companies" tile
        home.findViewById(R.id.icHome).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView grid = home.findViewById(R.id.l3CategoriesRecyclerView);
        MainLooper.await(() -> grid.getAdapter() instanceof CategoryGridAdapter && grid.getAdapter().getItemCount() > 4);
        layout(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.l3CategoryName);
            if (name != null && name.getText().toString().trim().equals("Companies")) {
                grid.getChildAt(i).performClick();
            }
        }
        android.content.Intent mosaic = shadowOf(home).getNextStartedActivityForResult().intent;
        while (!mosaic.getComponent().getClassName().endsWith("CompaniesMosiacActivity") && shadowOf(home).peekNextStartedActivityForResult() != null) {
            mosaic = shadowOf(home).getNextStartedActivityForResult().intent;
        }
        assertEquals(com.galmerel.app.Controllers.CompaniesMosiacActivity.class.getName(), mosaic.getComponent().getClassName());
        Activity companies = Robolectric.buildActivity(com.galmerel.app.Controllers.CompaniesMosiacActivity.class, mosaic).setup().visible().get();
        View tiles = companies.findViewById(R.id.mosaic_view);
        View scroller = companies.findViewById(R.id.vscroll);
        layout(companies.getWindow().getDecorView());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(tiles.getWidth(), tiles.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        tiles.draw(new android.graphics.Canvas(frame));
        // a tap on the middle tile: the first company
        float x = tiles.getWidth() / 2f - ((View) scroller.findViewById(R.id.mosaic_view).getParent().getParent()).getScrollX();
        float y = tiles.getHeight() / 2f - scroller.getScrollY();
        // the mosaic takes its gestures from the scroller's touch listener
        View.OnTouchListener touch = shadowOf(scroller).getOnTouchListener();
        touch.onTouch(scroller, android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        touch.onTouch(scroller, android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(companies.isFinishing());
        shadowOf(home).receiveResult(mosaic, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof BusinessCatalogFragment);
        assertEquals("sunrise-foods", shown(home).getArguments().getString("companyName"));
    }
}
