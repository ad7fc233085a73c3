/*
 * Shows a full-screen drawer whose content is a horizontal pager of banners passed in the
 * launching intent, with the activity's context switched to the stored app language before it
 * attaches. onCreate reads the optional serialized user metadata and banner list, then setupPager
 * builds the adapter, spacing and page offset, and turns paging on only when banners exist.
 * setupListeners then makes a tap on the root view log an event and close the drawer, and makes
 * each page selection log an event. When the activity is finishing, onPause applies a fade
 * transition.
 */
package com.galmerel.app.Controllers.Dashboard.Drawer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.R;
import com.galmerel.app.model.json.UserMetaData;
import com.galmerel.app.model.json.banner.Banner;
import com.galmerel.app.utils.CommonUtils;
import com.galmerel.app.viewHelpers.NonSwipeableViewPager;

import java.util.ArrayList;
import java.util.Locale;

public class NavigationDrawerActivity extends AppCompatActivity {

    private View root;
    private NonSwipeableViewPager pager;

    private ArrayList<Banner> promotionData;
    private DashboardPagerAdapter adapter;

    public UserMetaData metaData;

    /*
        =============
        === SETUP ===
        =============
     */

    private void setupPager() {

        // root must be assigned here because setupListeners, called at the end of this method,
        // attaches a click listener to it.
        root = findViewById(R.id.root);

        pager = (NonSwipeableViewPager) findViewById(R.id.drawer_pager);
        adapter = new DashboardPagerAdapter(getSupportFragmentManager(), promotionData);

        // Pages sit 20dp apart, and the pager's content area is inset by 40dp on the right side
        // only.
        pager.setPageMargin(CommonUtils.dpToPx(20.0F));
        pager.setPadding(
                CommonUtils.dpToPx(0.0F), CommonUtils.dpToPx(0.0F),
                CommonUtils.dpToPx(40.0F), CommonUtils.dpToPx(0.0F)
        );
        pager.setAdapter(adapter);
        // The transform reads the pager's current item, not each page's position. So while item 1
        // or later is current, every page gets the same 60px shift, and on item 0 every page is
        // reset to 0.
        pager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {

                // pages after the first are shifted to the right
                if (pager.getCurrentItem() > 0) {

                    page.setTranslationX(60.0f);

                } else { page.setTranslationX(0.0f); }

            }
        });

        // A null list means the intent had no "promotion_data" extra. An empty list means the
        // extra was present but held no banners.
        if (promotionData == null || promotionData.size() == 0)
            pager.setPagingEnabled(false);
        else
            pager.setPagingEnabled(true);

        setupListeners();

    }

    private void setupListeners() {

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The event is logged before finish so that it is recorded while the activity is
                // still alive.
                AnalyticsEvents.logEventName("navigation_drawer_closed");
                finish();

            }
        });

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) { AnalyticsEvents.logEventName("navigation_banner_scrolled"); }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

    }

    /*
        =========================
        === APPLY LANGUAGE ===
        =========================
     */

    @TargetApi(android.os.Build.VERSION_CODES.N)
    private Context createLocaleContext(Context context, Locale locale) {

        final Configuration configuration = context.getResources().getConfiguration();

        configuration.setLocale(locale);

        return context.createConfigurationContext(configuration);

    }

    private Context applyLocaleLegacy(Context context, Locale locale) {

        final Resources resources = context.getResources();
        final Configuration configuration = resources.getConfiguration();

        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;

    }

    /**
     * The Locale is built from the stored language code. setDefault also changes the process-wide
     * default, so other Locale-dependent formatting in the app follows it.
     */
    public Context applyLanguage(Context context) {

        String defaultLanguage = AppPreferences.getLanguage();
        Locale locale = new Locale(defaultLanguage);
        Locale.setDefault(locale);

        // Below API 24, the legacy path changes the shared Resources configuration in place and
        // returns the same context. From API 24 on, a new context is built from the updated
        // configuration.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

            return applyLocaleLegacy(context, locale);

        } else { return createLocaleContext(context, locale);}

    }

    @Override
    protected void attachBaseContext(Context base) {

        // attachBaseContext runs before onCreate, so the layout inflated by setContentView
        // resolves its strings in the chosen locale.
        super.attachBaseContext(applyLanguage(base));

    }

    /*
        ==================
        === UI CONTROL ===
        ==================
     */

    public void close(View view) {

        // This has the same effect as tapping root but logs no analytics event.
        finish();

    }

    /*
        =================
        === LIFECYCLE ===
        =================
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_navigation_drawer);

        if (getIntent().hasExtra("meta_data")) {
            // Without this extra, metaData stays null.
            metaData = (UserMetaData) getIntent().getSerializableExtra("meta_data");
        }

        if (getIntent().hasExtra("promotion_data")) {

            ArrayList<Banner> objectList;

            objectList = (ArrayList<Banner>) getIntent().getSerializableExtra("promotion_data");

            // A null or empty extra is normalized to an empty list, which later disables paging in
            // setupPager.
            if (objectList != null && objectList.size() > 0) {

                promotionData = objectList;

            } else {

                promotionData = new ArrayList<>();

            }

        }

        // This must run after promotionData is resolved, because both the adapter and the paging
        // flag read it.
        setupPager();

    }

    @Override
    protected void onPause() {

        super.onPause();

        // isFinishing separates leaving through finish() from merely going to the background, so
        // the fade is applied only when the activity is closing.
        if (isFinishing()) { overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out); }

    }

}
