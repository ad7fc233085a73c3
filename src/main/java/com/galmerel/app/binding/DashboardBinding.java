/*
 * Binds the dashboard layout, with its toolbar, pager, tabs and invite button, to typed views.
 * mapBindings fills a 9-slot array using the static id table, and the private constructor casts
 * the slots into the base class fields. Unlike the other bindings it keeps no root field of its
 * own; the root arrives as slot 0 and is stored by the base class as mainLayout. A single dirty
 * flag, locked on this object, records whether a rebind is pending.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.galmerel.app.R;

public class DashboardBinding extends DashboardBindingBase {

    /**
     * No included layouts are listed, so mapBindings resolves none.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * -1 means every bit is dirty, so a new instance has pending bindings until executeBindings
     * runs once.
     */
    private long dirtyFlags = -1;

    // Maps view ids to their index in the bindings array
    static {
        viewIndexes.put(R.id.dashboard_toolbar_layout, 1);
        viewIndexes.put(R.id.action_home, 2);
        viewIndexes.put(R.id.mastHead, 3);
        viewIndexes.put(R.id.action_profile, 4);
        viewIndexes.put(R.id.pager, 5);
        viewIndexes.put(R.id.tab_layout, 6);
        viewIndexes.put(R.id.fullScreenBlurImagePlaceHolder, 7);
        viewIndexes.put(R.id.floating_action_invite, 8);
    }

    public DashboardBinding(DataBindingComponent bindingComponent, View root) {
        // 9 slots: the root at 0 and the eight ids at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIndexes));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means invalidateAll has run since the last executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind so the scheduled pass sees it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private DashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, goes in as mainLayout and must be a RelativeLayout; the other indexes
        // follow the id table, e.g. bindings[8] is floating_action_invite.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[1]
                , (FloatingActionButton) bindings[8]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[3]
                , (ViewPager) bindings[5]
                , (TabLayout) bindings[6]);

        // mainLayout is the root view, so this clears the root's tag just as the other bindings do
        // through their own root field; it only works because the super call has already assigned
        // mainLayout.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Called after the tag setup so the first rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Every variable id is reported as set; the value is not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered (count 0), so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }
}
