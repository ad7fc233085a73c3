/*
 * Declares Retrofit calls for a signed-in user's account: addresses and store data, cart and
 * orders, documents and verification, credit, feedback, locale, push registration and product
 * lookups. Every method takes the session cookie as its first argument. Request data travels in
 * one of three ways: as form fields, as a JSON body built from Address, KycDocument or JsonObject,
 * or as a multipart upload. The interface keeps no state, so the order of calls is up to the
 * callers, and each returned Call executes only once.
 */
package com.galmerel.app.api;

import com.google.gson.JsonObject;
import com.galmerel.app.model.json.BaseResponse;
import com.galmerel.app.model.json.AddToCartResult;
import com.galmerel.app.model.json.ContactUsResult;
import com.galmerel.app.model.json.CartResponse;
import com.galmerel.app.model.json.DeleteAddressResult;
import com.galmerel.app.model.json.GetAddressResult;
import com.galmerel.app.model.json.GetCartResult;
import com.galmerel.app.model.json.LoginUserResult;
import com.galmerel.app.model.json.RemoveFromCartResult;
import com.galmerel.app.model.json.UpdateFmcIdResult;
import com.galmerel.app.model.json.exposeddata.ExposedDataResponse;
import com.galmerel.app.model.json.locality.LocalityResponse;
import com.galmerel.app.model.json.catalog.CatalogResponse;
import com.galmerel.app.model.json.category.CategoryResponse;
import com.galmerel.app.model.json.common.ResponseEnvelope;
import com.galmerel.app.model.json.address.Address;
import com.galmerel.app.model.json.address.AddressResult;
import com.galmerel.app.model.json.gst.KycDocument;
import com.galmerel.app.model.json.feedback.FeedbackResponse;
import com.galmerel.app.model.json.feedback.FeedbackSummaryResponse;
import com.galmerel.app.model.json.kyc.DocumentsResponse;
import com.galmerel.app.model.json.addresslist.AddressResponse;
import com.galmerel.app.model.json.appinfo.AppInfoResponse;
import com.galmerel.app.model.json.order.OrderResponse;
import com.galmerel.app.model.json.pincode.StatePincodeResponse;
import com.galmerel.app.model.json.productdetail.ProductResponse;
import com.galmerel.app.model.json.store.StoreResponse;
import com.galmerel.app.model.json.z.JournalPageResponse;
import com.galmerel.app.model.json.z.JournalSummaryResponse;
import com.galmerel.app.model.json.z0.LocaleResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Every path starts with a slash, so Retrofit resolves it from the host root of the base URL and
 * drops any path the base URL carries.
 */
public interface UserApi {
    @GET("/contact_us")
    Call<ContactUsResult> getContactUs(@Header("cookie") String cookie);

    /**
     * No Content-Type header is declared here, unlike updateAddress and confirmAddress, so the
     * converter alone decides how the Address body is encoded.
     */
    @POST("/api/user-management/v1/addresses/store-data")
    Call<BaseResponse> updateStoreData(@Header("cookie") String cookie, @Body Address body);

    @GET("/api/catalog/v1/users/store-catalog/l3")
    Call<CatalogResponse> getStoreCatalogL3(@Header("cookie") String cookie, @Query("storeID") String storeID);

    /**
     * Either query value may be null, and Retrofit then leaves that parameter out of the URL.
     */
    @GET("/api/catalog/v1/users/store-catalog/l2")
    Call<CategoryResponse> getStoreL2Catalog(@Header("cookie") String cookie, @Query("l3CategoryName") String l3CategoryName, @Query("storeID") String storeID);

    /**
     * The four calls on /user/address differ only in HTTP method and arguments: GET lists
     * addresses, POST with a body adds one, PUT with a body updates one, and DELETE takes an id.
     */
    @PUT("/user/address")
    @Headers({"Content-Type: application/json"})
    Call<AddressResult> updateAddress(@Header("cookie") String cookie, @Body Address body);

    /**
     * The address id goes in the _id query parameter because this DELETE carries no body.
     */
    @DELETE("/user/address")
    Call<DeleteAddressResult> deleteAddress(@Header("cookie") String cookie, @Query("_id") String addressID);

