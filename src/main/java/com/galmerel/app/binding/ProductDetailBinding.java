/*
 * Wires the product detail layout to ProductDetailBaseBinding. The public constructor uses
 * mapBindings to collect the root RelativeLayout into slot 0 and twenty-six id-keyed views into
 * slots 1 to 26. The private constructor casts each slot and passes it in the parent's parameter
 * order, keeping the root as mboundView0. No variables or observable fields are bound. The dirty
 * flag set by invalidateAll is the only state, and executeBindings clears it.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

public class ProductDetailBinding extends ProductDetailBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow screen order: the NestedScrollView is slot 1, the close button slot 3, the
     * media pager slot 4, and the out-of-stock label slot 26.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.nsv_product_detail, 1);
        sViewsWithIds.put(R.id.productDetailPlaceHolder, 2);
        sViewsWithIds.put(R.id.productDetailClose, 3);
        sViewsWithIds.put(R.id.vp_image_video, 4);
        sViewsWithIds.put(R.id.product_rv_preview, 5);
        sViewsWithIds.put(R.id.tv_no_data_placeholder, 6);
        sViewsWithIds.put(R.id.iv_product_image, 7);
        sViewsWithIds.put(R.id.view_product_name, 8);
        sViewsWithIds.put(R.id.productDetailProductName, 9);
        sViewsWithIds.put(R.id.searchCatalogProductVegNonVeg, 10);
        sViewsWithIds.put(R.id.ll_product_description, 11);
        sViewsWithIds.put(R.id.productDetailDescription, 12);
        sViewsWithIds.put(R.id.productDetailCompany, 13);
        sViewsWithIds.put(R.id.productDetailBrand, 14);
        sViewsWithIds.put(R.id.ll_country_of_origin, 15);
        sViewsWithIds.put(R.id.productDetailCountryOfOrigin, 16);
        sViewsWithIds.put(R.id.ll_expiry_date, 17);
        sViewsWithIds.put(R.id.productDetailExpiryDate, 18);
        sViewsWithIds.put(R.id.productDetailDesc, 19);
        sViewsWithIds.put(R.id.productDetailMrp, 20);
        sViewsWithIds.put(R.id.ll_product_gst, 21);
        sViewsWithIds.put(R.id.productDetailGST, 22);
        sViewsWithIds.put(R.id.pricing_layout, 23);
        sViewsWithIds.put(R.id.productDetailPricesContainer, 24);
        sViewsWithIds.put(R.id.productDetailSubmit, 25);
        sViewsWithIds.put(R.id.productDetailOutOfStock, 26);
    }
    /**
     * All bits set at construction, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout mboundView0;

    public ProductDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 27 slots: twenty-six ids plus the root; the count must grow with sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ProductDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is slot 7, the product image, then slots 15, 17, 11 and 21 for the
        // four detail LinearLayouts. productDetailPlaceHolder (slot 2) goes in as placeHolder,
        // while tv_no_data_placeholder (slot 6) becomes noDataText. Slot 8 is passed as a plain
        // View, so its cast accepts any view type. Every other cast throws ClassCastException if
        // the layout changes that view's class.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the RelativeLayout's tag before the binding attaches itself to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass; with nothing bound it only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit replaces the -1L start value; any nonzero value still means pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // the layout has no bound variables, only the dirty flag is cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Every variableId is accepted and ignored, since no variables are declared.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }
}
