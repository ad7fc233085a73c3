package com.galmerel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.galmerel.app.Screens.layout;
import static com.galmerel.app.Screens.shown;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galmerel.app.Controllers.Dashboard.Drawer.NavigationDrawerActivity;
import com.galmerel.app.Controllers.Dashboard.FullscreenVideoActivity;
import com.galmerel.app.Controllers.Dashboard.categories.CategoryGridAdapter;
import com.galmerel.app.Controllers.ForceUpdateActivity;
import com.galmerel.app.model.json.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import backend.Store;

/** The home and its hub and the soft update, from Launcher with a stored session. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final String APPROVED = "9876500001";
    private static final String PENDING = "9876500003";
    private Context context;

    @Before
    public void setUp() {
        Servers.start();
        context = RuntimeEnvironment.getApplication();
        // the phone's accelerometer, for the shake
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    @After
    public void tearDown() {
        MainLooper.settle();
    }

    /** The session stored as sign-in leaves it; Launcher; the screen it opens. */
    private Activity launch(String sessionId) {
        context.getSharedPreferences("com.galmerel.app", 0).edit().putString("mw.session", sessionId).commit();
        Activity launcher = Robolectric.buildActivity(Launcher.class, new Intent(context, Launcher.class)).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BaseActivity.class, next).setup().get();
    }

    private BaseActivity home(String phone) {
        return (BaseActivity) launch(Store.openSession(Store.user(phone)));
    }

    /** Texts of the views with this id under the view. */
    private static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        if (view.getId() == id && view instanceof TextView) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return out;
    }

    private static RecyclerView categoryGrid(BaseActivity home) {
        return home.findViewById(R.id.l3CategoriesRecyclerView);
    }

    /** The home once its categories are shown (the grid has more than its header, not placeholders). */
    private static RecyclerView awaitCategories(BaseActivity home) {
        MainLooper.await(() -> categoryGrid(home).getAdapter() instanceof CategoryGridAdapter && categoryGrid(home).getAdapter().getItemCount() > 3);
        layout(categoryGrid(home));
        return categoryGrid(home);
    }

    private void shake(BaseActivity home) {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[]{30, 0, 0}).build();
        shadowOf(sensors).sendSensorEventToListeners(event);
        // the home shows a spinner for a second, then switches
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void homeShowsServerCategoriesCompaniesPromotionsAndLiveOrders() {
        BaseActivity home = home(APPROVED);
        RecyclerView grid = awaitCategories(home);
        List<String> categories = texts(grid, R.id.l3CategoryName);
        assertTrue(categories.toString(), categories.containsAll(List.of("Staples", "Personal Care", "Beverages")));
        // each category's picture from the server shows in place of its placeholder
        MainLooper.await(() -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                View picture = grid.getChildAt(i).findViewById(R.id.l3CategoryImage);
                if (picture != null && picture.getVisibility() != View.VISIBLE) {
                    return false;
                }
            }
            return true;
        });

        ViewPager promotions = home.findViewById(R.id.promotionsViewPager);
        MainLooper.await(() -> promotions.getAdapter() != null);
        assertEquals(4, promotions.getAdapter().getCount());

        MainLooper.await(() -> !texts(home.findViewById(R.id.live_orders_layout), R.id.tv_order_number_1).isEmpty());
        assertEquals(List.of("GM-10041", "GM-10045"), texts(home.findViewById(R.id.live_orders_layout), R.id.tv_order_number_1));
        assertEquals(View.GONE, home.findViewById(R.id.iv_kyc_banner).getVisibility());

        // a shake shows the companies
        shake(home);
        RecyclerView companies = home.findViewById(R.id.companiesRecyclerView);
        assertEquals(View.VISIBLE, companies.getVisibility());
        layout(companies);
        assertEquals(List.of("Sunrise Foods", "Kesar Mills", "Nirmal Care"), texts(companies, R.id.companyName));
        // each tile shows its picture, with no empty label over it
        for (int i = 1; i < companies.getChildCount(); i++) {
            View tile = companies.getChildAt(i);
            MainLooper.await(() -> tile.findViewById(R.id.companyImage).getVisibility() == View.VISIBLE);
            TextView desc = tile.findViewById(R.id.companyDesc);
            assertTrue("an empty label on a company tile", desc.getVisibility() != View.VISIBLE || desc.length() > 0);
        }
        // the drawer's customer service writes to customer care
        home.findViewById(R.id.drawerActionCustomerService).performClick();
        Intent mail = null;
        while (mail == null || !Intent.ACTION_CHOOSER.equals(mail.getAction())) {
            mail = shadowOf(home).getNextStartedActivity();
        }
        assertEquals("info@acmetraders.example", ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getData().getSchemeSpecificPart());
    }

    @Test
    public void theVideoPromotionPlaysTheServersVideoAndGoesFullScreenFromTheCache() {
        BaseActivity home = home(APPROVED);
        ViewPager promotions = home.findViewById(R.id.promotionsViewPager);
        MainLooper.await(() -> promotions.getAdapter() != null);
        promotions.setCurrentItem(3, false);
        layout(promotions);
        View page = null;
        for (int i = 0; i < promotions.getChildCount(); i++) {
            if (promotions.getChildAt(i).findViewById(R.id.promotions_view_pager_video_view) != null) {
                page = promotions.getChildAt(i);
            }
        }
        VideoView video = page.findViewById(R.id.promotions_view_pager_video_view);
        page.findViewById(R.id.fullscreen_button).performClick();
        Intent fullscreen = shadowOf(home).getNextStartedActivity();
        assertEquals(FullscreenVideoActivity.class.getName(), fullscreen.getComponent().getClassName());
        String url = fullscreen.getStringExtra("content_url");
        assertTrue(url, url.endsWith("/media/promo-video.mp4"));
        assertEquals(url, shadowOf(video).getVideoPath());

        // the carousel keeps a copy as it plays; full screen plays that copy
        MainLooper.await(() -> ThisApplication.getProxyCache(home).isCached(url));
        Activity screen = Robolectric.buildActivity(FullscreenVideoActivity.class, fullscreen).setup().get();
        String played = shadowOf((VideoView) screen.findViewById(R.id.videoView)).getVideoPath();
        assertTrue(played, played.startsWith("file:"));
    }

    @Test
    public void tapsOnPromotionCategoryAndCompanyOpenTheirCatalogues() {
        BaseActivity home = home(APPROVED);
        awaitCategories(home);
        ViewPager promotions = home.findViewById(R.id.promotionsViewPager);
        MainLooper.await(() -> promotions.getAdapter() != null);
        layout(promotions);
        // the first promotion opens the catalogue of its category
        promotions.getChildAt(0).findViewById(R.id.promotions_view_pager_imageview).performClick();
        MainLooper.idle();
        assertTrue(shown(home) instanceof CatalogFragment);
        assertEquals("BEVERAGES", shown(home).getArguments().getString("l3TlCategoryName"));

        // each tap from a home of its own: the opened catalogue keeps waiting for its replies
        BaseActivity home2 = home(APPROVED);
        RecyclerView grid = awaitCategories(home2);
        View staples = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i), R.id.l3CategoryName).contains("Staples")) {
                staples = grid.getChildAt(i);
            }
        }
        staples.performClick();
        MainLooper.idle();
        assertTrue(shown(home2) instanceof CatalogFragment);
        assertEquals("STAPLES", shown(home2).getArguments().getString("l3TlCategoryName"));

        BaseActivity home3 = home(APPROVED);
        awaitCategories(home3);
        MainLooper.await(() -> ((L3CategoriesFragment) shown(home3)).companies != null);
        shake(home3);
        RecyclerView companies = home3.findViewById(R.id.companiesRecyclerView);
        layout(companies);
        companies.findViewHolderForAdapterPosition(2).itemView.performClick();
        MainLooper.idle();
        assertTrue(shown(home3) instanceof BusinessCatalogFragment);
        assertEquals("kesar-mills", shown(home3).getArguments().getString("companyName"));
    }

    @Test
    public void choosingACitySendsItAndReloadsTheHome() {
        BaseActivity home = home(APPROVED);
        awaitCategories(home);
        Fragment before = shown(home);
        home.findViewById(R.id.main_fab).performClick();
        assertEquals("Zirakpur", ((TextView) home.findViewById(R.id.first_city_text)).getText().toString());
        assertEquals("New Delhi", ((TextView) home.findViewById(R.id.second_city_text)).getText().toString());
        home.findViewById(R.id.second_city_fab).performClick();
        MainLooper.await(() -> shown(home) != before);
        assertEquals("New Delhi", Store.user(APPROVED).assignedCity);
        assertTrue(shown(home) instanceof L3CategoriesFragment);
        awaitCategories(home);
    }


    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aTouchAtTheCentreOfEachHomeAndDrawerControlReachesIt() {
        context.getSharedPreferences("com.galmerel.app", 0).edit().putString("mw.session", Store.openSession(Store.user(APPROVED))).commit();
        Activity launcher = Robolectric.buildActivity(Launcher.class, new Intent(context, Launcher.class)).setup().get();
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().visible().get();
        MainLooper.await(() -> categoryGrid(home).getAdapter() instanceof CategoryGridAdapter && categoryGrid(home).getAdapter().getItemCount() > 3);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the city buttons shown by the location button
        home.findViewById(R.id.main_fab).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView grid = categoryGrid(home);
        View[] controls = {home.findViewById(R.id.baseHamburger), home.findViewById(R.id.icHome), home.findViewById(R.id.mastHead),
                home.findViewById(R.id.baseSearchIcon), home.findViewById(R.id.baseCart), home.findViewById(R.id.search_voice_btn),
                home.binding.tickerLayout, grid.getChildAt(1), grid.getChildAt(2), home.findViewById(R.id.first_city_fab),
                home.findViewById(R.id.second_city_fab), home.findViewById(R.id.main_fab)};
        assertEquals(List.of(controls), Screens.touchAtTheCentres(home, controls));

        // the drawer's items
        home.binding.drawerLayout.openDrawer(GravityCompat.START, false);
        MainLooper.idle();
        View[] items = {home.findViewById(R.id.drawerActionYourOrders), home.findViewById(R.id.drawerActionCustomerService),
                home.findViewById(R.id.drawerActionUpi), home.findViewById(R.id.drawerActionOnlineStore), home.findViewById(R.id.drawerActionSignOut)};
        assertEquals(List.of(items), Screens.touchAtTheCentres(home, items));
    }

    /** A home with its promotions; its drawer with the server's banners; the home (or the category's catalogue opened first) once the banner at this position, so named, is tapped on this view. */
    private BaseActivity tapDrawerBanner(int position, String name, int button, String fromCategory) {
        BaseActivity home = home(APPROVED);
        ViewPager promotions = home.findViewById(R.id.promotionsViewPager);
        MainLooper.await(() -> promotions.getAdapter() != null);
        if (fromCategory != null) {
            home.openL3Catalog(fromCategory);
            MainLooper.idle();
        }
        home.findViewById(R.id.baseHamburger).performClick();
        Intent next = null;
        while (next == null || !next.getComponent().getClassName().equals(NavigationDrawerActivity.class.getName())) {
            MainLooper.await(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
            next = shadowOf(home).getNextStartedActivityForResult().intent;
        }
        assertEquals(name, ((List<Banner>) next.getSerializableExtra("promotion_data")).get(position).getName());
        Activity drawer = Robolectric.buildActivity(NavigationDrawerActivity.class, next).setup().get();
        ViewPager pager = drawer.findViewById(R.id.drawer_pager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(position, false);
        layout(pager);
        ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView().findViewById(button).performClick();
        assertTrue(drawer.isFinishing());
        shadowOf(home).receiveResult(next, shadowOf(drawer).getResultCode(), shadowOf(drawer).getResultIntent());
        MainLooper.idle();
        return home;
    }

    @Test
    public void eachDrawerBannerOpensWhatItsNameSays() {
        BaseActivity home = tapDrawerBanner(0, "Beverages", R.id.promotion_image, null);
        assertTrue(shown(home) instanceof CatalogFragment);
        assertEquals("BEVERAGES", shown(home).getArguments().getString("l3TlCategoryName"));
        BaseActivity home2 = tapDrawerBanner(1, "Kesar Mills", R.id.promotion_image, null);
        assertTrue(shown(home2) instanceof BusinessCatalogFragment);
        assertEquals("kesar-mills", shown(home2).getArguments().getString("companyName"));
        // the video banner's explore button
        BaseActivity home3 = tapDrawerBanner(3, "Personal Care", R.id.explore_button, null);
        assertTrue(shown(home3) instanceof CatalogFragment);
        assertEquals("PERSONAL CARE", shown(home3).getArguments().getString("l3TlCategoryName"));
        // from a catalogue, off the home
        BaseActivity home4 = tapDrawerBanner(1, "Kesar Mills", R.id.promotion_image, "STAPLES");
        assertTrue(shown(home4) instanceof BusinessCatalogFragment);
        assertEquals("kesar-mills", shown(home4).getArguments().getString("companyName"));
    }

    @Test
    public void pendingAccountSeesTheApprovalBanner() {
        BaseActivity home = home(PENDING);
        awaitCategories(home);
        MainLooper.await(() -> "Pending".equals(context.getSharedPreferences("max_wholesale_pref", 0).getString("account_status", "")));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_kyc_banner).getVisibility());
        assertTrue(texts(home.findViewById(R.id.live_orders_layout), R.id.tv_order_number_1).isEmpty());
    }

    @Test
    public void deprecatedVersionOpensTheUpdateScreen() {
        // deprecated from three hours ahead: an update the user may still put off
        Store.deprecateRelease("android", "1", Store.time(Instant.now().plus(Duration.ofHours(3))));
        BaseActivity home = home(APPROVED);
        MainLooper.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ForceUpdateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("softUpdate", next.getStringExtra("versionControl"));
        Activity update = Robolectric.buildActivity(ForceUpdateActivity.class, next).setup().get();
        assertTrue(update.findViewById(R.id.later_button).isShown());
    }

    @Test
    public void sessionTheServerDoesNotKnowLeadsToSignIn() {
        Activity home = launch("0123456789abcdef");
        MainLooper.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(OTPLogin.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertEquals("", context.getSharedPreferences("com.galmerel.app", 0).getString("mw.session", null));
    }
}
