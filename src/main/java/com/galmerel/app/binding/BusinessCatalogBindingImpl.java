/*
 * Binds the business catalog layout. A static table gives five view ids slots 1 to 5 in the array
 * that mapBindings fills, and the private constructor casts each slot to its widget type and
 * passes them in BusinessCatalogBinding's parameter order. Slot 0 is the root RelativeLayout.
 * Rebinding has no views to update and only clears the dirty flag.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

public class BusinessCatalogBindingImpl extends BusinessCatalogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here decide which array index each cast reads below; the shimmer view is 1
        // and the no-show layout is 5.
        sViewsWithIds.put(R.id.businessCatelogViewPagerShimmerIndicator, 1);
        sViewsWithIds.put(R.id.businessCatalogViewPagerIndicator, 2);
        sViewsWithIds.put(R.id.businessCatalogPlaceholder, 3);
        sViewsWithIds.put(R.id.businessCatalogViewPager, 4);
        sViewsWithIds.put(R.id.businessCatalogNoShow, 5);
    }
    private final android.widget.RelativeLayout mboundView0;

    public BusinessCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size is 6: the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BusinessCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read as 5, 3, 4, 2, 1 to match the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            , (com.ogaclejapan.smarttablayout.SmartTabLayout) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock and requests a rebind; executeBindings clears it
     * again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings, and again after each
     * invalidateAll.
     */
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
