/*
 * Binds an order card with a RelativeLayout root holding a ShimmerLayout, a CardView, six
 * TextViews, a status ImageView and a plain View. One mapBindings pass fills 11 slots, and the
 * views go to ItemOrderCardBinding in its parameter order. The root is then tagged with this
 * binding before a first rebind is queued. The dirtyFlags word, guarded by the instance lock, is
 * the only state, and rebinding clears it without changing any view.
 */
package com.galmerel.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmerel.app.R;

public class LiveOrderCardBindingImpl extends ItemOrderCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Ids take slots 1 to 10; the root is slot 0.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.shimmer_live_orders, 1);
        viewsWithIds.put(R.id.cv_live_order_card_1, 2);
        viewsWithIds.put(R.id.tv_order_number_1, 3);
        viewsWithIds.put(R.id.tv_order_date_1, 4);
        viewsWithIds.put(R.id.tv_order_status, 5);
        viewsWithIds.put(R.id.tv_order_status_1, 6);
        viewsWithIds.put(R.id.iv_status, 7);
        viewsWithIds.put(R.id.tv_order_item_count_1, 8);
        viewsWithIds.put(R.id.tv_order_amount_1, 9);
        viewsWithIds.put(R.id.v_status_color, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootView;

    public LiveOrderCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    private LiveOrderCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the card (slot 2) first and the plain View (slot 10) last. In
        // between, the order differs from slot order: for example, slot 9 comes before slot 4.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (io.supercharge.shimmerlayout.ShimmerLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[10]
            );
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Runs after field initializers, so dirtyFlags changes from all ones to 0x1 and a rebind
        // is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (localFieldCount 0), so every change notification
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }
}
