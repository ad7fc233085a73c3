/*
 * Exposes the product detail screen's views as public final fields, including the image pager,
 * preview list, pricing containers and label TextViews. A concrete subclass resolves the views and
 * passes them through the protected constructor. The constructor's parameter order differs from
 * the field order, so each assignment matches by name rather than position. Callers read and
 * change these views directly, because the class binds no data itself.
 */
package com.galmerel.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ProductDetailBaseBinding extends ViewDataBinding {

    // views
    public final TextView brand;
    public final ImageView closeButton;
    public final TextView company;
    public final TextView countryOfOrigin;
    public final LinearLayout countryOfOriginLayout;
    /**
     * desc and productDescription are separate TextViews; ProductDetailBinding fills them from
     * productDetailDesc and productDetailDescription respectively.
     */
    public final TextView desc;
    public final TextView productDescription;
    public final LinearLayout descriptionLayout;
    public final TextView expiryDate;
    public final LinearLayout expiryDateLayout;
    public final TextView gst;
    public final LinearLayout gstLayout;
    public final TextView mrp;
    /**
     * noDataText is filled from the tv_no_data_placeholder view, not from the
     * productDetailPlaceHolder view passed as placeHolder.
     */
    public final TextView noDataText;
    public final TextView outOfStockText;
    public final TextView productName;
    public final ImageView productImage;
    public final ImageView vegNonVegIcon;
    /**
     * pricingLayout and pricesContainer are distinct LinearLayouts, taken from the pricing_layout
     * and productDetailPricesContainer views.
     */
    public final LinearLayout pricingLayout;
    public final LinearLayout pricesContainer;
    public final NestedScrollView productScrollView;
    /**
     * A fully qualified AppCompatButton; callers must not assume it is a plain Button subclass
     * they created.
     */
    public final androidx.appcompat.widget.AppCompatButton submitButton;
    public final androidx.recyclerview.widget.RecyclerView previewRecycler;


    /**
     * Filled from the vp_image_video view in ProductDetailBinding.
     */
    public final ViewPager mediaPager;

    /**
     * Parameter order starts with productImage and the four detail LinearLayouts, then follows
     * roughly by name. Subclasses must pass views in exactly this order, because runs of
     * same-typed TextViews such as countryOfOrigin, desc and productDescription would swap
     * silently if misordered.
     */
    protected ProductDetailBaseBinding(Object component, View root, int localFieldCount
        , ImageView productImage
        , LinearLayout countryOfOriginLayout
        , LinearLayout expiryDateLayout
        , LinearLayout descriptionLayout
        , LinearLayout gstLayout
        , NestedScrollView productScrollView
        , LinearLayout pricingLayout
        , TextView brand
        , ImageView closeButton
        , TextView company
        , TextView countryOfOrigin
        , TextView desc
        , TextView productDescription
        , TextView expiryDate
        , TextView gst
        , TextView mrp
        , TextView outOfStockText
        , TextView placeHolder
        , LinearLayout pricesContainer
        , TextView productName
        , androidx.appcompat.widget.AppCompatButton submitButton
        , androidx.recyclerview.widget.RecyclerView previewRecycler
        , ImageView vegNonVegIcon
        , TextView noDataText
        , View viewProductName
        , ViewPager mediaPager
        ) {
        // Field assignments follow the ViewDataBinding constructor, so none of these fields is set
        // while that constructor runs.
        super(component, root, localFieldCount);
        this.brand = brand;
        this.closeButton = closeButton;
        this.company = company;
        this.countryOfOrigin = countryOfOrigin;
        this.countryOfOriginLayout = countryOfOriginLayout;
        this.desc = desc;
        this.productDescription = productDescription;
        this.descriptionLayout = descriptionLayout;
        this.expiryDate = expiryDate;
        this.expiryDateLayout = expiryDateLayout;
        this.gst = gst;
        this.gstLayout = gstLayout;
        this.mrp = mrp;
        this.noDataText = noDataText;
        this.outOfStockText = outOfStockText;
        this.productName = productName;
        this.productImage = productImage;
        this.vegNonVegIcon = vegNonVegIcon;
        this.pricingLayout = pricingLayout;
        this.pricesContainer = pricesContainer;
        this.productScrollView = productScrollView;
        this.submitButton = submitButton;
        this.previewRecycler = previewRecycler;
        this.mediaPager = mediaPager;
    }

}
