/*
 * Shows one product's details from a SingleProduct passed in the launching intent and returns the
 * outcome to the caller as an activity result. onCreate reads the product and category, then
 * bindProductDetails fills names, prices and stock state from that object and starts a details
 * request with request code 1. The reply arrives through the ResultListener callbacks: onSuccess2
 * adds GST, origin, expiry and a media pager with thumbnails, or falls back to the main image,
 * while onFailure2 hides media and GST and shows the main image. Submit ends the screen with
 * either the product's order limits or an unverified-account flag.
 */
package com.galmerel.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.ablanco.zoomy.Zoomy;

import com.galmerel.app.Controllers.ProductPagerAdapter;
import com.galmerel.app.Controllers.ProductPreviewAdapter;
import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.Helpers.ProductViewHelper;
import com.galmerel.app.api.UserApi;
import com.galmerel.app.binding.ProductDetailBaseBinding;
import com.galmerel.app.model.json.product.ProductBase;
import com.galmerel.app.model.json.productdetail.MediaItem;
import com.galmerel.app.model.json.productdetail.ProductInfo;
import com.galmerel.app.model.json.productdetail.ProductResponse;
import com.galmerel.app.model.json.SingleProduct;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResponseChecker;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;
import com.galmerel.app.utils.CommonUtils;

import okhttp3.Headers;

