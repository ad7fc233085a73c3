/*
 * Shows the catalog for one L3 category: a horizontal strip of L3 categories on top, a ViewPager
 * of L2 category pages with a tab indicator, and a sliding KYC promo banner. onCreateView reads
 * the arguments and shows skeleton placeholders. fetchCatalogCount checks the local rows to pick a
 * version token and sends sync request 1. onSuccess2 then either saves the server catalog or keeps
 * the local one, and in both cases calls setupPager, which reloads the L2 categories from the
 * database and builds the pager. The strip data comes from the activity's cache or from request 2.
 * A broadcast receiver, registered only between onResume and onPause, pages automatically. It
 * shares the flags isScrollLocked and skipNextScrollReset with the page listener, so a manual page
 * change pauses automatic paging.
 */
package com.galmerel.app;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galmerel.app.Controllers.Approval.ApprovalRequestActivity;
import com.galmerel.app.Database.DaoModels.DaoCatalogProductModel;
import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.Helpers.CatalogSaver;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.Helpers.ScrollAnimationHelper;
import com.galmerel.app.Helpers.ScrollHelper;
import com.galmerel.app.Helpers.SwipeGestureDetector;
import com.galmerel.app.adapters.CategoryAdapter;
import com.galmerel.app.adapters.OrderPagerAdapter;
import com.galmerel.app.api.CatalogApi;
import com.galmerel.app.model.json.L2Category;
import com.galmerel.app.model.json.L3Category;
import com.galmerel.app.model.json.RankedL3CategoriesResult;
import com.galmerel.app.model.json.UserMetaData;
import com.galmerel.app.model.json.gst.KycDocument;
import com.galmerel.app.model.json.pricing.CatalogSyncResponse;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;
import com.galmerel.app.viewHelpers.SlowLinearLayoutManager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import okhttp3.Headers;
import ui.skeleton.screen.PlaceholderLoader;
import ui.skeleton.screen.RecyclerPlaceholder;
import ui.skeleton.screen.ViewPlaceholder;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;

/**
 * Both ApiClient requests report back through onSuccess2 and onFailure2, which tell them apart by
 * request id: 1 is the L2 catalog sync and 2 is the ranked L3 list.
 */
public final class CatalogFragment extends Fragment implements ResultListener {
    /**
     * Assigned in onCreate by casting getActivity(), and also used as a cache shared with the
     * activity for categoryArray and scrollOffset.
     */
    public BaseActivity activity;

