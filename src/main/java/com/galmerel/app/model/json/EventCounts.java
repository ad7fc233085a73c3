/*
 * Carries per-user tallies of app events that Gson reads from and writes to JSON, with the phone
 * number arriving under the document's _id key. Each counter is a plain int bound to one
 * snake_case JSON key by its @SerializedName annotation. Each counter has a matching getter and
 * setter that only read or store it. Nothing here adds, compares or validates counts, so a value
 * changes only through Gson or a setter call. Fields and accessors are interleaved in no fixed
 * order; Gson binds each field by its annotation, not by its position.
 */
package com.galmerel.app.model.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * There is no explicit constructor, so a fresh instance keeps 0 in every counter and null in the
 * phone number, and so does a parsed one for any keys its JSON lacks. Being Serializable, it also
 * travels through Java serialization, which writes every field here because none is transient.
 */
public class EventCounts implements Serializable {

    /**
     * The JSON _id value lands in phoneNumber, the only String field, so it acts as the record's
     * identifier; whatever setPhoneNumber stores is written back under _id.
     */
    @SerializedName("_id")
    String phoneNumber;

    /**
     * From here on each field counts one event kind; the Java name can change freely, but the
     * annotation string must keep matching the JSON key exactly, or that count silently reads as
     * 0.
     */
    @SerializedName("address_selected")
    int addressSelected;

    @SerializedName("address_changed")
    int addressChanged;

    @SerializedName("drawer_promotion_clicked")
    int drawerPromotionClicked;

    @SerializedName("banner_promotion_clicked")
    int bannerPromotionClicked;

    @SerializedName("customer_care_called")
    int customerCareCalled;

    @SerializedName("l2_category_toggled")
    int l2CategoryToggled;

    @SerializedName("drawer_click")
    int drawerClick;

    /**
     * add_address_page_opened is a separate key from address_page_opened further down; the two
     * hold independent counts and must not be merged.
     */
    @SerializedName("add_address_page_opened")
    int addAddressPageOpened;

    @SerializedName("base_back_pressed")
    int baseBackPressed;

    @SerializedName("home_clicked")
    int homeClicked;

    @SerializedName("menu_orders_clicked")
    int menuOrdersClicked;

    @SerializedName("menu_sign_out_clicked")
    int menuSignOutClicked;

    @SerializedName("menu_customer_care_clicked")
    int menuCustomerCareClicked;

    @SerializedName("menu_language_change_clicked")
    int menuLanguageChangeClicked;

    /**
     * Keys are matched character for character, so menu_credit_khaata_clicked and the other names
     * below must stay exactly as written.
     */
    @SerializedName("menu_credit_khaata_clicked")
    int menuCreditKhaataClicked;

    @SerializedName("menu_upi_clicked")
    int menuUpiClicked;

    /**
     * approval_request and menu_approval_request_clicked are two distinct keys with their own
     * counters.
     */
    @SerializedName("approval_request")
    int approvalRequest;

    @SerializedName("menu_approval_request_clicked")
    int menuApprovalRequestClicked;

    @SerializedName("text_search")
    int textSearch;

    /**
     * The voice_seached key and the getVoiceSeached and setVoiceSeached names share one spelling;
     * changing only the key would leave the field unfilled, while changing only the Java names
     * breaks callers but not the JSON.
     */
    @SerializedName("voice_seached")
    int voiceSeached;

    /**
     * navigation_banner_scrolled and navigation_drawer_closed carry the navigation_ prefix in the
     * key, while drawer_click and drawer_promotion_clicked do not; each key is bound exactly as
     * written.
     */
    @SerializedName("navigation_banner_scrolled")
    int navigationBannerScrolled;



    /**
     * Getters return the stored int unchanged; no value is derived from other counters.
     */
    public int getMenuApprovalRequestClicked() {
        return menuApprovalRequestClicked;

    }

    public int getApprovalRequest() {
        return approvalRequest;
    }


    /**
     * A method may read a field declared later in the class, so defining appBackgrounded below its
     * getter is legal and has no effect on Gson.
     */
    public int getAppBackgrounded() {
        return appBackgrounded;
    }

    @SerializedName("app_backgrounded")
    int appBackgrounded;

    public int getNavigationBannerScrolled() {
        return navigationBannerScrolled;
    }

    /**
     * mosiac_click, mosiac_company_click and mosiac_semi_circle_click are three separate counters;
     * the shared prefix groups them only by name.
     */
    public int getMosiacClick() {
        return mosiacClick;
    }

    @SerializedName("mosiac_click")
    int mosiacClick;

