/*
 * Shows one company's product catalog as a pager with one tab per brand, above a horizontal strip
 * of ranked companies, with a swipeable approval promotion image and an optional mosaic entry
 * button. onCreateView reads the arguments and starts the product request. It also starts the
 * ranked-companies request, but only when the hosting activity has no cached company array. Both
 * replies arrive through onSuccess2. The product reply builds the pager and tabs, jumps to the
 * requested brand and product, and sets up the company strip once companies are known. The strip
 * scrolls to the current company only after brandNames is filled, so it depends on the product
 * reply, and fetched companies are cached on the activity for later fragments.
 */
package com.galmerel.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galmerel.app.Controllers.Approval.ApprovalRequestActivity;
import com.galmerel.app.Controllers.CompaniesMosiacActivity;
import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.Helpers.ScrollAnimationHelper;
import com.galmerel.app.Helpers.ScrollHelper;
import com.galmerel.app.Helpers.SwipeGestureDetector;
import com.galmerel.app.adapters.CompanyAdapter;
import com.galmerel.app.adapters.ProductPagerAdapter;
import com.galmerel.app.api.CatalogApi;
import com.galmerel.app.model.json.Company;
import com.galmerel.app.model.json.Company2;
import com.galmerel.app.model.json.RankedCompaniesResult;
import com.galmerel.app.model.json.UserMetaData;
import com.galmerel.app.model.json.gst.KycDocument;
import com.galmerel.app.model.json.catalog.ProductCompaniesResponse;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;
import com.galmerel.app.utils.CommonUtils;
import com.galmerel.app.viewHelpers.SlowLinearLayoutManager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import okhttp3.Headers;

import java.util.ArrayList;
import java.util.Arrays;

public final class BusinessCatalogFragment extends Fragment implements ResultListener {
    ProductPagerAdapter catalogAdapter;
    /**
     * Brand of each catalog page, in page order; it is filled from the product reply and is
     * non-empty only after it, which gates scrolling the company strip to the current company.
     */
    ArrayList<String> brandNames = new ArrayList<>();
    String companyName;
    View rootView;
    public RecyclerView categoriesRecycler;
    RecyclerView.Adapter categoriesAdapter;
    RecyclerView.LayoutManager categoriesLayoutManager;
    /**
     * One entry per brand page, each holding that brand's products; set from the product reply.
     */
    public Company[] categories;
    ViewPager catalogPager;
    RelativeLayout categoriesContainer;
    SharedPreferences preferences;
    /**
     * Ranked companies for the strip, taken from the reply or from the activity's cache; stays
     * null until one of them provides it.
     */
    Company2[] companies = null;
    public BaseActivity activity;
    int pageLimit = ThisApplication.STATUS_DEFAULT_FAILED;
    /**
     * Brand tab and company to preselect; scrollToBrand is an empty string rather than null when
     * no argument was passed.
     */
    String scrollToBrand, companyPresentableName;
    String scrollToProductId;
    /**
     * First visible item of the company strip, updated on every scroll and handed to ScrollHelper
     * when the current company is brought into view.
     */
    int categoryScrollPosition;
    /**
     * Index of the current company in companies, or -1 when it is not found.
     */
    private int selectedCompanyIndex = -1;
    private ProgressDialog progressDialog;
    private CatalogApi apiClient;
    /**
     * Product request in flight; onSuccess2 checks it so the spinner stays up until the product
     * reply is back, even if the companies reply arrives first.
     */
    private ApiClient request;
    private int scrollOffset;
    private ImageView kycPromotionImage;

    /**
     * True while the promotion image is shifted 180 px along x; a tap then brings it back instead
     * of opening the approval screen.
     */
    private boolean slidOut;
    private KycDocument kycInfo;
    private View mosaicLayout, semiLayout;
    private boolean mosaicEnabled;
    private View mosaicButton;
    private View hexagon;