    /**
     * logout is a GET that sends only the cookie, and its reply is parsed as LoginUserResult.
     */
    @GET("/auth/logout")
    Call<LoginUserResult> logout(@Header("cookie") String cookie);

    @GET("/user/cart")
    Call<GetCartResult> getCart(@Header("cookie") String cookie);

    @GET("/user/address")
    Call<GetAddressResult> getAddresses(@Header("cookie") String cookie);

    /**
     * quantity is a String, so the caller formats the number itself; 3 is passed as "3" and sent
     * as quantity=3.
     */
    @FormUrlEncoded
    @POST("/user/cart")
    Call<AddToCartResult> addToCart(@Header("cookie") String cookie, @Field("uniqueID") String uniqueID, @Field("quantity") String quantity);

    /**
     * Removal uses the uniqueID query parameter on the same /user/cart path that addToCart posts
     * to.
     */
    @DELETE("/user/cart")
    Call<RemoveFromCartResult> deleteCartItem(@Header("cookie") String cookie, @Query("uniqueID") String uniqueID);

    @GET("/api/customer-relation-management/v1/app-feedbacks/check")
    Call<FeedbackSummaryResponse> checkFeedback(@Header("cookie") String cookie);

    /**
     * This takes the same two fields as addToCart and parses its reply into the same
     * AddToCartResult, but posts to the updateQuantity sub-path.
     */
    @FormUrlEncoded
    @POST("/user/cart/updateQuantity")
    Call<AddToCartResult> updateCartQuantity(@Header("cookie") String cookie, @Field("uniqueID") String uniqueID, @Field("quantity") String quantity);

    /**
     * Only an address string is sent; no cart items are passed as arguments.
     */
    @FormUrlEncoded
    @POST("/user/orders")
    Call<OrderResponse> placeOrder(@Header("cookie") String cookie, @Field("address") String address);

    @Headers({"Content-Type: application/json"})
    @POST("/api/user-management/v1/addresses/confirm")
    Call<AddressResult> confirmAddress(@Header("cookie") String cookie, @Body Address body);

    /**
     * The tnc path is POSTed with no body to accept and read with GET, and the two replies use
     * different classes.
     */
    @POST("/api/user-management/v1/documents/tnc")
    Call<CartResponse> acceptTnc(@Header("cookie") String cookie);

    @GET("/api/user-management/v1/documents/tnc")
    Call<ExposedDataResponse> getTncDocuments(@Header("cookie") String cookie);

    /**
     * The KycDocument is sent as a JSON body under an explicit JSON content type.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/sales/v2/users/verification")
    Call<BaseResponse> submitVerification(@Header("cookie") String cookie, @Body KycDocument body);

    /**
     * Both paging values are primitive ints and are always sent. For example, perPage 20 with
     * currentPage 2 sends "perPage=20&currentPage=2".
     */
    @GET("/api/sales/v1/users/credit/journal")
    Call<JournalPageResponse> getCreditJournal(@Header("cookie") String cookie, @Query("perPage") int perPage, @Query("currentPage") int currentPage);

    /**
     * The credit summary and the paged journal above reply in two different classes from the same
     * package.
     */
    @GET("/api/user-management/v1/credit")
    Call<JournalSummaryResponse> getCredit(@Header("cookie") String cookie);

    /**
     * User metadata reuses CartResponse, the same reply class as acceptTnc and uploadDocument.
     */
    @GET("/api/tech/v2/metadata/user")
    Call<CartResponse> getUserMetadata(@Header("cookie") String cookie);

    @GET("/api/user-management/v1/documents")
    Call<DocumentsResponse> getDocuments(@Header("cookie") String cookie);

    /**
     * All four document values are strings, and a null one is left out of the form body by
     * Retrofit rather than sent.
     */
    @FormUrlEncoded
    @POST("/api/user-management/v1/documents")
    Call<CartResponse> uploadDocument(@Header("cookie") String cookie, @Field("documentLink") String documentLink, @Field("documentType") String documentType, @Field("documentName") String documentName, @Field("documentNumber") String documentNumber);

