/*
 * Sends app usage events to Firebase Analytics. Each static method turns one kind of user action
 * or server result into a named event, with parameters taken from the given model objects or
 * strings. No state is kept here: every call fetches the FirebaseAnalytics instance for the
 * application context and logs at once, so methods can be called in any order from any screen.
 * Methods come in two shapes. Some build the bundle inside their own try, so any exception,
 * including one from a null argument, is printed and the event is dropped. The rest build the
 * bundle first and hand it to logEvent, whose try covers only the Firebase calls, so an exception
 * while reading arguments reaches the caller. Event names and parameter keys are plain string
 * literals whose spelling differs between events, so each must be kept exactly as written for
 * recorded data to line up.
 */
package com.galmerel.app.Helpers;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galmerel.app.ThisApplication;
import com.galmerel.app.model.json.Cart;
import com.galmerel.app.model.json.CartProduct;
import com.galmerel.app.model.json.LoginWithOtpResult;
import com.galmerel.app.model.json.product.ProductBase;
import com.galmerel.app.model.json.Product;
import com.galmerel.app.model.json.ApiResponse;
import com.galmerel.app.model.json.SearchItem;
import com.galmerel.app.model.json.SingleProduct;
import com.galmerel.app.model.json.banner.Banner;
import com.galmerel.app.model.json.address.Address;
import com.galmerel.app.model.json.order.OrderResponse;
import com.galmerel.app.utils.StringUtils;

/**
 * Holds no fields and only static methods, so callers use it without creating an instance.
 */
public class AnalyticsEvents {