    /**
     * Looks up the current company's index and passes it, with the saved strip position, to
     * ScrollHelper to bring that company into view.
     */
    private void scrollToSelectedCompany() {
        selectedCompanyIndex = findCompanyIndex(companyPresentableName);
        ScrollHelper.scrollRecyclerToPosition(selectedCompanyIndex, categoryScrollPosition, categoriesAdapter, categoriesRecycler);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity; its companyArray and scrollOffset are read later, and a
        // different host fails this cast.
        activity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        Bundle bundle;
        bundle = getArguments();
        // Inflates through a themed copy of the inflater, so the layout gets the StyledIndicators
        // style without changing the activity theme.
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.StyledIndicators));
        View rootView = localInflater.inflate(R.layout.fragment_l2_catalog, container, false);
        // Arguments are required; a fragment created without them throws here because getArguments
        // returns null.
        companyName = bundle.getString("companyName");
        companyPresentableName = bundle.getString("companyPresentableName");
        mosaicEnabled = bundle.getBoolean("mosaic");
        categoriesContainer = (RelativeLayout) rootView.findViewById(R.id.categoriesHorizontalRecyclerViewRelativeLayout);
        categoriesContainer.setVisibility(View.GONE);
        // A missing target brand or product becomes an empty string, which later code treats as
        // having no target.
        try {
            scrollToBrand = bundle.getString("scrollToBrand");
            if (scrollToBrand == null) {
                scrollToBrand = "";
            }
        } catch (Exception e) {
            scrollToBrand = "";
        }
        try {
            scrollToProductId = bundle.getString("scrollToUniqueProductID");
            if (scrollToProductId == null) {
                scrollToProductId = "";
            }
        } catch (Exception e) {
            scrollToProductId = "";
        }
        preferences = getActivity().
                getSharedPreferences(
                        "com.galmerel.app", Context.MODE_PRIVATE);
        apiClient = ApiClient.createRetrofit(AppConfig.baseUrl).create(CatalogApi.class);
        this.rootView = rootView;
        // bindViews reads mosaicEnabled, so the arguments must be read before this call.
        bindViews(rootView);
        fetchProducts();

        // Companies are fetched once per activity; when they are cached, the strip is set up only
        // after the product reply, where setUpCategoryRecycler runs if companies is non-null.
        if (activity.companyArray == null) {
            fetchCompanies();
        } else {
            companies = activity.companyArray;
        }

        return rootView;
    }

    private void setUpClickListeners() {
        if (mosaicEnabled)
            mosaicLayout.setOnClickListener(view -> {
                AnalyticsEvents.logEventName("mosiac_semi_circle_click");
                Intent intent = new Intent(activity, CompaniesMosiacActivity.class);
                activity.startActivityForResult(intent, 21);
            });

        // The first callback slides the image 180 px along x over 500 ms and the second slides it
        // back; slidOut records which one ran last.
        SwipeGestureDetector swipeDetector = new SwipeGestureDetector(activity, () -> {
            kycPromotionImage.animate()
                    .setDuration(500)
                    .translationX(180);
            slidOut = true;
        }, () -> {
            kycPromotionImage.animate()
                    .setDuration(500)
                    .translationX(0);
            slidOut = false;
        });
        kycPromotionImage.setOnTouchListener((view, event) -> swipeDetector.onTouchEvent(event));
        kycPromotionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on a slid-out image only brings it back; a tap on the image in place opens
                // the approval request screen.
                if (slidOut) {
                    kycPromotionImage.animate().x(0);
                    kycPromotionImage.animate().setDuration(500);
                    kycPromotionImage.animate().translationX(0);
                    slidOut = false;
                } else {
                    AnalyticsEvents.logL2BrandCatalogApprovalBanner();
                    Intent intent = new Intent(activity, ApprovalRequestActivity.class);
                    startActivity(intent);

                }
            }
        });
    }

    /**
     * Scales the mosaic button up and back around the centre of a 30 dp square while the hexagon
     * rotates, both starting after a 1 s delay.
     */
    private void playAttentionAnimation() {
        final ScaleAnimation growAnimation = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f,
                CommonUtils.dpToPx(30.0f) / 2, CommonUtils.dpToPx(30.0f) / 2);
        // A repeat count of 3 with REVERSE gives four 600 ms passes: grow, shrink, grow, shrink.
        // The button ends at its normal size about 2.4 s after the animation starts.
        growAnimation.setRepeatCount(3);
        growAnimation.setDuration(600);
        growAnimation.setRepeatMode(Animation.REVERSE);
        growAnimation.setStartOffset(1000);

        // A tension of 5 makes each pass overshoot its target before settling.
        growAnimation.setInterpolator(new OvershootInterpolator(5f));

        mosaicButton.startAnimation(growAnimation);

        // It uses the same start offset and duration as the scale, so the two animations run
        // together.
        Animation rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotate_up);
        rotateAnimation.setStartOffset(1000);
        rotateAnimation.setDuration(600);
        hexagon.startAnimation(rotateAnimation);
    }

    /**
     * Runs from whichever reply finds companies available; each call makes the strip visible,
     * builds a new adapter and adds another scroll listener.
     */
    private void setUpCategoryRecycler() {
        if (mosaicEnabled) {
            // Re-lays out the half-circle mosaic view on the next frame, after the strip has
            // become visible.
            semiLayout.post(() -> {
                semiLayout.requestLayout();
            });
        }
        categoriesContainer.setVisibility(View.VISIBLE);
        categoriesRecycler = (RecyclerView) rootView.findViewById(R.id.categoriesHorizontalRecyclerView);
        categoriesLayoutManager = new SlowLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        categoriesRecycler.setLayoutManager(categoriesLayoutManager);
        // The adapter receives a list copy of the companies array, the current company name and
        // this fragment.
        categoriesAdapter = new CompanyAdapter(getActivity(), new ArrayList<>(Arrays.asList(companies)), companyName, this);
        categoriesRecycler.setAdapter(categoriesAdapter);
        final LinearLayoutManager layoutManager = (LinearLayoutManager) categoriesRecycler.getLayoutManager();

        categoriesRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    AnalyticsEvents.logEventName("company_strip_scrolled");
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // remember where the company strip was scrolled to
                if (layoutManager != null) {
                    // findFirstVisibleItemPosition returns -1 when nothing is laid out; that value
                    // is ignored, so the last real position is kept.
                    int p = layoutManager.findFirstVisibleItemPosition();
                    if (p > -1) {
                        categoryScrollPosition = p;
                    }
                }
            }
        });
        // Posted so the scroll runs after the first layout pass. It restores the activity's saved
        // pixel offset first, then moves to the current company if the product reply has already
        // filled brandNames.
        categoriesRecycler.post(() -> {
            scrollOffset = activity.scrollOffset;
            categoriesRecycler.scrollBy(scrollOffset, 0);
            if (brandNames != null && brandNames.size() > 0) {
                scrollToSelectedCompany();
            }
        });
    }

    private void bindViews(View rootView) {
        mosaicButton = rootView.findViewById(R.id.mosaic_button);
        mosaicLayout = rootView.findViewById(R.id.mosaic_layout);
        semiLayout = rootView.findViewById(R.id.semi_layout);

        kycPromotionImage = rootView.findViewById(R.id.iv_kyc_promotion);
        hexagon = rootView.findViewById(R.id.hexagon);
        if (mosaicEnabled) {
            mosaicLayout.setVisibility(View.VISIBLE);
            // Plays the attention animation on roughly 30% of views where the mosaic is shown.
            if (Math.random() < 0.3) {
                playAttentionAnimation();
            }
        } else {
            mosaicLayout.setVisibility(View.GONE);
        }

        if (AppPreferences.getApprovalRequest() != null) {
            kycInfo = AppPreferences.getApprovalRequest();
        }
        // Hides the promotion for Approved, Rejected or Blocked accounts. For Pending it hides
        // when the stored approval request is Submitted or Approved and shows otherwise. Any other
        // status shows it. With Pending and no stored request, the layout's own visibility is
        // kept.
        if (AppPreferences.getAccountStatus().equalsIgnoreCase("Approved")
                || AppPreferences.getAccountStatus().equalsIgnoreCase("Rejected")
                || AppPreferences.getAccountStatus().equalsIgnoreCase("Blocked")) {
            kycPromotionImage.setVisibility(View.GONE);
        } else if (AppPreferences.getAccountStatus().equalsIgnoreCase("Pending")) {
            if (kycInfo != null) {
                if (kycInfo.getVerificationStatus().equals("Submitted")
                        || kycInfo.getVerificationStatus().equals("Approved")) {
                    kycPromotionImage.setVisibility(View.GONE);
                } else {
                    kycPromotionImage.setVisibility(View.VISIBLE);
                }
            }
        } else {
            kycPromotionImage.setVisibility(View.VISIBLE);
        }
        setUpClickListeners();
    }

    public void showEmptyState() {
        RelativeLayout content = (RelativeLayout) rootView.findViewById(R.id.businessCatalogNoShow);
        content.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess2(int eventTag, Object response, Headers result) {
        // The spinner belongs to the product request; checking request.isFinished keeps it up when
        // the companies reply lands first.
        if (progressDialog != null && progressDialog.isShowing() && request.isFinished()) {
            progressDialog.dismiss();
        }
        // A reply can land after the user left; getChildFragmentManager throws on a detached fragment.
        if (!isAdded()) return;
        // 1: ranked companies, 2: product catalog of the company
        if (eventTag == 1) {
            RankedCompaniesResult data = (RankedCompaniesResult) response;
            // Only an OK status with a non-empty list replaces companies and the activity cache;
            // otherwise the strip stays hidden.
            if (data != null && data.getStatus() == ThisApplication.STATUS_OK && data.getData() != null && data.getData().getCompanies() != null && data.getData().getCompanies().length > 0) {
                companies = data.getData().getCompanies();
                activity.companyArray = companies;
                setUpCategoryRecycler();
            }
        }
        if (eventTag == 2) {
            ProductCompaniesResponse productsData = (ProductCompaniesResponse) response;
            // A reply without a body keeps the previous categories and leaves the empty-state view
            // as it was.
            if (productsData != null && productsData.getData() != null) {
                categories = productsData.getData();
                if (categories.length > 0)
                    hideEmptyState();
                else showEmptyState();
            }
            if (categories != null) {
                Integer scrollToPageNumber = 0;
                Boolean brandExists = false;
                Boolean productExists = false;
                Integer scrollToProductNumber = 0;
                brandNames.clear();
                // Records each brand in page order along with the index of the tab matching
                // scrollToBrand; if a brand name repeats, the last match wins.
                for (int i = 0; i < categories.length; i++) {
                    brandNames.add(categories[i].getBrand());
                    if (!scrollToBrand.equals("")) {
                        if (scrollToBrand.equals(categories[i].getBrand())) {
                            scrollToPageNumber = i;
                            brandExists = true;
                        }
                    }
                }

                // The product is searched only within the target brand's page, and again the last
                // matching ID wins. For example, a brand at page 2 whose products hold the ID at
                // index 4 gives scrollToPageNumber 2 and scrollToProductNumber 4.
                if (!scrollToProductId.equals("")) {
                    if (brandExists) {
                        for (int j = 0; j < categories[scrollToPageNumber].getProducts().length; j++) {
                            if (categories[scrollToPageNumber].getProducts()[j].getUniqueID().equals(scrollToProductId)) {
                                scrollToProductNumber = j;
                                Log.i("scrollToUniqueProductID", Integer.toString(scrollToProductNumber));
                                Log.i("scrollToUniqueProductID", "true");
                                productExists = true;
                            }
                        }
                    }
                }
                catalogAdapter = new ProductPagerAdapter(this, getChildFragmentManager(), brandNames, categories, pageLimit);
                catalogPager = (ViewPager) rootView.findViewById(R.id.businessCatalogViewPager);
                catalogPager.setAdapter(catalogAdapter);
                // The limit equals the page count, so every brand page stays created and can
                // receive its products and scroll calls.
                catalogPager.setOffscreenPageLimit(brandNames.size());
                catalogPager.invalidate();
                catalogPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // Any page change logs the brand and stops the swipe hint animation.
                        if (brandNames != null && brandNames.get(position) != null) {
                            AnalyticsEvents.logL2CategoryToggled(brandNames.get(position));
                            ScrollAnimationHelper.cancelScrollAnimation();
                        }
                    }
                });
                SmartTabLayout viewPagerCategories = (SmartTabLayout) rootView.findViewById(R.id.businessCatalogViewPagerIndicator);
                viewPagerCategories.setViewPager(catalogPager);
                viewPagerCategories.setClickable(true);
                viewPagerCategories.setVisibility(View.VISIBLE);

                UserMetaData userMeta = AppPreferences.getUserMeta();
                // After 1 s, plays the swipe hint when getL2CategoryToggled is at most 5, and only
                // when no target brand was found to jump to.
                if (userMeta != null && userMeta.getFirebaseEventData() != null
                        && userMeta.getFirebaseEventData().getL2CategoryToggled() <= 5) {
                    Boolean finalBrandExists = brandExists;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!finalBrandExists)
                                ScrollAnimationHelper.startScrollAnimation(viewPagerCategories, catalogPager);
                        }
                    }, 1000);
                }

                if (!scrollToBrand.equals("")) {
                    if (brandExists) {
                        // Jumps to the target brand page. updateFragment then asks that page to
                        // scroll to the product index, which happens only when both the brand and
                        // the product were found.
                        catalogPager.setCurrentItem(scrollToPageNumber, true);
                        if (!scrollToProductId.equals("")) {
                            if (productExists) {
                                if (catalogAdapter != null)
                                    catalogAdapter.updateFragment(scrollToPageNumber, scrollToProductNumber);
                            }
                        }
                    }
                }
            }
            // Sets up the strip when companies came from the activity cache or an earlier reply;
            // brandNames is filled by now, so the strip also scrolls to the current company.
            if (companies != null) {
                setUpCategoryRecycler();
            }
        }
    }

    public void fetchProducts() {
        // Shows a spinner until the product reply or a failure arrives; onPause and onStop also
        // dismiss it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(activity.getString(R.string.getting_products));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        final ApiClient request = new ApiClient<>(this);
        // The stored session value is sent as a connect.sid cookie, or an empty value if none is
        // saved.
        request.enqueue(apiClient.getProductCompanies("connect.sid=" + preferences.getString("mw.session", ""), companyName), 2);
        this.request = request;
    }

    public void fetchCompanies() {
        final ApiClient request = new ApiClient<>(this);
        // This request is not kept in the request field, so its completion does not affect when
        // the spinner is dismissed.
        request.enqueue(apiClient.getRankedCompanies("connect.sid=" + preferences.getString("mw.session", "")), 1);
    }

    /**
     * Linear search by presentable name; returns the last match, or -1 when companies is null,
     * empty or has no match.
     */
    public int findCompanyIndex(String companyPresentableName) {
        int index = -1;
        if (companies != null && companies.length > 0) {
            for (int i = 0; i < companies.length; i++) {
                if (companies[i].getCompanyPresentableName().equals(companyPresentableName)) {
                    index = i;
                }
            }
        }
        return index;
    }

    public void hideEmptyState() {
        RelativeLayout emptyState = (RelativeLayout) rootView.findViewById(R.id.businessCatalogNoShow);
        emptyState.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissed whenever the fragment leaves the screen so the dialog does not outlive it; a
        // later reply then finds it not showing and skips the dismiss.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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

    /**
     * Called from a child list page when the user starts touch scrolling; it moves a visible
     * promotion aside once, and does nothing if the promotion is hidden or already slid out.
     */
    public void slideButtonOut() {
        if (kycPromotionImage.getVisibility() == View.VISIBLE && !slidOut) {
            kycPromotionImage.animate().x(180);
            kycPromotionImage.animate().setDuration(500);
            kycPromotionImage.animate().translationX(180);
            slidOut = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onFailure2(int errorCode, String message, int resultCode) {
        // Any failure from either request dismisses the spinner before the detached check, so it
        // is dismissed even when the fragment has already left.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (!isAdded()) return;
        DialogHelper.of(activity).showErrorDialog(null, getString(R.string.network_error));
    }
}