    /**
     * The ordering body is a raw JsonObject, so its keys are not checked by the compiler.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/user-management/v1/ordering")
    Call<StoreResponse> addOrdering(@Header("cookie") String cookie, @Body JsonObject body);

    @GET("/api/user-management/v1/location-infos/state-map")
    Call<StatePincodeResponse> getStateMap(@Header("cookie") String cookie);

    /**
     * lat and lon are primitive doubles and are always sent; for example, 12.5 and 77.25 give
     * lat=12.5&lon=77.25, while a null city or addressString drops out of the URL.
     */
    @GET("/api/user-management/v2/location-infos/localities")
    Call<LocalityResponse> getLocalities(@Header("cookie") String cookie, @Query("city") String city, @Query("addressString") String addressString, @Query("lat") double lat, @Query("lon") double lon);

    @Multipart
    @POST("/api/user-management/v1/addresses/store-data/image")
    Call<AddressResponse> uploadStoreImage(@Header("cookie") String cookie, @Part("storeID") RequestBody body, @Part MultipartBody.Part body2);

    @Headers({"Content-Type: application/json"})
    @POST("/user/address")
    Call<AddressResult> addAddress(@Header("cookie") String cookie, @Body Address body);

    @GET("/api/tech/v2/app-versions/check/retailer/android")
    Call<AppInfoResponse> checkAppVersion(@Header("cookie") String cookie);

    /**
     * The form keys regID and depricatedID are sent exactly as written in the annotations, and
     * renaming the Java parameters does not change them.
     */
    @FormUrlEncoded
    @POST("/user/updateAndroidPushID")
    Call<UpdateFmcIdResult> updateAndroidPushId(@Header("cookie") String cookie, @Field("regID") String regID, @Field("depricatedID") String depricatedID);

    /**
     * rating is a primitive int and always sent, so 4 gives rating=4, while a null feedback is
     * left out of the form body.
     */
    @FormUrlEncoded
    @POST("/api/customer-relation-management/v1/app-feedbacks/submit")
    Call<FeedbackResponse> submitFeedback(@Header("cookie") String cookie, @Field("rating") int rating, @Field("feedback") String feedback);

    @FormUrlEncoded
    @POST("/api/sales/v1/users/locale")
    Call<LocaleResponse> updateLocale(@Header("cookie") String cookie, @Field("locale") String locale);

    @FormUrlEncoded
    @POST("/api/catalog/v2/retail/products/availability/next")
    Call<BaseResponse> getNextAvailability(@Header("cookie") String cookie, @Field("uniqueID") String uniqueID);

    /**
     * sp is a float and is sent in Float's string form, so 12.5 goes out as sp=12.5 and 10 as
     * sp=10.0.
     */
    @FormUrlEncoded
    @POST("/api/catalog/v1/users/store-catalog/products/pricing")
    Call<BaseResponse> updatePricing(@Header("cookie") String cookie, @Field("productID") String productID, @Field("sp") float sp, @Field("storeID") String storeID);

    /**
     * uniqueID fills the path segment, and a null value makes Retrofit throw before sending.
     */
    @GET("/api/catalog/v1/products/{uniqueID}/details")
    Call<ProductResponse> getProductDetails(@Header("cookie") String cookie, @Path("uniqueID") String uniqueID);

    /**
     * This VPA request goes through user-management rather than the /api/upi paths, and needs only
     * the cookie, not the token and device headers UpiApi takes.
     */
    @FormUrlEncoded
    @POST("/api/user-management/v1/upi/vpa")
    Call<ResponseEnvelope> createVpaRequest(@Header("cookie") String cookie, @Field("requestMsg") String requestMsg);

    /**
     * The three ids are separate form fields, and any null one is omitted from the body.
     */
    @FormUrlEncoded
    @POST("/api/media/v1/users/radius/messages/delivered")
    Call<BaseResponse> markMessageDelivered(@Header("cookie") String cookie, @Field("threadId") String threadId, @Field("messageId") String messageId, @Field("userId") String userId);
}
