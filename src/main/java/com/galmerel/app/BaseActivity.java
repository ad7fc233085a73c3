package com.galmerel.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.speech.RecognizerIntent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.galmerel.app.Controllers.Approval.ApprovalRequestActivity;
import com.galmerel.app.Controllers.CatalogIntentRouter;
import com.galmerel.app.Controllers.Dashboard.cart.CartDialogView;
import com.galmerel.app.Controllers.Dashboard.Drawer.NavigationDrawerActivity;
import com.galmerel.app.Controllers.Dashboard.Fragments.VoiceSearchFragment;
import com.galmerel.app.Controllers.ForceUpdateActivity;
import com.galmerel.app.Controllers.UnnatiCashBack.UnnatiCashBackActivity;
import com.galmerel.app.Controllers.Upi.UpiActivity;
import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.Helpers.BroadcastEvent;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.Helpers.LocationHelper;
import com.galmerel.app.adapters.QuantityAdapter;
import com.galmerel.app.api.CatalogApi;
import com.galmerel.app.api.UserApi;
import com.galmerel.app.binding.AbstractHomeDrawerBinding;
import com.galmerel.app.model.json.AddToCartResult;
import com.galmerel.app.model.json.CartResponse;
import com.galmerel.app.model.json.Company2;
import com.galmerel.app.model.json.GetCartResult;
import com.galmerel.app.model.json.L3Category;
import com.galmerel.app.model.json.LoginUserResult;
import com.galmerel.app.model.json.Product;
import com.galmerel.app.model.json.SingleProduct;
import com.galmerel.app.model.json.UpdateFmcIdResult;
import com.galmerel.app.model.json.appinfo.AppInfoResponse;
import com.galmerel.app.model.json.appinfo.AppRelease;
import com.galmerel.app.model.json.banner.Banner;
import com.galmerel.app.model.json.banner.BannerInfo;
import com.galmerel.app.model.json.banner.BannerListResponse;
import com.galmerel.app.model.json.order.Order;
import com.galmerel.app.model.json.product.ProductBase;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResponseChecker;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;

import okhttp3.Headers;

/**
 * The shop's home: every shop screen is a fragment swapped into baseFragmentsFrameLayout, under
 * the title bar with the cart, and beside the drawer. At start it loads what the screens read
 * from preferences (the user's metadata and account status), checks the app version and shows
 * the home catalog; it receives the app-wide broadcasts its screens send.
 */
public class BaseActivity extends AppCompatActivity implements ResultListener {
    public AbstractHomeDrawerBinding binding;

    // Live orders handed to LiveOrderActivity as JSON
    public static String cachedSetting;

    // Screens share these while the activity lives
    public L3Category[] categoryArray;
    public Company2[] companyArray;
    public Product[] slabArray;
    public int scrollOffset;
    public int slideIndex;
    private Timer ticker;
    public int cartCount;
    public int cartItemCount;
    public AlertDialog alertDialog;
    public CartDialogView quantityDialogHolder;
    public LocationHelper activityDelegate;
    /** The drawer's banners as last shown. */
    private ArrayList<Banner> drawerBanners;

    public View homeIcon;
    public View mastHead;
    private TextView cartBadge;

    private SharedPreferences prefs;
    private UserApi userApi;
    private CatalogApi catalogApi;

    private final ArrayList<BroadcastReceiver> receivers = new ArrayList<>();
    private SensorManager sensorManager;
    private ShakeDetector shakeDetector;

    private String cookie() {
        return "connect.sid=" + prefs.getString("mw.session", "");
    }

    /*
     * Fragments
     */

