/*
 * Wires the orders summary layout to a binding object. The public constructor calls mapBindings
 * over a 31-slot array, with the root ScrollView in slot 0 and thirty id-keyed views in slots 1 to
 * 30. The private constructor reorders those slots into FragmentPreviousMonthBinding's parameter
 * order and keeps the ScrollView as mboundView0. No variables or observable fields are bound.
 * invalidateAll marks the binding dirty and queues a pass, and executeBindings only clears the
 * flag.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

public class OrdersSummaryBinding extends FragmentPreviousMonthBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Thirty id entries, keyed to slots 1 through 30 in screen order. Slot 0 is left for the root
     * ScrollView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_orders_placed, 1);
        sViewsWithIds.put(R.id.tv_orders_placed_amt, 2);
        sViewsWithIds.put(R.id.tv_ordered_amount, 3);
        sViewsWithIds.put(R.id.tv_ordered_amount_value, 4);
        sViewsWithIds.put(R.id.tv_delivered_amt, 5);
        sViewsWithIds.put(R.id.tv_delivered_amt_value, 6);
        sViewsWithIds.put(R.id.tv_consideration_amount, 7);
        sViewsWithIds.put(R.id.tv_consideration_amount_value, 8);
        sViewsWithIds.put(R.id.b_details, 9);
        sViewsWithIds.put(R.id.tv_target_achieved, 10);
        sViewsWithIds.put(R.id.iv_target_achieved, 11);
        sViewsWithIds.put(R.id.tv_target_achieved_value, 12);
        sViewsWithIds.put(R.id.tv_cash_back_percent, 13);
        sViewsWithIds.put(R.id.tv_cash_back_percent_value, 14);
        sViewsWithIds.put(R.id.tv_cash_back_amt, 15);
        sViewsWithIds.put(R.id.tv_cash_back_amt_value, 16);
        sViewsWithIds.put(R.id.tv_settlement_date, 17);
        sViewsWithIds.put(R.id.tv_settlement_date_value, 18);
        sViewsWithIds.put(R.id.tv_settlement_status, 19);
        sViewsWithIds.put(R.id.tv_settlement_status_value, 20);
        sViewsWithIds.put(R.id.ll_order_text, 21);
        sViewsWithIds.put(R.id.tv_monthly_order_heading, 22);
        sViewsWithIds.put(R.id.tv_monthly_value_heading, 23);
        sViewsWithIds.put(R.id.ll_order_and_amount, 24);
        sViewsWithIds.put(R.id.drawerCurrentMembershipBusinessAmountCircleOrange, 25);
        sViewsWithIds.put(R.id.tv_total_orders_achieved, 26);
        sViewsWithIds.put(R.id.cl_monthly_value, 27);
        sViewsWithIds.put(R.id.ap_monthly_value, 28);
        sViewsWithIds.put(R.id.tv_total_amount_achieved, 29);
        sViewsWithIds.put(R.id.tv_scheme_details, 30);
    }
    /**
     * -1L sets all bits, so the binding is pending from construction until executeBindings zeroes
     * it.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.ScrollView mboundView0;

    public OrdersSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 31 slots: thirty id entries plus the root. A new entry in sViewsWithIds needs this count
        // raised, or its index would fall outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private OrdersSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order, not slot order. Slot 28, ap_monthly_value, goes
        // first as an ArcProgress, and slot 25, the other ArcProgress, goes fourth. The two
        // TextViews for orders placed (slots 1 and 2) appear only after those for ordered amount
        // (slots 3 and 4). Misordering same-typed TextViews compiles and runs but shows data in
        // the wrong views; a changed view type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.galmerel.app.viewHelpers.ArcProgress) bindings[28]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (com.galmerel.app.viewHelpers.ArcProgress) bindings[25]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[26]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the ScrollView's tag before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass; since nothing is bound, it only resets mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the construction value with a single dirty bit under the binding's
                // lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero in any form means pending; there is no per-view bit to check.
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
            // Reset under the same lock hasPendingBindings reads with, so a check never sees a
            // half-written long.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Accepts any variableId and keeps nothing; the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no id matches and the result is always false.
        switch (localFieldId) {
        }
        return false;
    }
}
