/*
 * Declares Retrofit calls for orders, catalog levels, rankings, companies, banners and promotions,
 * plus one form PUT that sets the assigned city. Every method takes the session as a raw cookie
 * header supplied by the caller, so a valid cookie string must be in hand before any call. The
 * interface holds no state, and each returned Call can be executed or enqueued only once.
 */
package com.galmerel.app.api;

import com.galmerel.app.model.json.BaseResponse;
import com.galmerel.app.model.json.CompaniesResult;
import com.galmerel.app.model.json.OrderDetailsResponse;
import com.galmerel.app.model.json.OrdersResponse;
import com.galmerel.app.model.json.RankedCompaniesResult;
import com.galmerel.app.model.json.RankedL3CategoriesResult;
import com.galmerel.app.model.json.SearchResult;
import com.galmerel.app.model.json.L3TlCategoriesResult;
import com.galmerel.app.model.json.banner.BannerListResponse;
import com.galmerel.app.model.json.orders.PayloadResponse;
import com.galmerel.app.model.json.promo.PromotionsResponse;
import com.galmerel.app.model.json.pricing.CatalogSyncResponse;
import com.galmerel.app.model.json.catalog.ProductCompaniesResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface CatalogApi {

    /**
     * currentPage is a primitive int, so it is always sent and reaches the server unchanged,
     * including zero or negative values; for example, page 3 sends currentPage=3.
     */
    @GET("/user/orders")
    Call<OrdersResponse> getOrders(
            @retrofit2.http.Header("cookie") String cookie,
            @Query("currentPage") int page);

    @GET("/user/orders/live")
    Call<OrdersResponse> getLiveOrders(
            @retrofit2.http.Header("cookie") String cookie);

    /**
     * The order number fills the path segment and is URL-encoded by Retrofit; a null value makes
     * Retrofit throw before any request is sent.
     */
    @GET("/user/orders/{orderNumber}")
    Call<OrderDetailsResponse> getOrderDetails(
            @retrofit2.http.Header("cookie") String cookie,
            @Path("orderNumber") String orderNumber);

    @GET("/api/user-management/v1/orders/upi/pending")
    Call<PayloadResponse> getPendingUpiOrders(
            @retrofit2.http.Header("cookie") String cookie);

    /**
     * Both query values are plain strings, and Retrofit leaves a null one out of the URL entirely.
     */
    @GET("/api/catalog/v3/retail/l2-catalog")
    Call<CatalogSyncResponse> getL2Catalog(
            @retrofit2.http.Header("cookie") String cookie,
            @Query("l3TlCategoryName") String categoryName,
            @Query("timestamp") String timestamp);

    @GET("/api/catalog/v2/retail/l3-catalog")
    Call<L3TlCategoriesResult> getL3Catalog(
            @retrofit2.http.Header("cookie") String cookie,
            @Query("timestamp") String timestamp);

    @GET("/api/catalog/v3/retail/products/companies")
    Call<ProductCompaniesResponse> getProductCompanies(
            @retrofit2.http.Header("cookie") String cookie,
            @Query("company") String company);

    @GET("/api/v1/business/getRankedL3TlCategories")
    Call<RankedL3CategoriesResult> getRankedL3TlCategories(
            @retrofit2.http.Header("cookie") String cookie);

    @GET("/api/v1/business/getRankedCompanies")
    Call<RankedCompaniesResult> getRankedCompanies(
            @retrofit2.http.Header("cookie") String cookie);

    @GET("/api/v1/business/getCompanies")
    Call<CompaniesResult> getCompanies(
            @retrofit2.http.Header("cookie") String cookie);

    @GET("/api/media/v1/drawer-banners/app")
    Call<BannerListResponse> getDrawerBanners(
            @retrofit2.http.Header("cookie") String cookie);

    @GET("/api/media/v3/promotions/app")
    Call<PromotionsResponse> getPromotions(
            @retrofit2.http.Header("cookie") String cookie,
            @Query("timestamp") String timestamp);

    /**
     * Annotation order does not matter here: the PUT still sends assignedCity as a form-encoded
     * body.
     */
    @PUT("/api/user-management/v1/assigned-city")
    @FormUrlEncoded
    Call<BaseResponse> assignCity(
            @retrofit2.http.Header("cookie") String cookie,
            @Field("assignedCity") String city);

    /**
     * The search text goes into the query string and is URL-encoded by Retrofit, so spaces and
     * symbols typed by a user cannot break the path.
     */
    @GET("/product/search")
    Call<SearchResult> searchProducts(
            @retrofit2.http.Header("cookie") String cookie,
            @Query("search") String query);
}