    private void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.replace(R.id.baseFragmentsFrameLayout, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows the home (category grid, promotions and order cards) afresh, dropping the screens
     * opened over it.
     */
    public void openHomeCatalog() {
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        categoryArray = null;
        companyArray = null;
        showFragment(new L3CategoriesFragment(), false);
    }

    public void openL3Catalog(String l3TlCategoryName) {
        openProductCatalog(l3TlCategoryName, null, null);
    }

    public void openL2Catalog(String l3TlCategoryName, String l2CategoryName) {
        openProductCatalog(l3TlCategoryName, l2CategoryName, null);
    }

    public void openProductCatalog(String l3TlCategoryName, String l2CategoryName, String uniqueProductID) {
        Bundle args = new Bundle();
        args.putString("l3TlCategoryName", l3TlCategoryName);
        args.putString("scrollToL2Category", l2CategoryName);
        args.putString("scrollToUniqueProductID", uniqueProductID);
        CatalogFragment fragment = new CatalogFragment();
        fragment.setArguments(args);
        scrollOffset = 0;
        showFragment(fragment, true);
    }

    public void openCompanyCatalog(String companyName, String companyPresentableName) {
        openBrandCatalog(companyName, companyPresentableName, null);
    }

    public void openBrandCatalog(String companyName, String companyPresentableName, String brand) {
        Bundle args = new Bundle();
        args.putString("companyName", companyName);
        args.putString("companyPresentableName", companyPresentableName);
        args.putString("scrollToBrand", brand);
        BusinessCatalogFragment fragment = new BusinessCatalogFragment();
        fragment.setArguments(args);
        scrollOffset = 0;
        showFragment(fragment, true);
    }

    /**
     * Product detail answers with request code 23 when the business is not verified yet.
     */
    public void openProductDetail(SingleProduct product, String l2Category) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("commonProductData", product);
        intent.putExtra("l2Category", l2Category);
        startActivityForResult(intent, 23);
    }

    /*
     * Cart
     */

    public void updateCartBadge() {
        // An empty cart has no items, whatever count was kept last.
        int count = cartCount > 0 ? cartItemCount : 0;
        if (count > 0) {
            cartBadge.setText(String.valueOf(count));
            cartBadge.setVisibility(View.VISIBLE);
        } else {
            cartBadge.setVisibility(View.GONE);
        }
    }

    private void loadCart() {
        new ApiClient<GetCartResult>(this).enqueue(userApi.getCart(cookie()), 4);
    }

    public void addToCart(ProductBase product, int quantity) {
        AnalyticsEvents.logAddToCart(product, quantity);
        new ApiClient<AddToCartResult>(this).enqueue(userApi.addToCart(cookie(), product.getUniqueID(), String.valueOf(quantity)), 5);
    }

    /**
     * The quantity choice for a product without price slabs: from the minimum to the maximum in
     * steps of the sellable bulk quantity; the chosen one goes to the cart.
     */
    public void showQuantityDialog(String productId, int minOrderValue, int maxOrderValue, int sellableBulkQty, int catalogState) {
        int step = sellableBulkQty > 0 ? sellableBulkQty : 1;
        ArrayList<String> quantities = new ArrayList<>();
        for (int q = Math.max(minOrderValue, step); q <= maxOrderValue; q += step) {
            quantities.add(String.valueOf(q));
        }
        ListView list = new ListView(this);
        list.setAdapter(new QuantityAdapter(this, quantities));
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = new AlertDialog.Builder(this)
                .setView(list)
                .setNegativeButton(R.string.lbl_cancel, (dialog, which) -> dialog.dismiss())
                .show();
        list.setOnItemClickListener((parent, view, position, id) -> {
            alertDialog.dismiss();
            new ApiClient<AddToCartResult>(this).enqueue(userApi.addToCart(cookie(), productId, quantities.get(position)), 5);
        });
    }