import java.util.TimeZone;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ProductDetailActivity extends AppCompatActivity implements ResultListener {

    ProductDetailBaseBinding binding;
    /**
     * Read from the "commonProductData" extra in onCreate; every binding step dereferences it, so
     * that extra must be present.
     */
    SingleProduct product;
    ProductPagerAdapter mediaPagerAdapter;
    private ProductPreviewAdapter thumbnailAdapter;
    private LinearLayoutManager thumbnailLayoutManager;
    /**
     * Taken from the "l2Category" extra and passed to analytics and the pager adapter; it stays
     * null when the extra is absent.
     */
    private String categoryName;

    private UserApi apiService;
    /**
     * Shown while the details request runs; both result callbacks dismiss it.
     */
    private ProgressDialog progressDialog;
    private SharedPreferences preferences;

    /**
     * Sends the chosen product back with RESULT_OK and closes the screen. catalogState is fixed to
     * ThisApplication.STATUS_DEFAULT_FAILED and showUnverifiedDialog to false, which lets the
     * caller tell this result apart from returnWithUnverifiedDialog's.
     */
    private void returnProductResult(String productID, Integer minOrderQty, Integer maxOrderQty, Integer sellableBulkQty, ProductBase substituteProduct) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra( "productID", productID );
        returnIntent.putExtra( "minOrderQty", minOrderQty );
        returnIntent.putExtra( "maxOrderQty", maxOrderQty );
        returnIntent.putExtra( "sellableBulkQty", sellableBulkQty );
        returnIntent.putExtra( "product", substituteProduct );
        returnIntent.putExtra( "catalogState", ThisApplication.STATUS_DEFAULT_FAILED );
        returnIntent.putExtra( "showUnverifiedDialog", false );
        setResult( RESULT_OK, returnIntent );
        finish();
    }

    /**
     * Sends the session as a "connect.sid" cookie built from the "mw.session" preference, which is
     * empty if none is saved. The call is tagged with request code 1, the only code onSuccess2
     * handles.
     */
    private void fetchProductDetails() {
        progressDialog = new ProgressDialog( this );
        progressDialog.setMessage( "Loading" );
        progressDialog.setProgressStyle( ProgressDialog.STYLE_SPINNER );
        progressDialog.show();

        new ApiClient<>( this ).enqueue( apiService.getProductDetails( "connect.sid=" + preferences.getString( "mw.session", "" ), product.getUniqueID() ), 1 );
    }

    /**
     * Fills every field the passed product already holds, so the screen is populated before the
     * network reply arrives; the details request is started partway through.
     */
    private void bindProductDetails() {

        // Any type other than SINGLE_PRODUCT gets the update label.
        if (product.getType() == ProductBase.ProductType.SINGLE_PRODUCT) {
            binding.submitButton.setText( getString( R.string.add_to_cart ) );
        } else {
            binding.submitButton.setText( getString( R.string.update_cart ) );
        }
        
        fetchProductDetails();
        binding.productDescription.setMovementMethod( new ScrollingMovementMethod() );
        // onPageScrolled fires repeatedly during a swipe. Each call refreshes the thumbnails,
        // marks the current position as selected (as a string, e.g. "2"), logs an analytics event
        // and scrolls the thumbnail strip to match.
        binding.mediaPager.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                thumbnailAdapter.notifyDataSetChanged();
                thumbnailAdapter.setSelectedId( "" + position );
                AnalyticsEvents.logProductDetailScrollClick( product, categoryName );
                binding.previewRecycler.smoothScrollToPosition( position );
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {

            }
        } );
        if (product.getName() != null && !product.getName().isEmpty() && !product.getName().equals( "" )) {
            binding.productName.setText( product.getName() );
        }
        // An empty description hides its whole row, while brand and company below keep their rows
        // and show just ": ".
        if (product.getDescription() != null && !product.getDescription().isEmpty() && !product.getDescription().equals( "" )) {
            binding.productDescription.setText( ": " + product.getDescription() );
        } else {
            binding.descriptionLayout.setVisibility( View.GONE );
        }

        if (product.getBrand() != null && !product.getBrand().isEmpty() && !product.getBrand().equals( "" )) {
            binding.brand.setText( ": " + product.getBrand() );
        } else {
            binding.brand.setText( ": " );
        }

        if (product.getCompany() != null && !product.getCompany().isEmpty() && !product.getCompany().equals( "" )) {
            binding.company.setText( ": " + product.getCompany() );
        } else {
            binding.company.setText( ": " );
        }
        ProductViewHelper.setDetailsText( binding.desc, ": ", product );

        // Selling and MRP values come from the helper; the MRP text is set again further down from
        // the truncated value.
        float spValue = ProductViewHelper.getSpValue( product );
        float mrpValue = ProductViewHelper.getMrpValue( product );
        ProductViewHelper.create( this ).setMrp( binding.mrp, null, mrpValue, spValue );

        final View chatBody = LayoutInflater.from( this ).inflate( R.layout.product_prices_layout_large, null, false );

        final TextView spPrice = (TextView) chatBody.findViewById( R.id.searchCatalogProductSp );
        final TextView spQty = (TextView) chatBody.findViewById( R.id.searchCatalogProductQtyLimit );

        // The selling price appears only for an "Approved" account, in any case; for other
        // statuses the whole pricing layout is hidden.
        if (AppPreferences.getAccountStatus().equalsIgnoreCase( "Approved" )) {

            spPrice.setText( String.format( "%s %s", "\u20B9", CommonUtils.formatIndianAmountFloat( spValue ) ) );

        } else {
            binding.pricingLayout.setVisibility( View.GONE );
        }
        // The cast truncates, so an MRP of 149.75 is formatted from 149.
        String mrpInIntFormat = CommonUtils.formatIndianAmountInt( (int) mrpValue );
        String mrpText = ": " + "\u20B9" + mrpInIntFormat;
        binding.mrp.setText( mrpText );

        // Clearing first keeps repeated binding from stacking price views; any sliding-price rows
        // are added after this view.
        if (binding.pricesContainer.getChildCount() > 0) {
            binding.pricesContainer.removeAllViews();
        }

        binding.pricesContainer.addView( chatBody );

        //check if product is out of stock
        if (product.getOutOfStock() != null && product.getOutOfStock()) {
            //show out of stock text
            binding.outOfStockText.setVisibility( View.VISIBLE );
            // A null out-of-stock flag counts as in stock. Out of stock hides the submit button,
            // so no listener is attached in that case.
            binding.submitButton.setVisibility( View.GONE );
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the layout.
            binding.outOfStockText.setVisibility( View.INVISIBLE );
            binding.submitButton.setVisibility( View.VISIBLE );
            binding.submitButton.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "Pending" is matched exactly, while "Rejected" and "Blocked" ignore case.
                    // These statuses send the caller the unverified flag instead of the product.
                    if (AppPreferences.getAccountStatus().equals( "Pending" )
                            || AppPreferences.getAccountStatus().equalsIgnoreCase( "Rejected" )
                            || AppPreferences.getAccountStatus().equalsIgnoreCase( "Blocked" )) {
                        returnWithUnverifiedDialog();

                    } else {
                        returnProductResult( product.getUniqueID(), product.getMoq(), product.getMaxOrderQty(), product.getSellableBulkQty(), product );

                    }


                }
            } );
        }

        // Only the exact strings "Veg" and "NonVeg" show an icon; anything else, including null,
        // hides it.
        if (product.getFoodMark() != null && product.getFoodMark().equals( "Veg" )) {
            binding.vegNonVegIcon.setVisibility( View.VISIBLE );
            binding.vegNonVegIcon.setImageResource( R.drawable.veg );
        } else if (product.getFoodMark() != null && product.getFoodMark().equals( "NonVeg" )) {
            binding.vegNonVegIcon.setVisibility( View.VISIBLE );
            binding.vegNonVegIcon.setImageResource( R.drawable.non_veg );
        } else {
            binding.vegNonVegIcon.setVisibility( View.GONE );
        }

        if (product.getSlidingPrices() != null && product.getSlidingPrices().size() > 0) {
            // The label uses one less than the first slab's quantity along with the slab unit
            // name, e.g. a first slab at 10 units gives "9".
            spQty.setText( String.format( getString( R.string.x_pc_or_less ), String.valueOf( product.getSlidingPrices().get( 0 ).getQuantity() - 1 ), product.getSlidingPriceUnitName() ) );
            ProductViewHelper.create( this ).addLargeSlidingPrices( binding.pricesContainer, product );
        }

    }


    /**
     * The pattern quotes 'Z' as a literal, so no offset is read from the text and the time is
     * taken as IST. The zero-based Calendar.MONTH goes to CommonUtils.monthName, and days below 10
     * get a leading zero, so day 7 shows as "07". A parse failure leaves the expiry text
     * unchanged.
     */
    private void formatExpiryDate(String expiryDate) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US );
            dateFormat.setTimeZone( TimeZone.getTimeZone( "IST" ) );
            Date date = dateFormat.parse( expiryDate );
            Calendar calendarInstance = Calendar.getInstance();
            calendarInstance.setTime( date );
            int dd = calendarInstance.get( Calendar.DAY_OF_MONTH );
            int mm = calendarInstance.get( Calendar.MONTH );
            int yyyy = calendarInstance.get( Calendar.YEAR );
            String ddAppend = "";
            if (dd < 10) {
                ddAppend += ddAppend + "0";
            }
            String expiryDateDDMMYYYY = ddAppend + dd + " " + CommonUtils.monthName( mm ) + ", " + yyyy;
            binding.expiryDate.setText( ": " + expiryDateDDMMYYYY );
        } catch (Exception e) {
        }
    }

    /**
     * Touching the description stops its ancestors from intercepting the gesture, so the
     * description scrolls on its own; touching the outer scroll view allows interception again.
     * Both return false so normal touch handling continues.
     */
    private void setupListeners() {
        binding.productScrollView.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.productDescription.getParent().requestDisallowInterceptTouchEvent( false );
                return false;
            }

        } );
        binding.productDescription.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.productDescription.getParent().requestDisallowInterceptTouchEvent( true );
                return false;
            }

        } );
        binding.closeButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setResult, so the caller receives the default canceled result.
                ProductDetailActivity.this.finish();
            }
        } );

    }

    /**
     * Uses the medium-size URL only when every level is present, loads it with Glide and registers
     * Zoomy on the image; a missing level at any depth shows noDataText instead.
     */
    private void loadMainImage() {
        //load the product's main picture
        if (product.getProductMainPic() != null) {
            if (product.getProductMainPic().getMedium() != null) {
                if (product.getProductMainPic().getMedium().getUrl() != null) {
                    com.bumptech.glide.Glide.with( this ).load( product.getProductMainPic().getMedium().getUrl() ).into( binding.productImage );
                    final Zoomy.Builder zoomBuilder = new Zoomy.Builder( this );
                    zoomBuilder.target( binding.productImage );
                    zoomBuilder.register();
                    binding.noDataText.setVisibility( View.GONE );
                } else {
                    binding.noDataText.setVisibility( View.VISIBLE );
                }
            } else {
                binding.noDataText.setVisibility( View.VISIBLE );
            }
        } else {
            binding.noDataText.setVisibility( View.VISIBLE );
        }
    }

    /**
     * Returns only the showUnverifiedDialog flag, with no product data.
     */
    private void returnWithUnverifiedDialog() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra( "showUnverifiedDialog", true );
        setResult( RESULT_OK, returnIntent );
        finish();
    }

    /**
     * The pager and the thumbnail strip share the same media list, so a thumbnail position matches
     * a pager page.
     */
    private void setupMediaViews(ArrayList<MediaItem> media) {

        mediaPagerAdapter = new ProductPagerAdapter( getSupportFragmentManager(), media, this, product, categoryName );
        binding.mediaPager.setAdapter( mediaPagerAdapter );
        thumbnailAdapter = new ProductPreviewAdapter( this, media );
        thumbnailLayoutManager = new LinearLayoutManager( this, LinearLayoutManager.HORIZONTAL, false );
        binding.previewRecycler.setLayoutManager( thumbnailLayoutManager );
        binding.previewRecycler.setAdapter( thumbnailAdapter );
    }


    /**
     * Moves the pager to index and marks that thumbnail, keeping both views in step.
     */
    public void showMediaPage(int index) {
        binding.mediaPager.setCurrentItem( index );
        thumbnailAdapter.notifyDataSetChanged();
        thumbnailAdapter.setSelectedId( "" + index );
    }


    @Override
    public void onSuccess2(int reqCode, final Object response, Headers rawResult) {
        // Dismisses before checking reqCode, so any reply clears the spinner.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (reqCode == 1) {
            ResponseChecker.checkResponse( response, new ResponseChecker.ResponseCallback() {
                @Override
                public void onSuccess() {
                    ProductResponse resp = (ProductResponse) response;
                    // When isResponse is false, nothing else changes and the rows keep their
                    // layout defaults.
                    if (resp.isResponse()) {
                        ProductInfo productInfo = resp.getData();
                        // Each optional field hides its row when productInfo or the value is
                        // missing or empty; GST gets a percent sign, e.g. "18" becomes ": 18%".
                        if (productInfo != null && productInfo.getGsTax() != null && !productInfo.getGsTax().isEmpty() && !productInfo.getGsTax().equals( "" )) {
                            binding.gst.setText( ": " + productInfo.getGsTax() + "%" );
                        } else {
                            binding.gstLayout.setVisibility( View.GONE );
                        }
                        if (productInfo != null && productInfo.getCountryOfOrigin() != null && !productInfo.getCountryOfOrigin().isEmpty() && !productInfo.getCountryOfOrigin().equals( "" )) {
                            binding.countryOfOrigin.setText( ": " + productInfo.getCountryOfOrigin() );
                        } else {
                            binding.countryOfOriginLayout.setVisibility( View.GONE );
                        }
                        if (productInfo != null && productInfo.getExpiryDate() != null && !productInfo.getExpiryDate().isEmpty() && !productInfo.getExpiryDate().equals( "" )) {
                            formatExpiryDate( productInfo.getExpiryDate() );
                        } else {
                            binding.expiryDateLayout.setVisibility( View.GONE );
                        }
                        // With media, the pager replaces the single image and noDataText; without
                        // media, the main image is loaded and the pager and thumbnails are hidden.
                        if (resp.getData() != null && resp.getData().getMedia().size() > 0) {
                            setupMediaViews( resp.getData().getMedia() );
                            binding.noDataText.setVisibility( View.GONE );
                            binding.productImage.setVisibility( View.GONE );
                        } else {
                            //no media, fall back to the main picture
                            loadMainImage();
                            binding.mediaPager.setVisibility( View.GONE );
                            binding.previewRecycler.setVisibility( View.GONE );
                        }
                    }
                }
            } );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        binding = DataBindingUtil.setContentView( this, R.layout.fragment_product_detail );
        // The Retrofit service and the preferences must exist before bindProductDetails starts the
        // request; the session value is read from the shared "com.galmerel.app" preferences file.
        apiService = ApiClient.createRetrofit( AppConfig.baseUrl ).create( UserApi.class );
        preferences = getSharedPreferences( "com.galmerel.app", MODE_PRIVATE );
        if (getIntent() != null && getIntent().hasExtra( "commonProductData" )) {
            product = (SingleProduct) getIntent().getSerializableExtra( "commonProductData" );
        }
        if (getIntent() != null && getIntent().hasExtra( "l2Category" )) {
            categoryName = getIntent().getStringExtra( "l2Category" );
        }
        // bindProductDetails runs before setupListeners; both rely on binding and product already
        // being set.
        bindProductDetails();
        setupListeners();
    }

    @Override
    public void onFailure2(int reqCode, String msg, int errorCode) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        //hide media views and show main image
        binding.mediaPager.setVisibility( View.GONE );
        binding.previewRecycler.setVisibility( View.GONE );
        binding.gstLayout.setVisibility( View.GONE );
        loadMainImage();
    }
}