    /**
     * Passes the caller's bundle through unchanged, so the caller decides which parameters the
     * company_clicked event carries.
     */
    public static void logCompanyClicked(Bundle bundle) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ThisApplication.getAppContext());
            mFirebaseAnalytics.logEvent("company_clicked", bundle);
        } catch (Exception e) {
            // just ignore and continue, unable to detect analytics errors
            e.printStackTrace();
        }
    }

    /**
     * The category string is put under the key l2Category exactly as given, with no null check,
     * inside the try.
     */
    public static void logL2CategoryToggled(String l2Category) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ThisApplication.getAppContext());
            Bundle bundle = new Bundle();
            bundle.putString("l2Category", l2Category);
            mFirebaseAnalytics.logEvent("l2_category_toggled", bundle);
        } catch (Exception e) {
            // just ignore and continue, unable to detect analytics errors
            e.printStackTrace();
        }
    }

    /**
     * As with logCompanyClicked, the parameters are whatever the caller built; the event name
     * literal is the key these clicks are recorded under, so it must stay exactly as written.
     */
    public static void logL3CategoryClicked(Bundle bundle) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ThisApplication.getAppContext());
            mFirebaseAnalytics.logEvent("l3_cateogry_clicked", bundle);
        } catch (Exception e) {
            // just ignore and continue, unable to detect analytics errors
            e.printStackTrace();
        }
    }

    /**
     * Sets the user id and four user properties before logging login, so the login event and the
     * events logged after it carry them. If res or its data is null, the getData call on the next
     * line throws and nothing is set. If a later call throws, the properties already set stay in
     * place but the login event is not logged.
     */
    public static void logLogin(LoginWithOtpResult res) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ThisApplication.getAppContext());
            // The phone number is used both as the Firebase user id and as the phoneNumber
            // property.
            mFirebaseAnalytics.setUserId(res.getData().getPhoneNumber());
            mFirebaseAnalytics.setUserProperty("phoneNumber", res.getData().getPhoneNumber());
            mFirebaseAnalytics.setUserProperty("userName", res.getData().getName());
            mFirebaseAnalytics.setUserProperty("customerId", res.getData().get_id());
            // Concatenating with "" turns whatever getIsApproved returns into text, since
            // setUserProperty takes only strings; a value of true becomes "true".
            mFirebaseAnalytics.setUserProperty("isApproved", res.getData().getIsApproved() + "");
            Bundle bundle = new Bundle();
            bundle.putString("user_name", res.getData().getName());
            mFirebaseAnalytics.logEvent("login", bundle);
        } catch (Exception e) {
            // just ignore and continue, unable to detect analytics errors
            e.printStackTrace();
        }
    }

    /**
     * One text parameter under the key company; a null company is put as given.
     */
    public static void logMosaicCompanyClick(String company) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ThisApplication.getAppContext());
            Bundle bundle = new Bundle();
            bundle.putString("company", company);
            mFirebaseAnalytics.logEvent("mosiac_company_click", bundle);
        } catch (Exception e) {
            // just ignore and continue, unable to detect analytics errors
            e.printStackTrace();
        }
    }

    /**
     * Copies the product's identity, price and category fields, and adds the l2 category from the
     * caller because it is not read from the product here. A null product throws inside the try,
     * so the event is silently dropped.
     */
    public static void logProductClicked(SingleProduct product, String l2Category) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ThisApplication.getAppContext());
            Bundle bundle = new Bundle();
            bundle.putString("product_name", product.getName());
            bundle.putString("product_id", product.getUniqueID());
            bundle.putString("description", product.getDescription());
            bundle.putString("brand", product.getBrand());
            bundle.putString("company", product.getCompany());
            // mrp is stored here as a float parameter, while logBannerClicked stores its mrp as
            // text.
            bundle.putFloat("mrp", product.getMrp());
            bundle.putString("l3category", product.getL3Category());
            bundle.putString("l2category", l2Category);
            mFirebaseAnalytics.logEvent("product_clicked", bundle);
        } catch (Exception e) {
            // just ignore and continue, unable to detect analytics errors
            e.printStackTrace();
        }
    }

    // Resource Events

    public static void logPromotionOpened(Product product) {
        // Reads promotion fields from a Product. The l3 category goes under l3TlCategoryName, the
        // same key logL3StripClicked uses, rather than the l3category key used by logResourceEvent
        // for the same getter.
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ThisApplication.getAppContext());
            Bundle bundle = new Bundle();
            bundle.putString("product", product.getProduct());
            bundle.putString("company", product.getCompany());
            bundle.putString("brand", product.getBrand());
            bundle.putString("l3TlCategoryName", product.getL3Category());
            bundle.putString("l2Category", product.getL2Category());
            bundle.putString("resourceType", product.getResourceType());
            mFirebaseAnalytics.logEvent("promotion_opened", bundle);
        } catch (Exception e) {
            // just ignore and continue, unable to detect analytics errors
            e.printStackTrace();
        }
    }

    /**
     * user_registered is logged with an empty bundle, so it records only that the event occurred.
     */
    public static void logUserRegistered(ApiResponse apiResponse) {
        try {
            Bundle bundle = new Bundle();
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ThisApplication.getAppContext());
            mFirebaseAnalytics.logEvent("user_registered", bundle);
        } catch (Exception e) {
            // just ignore and continue, unable to detect analytics errors
            e.printStackTrace();
        }
    }

    /**
     * The address id is logged under address_id with an underscore, unlike the addressId key used
     * by the address_added, created and deleted events.
     */
    public static void logAddressSelected(String addressId) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ThisApplication.getAppContext());
            Bundle bundle = new Bundle();
            bundle.putString("address_id", addressId);
            mFirebaseAnalytics.logEvent("address_selected", bundle);
        } catch (Exception e) {
            // just ignore and continue, unable to detect analytics errors
            e.printStackTrace();
        }
    }

    /**
     * search_text, sp and mrp go in as given, while every other text field first passes through
     * StringUtils.nullToEmpty. A null searchItem throws on the first getter inside the try, after
     * search_text has been put, so nothing is logged.
     */
    public static void logTextSearch(String textSearch, SearchItem searchItem) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ThisApplication.getAppContext());
            Bundle bundle = new Bundle();
            bundle.putString("search_text", textSearch);
            bundle.putString("brand", StringUtils.nullToEmpty(searchItem.getBrand()));
            bundle.putString("company", StringUtils.nullToEmpty(searchItem.getCompany()));
            bundle.putString("description", StringUtils.nullToEmpty(searchItem.getDescription()));
            bundle.putString("l2_category", StringUtils.nullToEmpty(searchItem.getL2Category()));
            bundle.putString("l3_category", StringUtils.nullToEmpty(searchItem.getL3Category()));
            bundle.putString("name", StringUtils.nullToEmpty(searchItem.getName()));
            bundle.putString("packing", StringUtils.nullToEmpty(searchItem.getPacking()));
            bundle.putString("qty", StringUtils.nullToEmpty(searchItem.getQty()));
            bundle.putString("id", StringUtils.nullToEmpty(searchItem.getUniqueID()));
            bundle.putString("unit", StringUtils.nullToEmpty(searchItem.getUnit()));
            // sp and mrp are stored as floats, so they keep numeric form in the event.
            bundle.putFloat("sp", searchItem.getSp());
            bundle.putFloat("mrp", searchItem.getMrp());
            mFirebaseAnalytics.logEvent("text_search", bundle);
        } catch (Exception e) {
            // just ignore and continue, unable to detect analytics errors
            e.printStackTrace();
        }
    }

    /**
     * The spoken text is logged as given under spoken_text; the event name literal must stay
     * exactly as written to match earlier data.
     */
    public static void logVoiceSearch(String spokenText) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ThisApplication.getAppContext());
            Bundle bundle = new Bundle();
            bundle.putString("spoken_text", spokenText);
            mFirebaseAnalytics.logEvent("voice_seached", bundle);
        } catch (Exception e) {
            // just ignore and continue, unable to detect analytics errors
            e.printStackTrace();
        }
    }

    /**
     * Uses the key l3TlCategoryName, shared with logPromotionOpened, so the two events can be
     * compared on that parameter.
     */
    public static void logL3StripClicked(String l3TlCategoryName) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ThisApplication.getAppContext());
            Bundle bundle = new Bundle();
            bundle.putString("l3TlCategoryName", l3TlCategoryName);
            mFirebaseAnalytics.logEvent("l3_strip_clicked", bundle);
        } catch (Exception e) {
            // just ignore and continue, unable to detect analytics errors
            e.printStackTrace();
        }
    }

    public static void logManageOnlineStoreClick(String addressId){
        Bundle bundle = new Bundle();
        bundle.putString("addressId",addressId);
        logEvent("manage_online_store_click",bundle);
    }

    /**
     * toState is logged as text under the key enabled, so the caller's string alone decides how
     * the new state reads in the event.
     */
    public static void logOrderingToggleClicked(String toState,String addressId){
        Bundle bundle = new Bundle();
        bundle.putString("enabled", toState);
        bundle.putString("addressId", addressId);
        logEvent("ordering_toggle_button_clicked",bundle);
    }

    public static void logManageOnlineStoreProfileUpdate(Address newAddress,
                                                         String opening_hours,
                                                         String closing_hours,
                                                         String days,
                                                         final Address multiAddress) {
        // newAddress and multiAddress are read outside any try, so if either is null the exception
        // reaches the caller before anything is logged. The hours and days strings are always
        // added, whether or not they changed.
        Bundle bundle = new Bundle();
        bundle.putString("addressId",newAddress.get_id());
        bundle.putString("opening_hours", opening_hours);
        bundle.putString("closing_hours", closing_hours);
        bundle.putString("days",days);
        // Only fields that differ from multiAddress are added, so an unchanged description or
        // phone number is left out of the event entirely. The comparison is null-safe: two null
        // values count as equal, and a null against a non-null value counts as a change.
        if(!TextUtils.equals(multiAddress.getDescription(), newAddress.getDescription())){
            bundle.putString("description",newAddress.getDescription());
        }
        if(!TextUtils.equals(multiAddress.getPhoneNumber(), newAddress.getPhoneNumber())){
            bundle.putString("phone_number",newAddress.getPhoneNumber());
        }
        logEvent("manage_online_store_profile_update",bundle);
    }

    public static void logManageOnlineStoreCatalogPriceUpdate(String l3Category,
                                                              String l2Category,
                                                              String productId,
                                                              float updatedPrice) {
        Bundle bundle = new Bundle();

        bundle.putString("l3_category", l3Category);
        bundle.putString("l2_category", l2Category);
        bundle.putString("product_id", productId);
        // The price is logged as text, not as a float: "" + updatedPrice uses the float's string
        // form, so 12.5f becomes "12.5" and 12f becomes "12.0".
        bundle.putString("updated_price", "" + updatedPrice);
        logEvent("manage_online_store_update_catalog_price", bundle);
    }

    /**
     * Built outside a try and handed to logEvent, so only the Firebase call itself is guarded.
     */
    public static void logOrderDetailsPageOpened(String orderNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("orderNumber",orderNumber);
        logEvent("order_details_page_opened",bundle);
    }

    public static void logOrderPlaced(OrderResponse orderResponse) {
        // Reads through getData() and getAddress(). If either returns null, the exception is
        // caught after message and status are already in the bundle, but the event is never
        // logged, because logEvent comes last.
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ThisApplication.getAppContext());
            Bundle bundle = new Bundle();
            bundle.putString("message", orderResponse.getMessage());
            bundle.putInt("status", orderResponse.getStatus());
            bundle.putString("addressId", orderResponse.getData().getAddress().get_id());
            bundle.putInt("total_items", orderResponse.getData().getTotalItems());
            bundle.putFloat("total_amount", orderResponse.getData().getTotalAmount());
            bundle.putString("order_id", orderResponse.getData().get_id());
            mFirebaseAnalytics.logEvent("order_placed", bundle);
        } catch (Exception e) {
            // just ignore and continue, unable to detect analytics errors
            e.printStackTrace();
        }
    }

    public static void logLiveOrderCardDetailsClicked(String orderNumber){
        Bundle bundle = new Bundle();
        bundle.putString("order_number",orderNumber);
        // This event name is in camel case, unlike the underscore names elsewhere; it must stay as
        // written to match data already recorded under it.
        logEvent("liveOrderCardDetailsClicked",bundle);
    }

    /**
     * Builds the same parameters as the two video events below, but outside a try, so a null
     * singleProduct throws to the caller here while the video methods swallow it. qty is put as
     * text, matching SingleProduct.getQty, whereas the cart methods store qty as a float.
     */
    public static void logProductDetailScrollClick(SingleProduct singleProduct,String l2Category) {
        Bundle bundle = new Bundle();
        bundle.putString("product_id", singleProduct.getUniqueID());
        bundle.putString("name", singleProduct.getName());
        bundle.putString("description", singleProduct.getDescription());
        bundle.putString("brand", singleProduct.getBrand());
        bundle.putString("company", singleProduct.getCompany());
        bundle.putFloat("mrp", singleProduct.getMrp());
        bundle.putString("l3category", singleProduct.getL3Category());
        bundle.putString("l2category", l2Category);
        bundle.putString("qty", singleProduct.getQty());
        logEvent("product_detail_inside_scroll_click", bundle);
    }

    /**
     * Builds a bundle identical to logProductDetailVideoStarted's, with only the event name
     * differing. A change to one parameter list should be mirrored in the other to keep start and
     * completion events comparable.
     */
    public static void logProductDetailVideoCompleted(SingleProduct singleProduct,String l2Category) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ThisApplication.getAppContext());
            Bundle bundle = new Bundle();
            bundle.putString("product_id", singleProduct.getUniqueID());
            bundle.putString("name", singleProduct.getName());
            bundle.putString("description", singleProduct.getDescription());
            bundle.putString("brand", singleProduct.getBrand());
            bundle.putString("company", singleProduct.getCompany());
            bundle.putFloat("mrp", singleProduct.getMrp());
            bundle.putString("l3category", singleProduct.getL3Category());
            bundle.putString("l2category", l2Category);
            bundle.putString("qty", singleProduct.getQty());
            mFirebaseAnalytics.logEvent("product_detail_video_completed", bundle);
        } catch (Exception e) {
            // just ignore and continue, unable to detect analytics errors
            e.printStackTrace();
        }
    }

    public static void logProductDetailVideoStarted(SingleProduct singleProduct,String l2Category) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ThisApplication.getAppContext());
            Bundle bundle = new Bundle();
            bundle.putString("product_id", singleProduct.getUniqueID());
            bundle.putString("name", singleProduct.getName());
            bundle.putString("description", singleProduct.getDescription());
            bundle.putString("brand", singleProduct.getBrand());
            bundle.putString("company", singleProduct.getCompany());
            bundle.putFloat("mrp", singleProduct.getMrp());
            bundle.putString("l3category", singleProduct.getL3Category());
            bundle.putString("l2category", l2Category);
            bundle.putString("qty", singleProduct.getQty());
            mFirebaseAnalytics.logEvent("product_detail_video_started", bundle);
        } catch (Exception e) {
            // just ignore and continue, unable to detect analytics errors
            e.printStackTrace();
        }
    }

    /**
     * One text parameter, source, supplied by the caller; the value is not checked.
     */
    public static void logUnnatiClicked(String source){
        Bundle bundle = new Bundle();
        bundle.putString("source",source);
        logEvent("unnati_clicked",bundle);
    }

    public static void logAddressAdded(String addressId){
        Bundle bundle = new Bundle();
        bundle.putString("addressId",addressId);
        logEvent("address_added",bundle);
    }

    /**
     * address_added, address_created and address_deleted all use the same addressId key, so they
     * can be joined on it.
     */
    public static void logAddressCreated(String addressId){
        Bundle bundle = new Bundle();
        bundle.putString("addressId",addressId);
        logEvent("address_created",bundle);
    }

    public static void logAddressDeleted(String addressId){
        Bundle bundle = new Bundle();
        bundle.putString("addressId",addressId);
        logEvent("address_deleted",bundle);
    }

    /**
     * Logs old and new values side by side under old_ and new_ keys whether or not they changed,
     * unlike logManageOnlineStoreProfileUpdate, which adds only changed fields. The id is taken
     * from the new address only. A null address of either kind throws to the caller.
     */
    public static void logAddressUpdated(Address newAddresss,
                                         Address oldAddress) {
        Bundle bundle = new Bundle();
        bundle.putString("addressId",newAddresss.get_id());
        bundle.putString("old_address1", oldAddress.getAddress1());
        bundle.putString("old_address2", oldAddress.getAddress2());
        bundle.putString("old_city", oldAddress.getCity());
        bundle.putString("old_name", oldAddress.getName());
        bundle.putString("old_locality", oldAddress.getLocality());
        bundle.putInt("old_pincode", oldAddress.getPincode());
        bundle.putString("old_gs_tin_number", oldAddress.getGs_tin_number());
        bundle.putString("new_address1", newAddresss.getAddress1());
        bundle.putString("new_address2", newAddresss.getAddress2());
        bundle.putString("new_city", newAddresss.getCity());
        bundle.putString("new_name", newAddresss.getName());
        bundle.putString("new_locality", newAddresss.getLocality());
        bundle.putInt("new_pincode", newAddresss.getPincode());
        bundle.putString("new_gs_tin_number", newAddresss.getGs_tin_number());
        logEvent("address_updated",bundle);
    }

    /**
     * With currentPageNumber 2, applicationPage becomes "Approval Application Page 2 Submitted"
     * and page becomes 2, so the page is recorded both as text and as a number.
     */
    public static void logApprovalRequest(int currentPageNumber){
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ThisApplication.getAppContext());
            Bundle bundle = new Bundle();
            bundle.putString("applicationPage", "Approval Application Page " + currentPageNumber + " Submitted");
            bundle.putInt("page",currentPageNumber);
            mFirebaseAnalytics.logEvent("approval_request", bundle);
        } catch (Exception e) {
            // just ignore and continue, unable to detect analytics errors
            e.printStackTrace();
        }
    }

    /**
     * The event name comes from the caller, so one bundle layout serves several resource events,
     * and the name must follow Firebase's event-name rules. product_id holds getProduct(), while
     * _id holds the resource's own id.
     */
    public static void logResourceEvent(Product product,String event_key){
        Bundle bundle = new Bundle();
        bundle.putString("_id", product.get_id());
        bundle.putString("resource_type", product.getResourceType());
        bundle.putString("brand", product.getBrand());
        bundle.putString("company", product.getCompany());
        bundle.putString("l3category", product.getL3Category());
        bundle.putString("l2category", product.getL2Category());
        bundle.putString("product_id",product.getProduct());
        logEvent(event_key, bundle);
    }

    /**
     * Builds the same parameters as logCartRemoveClicked but logs them as cart_item_removed and
     * outside a try, so a null cartProduct reaches the caller here. qty is put as a float.
     */
    public static void logCartItemRemoved(CartProduct cartProduct) {
        Bundle bundle = new Bundle();
        bundle.putString("product_id", cartProduct.getUniqueID());
        bundle.putString("name", cartProduct.getName());
        bundle.putString("description", cartProduct.getDescription());
        bundle.putString("brand", cartProduct.getBrand());
        bundle.putString("company", cartProduct.getCompany());
        bundle.putFloat("mrp", cartProduct.getMrp());
        bundle.putString("l3category", cartProduct.getL3Category());
        bundle.putString("l2category", cartProduct.getL2Category());
        bundle.putFloat("qty", cartProduct.getQty());
        logEvent("cart_item_removed", bundle);
    }


    /**
     * total_unique_products is the length of the products array, so a cart with three entries logs
     * 3 whatever their quantities, while total_items comes from the cart itself. A null products
     * array throws to the caller.
     */
    public static void logCartPageOpened(Cart cart) {
        Bundle bundle = new Bundle();
        bundle.putInt("total_items", cart.getTotalItems());
        bundle.putFloat("total_amount", cart.getTotalAmount());
        bundle.putInt("total_unique_products", cart.getProducts().length);
        bundle.putString("last_updated", cart.getLastUpdated());
        logEvent("cart_page_opened", bundle);
    }

    /**
     * Both quantities are logged as ints, so the size of a change is found by subtracting: oldQty
     * 2 and newQty 5 mean an increase of 3.
     */
    public static void logCartQuantityChanged(String productId,int oldQty,int newQty){
        Bundle bundle = new Bundle();
        bundle.putString("product_id",productId);
        bundle.putInt("oldQty",oldQty);
        bundle.putInt("newQty",newQty);
        logEvent("cart_quantity_changed",bundle);
    }

    public static void logChatClicked(String source){
        Bundle bundle = new Bundle();
        bundle.putString("source",source);
        logEvent("chat_clicked",bundle);
    }

    public static void logChatNameClicked(String name){
        Bundle bundle = new Bundle();
        // "" + name turns a null name into the text "null" instead of putting a null value.
        bundle.putString("name","" + name);
        logEvent("chat_name_clicked",bundle);
    }

    public static void logChatParticularUserToolbarClick(String username) {
        Bundle bundle = new Bundle();
        bundle.putString("username",username);
        logEvent("chat_particular_user_toolbar_click",bundle);
    }

    public static void logCreditKhataGetCodeClick(int amount){
        Bundle bundle = new Bundle();
        // The amount is logged as an int under credit_amount, so fractional amounts cannot be
        // passed in.
        bundle.putInt("credit_amount",amount);
        logEvent("credit_khata_get_code_button_click",bundle);
    }

    public static void logBannerClicked(Banner banner,String eventName) {
        // Every field except resource_type and _id comes from getBannerInfo(), which is called
        // afresh for each field. A null banner or banner info throws to the caller before logEvent
        // runs. The caller picks the event name, so this layout serves more than one banner event.
        Bundle bundle = new Bundle();
        bundle.putString("resource_type",banner.getResourceType());
        bundle.putString("_id", banner.get_id());
        bundle.putString("product_id",banner.getBannerInfo().getProduct());

        bundle.putString("company",banner.getBannerInfo().getCompany());
        bundle.putString("brand",banner.getBannerInfo().getBrand());
        bundle.putString("l3Category",banner.getBannerInfo().getL3Category());
        bundle.putString("l2Category",banner.getBannerInfo().getL2Category());
        bundle.putString("name",banner.getBannerInfo().getName());
        bundle.putString("packing",banner.getBannerInfo().getPacking());
        // mrp is put as text here because the banner info's getMrp returns a String, unlike the
        // float mrp of the product events.
        bundle.putString("mrp",banner.getBannerInfo().getMrp());
        logEvent(eventName,bundle);
    }

    public static void logFcmNotification(Bundle bundle){
        // Copies only eight known keys from the incoming bundle, and each one only when getString
        // gives a non-null value. Keys that are absent or hold a non-string value are left out,
        // and extra keys never reach Firebase. A null bundle throws inside the try and nothing is
        // logged.
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ThisApplication.getAppContext());
            Bundle bundleToLog = new Bundle();
            if(bundle.getString("comingFrom") != null) bundleToLog.putString("comingFrom",bundle.getString("comingFrom"));
            if(bundle.getString("resourceType") != null) bundleToLog.putString("resourceType",bundle.getString("resourceType"));
            if(bundle.getString("l3Category") != null) bundleToLog.putString("l3Category",bundle.getString("l3Category"));
            if(bundle.getString("l2Category") != null) bundleToLog.putString("l2Category",bundle.getString("l2Category"));
            if(bundle.getString("companyName") != null) bundleToLog.putString("companyName",bundle.getString("companyName"));
            if(bundle.getString("companyPresentableName") != null) bundleToLog.putString("companyPresentableName",bundle.getString("companyPresentableName"));
            if(bundle.getString("brand") != null) bundleToLog.putString("brand",bundle.getString("brand"));
            if(bundle.getString("product") != null) bundleToLog.putString("product",bundle.getString("product"));

            mFirebaseAnalytics.logEvent("fcm_notification", bundleToLog);
        } catch (Exception e){e.printStackTrace();}
    }

    public static void logHomeClicked(String source){
        Bundle bundle = new Bundle();
        bundle.putString("source",source);
        logEvent("home_clicked",bundle);
    }

    //Catalog Approval Banners:
    public static void logL2BrandCatalogApprovalBanner(){
        // These three banner methods each log a fresh empty bundle, so their events record only
        // that they occurred; failures are printed and dropped.
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ThisApplication.getAppContext());
            mFirebaseAnalytics.logEvent("l2_brand_catalog_approval_banner",new Bundle());
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void logL2CatalogApprovalBanner(){
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ThisApplication.getAppContext());
            mFirebaseAnalytics.logEvent("l2_catalog_approval_banner",new Bundle());
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void logL3ApprovalBanner(){
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ThisApplication.getAppContext());
            mFirebaseAnalytics.logEvent("l3_approval_banner",new Bundle());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void logMenuLanguageSelected(String language) {
        Bundle bundle = new Bundle();
        bundle.putString("language_selected",language);
        logEvent("menu_change_language_selected",bundle);
    }

    /**
     * Logs an event with a caller-chosen name and an empty bundle, for events that need no
     * parameters.
     */
    public static void logEventName(String eventname) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ThisApplication.getAppContext());
            mFirebaseAnalytics.logEvent(eventname,new Bundle());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shared sink for the methods that build their own bundle. The try covers only fetching the
     * instance and logging, so failures there are printed and dropped, while the caller's bundle
     * is passed on unchanged.
     */
    public static void logEvent(String eventName, Bundle bundle){
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ThisApplication.getAppContext());
            mFirebaseAnalytics.logEvent(eventName,bundle);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void logAddToCart(ProductBase product,Integer qty) {
        // qty is an Integer unboxed by putInt, so a null qty throws inside the try after the other
        // fields are put, and no add_to_cart event is logged.
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ThisApplication.getAppContext());
            Bundle bundle = new Bundle();
            bundle.putString("product_id",product.getUniqueID());
            bundle.putString("source_type",product.getSourceType());
            bundle.putString("l2Category",product.getSourceL2());
            bundle.putString("l3Category",product.getSourceL3());
            bundle.putString("company",product.getSourceCompany());
            bundle.putString("brand",product.getSourceBrand());
            bundle.putInt("quantity",qty);
            mFirebaseAnalytics.logEvent("add_to_cart",bundle);
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * params goes to Firebase as is, so the caller owns every key in landed_on_base_page.
     */
    public static void logLandedOnBasePage(Bundle params) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ThisApplication.getAppContext());
            mFirebaseAnalytics.logEvent("landed_on_base_page",params);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void logCartRemoveClicked(CartProduct cartProduct) {
        // Builds the same bundle as logCartItemRemoved but inside its own try, so a null
        // cartProduct is swallowed here and no event is logged.
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ThisApplication.getAppContext());
            Bundle bundle = new Bundle();
            bundle.putString("product_id", cartProduct.getUniqueID());
            bundle.putString("name", cartProduct.getName());
            bundle.putString("description", cartProduct.getDescription());
            bundle.putString("brand", cartProduct.getBrand());
            bundle.putString("company", cartProduct.getCompany());
            bundle.putFloat("mrp", cartProduct.getMrp());
            bundle.putString("l3category", cartProduct.getL3Category());
            bundle.putString("l2category", cartProduct.getL2Category());
            bundle.putFloat("qty", cartProduct.getQty());
            mFirebaseAnalytics.logEvent("cart_remove_clicked", bundle);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The caller-built bundle is passed through unchanged under cart_change_qty_clicked.
     */
    public static void logCartChangeQtyClicked(Bundle bundleToLog) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ThisApplication.getAppContext());
            mFirebaseAnalytics.logEvent("cart_change_qty_clicked", bundleToLog);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
