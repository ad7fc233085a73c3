/*
 * Runs the home screen: a grid of L3 categories or of companies, with a promotion carousel, a KYC
 * banner, live order cards, a chat button and a city picker on top. onCreateView inflates the
 * layouts, binds the views, shows a placeholder grid and starts the promotion sync, the L3 catalog
 * sync and the company load. Server replies come back through onSuccess2, keyed by request code.
 * New catalog and promotion data is written to the local database and then read back through the
 * async DAO calls before being drawn on the UI thread. The currentView string decides which grid
 * is live, and the promotions array drives both the carousel timer and promo clicks.
 * promoContainer must be inflated before bindViews, and syncPromotions must set promoPager before
 * setupPromoBanner uses it.
 */
package com.galmerel.app;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import co.chatsdk.core.session.ChatSDK;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.galmerel.app.Controllers.Approval.ApprovalRequestActivity;
import com.galmerel.app.Controllers.Dashboard.categories.CategoryGridAdapter;
import com.galmerel.app.Controllers.Dashboard.companies.CompanyGridAdapter;
import com.galmerel.app.Controllers.LiveOrder.LiveOrderActivity;
import com.galmerel.app.Database.DaoModels.DaoL3CategoryModel;
import com.galmerel.app.Database.DaoModels.DaoPromotionModel;
import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.Helpers.BroadcastEvent;
import com.galmerel.app.Helpers.ChatAuthHelper;
import com.galmerel.app.Helpers.MemoryUtils;
import com.galmerel.app.Helpers.OrderStatusCards;
import com.galmerel.app.adapters.PromotionsPagerAdapter;
import com.galmerel.app.api.CatalogApi;
import com.galmerel.app.binding.FabListBindingBase;
import com.galmerel.app.binding.ItemOrderCardBinding;
import com.galmerel.app.model.json.Company2;
import com.galmerel.app.model.json.CompaniesResult;
import com.galmerel.app.model.json.L3Category;
import com.galmerel.app.model.json.L3TlCategoriesResult;
import com.galmerel.app.model.json.BaseResponse;
import com.galmerel.app.model.json.OrdersResponse;
import com.galmerel.app.model.json.order.Order;
import com.galmerel.app.model.json.Product;
import com.galmerel.app.model.json.UserMetaData;
import com.galmerel.app.model.json.gst.KycDocument;
import com.galmerel.app.model.json.promo.PromotionsResponse;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;
import com.galmerel.app.utils.CommonUtils;
import com.galmerel.app.utils.StringUtils;
import com.viewpagerindicator.CirclePageIndicator;

import okhttp3.Headers;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;

import pl.droidsonroids.gif.GifImageView;

import ui.skeleton.screen.PlaceholderLoader;
import ui.skeleton.screen.RecyclerPlaceholder;
import ui.skeleton.screen.ViewPlaceholder;

/**
 * Acts as the ResultListener for every ApiClient request it makes, so all replies arrive in
 * onSuccess2 or onFailure2 with the request code passed to enqueue: 1 promotions, 2 L3 catalog, 3
 * companies, 4 live orders, 6 city change.
 */
public final class L3CategoriesFragment extends Fragment implements ResultListener {

    // Broadcast listener
    L3CategoriesFragment.PromoClickReceiver promoReceiver;
    // Broadcast listener
    L3CategoriesFragment.ShakeReceiver shakeReceiver;
    /**
     * Only ever checked and dismissed here (onSuccess2, onFailure2, onPause, onStop); the spinner
     * shown by refreshAfterShake is a separate local dialog.
     */
    ProgressDialog progressDialog;
    SharedPreferences prefs;
    View rootView;
    /**
     * Null until the L3 catalog arrives from the server (code 2) or is read back from the database
     * in loadL3Categories; refreshAfterShake uses its length to decide whether a switch back to
     * categories is possible.
     */
    L3Category[] catalogs = null;
    /**
     * Set only when a company reply (code 3) holds at least one company; showCompanies loops over
     * it, so it must be non-null before that call.
     */
    Company2[] companies = null;
    /**
     * Filled from the server reply (code 1) and then replaced by the database copy in
     * setupPromoBanner; its order matches the pager pages, so a page index is also an index here.
     */
    Product[] promotions = null;
    /**
     * Page the carousel moves to on its next tick; it wraps to 0 once it equals promotions.length,
     * and a touch on the pager resets it to the page on screen.
     */
    int promoIndex = 0;
    /**
     * A java.util.Timer cannot schedule again once cancelled, which is why startCarouselTimer
     * cancels it and builds a fresh one.
     */
    Timer carouselTimer = new Timer();
    /**
     * Stops startCarouselTimer from scheduling a second repeating task while one is already
     * running.
     */
    Boolean carouselRunning = false;
    FabListBindingBase binding;
    /**
     * Holds "l3TlCategoryView" or "companyView" to show which grid is active; it stays empty until
     * showL3Categories runs.
     */
    String currentView = "";
    ViewPager promoPager;
    CirclePageIndicator promoIndicator;
    ViewGroup promoContainer;
    /**
     * Tracks whether the current promo video is playing, so the scroll listeners call pause or
     * resume once per change instead of on every scroll event.
     */
    public boolean carouselResumed = true;
    private CatalogApi apiService;
    private PromotionsPagerAdapter promoAdapter;
    private RecyclerView categoriesRecycler; // Grid View of L3 Categories
    private RecyclerView companiesRecycler; // Grid View of Companies
    private CategoryGridAdapter categoryAdapter;
    private CompanyGridAdapter companyAdapter;
    private GridLayoutManager categoryLayoutManager, companyLayoutManager;
    private ViewPlaceholder promoShimmer;
    private BaseActivity activity;
    private ArrayList<Order> liveOrders = new ArrayList<>();
    /**
     * Set when the live order cards are tapped before any orders are loaded; the code 4 reply then
     * opens the live order screen itself.
     */
    private boolean pendingLiveOrderOpen = false;
    private ArrayList<ItemOrderCardBinding> liveOrderCards;
    /**
     * Latest approval request (KYC document) taken from preferences; updateKycBanner reads its
     * verification status.
     */
    private KycDocument userMeta;
    private GifImageView clickGif;
    /**
     * Time in milliseconds of the last carousel touch or pause. It starts at 0, so the first timer
     * ticks are already more than 30 seconds past it and the carousel advances at once.
     */
    private long lastInteractionTime;
    private FloatingActionButton rotateFab;
    private ImageView kycBanner;
    private View chatFloatingLayout;
    private View chatFloatingButton;
    private View chatIndicatorLayout;
    private TextView chatIndicatorText;