    public int getAddAddressPageOpened() {
        return addAddressPageOpened;
    }

    public void setAddAddressPageOpened(int addAddressPageOpened) {
        this.addAddressPageOpened = addAddressPageOpened;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getAddressSelected() {
        return addressSelected;
    }

    public int getAddressChanged() {
        return addressChanged;
    }

    public int getDrawerPromotionClicked() {
        return drawerPromotionClicked;
    }

    public int getBannerPromotionClicked() {
        return bannerPromotionClicked;
    }

    public int getCustomerCareCalled() {
        return customerCareCalled;
    }

    public int getL2CategoryToggled() {
        return l2CategoryToggled;
    }

    public int getDrawerClick() {
        return drawerClick;
    }

    public int getBaseBackPressed() {
        return baseBackPressed;
    }

    public int getHomeClicked() {
        return homeClicked;
    }

    public int getMenuOrdersClicked() {
        return menuOrdersClicked;
    }

    public int getMenuSignOutClicked() {
        return menuSignOutClicked;
    }

    public int getMenuCustomerCareClicked() {
        return menuCustomerCareClicked;
    }

    public int getMenuLanguageChangeClicked() {
        return menuLanguageChangeClicked;
    }

    public int getTextSearch() {
        return textSearch;
    }
    public int getMenuCreditKhaataClicked() {
        return menuCreditKhaataClicked;
    }

    public int getMenuUpiClicked() {
        return menuUpiClicked;
    }


    public int getVoiceSeached() {
        return voiceSeached;
    }

    /**
     * Fields declared after the getter block still take part in parsing, because Gson binds every
     * non-static, non-transient field wherever it sits.
     */
    @SerializedName("address_page_opened")
    int addressPageOpened;

    @SerializedName("navigation_drawer_closed")
    int navigationDrawerClosed;

    /**
     * The key l3_cateogry_clicked is distinct from l3_strip_clicked below; each must match its
     * JSON key letter for letter.
     */
    @SerializedName("l3_cateogry_clicked")
    int l3CateogryClicked;

    @SerializedName("promotion_opened")
    int promotionOpened;

    public int getMosiacCompanyClick() {
        return mosiacCompanyClick;
    }

    @SerializedName("mosiac_company_click")
    int mosiacCompanyClick;



    @SerializedName("phone_shaken")
    int phoneShaken;

    public int getL3StripClicked() {
        return l3StripClicked;
    }

    @SerializedName("l3_strip_clicked")
    int l3StripClicked;

    public int getAddressPageOpened() {
        return addressPageOpened;
    }

    /**
     * app_close and app_backgrounded are separate keys, so closing and backgrounding are tallied
     * apart.
     */
    @SerializedName("app_close")
    int appClose;

    public int getNavigationDrawerClosed() {
        return navigationDrawerClosed;
    }

    public int getPromotionOpened() {
        return promotionOpened;
    }

    public int getL3CateogryClicked() {
        return l3CateogryClicked;
    }

    public int getPhoneShaken() {
        return  phoneShaken;

    }

    public int getMosiacSemiCircleClick() {
        return mosiacSemiCircleClick;
    }

    @SerializedName("mosiac_semi_circle_click")
    int mosiacSemiCircleClick;

    public int getAppClose() {
        return appClose;
    }

    /**
     * cart_quantity_changed, cart_change_qty_clicked, cart_remove_clicked and cart_item_removed
     * are four independent keys, and nothing here links their values.
     */
    public int getCartQuantityChanged() {
        return cartQuantityChanged;
    }

    @SerializedName("cart_quantity_changed")
    int cartQuantityChanged;

    /**
     * The Java name sessionexpired differs from the key session_expired; only the annotation
     * decides the mapping, so the accessor names can stay as they are.
     */
    public int getSessionexpired() {
        return sessionexpired;
    }

    @SerializedName("session_expired")
    int sessionexpired;

    public int getCompanyClicked() {
        return companyClicked;
    }

    @SerializedName("company_clicked")
    int companyClicked;

    public int getProductClicked() {
        return productClicked;
    }

    public int getAddressAdded() {
        return addressAdded;
    }

    @SerializedName("product_clicked")
    int productClicked;


    @SerializedName("address_added")
    int addressAdded;

    /**
     * Note the underscores: this key is video_50perc_completed, while the other video key is
     * video_100_perc_completed, and each must keep its own form to bind.
     */
    public int getVideo50PercCompleted() {
        return video50PercCompleted;
    }


    @SerializedName("video_50perc_completed")
    int video50PercCompleted;

    public int getCartRemoveClicked() {
        return cartRemoveClicked;
    }

    @SerializedName("cart_remove_clicked")
    int cartRemoveClicked;

    public int getCartChangeQtyClicked() {
        return cartChangeQtyClicked;
    }

    @SerializedName("cart_change_qty_clicked")
    int cartChangeQtyClicked;

    public int getVideo100PercCompleted() {
        return video100PercCompleted;
    }

    @SerializedName("video_100_perc_completed")
    int video100PercCompleted;


    /**
     * product_detail_closed is tallied apart from product_clicked, and the class does not relate
     * the two counts.
     */
    @SerializedName("product_detail_closed")
    int productDetailClosed;

    public int getProductDetailClosed() {
        return productDetailClosed;
    }

    public int getCartItemRemoved() {
        return cartItemRemoved;
    }

    @SerializedName("cart_item_removed")
    int cartItemRemoved;

    public int getAddressDeleted() {
        return addressDeleted;
    }

    /**
     * address_deleted, address_added, address_selected and address_changed are each read
     * independently; none is computed as a balance of the others.
     */
    @SerializedName("address_deleted")
    int addressDeleted;

    public int getCartClicked() {
        return cartClicked;
    }

    @SerializedName("cart_clicked")
    int cartClicked;

    public int getCartPageOpened() {
        return cartPageOpened;
    }

    @SerializedName("cart_page_opened")
    int cartPageOpened;


    public int getLandedOnBasePage() {
        return landedOnBasePage;
    }

    @SerializedName("landed_on_base_page")
    int landedOnBasePage;

    public int getOrderPlaced() {
        return orderPlaced;
    }

    @SerializedName("order_placed")
    int orderPlaced;

    public int getOrdersPageOpened() {
        return ordersPageOpened;
    }

    public int getOrderDetailsPageOpened() {
        return orderDetailsPageOpened;
    }
    @SerializedName("orders_page_opened")
    int ordersPageOpened;


    @SerializedName("order_details_page_opened")
    int orderDetailsPageOpened;

    /**
     * logged_out is separate from menu_sign_out_clicked, so the two counts need not agree.
     */
    @SerializedName("logged_out")
    int loggedOut;


    public int getUserRegistered() {
        return userRegistered;
    }

    public int getLoggedOut() {
        return loggedOut;
    }

    /**
     * Any string, null included, is stored; Gson writes it under _id when serializing and, by
     * default, leaves the key out when the value is null.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Setters overwrite rather than add, and accept any int including negatives, so raising a
     * count by one means reading it, adding one and storing the sum.
     */
    public void setAddressSelected(int addressSelected) {
        this.addressSelected = addressSelected;
    }

    public void setAddressChanged(int addressChanged) {
        this.addressChanged = addressChanged;
    }

    public void setDrawerPromotionClicked(int drawerPromotionClicked) {
        this.drawerPromotionClicked = drawerPromotionClicked;
    }

    public void setBannerPromotionClicked(int bannerPromotionClicked) {
        this.bannerPromotionClicked = bannerPromotionClicked;
    }

    public void setCustomerCareCalled(int customerCareCalled) {
        this.customerCareCalled = customerCareCalled;
    }

    public void setL2CategoryToggled(int l2CategoryToggled) {
        this.l2CategoryToggled = l2CategoryToggled;
    }

    public void setDrawerClick(int drawerClick) {
        this.drawerClick = drawerClick;
    }

    public void setBaseBackPressed(int baseBackPressed) {
        this.baseBackPressed = baseBackPressed;
    }

    public void setHomeClicked(int homeClicked) {
        this.homeClicked = homeClicked;
    }

    public void setMenuOrdersClicked(int menuOrdersClicked) {
        this.menuOrdersClicked = menuOrdersClicked;
    }

    public void setMenuSignOutClicked(int menuSignOutClicked) {
        this.menuSignOutClicked = menuSignOutClicked;
    }

    public void setMenuCustomerCareClicked(int menuCustomerCareClicked) {
        this.menuCustomerCareClicked = menuCustomerCareClicked;
    }

    public void setMenuLanguageChangeClicked(int menuLanguageChangeClicked) {
        this.menuLanguageChangeClicked = menuLanguageChangeClicked;
    }

    public void setMenuCreditKhaataClicked(int menuCreditKhaataClicked) {
        this.menuCreditKhaataClicked = menuCreditKhaataClicked;
    }

    public void setMenuUpiClicked(int menuUpiClicked) {
        this.menuUpiClicked = menuUpiClicked;
    }

    public void setMenuApprovalRequestClicked(int menuApprovalRequestClicked) {
        this.menuApprovalRequestClicked = menuApprovalRequestClicked;
    }

    public void setTextSearch(int textSearch) {
        this.textSearch = textSearch;
    }

    public void setVoiceSeached(int voiceSeached) {
        this.voiceSeached = voiceSeached;
    }

    public void setAddressPageOpened(int addressPageOpened) {
        this.addressPageOpened = addressPageOpened;
    }

    public void setNavigationDrawerClosed(int navigationDrawerClosed) {
        this.navigationDrawerClosed = navigationDrawerClosed;
    }

    public void setL3CateogryClicked(int l3CateogryClicked) {
        this.l3CateogryClicked = l3CateogryClicked;
    }

    public void setPromotionOpened(int promotionOpened) {
        this.promotionOpened = promotionOpened;
    }

    public void setPhoneShaken(int phoneShaken) {
        this.phoneShaken = phoneShaken;
    }

    public void setL3StripClicked(int l3StripClicked) {
        this.l3StripClicked = l3StripClicked;
    }

    public void setAppClose(int appClose) {
        this.appClose = appClose;
    }

    public void setCartQuantityChanged(int cartQuantityChanged) {
        this.cartQuantityChanged = cartQuantityChanged;
    }

    public void setSessionexpired(int sessionexpired) {
        this.sessionexpired = sessionexpired;
    }

    public void setCompanyClicked(int companyClicked) {
        this.companyClicked = companyClicked;
    }

    public void setProductClicked(int productClicked) {
        this.productClicked = productClicked;
    }

    public void setAddressAdded(int addressAdded) {
        this.addressAdded = addressAdded;
    }

    public void setVideo50PercCompleted(int video50PercCompleted) {
        this.video50PercCompleted = video50PercCompleted;
    }

    public void setCartRemoveClicked(int cartRemoveClicked) {
        this.cartRemoveClicked = cartRemoveClicked;
    }

    public void setCartChangeQtyClicked(int cartChangeQtyClicked) {
        this.cartChangeQtyClicked = cartChangeQtyClicked;
    }

    public void setVideo100PercCompleted(int video100PercCompleted) {
        this.video100PercCompleted = video100PercCompleted;
    }

    public void setProductDetailClosed(int productDetailClosed) {
        this.productDetailClosed = productDetailClosed;
    }

    public void setCartItemRemoved(int cartItemRemoved) {
        this.cartItemRemoved = cartItemRemoved;
    }

    public void setAddressDeleted(int addressDeleted) {
        this.addressDeleted = addressDeleted;
    }

    public void setCartClicked(int cartClicked) {
        this.cartClicked = cartClicked;
    }

    public void setCartPageOpened(int cartPageOpened) {
        this.cartPageOpened = cartPageOpened;
    }

    public void setLandedOnBasePage(int landedOnBasePage) {
        this.landedOnBasePage = landedOnBasePage;
    }

    public void setOrderPlaced(int orderPlaced) {
        this.orderPlaced = orderPlaced;
    }

    public void setOrdersPageOpened(int ordersPageOpened) {
        this.ordersPageOpened = ordersPageOpened;
    }

    public void setOrderDetailsPageOpened(int orderDetailsPageOpened) {
        this.orderDetailsPageOpened = orderDetailsPageOpened;
    }

    /**
     * The three mosiac setters are grouped here, yet they update the fields declared beside their
     * getters.
     */
    public void setMosiacClick(int mosiacClick) {
        this.mosiacClick = mosiacClick;
    }

    public void setMosiacCompanyClick(int mosiacCompanyClick) {
        this.mosiacCompanyClick = mosiacCompanyClick;
    }

    public void setMosiacSemiCircleClick(int mosiacSemiCircleClick) {
        this.mosiacSemiCircleClick = mosiacSemiCircleClick;
    }

    public void setLoggedOut(int loggedOut) {
        this.loggedOut = loggedOut;
    }


    public void setNavigationBannerScrolled(int navigationBannerScrolled) {
        this.navigationBannerScrolled = navigationBannerScrolled;
    }

    public void setAppBackgrounded(int appBackgrounded) {
        this.appBackgrounded = appBackgrounded;
    }

    public void setApprovalRequest(int approvalRequest) {
        this.approvalRequest = approvalRequest;
    }

    public void setUserRegistered(int userRegistered) {
        this.userRegistered = userRegistered;
    }

    /**
     * Counts are int, so a JSON number that is not whole or lies beyond int range makes Gson's
     * parse fail instead of being clipped.
     */
    @SerializedName("user_registered")
    int userRegistered;
}