    /**
     * Ignores any duration a caller passes and always scrolls for scrollDurationMillis, default
     * 2000 ms, so placing it inside a ViewPager slows every page move to that fixed length.
     */
    public class SlowScroller extends Scroller {
        private int scrollDurationMillis = 2000;
        public SlowScroller(Context context) {
            super(context);
        }
        public void setScrollDuration(int durationMillis) {
            this.scrollDurationMillis = durationMillis;
        }
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, scrollDurationMillis);
        }
        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, scrollDurationMillis);
        }
    }

    SharedPreferences prefs;

    View rootView;

    /**
     * Holds the sync request with id 1 so that onSuccess2 can check isFinished before dismissing
     * the progress dialog.
     */
    private ApiClient catalogRequest;

    private CatalogApi catalogApi;
    RecyclerView.Adapter categoriesAdapter;
    RecyclerView.LayoutManager categoriesLayoutManager;

    OrderPagerAdapter pagerAdapter;
    ProgressDialog progressDialog;

    ViewPager categoryViewPager;
    public RecyclerView categoriesRecyclerView;
    RelativeLayout categoriesContainer;
    /**
     * L2 category names in pager order; setupPager clears and refills this list, and
     * OrderPagerAdapter and the page listener index into it.
     */
    ArrayList<String> categoryTitles = new ArrayList<>();
    /**
     * First filled from the sync response, then replaced by the database result in setupPager; a
     * null database result keeps the previous array.
     */
    public L2Category[] categories;
    /**
     * L3 categories for the top strip, taken from the activity cache or from request 2; it stays
     * null until then, and populateCategories runs only once it is set.
     */
    L3Category[] catalogs = null;
    /**
     * Comes from the "l3TlCategoryName" argument and keys the database queries, the sync request,
     * the stored version token and the highlighted strip item.
     */
    String l3CategoryName;

    /**
     * Last result of request 1; populateCategories scrolls the strip to the selected category only
     * when this is already set.
     */
    CatalogSyncResponse syncResponse;

    int initialScrollOffset = ThisApplication.STATUS_DEFAULT_FAILED;

    /**
     * Position of l3CategoryName in catalogs, or -1 when it is not found or not yet looked up.
     */
    public int selectedCategoryIndex = -1;

    /**
     * <p>The x-axis offset of the {@link RecyclerView} of the categories on top </p>
     */
    private int scrollOffset;
    /**
     * First visible strip position, updated on every scroll; ScrollHelper receives it as the
     * starting point when scrolling to the selection.
     */
    public int categoryScrollIndex;

    private SmartTabLayout tabLayout;
    private View shimmerView;

    private ViewPlaceholder shimmerIndicator;
    private RecyclerView placeholderRecyclerView;
    private PagerScrollReceiver scrollReceiver;
    /**
     * True for 120 s after a manual page change; while it is set, PagerScrollReceiver ignores
     * broadcasts.
     */
    private boolean isScrollLocked;
    /**
     * Set by the receiver just before it changes the page, so onPageSelected treats that one
     * change as automatic and does not lock.
     */
    private boolean skipNextScrollReset;
    /**
     * Holds the pending unlock; its callbacks are cleared before each new lock and in onDestroy,
     * so only the latest 120 s timer can fire.
     */
    private Handler resetHandler;

    /**
     * <p>The ImageView for the promo banner </p>
     *
     */
    private ImageView kycPromoView;

    /**
     * <p>KYC details of the user </p>
     */
    private KycDocument kycInfo;

    /**
     * True while the banner is slid 180 px aside; a tap in that state slides it back instead of
     * opening the approval page.
     */
    private boolean promoShown;

    /**
     * Both targets are set to "" when the argument is absent, so after onCreateView they are never
     * null and setupPager calls equals on them directly.
     */
    String scrollToL2Category;
    String scrollToProductId;

    /**
     * Shows the strip container and builds the adapter over a copy of catalogs. After that it
     * restores the activity's saved scroll offset and, once a sync result exists, scrolls to the
     * selected category.
     */
    private void populateCategories() {
        categoriesContainer.setVisibility(View.VISIBLE);
        categoriesRecyclerView = rootView.findViewById(R.id.categoriesHorizontalRecyclerView);
        categoriesLayoutManager = new SlowLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        categoriesRecyclerView.setLayoutManager(categoriesLayoutManager);

        ArrayList<L3Category> categories = new ArrayList<>(Arrays.asList(catalogs));
        categoriesAdapter = new CategoryAdapter(getActivity(), categories, l3CategoryName, this);
        categoriesRecyclerView.setAdapter(categoriesAdapter);

        // The layout manager is captured once so the scroll listener can read the first visible
        // position without looking it up again.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) categoriesRecyclerView.getLayoutManager();
        categoriesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    // User is dragging the RecyclerView
                    AnalyticsEvents.logEventName("l3_strip_category_scrolled");
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (linearLayoutManager != null) {
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // NO_POSITION is -1 and is returned when no item is visible, so the last known
                    // index is kept in that case.
                    if (firstVisibleItemPosition > RecyclerView.NO_POSITION) {
                        categoryScrollIndex = firstVisibleItemPosition;
                    }
                }
            }
        });

        // Deferred to the view's message queue so the saved offset is applied after the adapter
        // and layout manager have been attached.
        categoriesRecyclerView.post(() -> {
            scrollOffset = activity.scrollOffset;
            categoriesRecyclerView.scrollBy(scrollOffset,0);
            if (syncResponse != null) {
                scrollToSelectedCategory();
            }
        });

    }

    private void scrollToSelectedCategory() {
        selectedCategoryIndex = findCategoryIndex(l3CategoryName);
        ScrollHelper.scrollRecyclerToPosition(selectedCategoryIndex, categoryScrollIndex, categoriesAdapter, categoriesRecyclerView);
    }

    /**
     * Installs the page listener that pauses automatic paging, plus the tap and swipe handling for
     * the promo banner; kycPromoView must already be found, so this runs at the end of
     * onCreateView.
     */
    private void setupListeners() {
        categoryViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                // a page change not caused by the broadcast receiver pauses automatic paging
                if (!skipNextScrollReset) {
                    isScrollLocked = true;
                    if (resetHandler != null) {
                        resetHandler.removeCallbacksAndMessages(null);
                    }
                    resetHandler = new Handler();
                    // The lock lasts 120000 ms, or 2 minutes. For example, a manual swipe at 0 s
                    // and another at 60 s restart the timer, so paging unlocks at 180 s.
                    resetHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isScrollLocked = false;
                        }
                    }, 120000);
                }
                // Cleared after every selection so that only the single change the receiver just
                // made is exempt from locking.
                skipNextScrollReset = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
        // A tap on a slid-aside banner brings it back into place; a tap on a banner already in
        // place logs the event and opens ApprovalRequestActivity.
        kycPromoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (promoShown) {
                    kycPromoView.animate().setDuration(500).translationX(0);
                    promoShown = false;
                } else {
                    AnalyticsEvents.logL2CatalogApprovalBanner();
                    Intent openApprovalPage = new Intent(activity, ApprovalRequestActivity.class);
                    startActivity(openApprovalPage);
                }
            }
        });

        SwipeGestureDetector swipeListener = new SwipeGestureDetector(activity, () -> {
            // once the view is in the scroll up position set promoShown to true
            kycPromoView.animate().setDuration(500).translationX((float) 180);
            promoShown = true;
        }, () -> {
            // once the view is in the scroll down position set promoShown to false
            kycPromoView.animate().setDuration(500).translationX(0);
            promoShown = false;
        });
        kycPromoView.setOnTouchListener((v, event) -> swipeListener.onTouchEvent(event));
    }

    /**
     * Linear scan that does not break early, so it returns the last matching index. For example,
     * names [A, B, A] searched for "A" give 2. It returns -1 when catalogs is null or empty or
     * nothing matches, including for a null name.
     */
    public int findCategoryIndex(String categoryName) {
        int index = -1;

        if (catalogs != null && catalogs.length > 0) {
            for (int i = 0; i < catalogs.length; i++) {
                L3Category category = catalogs[i];

                if (category.getL3CategoryName().equals(categoryName)) {
                    index = i;
                }
            }
        }

        return index;
    }

    public void hideNoCatalogMessage() {
        RelativeLayout noCatalog = rootView.findViewById(R.id.businessCatalogNoShow);
        noCatalog.setVisibility(View.GONE);
    }

    /**
     * Slides the banner aside only when it is visible and not already aside, so repeated calls do
     * nothing.
     */
    public void hidePromo() {
        if (kycPromoView.getVisibility() == View.VISIBLE && !promoShown) {
            kycPromoView.animate().setDuration(500).translationX((float) 180);
            promoShown = true;
        }
    }

    /**
     * Handles "BROADCAST_NEXT_PAGER" by moving the pager one page forward when "scrollDown" is set
     * or one page back when "scrollUp" is set, checking "scrollDown" first.
     */
    public class PagerScrollReceiver extends BroadcastReceiver {
        /**
         * These flags persist between broadcasts, so a null intent repeats the previous direction.
         */
        private boolean scrollDown = false;
        private boolean scrollUp = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isScrollLocked) {
                if (intent != null) {
                    scrollDown = intent.getBooleanExtra("scrollDown", false);
                    scrollUp = intent.getBooleanExtra("scrollUp", false);
                }
                // Must be set before setCurrentItem, because onPageSelected reads it during the
                // page change.
                skipNextScrollReset = true;
                if (scrollDown) {
                    // ViewPager clamps the index to the valid range, so on the last page a forward
                    // move stays put, and on the first page a backward move stays put.
                    categoryViewPager.setCurrentItem(categoryViewPager.getCurrentItem() + 1);
                } else if (scrollUp) {
                    categoryViewPager.setCurrentItem(categoryViewPager.getCurrentItem() - 1);
                }
            }
        }
    }
    /**
     * Creates a fresh receiver on each onResume and registers it with the activity for the action
     * plus the DEFAULT category; onPause unregisters it. Registration errors are swallowed.
     */
    public void registerScrollReceiver() {
        try {
            scrollReceiver = new PagerScrollReceiver();
            IntentFilter filter = new IntentFilter("BROADCAST_NEXT_PAGER");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            activity.registerReceiver(scrollReceiver, filter);
        } catch (Exception e) {
        }
    }

    public void showNoCatalogMessage() {
        RelativeLayout noCatalog = rootView.findViewById(R.id.businessCatalogNoShow);
        noCatalog.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the converted L2 categories for l3CategoryName asynchronously. It then rebuilds the
     * titles, finds the optional target category and product, and installs the adapter and tabs.
     * Finally it either jumps to the target or may play the random preview move, and it builds the
     * strip if the L3 list is already known.
     */
    public void setupPager() {
        DaoCatalogProductModel.getAllConvertedL2CatalogAsync(l3CategoryName, new DaoCatalogProductModel.OnSyncConvertTaskCompleted() {
            @Override
            public void onCompleted(ArrayList<L2Category> categoryArrayList) {
                // The callback can arrive after the fragment is detached; in that case it stops
                // before touching any views.
                if (getActivity() == null || !isAdded()) return;
                if (categoryArrayList != null) {categories = categoryArrayList.toArray(new L2Category[0]);}
                if (categories.length > 0) {
                    hideNoCatalogMessage();
                } else {
                    showNoCatalogMessage();
                    placeholderRecyclerView.setVisibility(View.GONE);
                }
                int foundIndex = 0;
                Boolean L2CategoryFound = false;

                categoryTitles.clear();

                // Collects every title and records the last category whose name equals the target;
                // foundIndex stays 0 when there is no match.
                for (int i = 0; i < categories.length; i++) {
                    categoryTitles.add(categories[i].getL2CategoryName());
                    if (!scrollToL2Category.equals("")) {
                        if (scrollToL2Category.equals(categories[i].getL2CategoryName())) {
                            foundIndex = i;
                            L2CategoryFound = true;
                        }
                    }
                }

                Integer productPosition = 0;
                Boolean productFound = false;
                // The product is searched for only inside the found L2 category, and the last
                // matching unique ID wins.
                if (!scrollToProductId.equals("")) {
                    if (L2CategoryFound) {
                        for (int i = 0; i < categories[foundIndex].getProducts().length; i++) {
                            if (categories[foundIndex].getProducts()[i].getUniqueID().equals(scrollToProductId)) {
                                Log.i("scrollToUniqueProductID", Integer.toString(i));
                                Log.i("scrollToUniqueProductID", "true");
                                productPosition = i;
                                productFound = true;
                            }
                        }
                    }
                }

                pagerAdapter = new OrderPagerAdapter(getChildFragmentManager(), categoryTitles, categories, initialScrollOffset, CatalogFragment.this);

                if (shimmerIndicator != null) {
                    shimmerIndicator.hide();
                }
                categoryViewPager.setAdapter(pagerAdapter);
                // The offscreen limit equals the page count, so every L2 page stays alive once
                // created.
                categoryViewPager.setOffscreenPageLimit(categoryTitles.size());

                categoryViewPager.invalidate();
                // Any hint animation stops once a page is chosen.
                categoryViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        if (categoryTitles != null && categoryTitles.get(position) != null) {
                            ScrollAnimationHelper.cancelScrollAnimation();
                            AnalyticsEvents.logL2CategoryToggled(categoryTitles.get(position));
                        }
                    }
                });

                UserMetaData preferences = AppPreferences.getUserMeta();
                if (preferences != null &&
                        preferences.getFirebaseEventData() != null) {
                    // The swipe-hint animation runs after 1 s only for users who have toggled L2
                    // categories at most 5 times, and only when no target category was found.
                    if (preferences.getFirebaseEventData().getL2CategoryToggled() <= 5) {
                        final Boolean finalL2CategoryFound = L2CategoryFound;
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!finalL2CategoryFound) {
                                    ScrollAnimationHelper.startScrollAnimation(tabLayout, categoryViewPager);
                                }
                            }
                        }, 1000);
                    }
                }
                tabLayout.setViewPager(categoryViewPager);
                tabLayout.setClickable(true);
                tabLayout.setVisibility(View.VISIBLE);

                // When the target category exists, the pager animates to it, and the product
                // position is passed to the adapter so that page can scroll to the product.
                if (!scrollToL2Category.equals("") && L2CategoryFound) {
                    categoryViewPager.setCurrentItem(foundIndex, true);

                    if (!scrollToProductId.equals("")) {
                        if (productFound) {
                            if (pagerAdapter != null) {
                                pagerAdapter.updateItem(foundIndex, productPosition);
                            }
                        }
                    }

                    placeholderRecyclerView.setVisibility(View.GONE);
                } else {
                    placeholderRecyclerView.setVisibility(View.GONE);
                    // "randomL2Mover" is a percentage from 0 to 100 compared with a value from 0
                    // to 99. A setting of 30 triggers the preview when the value is 0 to 29, which
                    // is about 30% of openings; a setting of 0 never triggers it.
                    if (prefs.getInt("randomL2Mover", 0) > 0) {
                        Random rand = new Random();
                        int randomValue = 0 + rand.nextInt(100);
                        
                        if (randomValue < prefs.getInt("randomL2Mover", 0)) {
                            // At least two pages are needed because the preview moves to page 1
                            // and back.
                            if (categoryViewPager != null && categoryViewPager.getAdapter() != null && categoryViewPager.getAdapter().getCount() > 1) {
                                // This first move uses the default scroller, since the swap below
                                // happens after it, so only the return move is slowed. Timeline:
                                // page 1 at 0 s, return to page 0 starting at 2 s and lasting 2.5
                                // s, default scroller restored at 4.5 s.
                                categoryViewPager.setCurrentItem(1, true);
                                
                                try {
                                    // Swaps the pager's private scroller field "mScroller" for a
                                    // SlowScroller lasting 2500 ms. If reflection fails, the move
                                    // runs at normal speed.
                                    java.lang.reflect.Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
                                    scrollerField.setAccessible(true);
                                    SlowScroller slowScroller = new SlowScroller(categoryViewPager.getContext());
                                    slowScroller.setScrollDuration(2500);
                                    scrollerField.set(categoryViewPager, slowScroller);
                                } catch (Exception e) {
                                }

                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        categoryViewPager.setCurrentItem(0, true);
                                        
                                        Handler restoreHandler = new Handler();
                                        restoreHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // Replaces the slow scroller with a plain Scroller
                                                    // so later swipes and broadcast moves run at normal
                                                    // speed; if reflection fails, the slow scroller
                                                    // stays.
                                                    java.lang.reflect.Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
                                                    scrollerField.setAccessible(true);
                                                    Scroller defaultScroller = new Scroller(categoryViewPager.getContext());
                                                    scrollerField.set(categoryViewPager, defaultScroller);
                                                } catch (Exception e) {
                                                }
                                            }
                                        }, 2500);
                                        
                                        placeholderRecyclerView.setVisibility(View.GONE);
                                    }
                                }, 2000);
                            }
                        }
                    }
                }
                // If the L3 list arrived before the pager was ready, the strip is built here.
                if (catalogs != null) { populateCategories();  }
            }
        });

    }
    /**
     * Sends request 2 for the ranked L3 list, with the stored "mw.session" value as the
     * connect.sid cookie.
     */
    public void fetchCatalogs() {
        ApiClient catalogListRequest = new ApiClient(this);
        catalogListRequest.enqueue(catalogApi.getRankedL3TlCategories("connect.sid=" + prefs.getString("mw.session", "")), 2);
    }

    /**
     * Shows the skeleton list, counts the local rows for this L3 category, and then sends sync
     * request 1 with a version token.
     */
    public void fetchCatalogCount() {
        placeholderRecyclerView.setVisibility(View.VISIBLE);
        RecyclerPlaceholder.Builder recyclerViewSkeleton = PlaceholderLoader.bind(placeholderRecyclerView);
        recyclerViewSkeleton.color(R.color.lightgray);
        recyclerViewSkeleton.load(R.layout.skeleton_recycler_layout);
        recyclerViewSkeleton.show();
        DaoCatalogProductModel.getCountAsync(l3CategoryName, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                try {
                    // The token is stored per URL-encoded L3 name. When the count succeeds with no
                    // rows, an empty token is sent instead; when the count fails, the stored token
                    // is kept.
                    String versionToken = AppPreferences.getPref("l2_catalog" + URLEncoder.encode(l3CategoryName, "UTF-8"));
                    if (operation.isCompletedSucessfully()) {
                        if (((List) operation.getResult()).size() < 1 ) {
                            versionToken = "";
                        }
                    }
                    ApiClient requestSyncCatalog = new ApiClient(CatalogFragment.this);
                    requestSyncCatalog.enqueue(catalogApi.getL2Catalog("connect.sid=" + prefs.getString("mw.session", ""), l3CategoryName, versionToken), 1);
                    // Kept so that onSuccess2 can tell whether this sync request is finished.
                    catalogRequest = requestSyncCatalog;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        // Inflates with the StyledIndicators theme layered over the activity theme.
        inflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.StyledIndicators));
        View view = inflater.inflate(R.layout.fragment_l2_catalog, container, false);

        l3CategoryName = bundle.getString("l3TlCategoryName");
        categoryViewPager = view.findViewById(R.id.businessCatalogViewPager);
        placeholderRecyclerView = view.findViewById(R.id.businessCatalogPlaceholder);
        placeholderRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        tabLayout = view.findViewById(R.id.businessCatalogViewPagerIndicator);
        shimmerView = view.findViewById(R.id.businessCatelogViewPagerShimmerIndicator);
        // The shimmer tab placeholder stays until setupPager hides it.
        ViewPlaceholder.Builder shimmerBuilder = PlaceholderLoader.bind(shimmerView);
        shimmerBuilder.color(R.color.lightgray);
        shimmerBuilder.load(R.layout.horizontal_indicator_placeholder);
        shimmerIndicator = shimmerBuilder.show();
        categoriesContainer = view.findViewById(R.id.categoriesHorizontalRecyclerViewRelativeLayout);
        categoriesContainer.setVisibility(View.GONE);

        kycPromoView = view.findViewById(R.id.iv_kyc_promotion);
        if (AppPreferences.getApprovalRequest() != null) {kycInfo = AppPreferences.getApprovalRequest();}
        // Approved, Rejected and Blocked accounts hide the banner. Pending accounts hide it when
        // the KYC status is Submitted or Approved and show it otherwise; with no KYC record the
        // layout default is kept. Any other status shows it only when user metadata exists.
        if (AppPreferences.getAccountStatus().equalsIgnoreCase("Approved") || AppPreferences.getAccountStatus().equalsIgnoreCase("Rejected") || AppPreferences.getAccountStatus().equalsIgnoreCase("Blocked")) {
            kycPromoView.setVisibility(View.GONE);
        } else if (AppPreferences.getAccountStatus().equalsIgnoreCase("Pending")) {
            if (kycInfo != null) {
                if (kycInfo.getVerificationStatus().equals("Submitted") || kycInfo.getVerificationStatus().equals("Approved")) {
                    kycPromoView.setVisibility(View.GONE);
                } else {
                    kycPromoView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (AppPreferences.getUserMeta() != null) {
                kycPromoView.setVisibility(View.VISIBLE);
            }
        }
        try {
            scrollToL2Category = bundle.getString("scrollToL2Category");
            if (scrollToL2Category == null) scrollToL2Category = "";
        } catch (Exception e) {
            scrollToL2Category = "";
        }
        
        try {
            scrollToProductId = bundle.getString("scrollToUniqueProductID");
            if (scrollToProductId == null) scrollToProductId = "";
        } catch (Exception e) {
            scrollToProductId = "";
        }

        prefs = getActivity().getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE);
        catalogApi = ApiClient.createRetrofit(AppConfig.baseUrl).create(CatalogApi.class);
        rootView = view;

        // The catalog sync always starts; the strip data is requested only when the activity has
        // no cached copy.
        fetchCatalogCount();
        if (activity.categoryArray == null) {
            fetchCatalogs();
        } else {
            catalogs = activity.categoryArray;
        }
        setupListeners();
        return view;
    }

    /**
     * Cancels the pending unlock and unregisters the receiver again; the error raised for a
     * receiver that is already unregistered is caught and logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (resetHandler != null) {
            resetHandler.removeCallbacksAndMessages(null);
        }
        try {
            activity.unregisterReceiver(scrollReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        try {
            // Pairs with registration in onResume, so broadcasts are handled only while the
            // fragment is resumed.
            activity.unregisterReceiver(scrollReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerScrollReceiver();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Dispatches on request id. For id 1, a null response or null data leaves the skeleton in
     * place and builds no pager.
     */
    @Override
    public void onSuccess2(int requestId, Object data, Headers error) {
        if (progressDialog != null && progressDialog.isShowing() && catalogRequest.isFinished()) {
            progressDialog.dismiss();
        }
        if (requestId == 1) {
            syncResponse = (CatalogSyncResponse) data;
            if (syncResponse != null && syncResponse.getData() != null) {
                // When a sync is required, the server's L2 categories are saved first and
                // setupPager runs only after saving, so it reads the new rows from the database.
                if (syncResponse.getData().isSyncRequired()) {
                    AnalyticsEvents.logEventName("L2_SYNCING");
                    categories = syncResponse.getData().getL2Categories().toArray(new L2Category[0]);
                    CatalogSaver.saveCatalog(syncResponse, l3CategoryName, new CatalogSaver.CatalogCallback() {
                        @Override
                        public void onCompleted(ArrayList<L2Category> categoryArrayList) {
                            setupPager();
                        }
                    });
                    Log.d("-----", "server catalog");
                } else {
                    AnalyticsEvents.logEventName("L2_LOCALLY_LOADED");
                    Log.d("-----", "local catalog");
                    setupPager();
                }
            }
        }
        if (requestId == 2) {
            RankedL3CategoriesResult response = (RankedL3CategoriesResult) data;
            // Only an OK status with at least one catalog updates the strip and the activity
            // cache, so later fragments skip request 2.
            if (response != null && response.getStatus() == ThisApplication.STATUS_OK) {
                if (response.getData() != null && response.getData().getCatalogs() != null && response.getData().getCatalogs().length > 0) {
                    catalogs = response.getData().getCatalogs();
                    activity.categoryArray = catalogs;
                    populateCategories();
                }
            }
        }

    }

    @Override
    public void onFailure2(int requestId, String code, int errorResId) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        DialogHelper.of(activity).showErrorDialog(null, getString(R.string.network_error));
    }
}
