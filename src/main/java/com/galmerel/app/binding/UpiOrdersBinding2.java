/*
 * Passes the swipe-refresh container, order list, footer and select button under a RelativeLayout
 * root to UpiOrdersBinding, and binds no variables. mapBindings fills five slots, the private
 * constructor casts them to their widget types, and mDirtyFlags marks whether a pass is pending.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galmerel.app.R;

public class UpiOrdersBinding2 extends UpiOrdersBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root and these four ids fill slots 1 to 4, which is why mapBindings is
        // asked for 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.upi_orders_swipe, 1);
        sViewsWithIds.put(R.id.order_list, 2);
        sViewsWithIds.put(R.id.order_choose_footer, 3);
        sViewsWithIds.put(R.id.order_choose_select, 4);
    }

    private final RelativeLayout mRootLayout;
    private long mDirtyFlags = -1;

    public UpiOrdersBinding2(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding pending until executeBindings resets it to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private UpiOrdersBinding2(DataBindingComponent bindings, View root, Object[] values) {
        // The footer in slot 3 is the first view argument, and the swipe container in slot 1 is
        // the last.
        super(bindings, root, 0,
                (LinearLayout) values[3],
                (Button) values[4],
                (RecyclerView) values[2],
                (SwipeRefreshLayout) values[1]);
        mRootLayout = (RelativeLayout) values[0];
        mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // With no declared variables, every id is accepted and the value is ignored.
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
