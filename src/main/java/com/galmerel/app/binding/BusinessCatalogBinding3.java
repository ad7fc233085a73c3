/*
 * Wires the single business catalog layout to a binding object. The public constructor uses
 * mapBindings to find the root LinearLayout and fifteen id-keyed views, and the private
 * constructor hands the views to BusinessCatalogBaseBinding2 in that class's parameter order. The
 * root is kept as mboundView0. No variables or observable fields are bound, so the binding's whole
 * life is a dirty flag: invalidateAll sets it, and executeBindings, reached through requestRebind,
 * clears it.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

public class BusinessCatalogBinding3 extends BusinessCatalogBaseBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys each catalog view id to a slot from 1 to 15. Slot 0 is left for the root, which is why
     * the array holds 16 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.singleBusinessCatalogViewSwitcher, 1);
        sViewsWithIds.put(R.id.singleBusinessCatalogBackButton, 2);
        sViewsWithIds.put(R.id.singleBusinessCatalogTopPic, 3);
        sViewsWithIds.put(R.id.singleBusinessCatalogName, 4);
        sViewsWithIds.put(R.id.singleBusinessCatalogSearch, 5);
        sViewsWithIds.put(R.id.singleBusinessCatalogSearchBackButton, 6);
        sViewsWithIds.put(R.id.singleBusinessCatalogSearchEditText, 7);
        sViewsWithIds.put(R.id.singleBusinessCatalogSearchEnter, 8);
        sViewsWithIds.put(R.id.businessCatalogViewPagerIndicator, 9);
        sViewsWithIds.put(R.id.rv_business_catalog_order, 10);
        sViewsWithIds.put(R.id.businessCatalogNoShow, 11);
        sViewsWithIds.put(R.id.businessCatalogOrderLayout, 12);
        sViewsWithIds.put(R.id.businessCatalogOrderItems, 13);
        sViewsWithIds.put(R.id.businessCatalogOrderTotal, 14);
        sViewsWithIds.put(R.id.businessCatalogOrderSend, 15);
    }
    /**
     * -1L has every bit set, so hasPendingBindings is true from construction until executeBindings
     * first runs.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout mboundView0;

    public BusinessCatalogBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 is the fifteen id slots plus the root slot; adding a view to sViewsWithIds means
        // raising this count too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private BusinessCatalogBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent signature: the first argument is slot 11 as a
        // RelativeLayout, the last is slot 1 as a ViewSwitcher. Each cast is checked, so a view
        // whose type changes in the layout throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (com.viewpagerindicator.TabPageIndicator) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ViewSwitcher) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and queues the first pass, which only clears the flag because nothing
        // is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending; 0x1 is the only bit this class uses after
                // construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings write it
            // under.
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
        // Accepts any variableId without storing it, since the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field ids exist when localFieldCount is 0, so this always returns false and
        // never asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }
}