    // Sends the selected city to the server
    private void sendSessionRequest(String city) {
        // Uses request code 6. The session cookie is built from the stored "mw.session" value, or
        // from an empty value when none is stored. A reply with status 1 makes onSuccess2 reload
        // the home catalog.
        new ApiClient<>(this).enqueue(apiService.assignCity("connect.sid=" + prefs.getString("mw.session", ""), city), 6);
    }

    /***
     * Hide city buttons
     */
    private void hideSideButtons() {
        // Must be set before the animations start so the main FAB toggle reads the new state on
        // its next click.
        sideButtonsShown = false;

        // Slides the city rows 250dp to the right, off screen; the content row waits 200ms, while
        // the footer row moves at once.
        binding.contentLayout.animate()
                .translationX(CommonUtils.dpToPx(250)).setStartDelay(200);

        binding.footerLayout.animate()
                .translationX(CommonUtils.dpToPx(250));
    }

    /**
     * True while the two city rows are slid into view; only showSideButtons and hideSideButtons
     * change it.
     */
    private boolean sideButtonsShown = false;

    /**
     * Shows the KYC banner only for accounts that are not Approved, Rejected or Blocked (case
     * ignored). For Pending accounts it is hidden once the KYC document is Submitted or Approved
     * and shown otherwise; with no KYC document its visibility is left as it was. For any other
     * status it is shown when user meta exists, and left alone when it does not.
     */
    private void updateKycBanner() {
        // Replaces userMeta only when a stored request exists, so an earlier value survives a
        // missing one.
        if (AppPreferences.getApprovalRequest() != null) {
            userMeta = AppPreferences.getApprovalRequest();
        }
        if (!AppPreferences.getAccountStatus().equalsIgnoreCase("Approved") && !AppPreferences.getAccountStatus().equalsIgnoreCase("Rejected") && !AppPreferences.getAccountStatus().equalsIgnoreCase("Blocked")) {
            if (AppPreferences.getAccountStatus().equalsIgnoreCase("Pending")) {
                if (userMeta != null) {
                    if (userMeta.getVerificationStatus().equals("Submitted") || userMeta.getVerificationStatus().equals("Approved")) {
                        kycBanner.setVisibility(View.GONE);
                    } else {
                        kycBanner.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (AppPreferences.getUserMeta() != null) {
                    kycBanner.setVisibility(View.VISIBLE);
                }
            }
        } else {
            kycBanner.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up the views used by the listeners and loaders. kycBanner lives inside promoContainer,
     * not rootView, so promoContainer has to be inflated before this call, as onCreateView does.
     */
    private void bindViews() {
        categoriesRecycler = (RecyclerView) rootView.findViewById(R.id.l3CategoriesRecyclerView);
        companiesRecycler = rootView.findViewById(R.id.companiesRecyclerView);
        rotateFab = rootView.findViewById(R.id.rotate_floating_action_button);
        kycBanner = promoContainer.findViewById(R.id.iv_kyc_banner);
        chatFloatingLayout = rootView.findViewById(R.id.chat_floating_action_layout);
        chatFloatingButton = rootView.findViewById(R.id.chat_floating_action_button);
        chatIndicatorLayout = rootView.findViewById(R.id.chat_message_indicator_layout);
        chatIndicatorText = rootView.findViewById(R.id.chat_message_indicator);
        // Runs last because it needs the three chat views found just above.
        updateChatIndicator();
    }

    /**
     * Matches "Approved" exactly, with case, unlike the case-ignoring checks in updateKycBanner.
     */
    private void loadLiveOrdersIfApproved() {
        if (AppPreferences.getAccountStatus().equals("Approved")) {
            loadLiveOrders();
        }
    }

    /**
     * Set listeners in the views
     */
    private void setListeners() {
        // Logs the click with the "home_page" source, then hands off to the chat helper with the
        // host activity.
        chatFloatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsEvents.logChatClicked("home_page");
                ChatAuthHelper.openMainChat(activity);
            }
        });
        kycBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsEvents.logL3ApprovalBanner();
                Intent intentApprovalRequest = new Intent(activity, ApprovalRequestActivity.class);
                // Request code 111 goes to the host activity's onActivityResult, not to this
                // fragment.
                activity.startActivityForResult(intentApprovalRequest, 111);
            }
        });

        // pause or resume the promo carousel while scrolling
        categoriesRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Empty; only scroll distance matters for pausing the promo video.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);

                // This listener stays attached while the company grid is shown, so it ignores
                // events then.
                if (currentView.equals("companyView")) return;

                // The first visible child is used to measure how far the grid has scrolled past
                // its top row.
                View child = categoriesRecycler.getChildAt(0);
                if (child != null) {
                    int offset = Math.abs(child.getTop());
                    int offsetMax = child.getHeight();
                    if (promoAdapter != null) {

                        // Resumes only if the video was paused and less than half of the first
                        // child has scrolled off. With a 300px child at top -120, the offset is
                        // 120, under 150, so it resumes.
                        if (view.getScrollY() == 0 && !carouselResumed && offset < offsetMax / 2) {
                            promoAdapter.resumeCurrentVideo();
                            carouselResumed = true;
                            Log.d("----", "resumed");
                        } else if (view.getScrollY() > 0 || offset > (offsetMax / 2)) {
                            if (carouselResumed) {
                                promoAdapter.pauseCurrentVideo();
                                carouselResumed = false;
                                Log.d("----", "paused");
                            }
                        }
                    }
                }

            }
        });

        companiesRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);

                // Mirror of the category listener: it ignores events while the category grid is
                // the active one.
                if (currentView.equals("l3TlCategoryView")) return;

                // Uses the same half-height rule as the category grid, measured on the company
                // grid's first child.
                View child = companiesRecycler.getChildAt(0);
                if (child != null) {
                    int offset = Math.abs(child.getTop());
                    int offsetMax = child.getHeight();

                    if (promoAdapter != null) {

                        if (view.getScrollY() == 0 && !carouselResumed && offset < offsetMax / 2) {
                            promoAdapter.resumeCurrentVideo();
                            carouselResumed = true;
                            Log.d("----", "resumed2");
                        } else if (view.getScrollY() > 0 || offset > (offsetMax / 2)) {
                            if (carouselResumed) {
                                promoAdapter.pauseCurrentVideo();
                                carouselResumed = false;
                                Log.d("----", "paused2");
                            }
                        }
                    }
                }
            }
        });

        rotateFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Drives the shuffle effect through raw touch events rather than the click listener.
        rotateFab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On press in category view, the grid scrolls back to position 0. Returning false
                // lets the button still get its click.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && currentView.equals("l3TlCategoryView")) {
                    // Pressing the FAB in category view scrolls the grid back to the top and
                    // starts the adapter's shuffle.
                    categoriesRecycler.smoothScrollToPosition(0);
                    categoryAdapter.startShuffle();
                }

                // The shuffle stops on release, and only in category view, which matches where it
                // was started.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_BUTTON_RELEASE) {
                    // touch released
                    if (currentView.equals("l3TlCategoryView")) {
                        categoryAdapter.stopShuffle();
                    }
                }
                return false;
            }
        });

        // Tapping the live order strip opens LiveOrderActivity with request code 112, and hides
        // the strip 200ms later; onResume shows it again when the fragment comes back.
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveOrders != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.rootLayout.setVisibility(View.GONE);
                        }
                    }, 200);
                    // open live order cards
                    Intent intent = new Intent(activity, LiveOrderActivity.class);
                    Gson gson = new Gson();
                    // The orders travel as a Gson JSON string in the static
                    // BaseActivity.cachedSetting rather than as an intent extra.
                    BaseActivity.cachedSetting = gson.toJson(liveOrders);
                    AnalyticsEvents.logEventName("liveOrderCardsClicked");
                    activity.startActivityForResult(intent, 112);
                } else {
                    // Remembers the tap and loads the orders; the code 4 reply checks this flag
                    // and opens the screen.
                    pendingLiveOrderOpen = true;
                    loadLiveOrdersIfApproved();
                }
            }
        });

        // Sets the banner's first state from the stored preferences before any broadcast arrives.
        updateKycBanner();

        // Re-checks the chat button and unread badge whenever chat login state changes.
        BroadcastEvent.CHAT_AUTH_CHANGED.listen(this, () -> {
            updateChatIndicator();
        });
        // When user meta arrives, both the KYC banner and, for approved accounts, the live orders
        // are refreshed.
        BroadcastEvent.META_RECIEVED.listen(this, () -> {
            updateKycBanner();
        });
        BroadcastEvent.META_RECIEVED.listen(this, () -> {
            loadLiveOrdersIfApproved();
        });

        // hide city buttons initially
        hideSideButtons();
        // Makes both city rows visible before sliding them, then toggles them in or out from
        // sideButtonsShown.
        binding.mainFab.setOnClickListener(view -> {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.footerLayout.setVisibility(View.VISIBLE);
            // toggle city buttons
            if (!sideButtonsShown) {
                showSideButtons();
            } else {
                hideSideButtons();
            }
        });

        // The content row and firstFab both pick the first city; each closes the picker before
        // sending the request.
        binding.contentLayout.setOnClickListener(view -> {
            // close city buttons
            hideSideButtons();

            sendSessionRequest("Zirakpur");
        });
        binding.firstFab.setOnClickListener(view -> {
            // close city buttons
            hideSideButtons();

            sendSessionRequest("Zirakpur");
        });

        // The footer row and secondFab both pick the second city, in the same way.
        binding.footerLayout.setOnClickListener(view -> {
            // close city buttons
            hideSideButtons();

            sendSessionRequest("New Delhi");
        });

        binding.secondFab.setOnClickListener(view -> {
            // close city buttons
            hideSideButtons();

            sendSessionRequest("New Delhi");
        });

    }

    /***
     * Shows city buttons
     */
    private void showSideButtons() {
        // Moves both rows back to translation 0, their laid-out place; the content row again waits
        // 200ms.
        sideButtonsShown = true;

        binding.contentLayout.animate()
                .translationX(CommonUtils.dpToPx(0)).setStartDelay(200);

        binding.footerLayout.animate()
                .translationX(CommonUtils.dpToPx(0));
    }


    /**
     * Reads the promotions from the local database, then builds the pager, carousel, click hint
     * and page indicator on the UI thread. The DAO callback may run off the main thread, so all
     * view work is posted through runOnUiThread.
     */
    private void setupPromoBanner() {
        DaoPromotionModel.getAllConvertedPromosAsync(new DaoPromotionModel.OnSyncConvertTaskCompleted() {
            @Override
            public void onCompleted(final ArrayList<Product> promoArray) {
                // Bails out before touching fields when there is no host activity to post to.
                if (activity == null) return;

                // The database copy replaces whatever the server reply stored, so pages and click
                // indexes come from the same list.
                promotions = promoArray.toArray(new Product[0]);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity == null) return;

                        try {
                            // Hide the promo placeholder
                            if (promoShimmer != null) {
                                // The placeholder is hidden before the empty check below, so an
                                // empty promotion list still clears it.
                                promoShimmer.hide();
                            }

                            // promotions banner
                            ArrayList<String> imageURLs = new ArrayList<String>();

                            // URLs are collected in promotion order, so page i shows
                            // promotions[i], the same index handlePromoClick receives.
                            for (int i = 0; i < promotions.length; i++) {
                                imageURLs.add(promotions[i].getImageFile().getUrl());
                            }

                            // With no promotions there is no adapter and no timer; the carousel
                            // area stays empty.
                            if (promotions == null || promotions.length == 0) {
                                return;
                            }

                            promoAdapter = new PromotionsPagerAdapter(getActivity(), imageURLs, promotions, L3CategoriesFragment.this);
                            promoPager.setAdapter(promoAdapter);
                            // Any touch records the page on screen and stamps lastInteractionTime
                            // through pauseCarousel(false), which delays auto-advance by 30
                            // seconds. Returning false lets the pager still handle the swipe.
                            promoPager.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    promoIndex = promoPager.getCurrentItem();
                                    pauseCarousel(false);
                                    promoAdapter.findPauseView();
                                    return false;
                                }
                            });

                            // Starts only now because startCarouselTimer needs a non-empty
                            // promotions array.
                            startCarouselTimer();
                            clickGif = promoContainer.findViewById(R.id.iv_click_gif);
                            // show the click hint while the banner has been clicked at most 5 times
                            UserMetaData userMeta = AppPreferences.getUserMeta();
                            // The hint appears only while the banner-click count is 5 or less.
                            // With at least 20MB of free memory the GIF plays for 2 seconds and is
                            // then hidden; otherwise it is hidden at once.
                            if (userMeta != null && userMeta.getFirebaseEventData() != null && userMeta.getFirebaseEventData().getBannerPromotionClicked() <= 5) {
                                if (MemoryUtils.getAvailableMemoryMb() >= 20) {
                                    clickGif.setImageResource(R.drawable.giphy_click2);
                                    clickGif.setFreezesAnimation(false);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            clickGif.setVisibility(View.GONE);
                                        }
                                    }, 2000);
                                } else {
                                    clickGif.setVisibility(View.GONE);
                                }
                            }
                            // setup indicators
                            promoIndicator = (CirclePageIndicator) promoContainer.findViewById(R.id.promotionsViewPagerIndicator);
                            promoIndicator.setViewPager(promoPager);
                            promoIndicator.setPageColor(getActivity().getResources().getColor(R.color.white));
                            promoIndicator.setFillColor(getActivity().getResources().getColor(R.color.orange));
                            promoIndicator.setStrokeColor(getActivity().getResources().getColor(R.color.orange));
                            promoIndicator.setStrokeWidth(2);
                            promoIndicator.setRadius(6);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });

            }
        });
    }

    /**
     * Shows the chat button only when an FCM token is stored. It reads the unread count from
     * ChatSDK and treats a thrown error as 0. A count of 3 shows the badge with "3"; a count of 0
     * hides the badge.
     */
    private void updateChatIndicator() {
        boolean chatAuth = StringUtils.isNotBlank(AppPreferences.getFcmToken());
        if (!chatAuth) {
            chatFloatingLayout.setVisibility(View.GONE);
            return;
        }
        chatFloatingLayout.setVisibility(View.VISIBLE);
        int unreadMessagesAmount = 0;
        try {
            unreadMessagesAmount = ChatSDK.thread().getUnreadMessagesAmount(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (unreadMessagesAmount > 0) {
            chatIndicatorLayout.setVisibility(View.VISIBLE);
            chatIndicatorText.setText("" + unreadMessagesAmount);
        } else {
            chatIndicatorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens BusinessCatalogFragment for a company, with scrollToBrand telling it which brand to
     * scroll to. It replaces the content of baseFragmentsFrameLayout and adds the change to the
     * back stack, so Back returns here.
     */
    public void openCompanyBrandFragment(String companyName, String companyPresentableName, String scrollToBrand) {
        Bundle args = new Bundle();
        args.putString("companyName", companyName);
        args.putString("companyPresentableName", companyPresentableName);
        args.putString("scrollToBrand", scrollToBrand);
        BusinessCatalogFragment fragment = new BusinessCatalogFragment();
        fragment.setArguments(args);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.baseFragmentsFrameLayout, fragment);
        transaction.commit();
    }

    /**
     * Same as openCompanyBrandFragment but without a brand to scroll to.
     */
    public void openCompanyFragment(String companyName, String companyPresentableName) {
        Bundle args = new Bundle();
        args.putString("companyName", companyName);
        args.putString("companyPresentableName", companyPresentableName);
        BusinessCatalogFragment fragment = new BusinessCatalogFragment();
        fragment.setArguments(args);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.baseFragmentsFrameLayout, fragment);
        transaction.commit();
    }

    /**
     * Opens CatalogFragment for an L3 category and passes the L2 category to scroll to; Back
     * returns here through the back stack.
     */
    public void openL3CategoryScrollFragment(String l3TlCategoryName, String scrollToL2Category) {
        Bundle args = new Bundle();
        args.putString("l3TlCategoryName", l3TlCategoryName);
        args.putString("scrollToL2Category", scrollToL2Category);
        CatalogFragment fragment = new CatalogFragment();
        fragment.setArguments(args);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.baseFragmentsFrameLayout, fragment);
        transaction.commit();
    }

    /**
     * Opens CatalogFragment for an L3 category only, at its default position.
     */
    public void openL3CategoryFragment(String l3TlCategoryName) {
        Bundle args = new Bundle();
        args.putString("l3TlCategoryName", l3TlCategoryName);
        CatalogFragment fragment = new CatalogFragment();
        fragment.setArguments(args);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.baseFragmentsFrameLayout, fragment);
        transaction.commit();
    }

    /**
     * Opens CatalogFragment with the category, L2 category and product ID, so it can scroll to
     * that product.
     */
    public void openProductFragment(String l3TlCategoryName, String scrollToL2Category, String scrollToUniqueProductID) {
        Bundle args = new Bundle();
        args.putString("l3TlCategoryName", l3TlCategoryName);
        args.putString("scrollToL2Category", scrollToL2Category);
        args.putString("scrollToUniqueProductID", scrollToUniqueProductID);
        CatalogFragment fragment = new CatalogFragment();
        fragment.setArguments(args);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.baseFragmentsFrameLayout, fragment);
        transaction.commit();
    }

    /**
     * Switches between the category and company grids after a phone shake. In category view with
     * companies loaded, it shows a spinner with the "showing brands" text for 1 second and then
     * shows the companies. If the other list is null or empty, the message stays empty and nothing
     * happens, including no handled broadcast.
     */
    public void refreshAfterShake() {
        String toastMessage = "";

        if (currentView.equals("l3TlCategoryView")) {
            if (companies != null && companies.length > 0) {
                toastMessage = getString(R.string.lbl_showing_brands);
            }
        } else if (currentView.equals("companyView")) {
            if (catalogs != null && catalogs.length > 0) {
                toastMessage = getString(R.string.lbl_going_to_categories);
            }
        }

        // Both checks test for the empty message, which means no switch is possible.
        if (!toastMessage.isEmpty() && !toastMessage.equals("")) {
            final ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(toastMessage);
            progressDialog.show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view is checked again after the delay, since it may have changed during
                    // that second.
                    if (currentView.equals("l3TlCategoryView")) {
                        if (companies != null && companies.length > 0) {
                            showCompanies();
                        }
                    } else if (currentView.equals("companyView")) {
                        if (catalogs != null && catalogs.length > 0) {
                            // Rebuilds the category grid from the database copy through
                            // loadL3Categories instead of from the catalogs array directly.
                            loadL3Categories();
                        }
                    }

                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Tells the activity the shake is handled, then resumes the current promo
                    // video.
                    sendShakeHandled();
                    try {
                        if (promoAdapter != null) {
                            promoAdapter.resumeCurrentVideo();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 1000);
        }
    }

    /**
     * Turns a promo page index into navigation based on the promotion's resource type. An index
     * outside promotions does nothing. For example, a "brand" promo with company and brand set
     * opens the company catalog scrolled to that brand, with the company name used as both name
     * and display name. When a type's required fields are empty strings, nothing opens.
     */
    public void handlePromoClick(int position) {
        if (promotions != null && promotions.length > 0 && promotions.length > position) {
            Product promo = promotions[position];
            AnalyticsEvents.logPromotionOpened(promo);

            if (promo.getResourceType().equals("l3Category")) {
                // Open l3TlCatgoryName Fragment
                if (!promo.getL3Category().equals("")) {
                    openL3CategoryFragment(promo.getL3Category());
                }

            } else if (promo.getResourceType().equals("l2Category")) {
                // Scroll to L2 Category in L3TlCategoryFragment
                if (!promo.getL3Category().equals("") && !promo.getL2Category().equals("")) {
                    openL3CategoryScrollFragment(promo.getL3Category(), promo.getL2Category());
                }

            } else if (promo.getResourceType().equals("company")) {
                // Open Company Fragment
                if (!promo.getCompany().equals("")) {
                    openCompanyFragment(promo.getCompany(), promo.getCompany());
                }

            } else if (promo.getResourceType().equals("brand")) {
                // Scroll to Brand in Company Catalog
                if (!promo.getCompany().equals("") && !promo.getBrand().equals("")) {
                    openCompanyBrandFragment(promo.getCompany(), promo.getCompany(), promo.getBrand());
                }

            } else if (promo.getResourceType().equals("product")) {
                // Open Product in L3TlCategoryFragment
                if (!promo.getL3Category().equals("") && !promo.getL2Category().equals("") && !promo.getProduct().equals("")) {
                    openProductFragment(promo.getL3Category(), promo.getL2Category(), promo.getProduct());
                }

            } else if (!promo.getResourceType().equals("youtubeVideo")) {
                // video promotions are not handled here
                promo.getResourceType().equals("maxVideo");
            }
        }
    }

    /*
    * Tells the activity that the phone shake has been handled
    * */
    public void sendShakeHandled() {
        // Sends a plain action broadcast with no extras; the host activity is expected to listen
        // for it.
        Intent intent = new Intent();
        intent.setAction("BROADCAST_PHONE_SHAKE_HANDLED");
        activity.sendBroadcast(intent);
    }

    /**
     * Broadcast Receiver
     */
    public void registerReceivers() {
        //Register promoReceiver
        promoReceiver = new PromoClickReceiver();
        IntentFilter intentFilter = new IntentFilter("BROADCAST_PROMO_CLICKED");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        getActivity().registerReceiver(promoReceiver, intentFilter);

        //Register shakeReceiver
        shakeReceiver = new ShakeReceiver();
        IntentFilter intentFilter_ = new IntentFilter("BROADCAST_PHONE_SHAKEN");
        intentFilter_.addCategory(Intent.CATEGORY_DEFAULT);
        getActivity().registerReceiver(shakeReceiver, intentFilter_);
    }

    /**
     * Runs only with promotions and when no timer is active. The first tick comes after 500ms,
     * then one every 3000ms, on the Timer's own thread. With 4 promotions the pages go 0, 1, 2, 3,
     * and then promoIndex reaches 4 and wraps to 0.
     */
    public void startCarouselTimer() {
        if (promotions != null && promotions.length > 0 && !carouselRunning) {
            // The old timer is cancelled and replaced, because a cancelled Timer throws if asked
            // to schedule again.
            carouselTimer.cancel();
            carouselTimer = new Timer();
            carouselRunning = true;

            carouselTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Run on UI Thread
                    if (getActivity() != null) {
                        // The conversion truncates, so 30,999ms counts as 30 seconds, which is not
                        // over 30; auto-advance resumes only after 31 full seconds without a
                        // touch.
                        if (TimeUnit.SECONDS.convert(System.currentTimeMillis() - lastInteractionTime, TimeUnit.MILLISECONDS) > 30) {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    if (promoIndex == promotions.length) {
                                        promoIndex = 0;
                                    }
                                    // Moves to promoIndex and then increments it, so the stored
                                    // index always points at the next page.
                                    promoPager.setCurrentItem(promoIndex++, true);
                                }

                            });
                        }
                    }
                }
            }, 500, 3000);
        }
    }

    /**
     * Both pausing and resuming stamp lastInteractionTime, so even a resumed carousel waits 30
     * seconds before it moves. Resuming does nothing while a timer is already running.
     */
    public void pauseCarousel(boolean pause) {
        if (carouselTimer != null) {
            lastInteractionTime = System.currentTimeMillis();
            if (pause) {
                carouselTimer.cancel();
                carouselRunning = false;
            } else {
                // resume only if not already running
                if (!carouselRunning) {
                    startCarouselTimer();
                }
            }
        }
    }

    /*
   * Show Companies Recycler
   * */
    public void showCompanies() {
        // Switching to companies detaches the category adapter and copies companies into a list
        // for the adapter; companies must not be null here.
        currentView = "companyView";
        // Setup Company RecyclerView
        categoriesRecycler.setAdapter(null);
        companiesRecycler.setVisibility(View.VISIBLE);

        ArrayList<Company2> companyNames = new ArrayList<>();
        for (int i = 0; i < companies.length; i++) {
            companyNames.add(companies[i]);
        }

        companyAdapter = new CompanyGridAdapter(activity, this, companyNames, promoContainer);
        // Three columns; items whose view type is 1 span all 3, and every other item takes one
        // cell.
        companyLayoutManager = new GridLayoutManager(activity, 3);

        companyLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanCompanyCount = 1;
                switch (companyAdapter.getItemViewType(position)) {
                    case 1:
                        spanCompanyCount = 3;
                        break;
                }

                return spanCompanyCount;
            }
        });

        companiesRecycler.setLayoutManager(companyLayoutManager);
        companiesRecycler.setAdapter(companyAdapter);

        // The category grid is hidden only after the company grid is fully set up.
        categoriesRecycler.setVisibility(View.GONE);
    }

    /*
   * Show L3 Categories Recycler with a loading placeholder
   * */
    public void showL3Categories() {
        // Shows the category grid at once as 20 grey placeholder cells. The real list arrives
        // later through loadL3Categories, which builds a new adapter.
        currentView = "l3TlCategoryView";
        // Setup Categories RecyclerView
        companiesRecycler.setAdapter(null);
        categoriesRecycler.setVisibility(View.VISIBLE);

        ArrayList<L3Category> catList = new ArrayList<>();

        // The adapter starts with an empty list; the span lookup below asks it for view types.
        categoryAdapter = new CategoryGridAdapter(activity, this, catList, promoContainer);

        // Two columns; view type 1 spans both, and every other item takes one.
        categoryLayoutManager = new GridLayoutManager(activity, 2);
        categoryLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanCatCount = 1;
                switch (categoryAdapter.getItemViewType(position)) {
                    case 1:
                        spanCatCount = 2;
                        break;
                }

                return spanCatCount;
            }
        });
        categoriesRecycler.setLayoutManager(categoryLayoutManager);

        // initialize loading view first
        RecyclerPlaceholder.Builder loader = PlaceholderLoader.bind(categoriesRecycler);
        loader.count(20);
        loader.color(R.color.lightgray);
        loader.load(R.layout.grid_view_l3_tl_category_placeholder);
        loader.show();

        companiesRecycler.setVisibility(View.GONE);

    }

    /**
     * Reads all L3 categories from the database. It keeps the old catalogs when the result is
     * null, then rebuilds the two-column category grid on the UI thread. Called after every
     * catalog reply and when a shake returns to categories.
     */
    public void loadL3Categories() {
        DaoL3CategoryModel.getAllConvertedCategories(new DaoL3CategoryModel.OnSyncConvertTaskCompleted() {
            @Override
            public void onCompleted(final ArrayList<L3Category> catArray) {
                if (activity == null) return;

                if (catArray != null) {
                    // Overwrites the server array with the stored rows, so the grid always shows
                    // what the database holds.
                    catalogs = catArray.toArray(new L3Category[0]);
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            currentView = "l3TlCategoryView";
                            // Setup Categories RecyclerView
                            companiesRecycler.setAdapter(null);
                            categoriesRecycler.setVisibility(View.VISIBLE);

                            ArrayList<L3Category> catList = new ArrayList<>();
                            for (int i = 0; i < catalogs.length; i++) {
                                catList.add(catalogs[i]);
                            }

                            // The fragment is passed as the adapter's callback target for opening
                            // catalog screens.
                            categoryAdapter = new CategoryGridAdapter(activity, L3CategoriesFragment.this, catList, promoContainer);
                            categoryLayoutManager = new GridLayoutManager(activity, 2);
                            categoryLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                @Override
                                public int getSpanSize(int position) {
                                    int spanCatCount = 1;
                                    switch (categoryAdapter.getItemViewType(position)) {
                                        case 1:
                                            spanCatCount = 2;
                                            break;
                                    }

                                    return spanCatCount;
                                }
                            });

                            categoriesRecycler.setLayoutManager(categoryLayoutManager);
                            categoriesRecycler.setAdapter(categoryAdapter);
                            // Enables the activity's masthead and home icon once the real
                            // categories are on screen.
                            activity.mastHead.setEnabled(true);
                            activity.homeIcon.setEnabled(true);


                            companiesRecycler.setVisibility(View.GONE);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });

    }

    // Send Unauthorized Broadcast so that the activity can handle the unauthorised access
    public void sendUnauthorisedBroadcast() {
        Intent intent = new Intent();
        intent.setAction("BROADCAST_UNAUTHORISED_ACCESS");
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void onSuccess2(int requestCode, Object resultObj, Headers error) {
        // Any open dialog is dismissed first, whichever request answered.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (requestCode == 1) {
            PromotionsResponse response = (PromotionsResponse) resultObj;
            if (response == null || response.getData() == null) return;
            // When a sync is required, the new promotions are written to the database and then
            // read back by setupPromoBanner. A required sync with an empty list writes nothing, so
            // no banner is built and the placeholder stays.
            if (response.getData().isSyncRequired()) {
                AnalyticsEvents.logEventName("PROMOTION_SYNCING");
                // new data needs to be synced
                if (response.getData().getPromotions().length > 0) {
                    // The host activity's slabArray gets the same promotion array.
                    activity.slabArray = response.getData().getPromotions();
                    promotions = response.getData().getPromotions();

                    // save in local database
                    ArrayList<DaoPromotionModel> daoPromos = new ArrayList<>();
                    for (Product promo : promotions) {
                        daoPromos.add(DaoPromotionModel.createInstance(promo));
                    }
                    // The DAO's exclusive insert; the banner is rebuilt only after it completes
                    // successfully.
                    DaoPromotionModel.insertAllExclusiveAsync(daoPromos, new AsyncOperationListener() {
                        @Override
                        public void onAsyncOperationCompleted(AsyncOperation operation) {
                            if (operation.isFailed()) {
                                operation.getThrowable().printStackTrace();
                            } else {
                                Log.d("-----", "promotions updated");
                                // The timestamp is saved only after a good insert, so a failed one
                                // leaves the older timestamp for the next sync.
                                AppPreferences.putPref(response.getData().getTimestamp(), "promo");
                                setupPromoBanner();
                            }
                        }
                    });
                }

            } else {
                // data is local only
                Log.d("-----", "promotions local");
                AnalyticsEvents.logEventName("PROMOTION_LOCALLY_LOADED");
                // Nothing new on the server, so the banner is built from what the database already
                // holds.
                setupPromoBanner();
            }
        }

        if (requestCode == 2) {
            L3TlCategoriesResult response = (L3TlCategoriesResult) resultObj;
            // Only a STATUS_OK reply with data is used; STATUS_REJECTED triggers the unauthorised
            // broadcast below, and any other status is ignored.
            if (response != null && response.getStatus() == ThisApplication.STATUS_OK && response.getData() != null) {
                if (response.getData().isSyncRequired()) {
                    AnalyticsEvents.logEventName("L3_SYNCING");
                    // new data needs to be synced

                    if (response.getData().getCatalogs() != null && response.getData().getCatalogs().length > 0) {
                        catalogs = response.getData().getCatalogs();

                        // save in local database
                        ArrayList<DaoL3CategoryModel> daoCats = new ArrayList<>();
                        for (L3Category cat : catalogs) {
                            daoCats.add(DaoL3CategoryModel.createInstance(cat));
                        }

                        // Unlike promotions, the grid is reloaded whether the insert fails or
                        // succeeds, but the "l3_catalog" timestamp is saved only on success.
                        DaoL3CategoryModel.insertAllExclusiveAsync(daoCats, new AsyncOperationListener() {
                            @Override
                            public void onAsyncOperationCompleted(AsyncOperation operation) {
                                if (operation.isFailed()) {
                                    operation.getThrowable().printStackTrace();
                                } else {
                                    // l3 catalog is updated in local database, so
                                    // save this timestamp in preferences
                                    AppPreferences.putPref(response.getData().getTimestamp(), "l3_catalog");
                                }
                                loadL3Categories();
                                Log.d("-----", "l3catalog updated");
                            }
                        });

                    }
                } else {
                    // local data is uptodate
                    Log.d("-----", "l3catalog local");
                    AnalyticsEvents.logEventName("L3_LOCALLY_LOADED");
                    loadL3Categories();
                }

            } else if (response != null && response.getStatus() == ThisApplication.STATUS_REJECTED) {
                sendUnauthorisedBroadcast();
            }

        }

        if (requestCode == 3) {
            CompaniesResult companiesResponse = (CompaniesResult) resultObj;
            // Companies are stored and cached in preferences, but they are not drawn here; they
            // show only when a shake switches to the company view.
            if (companiesResponse != null && companiesResponse.getStatus() == ThisApplication.STATUS_OK && companiesResponse.getData() != null) {
                if (companiesResponse.getData().getCompanies() != null && companiesResponse.getData().getCompanies().length > 0) {
                    companies = companiesResponse.getData().getCompanies();
                    AppPreferences.setCompaniesRequest(companiesResponse);
                }
            } else if (companiesResponse != null && companiesResponse.getStatus() == ThisApplication.STATUS_REJECTED) {
                sendUnauthorisedBroadcast();
            }
        }

        if (requestCode == 4) {
            OrdersResponse ordersResponse = (OrdersResponse) resultObj;
            // Cleared before filling, so orders that are no longer live vanish from the list.
            liveOrders.clear();
            if (ordersResponse != null && ordersResponse.getData() != null) {
                if (ordersResponse.getData().getOrders() != null && ordersResponse.getData().getOrders().length > 0) {

                    for (int i = 0; i < ordersResponse.getData().getOrders().length; i++) {
                        liveOrders.add(ordersResponse.getData().getOrders()[i]);
                    }
                    // Live Order Cards
                    if (liveOrders != null && liveOrders.size() > 0) {
                        // The order cards are drawn into rootLayout and their bindings kept, so
                        // onResume can rebuild them.
                        binding.rootLayout.setVisibility(View.VISIBLE);
                        liveOrderCards = OrderStatusCards.showOrderCards(activity, binding.rootLayout, liveOrders, true);
                    }

                    // Finishes a tap made before the orders were loaded: it opens
                    // LiveOrderActivity the same way the strip's click listener does.
                    if (pendingLiveOrderOpen) {
                        pendingLiveOrderOpen = false;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.rootLayout.setVisibility(View.GONE);
                            }
                        }, 200);
                        // open live order cards
                        Intent intent = new Intent(activity, LiveOrderActivity.class);
                        Gson gson = new Gson();
                        BaseActivity.cachedSetting = gson.toJson(liveOrders);
                        AnalyticsEvents.logEventName("liveOrderCardsClicked");
                        activity.startActivityForResult(intent, 112);
                    }
                }
            } else if (ordersResponse != null && ordersResponse.getMessage() != null && !ordersResponse.getMessage().equals("")
                    && !ordersResponse.getMessage().isEmpty()) {
                // Alert about Ordering not allowed
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setTitle(getString(R.string.error));
                alertDialogBuilder.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning));
                alertDialogBuilder.setMessage(ordersResponse.getMessage());
                alertDialogBuilder.setPositiveButton(getString(R.string.lbl_OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                alertDialogBuilder.show();

            }
        }

        if (requestCode == 6) {
            BaseResponse response = (BaseResponse) resultObj;
            if (response != null && response.isResponse()) {
                // Status 1 means the city change was accepted, so the activity reloads its home
                // catalog.
                if (response.getStatus() == 1) {
                    activity.openHomeCatalog();
                }
            }
        }

    }

    public void loadCompanies() {
        // Request code 3; the reply is handled in onSuccess2 and stored until a shake shows it.
        new ApiClient<>(this).enqueue(apiService.getCompanies("connect.sid=" + prefs.getString("mw.session", "")), 3);
    }

    public void syncL3Catalog() {
        // Counts the stored L3 rows first. When the count completes and is 0, the saved
        // "l3_catalog" timestamp is swapped for an empty string. If the count fails, the saved
        // timestamp is still sent. The reply comes back as code 2.
        DaoL3CategoryModel.getCountAsync(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                try {
                    String since = AppPreferences.getPref("l3_catalog");
                    if (operation.isCompletedSucessfully() && (long) operation.getResult() < 1) {
                        since = "";
                    }

                    new ApiClient<>(L3CategoriesFragment.this).enqueue(apiService.getL3Catalog("connect.sid=" + prefs.getString("mw.session", ""), since), 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadLiveOrders() {
        // Request code 4; onSuccess2 rebuilds liveOrders and the order cards from the reply.
        new ApiClient<>(this).enqueue(apiService.getLiveOrders("connect.sid=" + prefs.getString("mw.session", "")), 4);
    }

    /**
     * Finds the pager and indicator in promoContainer and covers the pager with a shimmer
     * placeholder, which setupPromoBanner hides. It then counts stored promotions and sends the
     * saved "promo" timestamp, or an empty string when the table is empty, as request 1.
     */
    public void syncPromotions() {
        promoPager = promoContainer.findViewById(R.id.promotionsViewPager);
        promoIndicator = (CirclePageIndicator) promoContainer.findViewById(R.id.promotionsViewPagerIndicator);
        ViewPlaceholder.Builder shimmer = PlaceholderLoader.bind(promoPager);
        shimmer.load(R.layout.grid_view_l3_tl_category_placeholder);
        promoShimmer = shimmer.show();

        DaoPromotionModel.getCountAsync(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                try {
                    String since = AppPreferences.getPref("promo");
                    if (operation.isCompletedSucessfully() && (long) operation.getResult() < 1) {
                        since = "";
                    }

                    new ApiClient<>(L3CategoriesFragment.this).enqueue(apiService.getPromotions("connect.sid=" + prefs.getString("mw.session", ""), since), 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Casting to BaseActivity means any host activity of another type throws
        // ClassCastException here.
        activity = (BaseActivity) getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_l3_tl_categories, container, false);

        // Preferences file holding the "mw.session" cookie value used by every request.
        prefs = getActivity().getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE);
        apiService = ApiClient.createRetrofit(AppConfig.baseUrl).create(CatalogApi.class);
        rootView = binding.getRoot();

        // Inflated with no parent and not attached here; the grid adapters receive it as
        // promoContainer.
        promoContainer = (ViewGroup) inflater.inflate(R.layout.view_pager_promotions, null, false);

        bindViews();

        // The placeholder grid is shown before the async loads begin, so their results replace it.
        showL3Categories();
        syncPromotions();
        syncL3Catalog();
        loadCompanies();

        // Registered after bindViews, because the listeners use the views it finds.
        setListeners();

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the carousel timer so it does not keep ticking while the fragment is paused.
        pauseCarousel(true);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The receivers registered in onResume are removed here; any exception in this block is
        // swallowed.
        try {
            getActivity().unregisterReceiver(promoReceiver);
            getActivity().unregisterReceiver(shakeReceiver);

            if (promoAdapter != null) {
                promoAdapter.pauseCurrentVideo();
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here pairs with the unregister calls in onPause.
        registerReceivers();
        // Does nothing when there are no promotions or a timer is already running.
        startCarouselTimer();
        try {
            if (promoAdapter != null) {
                promoAdapter.resumeCurrentVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Live Order Cards
        if (liveOrders != null && liveOrders.size() > 0 && liveOrderCards != null && liveOrderCards.size() > 0) {
            // if rootLayout is not visible, show up live order cards
            if (binding.rootLayout.getVisibility() == View.GONE) {
                // recreate live order cards
                liveOrderCards = OrderStatusCards.showOrderCards(activity, binding.rootLayout, liveOrders, true);
                binding.rootLayout.setVisibility(View.VISIBLE);
            }
        }

        // Refreshes the chat button and badge, since messages may have arrived while away.
        updateChatIndicator();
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

    @Override
    public void onFailure2(int requestCode, String message, int errorType) {
        // A failed request only closes the dialog; no retry is made here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /*
 * Broadcast Receiver to receive Promo Click Event
 * */
    private class PromoClickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                int position = intent.getIntExtra("position", 0);
                handlePromoClick(position);
            } catch (Exception e) {

            }
        }
    }

    /*
        * Broadcast Receiver to receive Shake Event
        * */
    private class ShakeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                refreshAfterShake();
            } catch (Exception e) {

            }
        }
    }
}
