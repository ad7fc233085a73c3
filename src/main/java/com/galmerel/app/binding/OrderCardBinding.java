/*
 * Binds an order card layout to the fields of AbstractUpiOrderItemBinding. Eight slots come from
 * one walk of the tree. The card and six text views go to the base, which keeps all but the detail
 * text view, and the LinearLayout root stays private here. No variables exist, so the binding
 * lifecycle only moves a dirty flag between 1 and 0.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.galmerel.app.R;

public class OrderCardBinding extends AbstractUpiOrderItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_card, 1);
        sViewsWithIds.put(R.id.orderTimeTextView, 2);
        sViewsWithIds.put(R.id.orderTotalTextView, 3);
        sViewsWithIds.put(R.id.orderIDTextView, 4);
        sViewsWithIds.put(R.id.orderStatusTextView, 5);
        sViewsWithIds.put(R.id.orderDetailTextView, 6);
        sViewsWithIds.put(R.id.orderPaymentStatusTextView, 7);
    }
    // views
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public OrderCardBinding(DataBindingComponent bindingComponent,
                            View root) {
        // Eight slots: order_card and six text views at 1 to 7, and the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private OrderCardBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // Traced through the base: slot 1 becomes card, slot 4 (orderIDTextView) becomes orderId,
        // slot 7 paymentStatus, slot 5 status, slot 2 time and slot 3 total. Slot 6 is passed but
        // not kept.
        super(bindingComponent, root, 0
                , (MaterialCardView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared only after the super call has taken the mapped views.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending from construction until executeBindings first runs, since the flag
            // starts at -1 and is then set to 1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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
