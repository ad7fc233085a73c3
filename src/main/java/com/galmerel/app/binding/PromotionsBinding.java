/*
 * Wires the promotions pager image layout to PromotionsBaseBinding. mapBindings finds the root
 * RelativeLayout and one id-keyed ImageView. The ImageView goes to the parent, and the root is
 * kept as mboundView0. With no variables or observable fields, mDirtyFlags is the only state:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

public class PromotionsBinding extends PromotionsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only one id entry, in slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.promotions_view_pager_imageview, 1);
    }
    /**
     * All bits set at first, so the binding is pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout mboundView0;

    public PromotionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the ImageView id and the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PromotionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 as localFieldCount means no observable fields; slot 1 is cast to ImageView and
        // throws ClassCastException if the layout uses another type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the RelativeLayout's tag before setRootTag attaches this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass, which only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending.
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
        // Accepts any variableId without storing it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since localFieldCount is 0.
        switch (localFieldId) {
        }
        return false;
    }
}
