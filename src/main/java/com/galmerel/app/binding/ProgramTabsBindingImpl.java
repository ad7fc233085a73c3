/*
 * Binds the tabbed program layout. A static table gives six view ids slots 1 to 6 in the array
 * that mapBindings fills, and the private constructor casts those slots into ProgramTabsBinding's
 * parameters, with the root ConstraintLayout in slot 0. No variables or observed fields exist, so
 * rebinding only clears the dirty flag.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

public class ProgramTabsBindingImpl extends ProgramTabsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The app bar and toolbar take the first two slots, so the title is 3 and the back button
        // 4.
        sViewsWithIds.put(R.id.abl_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.back_button, 4);
        // tl_month_data becomes the tabLayout field and vp_unnati_program the viewPager field
        // through slots 5 and 6.
        sViewsWithIds.put(R.id.tl_month_data, 5);
        sViewsWithIds.put(R.id.vp_unnati_program, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ProgramTabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size is 7: the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProgramTabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read as 1, 4, 3, 5, 2, 6 to follow the base constructor's parameter order
        // rather than slot order.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        // The cast requires the layout's root to be a ConstraintLayout; a different root type
        // throws ClassCastException here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Called from the constructor, so every new binding starts with one pending rebind.
     */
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