    /**
     * Grows the dialog's content out of its centre, or shrinks it away when reveal is false (the
     * window stays, for the success animation played over it).
     */
    public void animateDialogReveal(boolean reveal, AlertDialog dialog, AnimatorListenerAdapter listener) {
        View view = dialog.findViewById(R.id.cartDialogMainLayout);
        int cx = view.getWidth() / 2;
        int cy = view.getHeight() / 2;
        float radius = (float) Math.hypot(cx, cy);
        Animator animator = ViewAnimationUtils.createCircularReveal(view, cx, cy, reveal ? 0 : radius, reveal ? radius : 0);
        animator.setDuration(400);
        if (!reveal) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.INVISIBLE);
                }
            });
        }
        animator.addListener(listener);
        animator.start();
    }

    /*
     * Account
     */

    public void showBusinessNotVerified() {
        DialogHelper.of(this).showConfirmDialog(getString(R.string.lbl_business_not_verified), (dialog, which) -> {
            dialog.dismiss();
            startActivityForResult(new Intent(this, ApprovalRequestActivity.class), 111);
        });
    }

    /**
     * Pays a shop order through UPI: the order waits in preferences for the UPI screen.
     */
    public void startPayment(Order order) {
        AppPreferences.setMaxPayOrderPayment(true);
        AppPreferences.setMaxPayOrderPaymentAmount(String.valueOf(order.getPayableAmount()));
        AppPreferences.setMaxPayOrderPaymentOrderNumber(order.getOrder_number());
        startActivity(new Intent(this, UpiActivity.class));
    }

    /**
     * The session is no longer accepted: it is cleared and the user signs in again.
     */
    public void handleUnauthorised() {
        // every request of the start may be refused; the first refusal signs out
        if (isFinishing()) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mw.session", "");
        editor.apply();
        Toast.makeText(this, getString(R.string.lbl_unauthorized_access), Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, OTPLogin.class));
        finish();
    }

    private void logout() {
        new ApiClient<LoginUserResult>(this).enqueue(userApi.logout(cookie()), 7);
    }

    /*
     * Version
     */

    private int versionCode() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The release of this build: kept when deprecated (Launcher forces the update once its date
     * has passed), and the update screen opens, hard past that date, soft before it.
     */
    private void applyRelease(AppRelease release) {
        if (release == null || !release.isDepricated()) {
            AppPreferences.setAppVersionData(null);
            return;
        }
        AppPreferences.setAppVersionData(release);
        String updateType = "softUpdate";
        if (release.getDepricatedSince() != null) {
            SimpleDateFormat timeStampFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            timeStampFormatter.setTimeZone(TimeZone.getTimeZone("IST"));
            try {
                Date since = timeStampFormatter.parse(release.getDepricatedSince());
                if (since.getTime() < new Date().getTime()) {
                    updateType = "hardUpdate";
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(this, ForceUpdateActivity.class);
        intent.putExtra("versionControl", updateType);
        if (updateType.equals("hardUpdate")) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finishAffinity();
        } else {
            startActivity(intent);
        }
    }

    /*
     * Replies
     */

    @Override
    public void onSuccess2(int requestCode, Object body, Headers headers) {
        if (requestCode == 1) {
            ResponseChecker.checkResponse(body, () -> {
                CartResponse response = (CartResponse) body;
                if (response.getStatus() == ThisApplication.STATUS_OK && response.getData() != null) {
                    CartResponse.Data meta = response.getData();
                    AppPreferences.setUserMeta(meta);
                    if (meta.getAccountStatus() != null) {
                        AppPreferences.setAccountStatus(meta.getAccountStatus());
                    }
                    if (meta.getCreditStatus() != null) {
                        AppPreferences.setCreditStatus(meta.getCreditStatus());
                    }
                    // the Unnati ticker alternates the programme's name with last month's cashback
                    if (ticker == null && meta.getLastMonthReward() != null) {
                        ticker = new Timer(true);
                        ticker.schedule(new TickerTask(this, "\u20B9" + Math.round(meta.getLastMonthReward().getCashbackAmount())), 0, 4000);
                    }
                    BroadcastEvent.META_RECIEVED.broadCast(this);
                }
            });
        } else if (requestCode == 2) {
            ResponseChecker.checkResponse(body, () -> {
                AppInfoResponse response = (AppInfoResponse) body;
                if (response.getStatus() == ThisApplication.STATUS_OK && response.getData() != null && response.getData().getReleases() != null) {
                    AppRelease current = null;
                    for (AppRelease release : response.getData().getReleases()) {
                        if ("android".equalsIgnoreCase(release.getPlatform()) && String.valueOf(versionCode()).equals(release.getCode())) {
                            current = release;
                        }
                    }
                    applyRelease(current);
                }
            });
        } else if (requestCode == 3) {
            ResponseChecker.checkResponse(body, () -> {
                BannerListResponse response = (BannerListResponse) body;
                drawerBanners = response.getData();
                Intent intent = new Intent(this, NavigationDrawerActivity.class);
                intent.putExtra("meta_data", AppPreferences.getUserMeta());
                intent.putExtra("promotion_data", response.getData() != null ? response.getData() : new ArrayList<>());
                startActivityForResult(intent, 101);
            });
        } else if (requestCode == 4) {
            GetCartResult response = (GetCartResult) body;
            if (response.getStatus() != null && response.getStatus() == ThisApplication.STATUS_UNAUTHORISED) {
                handleUnauthorised();
            } else if (response.getStatus() != null && response.getStatus() == ThisApplication.STATUS_OK && response.getData() != null) {
                cartCount = response.getData().getProducts() != null ? response.getData().getProducts().length : 0;
                cartItemCount = response.getData().getTotalItems() != null ? response.getData().getTotalItems() : 0;
                updateCartBadge();
            }
        } else if (requestCode == 5) {
            AddToCartResult response = (AddToCartResult) body;
            if (response.getStatus() == ThisApplication.STATUS_UNAUTHORISED) {
                handleUnauthorised();
            } else if (response.getStatus() == ThisApplication.STATUS_OK) {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                loadCart();
                if (quantityDialogHolder != null && quantityDialogHolder.dialog != null && quantityDialogHolder.dialog.isShowing()) {
                    quantityDialogHolder.playSuccessAnimation(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            quantityDialogHolder.dialog.dismiss();
                        }
                    });
                }
            } else {
                // a refused quantity: the dialog's waiting ends and the server says why
                if (quantityDialogHolder != null && quantityDialogHolder.dialog != null && quantityDialogHolder.dialog.isShowing()) {
                    quantityDialogHolder.dialog.dismiss();
                }
                DialogHelper.of(this).showErrorDialog(null, response.getMessage());
            }
        } else if (requestCode == 8) {
            // the server holds the push token for this session (as FCMService marks it)
            UpdateFmcIdResult response = (UpdateFmcIdResult) body;
            if (response.getStatus() == ThisApplication.STATUS_OK && response.getData().getRegID().equals(prefs.getString("currentFCMToken", ""))) {
                prefs.edit().putString("oldFCMToken", "").putBoolean("currentFCMTokenUpdatedOnServer", true).commit();
            }
        } else if (requestCode == 7) {
            // signed out: the session is dropped whatever the reply
            prefs.edit().putString("mw.session", "").apply();
            startActivity(new Intent(this, OTPLogin.class));
            finish();
        }
    }

    @Override
    public void onFailure2(int requestCode, String message, int code) {
        if (requestCode == 3 || requestCode == 5) {
            Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The drawer shows whose account this is.
     */
    private void showAccount() {
        TextView phone = findViewById(R.id.drawerPhoneNumber);
        phone.setText(AppPreferences.getPhoneNo() != null ? AppPreferences.getPhoneNo() : "");
    }

    /*
     * Broadcasts
     */

    private void listen(String action, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        receivers.add(receiver);
    }

    private void registerReceivers() {
        listen("BROADCAST_ADD_SINGLE_PRODUCT_TO_CART", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                new CatalogIntentRouter().routeIntent(BaseActivity.this, intent);
            }
        });
        listen("BROADCAST_UNAUTHORISED_ACCESS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleUnauthorised();
            }
        });
        listen("BROADCAST_HORIZONTAL_CATEGORY_CLICKED", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The L3 strip sends a category, the company strip a company.
                if (intent.hasExtra("l3TlCategoryName")) {
                    openL3Catalog(intent.getStringExtra("l3TlCategoryName"));
                } else if (intent.hasExtra("companyName")) {
                    openCompanyCatalog(intent.getStringExtra("companyName"), intent.getStringExtra("companyPresentableName"));
                }
            }
        });
        listen("BROADCAST_PHONE_SHAKE_HANDLED", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                binding.rippleBackground.stopRippleAnimation();
            }
        });
    }

    /**
     * A shake on the home tells it to switch between categories and companies.
     */
    private void onShake(int count) {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.baseFragmentsFrameLayout);
        if (current instanceof L3CategoriesFragment) {
            binding.rippleBackground.startRippleAnimation();
            Intent intent = new Intent();
            intent.setAction("BROADCAST_PHONE_SHAKEN");
            sendBroadcast(intent);
        }
    }

    /**
     * A notification tap opens what the promotion points at, or the paid order, over the home.
     */
    private void routeNotification(Intent intent) {
        if ("orderPaymentNotificationClick".equals(intent.getStringExtra("comingFrom")) && intent.getStringExtra("orderNumber") != null) {
            // the order's details, with the arguments the order list gives them
            Bundle args = new Bundle();
            args.putString("orderNumber", intent.getStringExtra("orderNumber"));
            OrderDetailsFragment fragment = new OrderDetailsFragment();
            fragment.setArguments(args);
            showFragment(fragment, true);
            return;
        }
        if (!"notificationClick".equals(intent.getStringExtra("comingFrom")) || intent.getStringExtra("resourceType") == null) {
            return;
        }
        route(intent.getStringExtra("resourceType"), intent.getStringExtra("l3Category"), intent.getStringExtra("l2Category"),
                intent.getStringExtra("product"), intent.getStringExtra("companyName"), intent.getStringExtra("companyPresentableName"), intent.getStringExtra("brand"));
    }

    /** Opens what a promotion points at, by its resource type. */
    private void route(String resourceType, String l3Category, String l2Category, String product, String companyName, String companyPresentableName, String brand) {
        if (resourceType.equals("l3Category")) {
            openL3Catalog(l3Category);
        } else if (resourceType.equals("l2Category")) {
            openL2Catalog(l3Category, l2Category);
        } else if (resourceType.equals("product")) {
            openProductCatalog(l3Category, l2Category, product);
        } else if (resourceType.equals("company")) {
            openCompanyCatalog(companyName, companyPresentableName);
        } else if (resourceType.equals("brand")) {
            openBrandCatalog(companyName, companyPresentableName, brand);
        }
    }

    private void setListeners() {
        // search: typed in VoiceSearchFragment, or spoken to the device's recogniser (request 24)
        findViewById(R.id.baseSearchIcon).setOnClickListener(v -> showFragment(VoiceSearchFragment.newInstance("", ""), true));
        findViewById(R.id.search_voice_btn).setOnClickListener(v -> {
            Intent speech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            speech.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            startActivityForResult(speech, 24);
        });
        findViewById(R.id.baseCart).setOnClickListener(v -> showFragment(new CartFragment(), true));
        homeIcon.setOnClickListener(v -> {
            AnalyticsEvents.logHomeClicked("home_icon");
            openHomeCatalog();
        });
        mastHead.setOnClickListener(v -> {
            AnalyticsEvents.logHomeClicked("mast_head");
            openHomeCatalog();
        });
        // The drawer's banners are asked for on each opening, so it shows what the server holds now.
        findViewById(R.id.baseHamburger).setOnClickListener(v ->
                new ApiClient<BannerListResponse>(this).enqueue(catalogApi.getDrawerBanners(cookie()), 3));
        findViewById(R.id.drawerActionUpi).setOnClickListener(v -> {
            binding.drawerLayout.closeDrawers();
            startActivity(new Intent(this, UpiActivity.class));
        });
        findViewById(R.id.drawerActionYourOrders).setOnClickListener(v -> {
            binding.drawerLayout.closeDrawers();
            showFragment(new OrderListFragment(), true);
        });
        // the shop's online stores: ordering switch and store profile of each
        findViewById(R.id.drawerActionOnlineStore).setOnClickListener(v -> {
            binding.drawerLayout.closeDrawers();
            showFragment(new com.galmerel.app.Controllers.Dashboard.addresses.AddressListFragment(), true);
        });
        // the Unnati ticker opens the cashback programme, from the metadata kept last
        binding.tickerLayout.setOnClickListener(v -> {
            AnalyticsEvents.logUnnatiClicked("ticker");
            Intent intent = new Intent(this, UnnatiCashBackActivity.class);
            intent.putExtra("metaData", AppPreferences.getUserMeta());
            startActivity(intent);
        });
        findViewById(R.id.drawerActionCustomerService).setOnClickListener(v -> {
            binding.drawerLayout.closeDrawers();
            VerificationRejected.mailCustomerCare(this);
        });
        findViewById(R.id.drawerActionSignOut).setOnClickListener(v -> {
            binding.drawerLayout.closeDrawers();
            logout();
        });
    }

    /*
     * Language and theme
     */

    @Override
    protected void attachBaseContext(Context base) {
        Locale locale = new Locale(AppPreferences.getLanguage());
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        super.attachBaseContext(base.createConfigurationContext(configuration));
    }

    /*
     * Lifecycle
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // the address form's location permission
        if (activityDelegate != null) {
            activityDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 21 && resultCode == RESULT_OK && data != null) {
            // a company chosen on the mosaic
            Company2 company = (Company2) data.getSerializableExtra("company");
            AnalyticsEvents.logMosaicCompanyClick(company.getCompanyName());
            openCompanyCatalog(company.getCompanyName(), company.getCompanyPresentableName());
        } else if (requestCode == 22 && resultCode == RESULT_OK) {
            // the order is placed
            cartCount = 0;
            updateCartBadge();
            openHomeCatalog();
        } else if (requestCode == 23 && resultCode == RESULT_OK && data != null) {
            if (data.getBooleanExtra("showUnverifiedDialog", false)) {
                showBusinessNotVerified();
            } else if (data.hasExtra("productID")) {
                // the product's add button: on to its quantity choice
                new CatalogIntentRouter().routeIntent(this, data);
            }
        } else if (requestCode == 101 && resultCode == 100 && data != null) {
            // a drawer banner was tapped: the home, which alone listens, opens what it points at;
            // off the home the banner's own target opens
            int position = data.getIntExtra("position", -1);
            Banner banner = drawerBanners != null && position >= 0 && position < drawerBanners.size() ? drawerBanners.get(position) : null;
            if (banner == null || banner.getBannerInfo() == null || banner.getResourceType() == null
                    || getSupportFragmentManager().findFragmentById(R.id.baseFragmentsFrameLayout) instanceof L3CategoriesFragment) {
                sendBroadcast(data);
            } else {
                BannerInfo info = banner.getBannerInfo();
                route(banner.getResourceType(), info.getL3Category(), info.getL2Category(), info.getProduct(), info.getCompany(), info.getCompany(), info.getBrand());
            }
        } else if (requestCode == 111) {
            new ApiClient<CartResponse>(this).enqueue(userApi.getUserMetadata(cookie()), 1);
        } else if (requestCode == 1000 && activityDelegate != null) {
            // the location settings dialog of the address form
            activityDelegate.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 24 && resultCode == RESULT_OK && data != null) {
            // the recogniser's best match: an open search screen gets it by the voice_search
            // broadcast, otherwise a search screen opens with it
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (matches != null && !matches.isEmpty()) {
                if (getSupportFragmentManager().findFragmentById(R.id.baseFragmentsFrameLayout) instanceof VoiceSearchFragment) {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("voice_search").putExtra("search_text", matches.get(0)));
                } else {
                    showFragment(VoiceSearchFragment.newInstance(matches.get(0), ""), true);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppCompatDelegate.setDefaultNightMode(AppPreferences.getThemeMode());
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base);

        prefs = getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE);
        userApi = ApiClient.createRetrofit(AppConfig.baseUrl).create(UserApi.class);
        catalogApi = ApiClient.createRetrofit(AppConfig.baseUrl).create(CatalogApi.class);

        homeIcon = findViewById(R.id.icHome);
        mastHead = findViewById(R.id.mastHead);
        cartBadge = findViewById(R.id.baseCartItems);
        // The home enables them once its categories are shown.
        homeIcon.setEnabled(false);
        mastHead.setEnabled(false);
        updateCartBadge();
        showAccount();
        setListeners();
        registerReceivers();

        shakeDetector = new ShakeDetector();
        shakeDetector.setListener(this::onShake);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        // the push token is stored for the chat and the notifications, and sent as FCMService sends
        // it while the server does not hold it for this session (another account signed in here)
        try {
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new PushTokenListener(this)).addOnSuccessListener(result -> {
                if (!prefs.getBoolean("currentFCMTokenUpdatedOnServer", false)) {
                    new ApiClient<UpdateFmcIdResult>(this).enqueue(userApi.updateAndroidPushId(cookie(), prefs.getString("currentFCMToken", ""), prefs.getString("oldFCMToken", "")), 8);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bundle params = new Bundle();
        params.putString("comingFrom", getIntent().getStringExtra("comingFrom"));
        AnalyticsEvents.logLandedOnBasePage(params);

        new ApiClient<CartResponse>(this).enqueue(userApi.getUserMetadata(cookie()), 1);
        new ApiClient<AppInfoResponse>(this).enqueue(userApi.checkAppVersion(cookie()), 2);
        loadCart();

        if (savedInstanceState == null) {
            openHomeCatalog();
            routeNotification(getIntent());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(shakeDetector, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(shakeDetector);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ticker != null) {
            ticker.cancel();
        }
        for (BroadcastReceiver receiver : receivers) {
            unregisterReceiver(receiver);
        }
        receivers.clear();
    }
}
