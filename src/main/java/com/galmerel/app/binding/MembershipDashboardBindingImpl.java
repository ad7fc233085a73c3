/*
 * Binds a ScrollView-rooted layout with three ArcProgress views, two ConstraintLayouts, two
 * LinearLayouts, a TableLayout with one TableRow, and thirteen TextViews. The constructor runs one
 * mapBindings pass over 24 slots. It casts each slot to its widget type and passes it to
 * FragmentCurrentMonthBinding in that class's order, then clears the root tag, attaches the
 * binding and queues a first rebind. There are no variables or observed fields; the dirtyFlags
 * word under the instance lock records whether a rebind is pending.
 */
package com.galmerel.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmerel.app.R;

public class MembershipDashboardBindingImpl extends FragmentCurrentMonthBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Ids take slot indexes 1 to 23. Slot 0 is the ScrollView root, hence 24 array entries.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.tv_monthly_order_heading, 1);
        viewsWithIds.put(R.id.tv_monthly_value_heading, 2);
        viewsWithIds.put(R.id.ll_order_and_amount, 3);
        // This id's view sits at slot 4 and is cast to ArcProgress below. The view carrying this
        // id in the layout must therefore be an ArcProgress, or construction throws
        // ClassCastException.
        viewsWithIds.put(R.id.drawerCurrentMembershipBusinessAmountCircleOrange, 4);
        viewsWithIds.put(R.id.tv_total_orders_achieved, 5);
        viewsWithIds.put(R.id.tv_total_orders, 6);
        viewsWithIds.put(R.id.cl_monthly_value, 7);
        viewsWithIds.put(R.id.ap_monthly_value, 8);
        viewsWithIds.put(R.id.tv_total_amount_achieved, 9);
        viewsWithIds.put(R.id.tv_total_amount, 10);
        viewsWithIds.put(R.id.cl_order_or_amount, 11);
        viewsWithIds.put(R.id.ap_order_or_amount_progress, 12);
        viewsWithIds.put(R.id.tv_order_or_amount_achieved, 13);
        viewsWithIds.put(R.id.tv_total_order_or_amount, 14);
        viewsWithIds.put(R.id.tv_orders_placed, 15);
        viewsWithIds.put(R.id.tv_orders_placed_amt, 16);
        viewsWithIds.put(R.id.tv_ordered_amount, 17);
        viewsWithIds.put(R.id.tv_ordered_amount_value, 18);
        viewsWithIds.put(R.id.tv_cash_back_slab, 19);
        viewsWithIds.put(R.id.ll_cash_back_slab_table, 20);
        viewsWithIds.put(R.id.tl_cash_back_slab, 21);
        viewsWithIds.put(R.id.tr_cash_back_slab, 22);
        viewsWithIds.put(R.id.tv_scheme_detail, 23);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;

    public MembershipDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includes, viewsWithIds));
    }
    private MembershipDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the superclass's, not slot order. ArcProgress slots 8 and 12 lead,
        // slot 4 follows the two ConstraintLayouts, and the TextViews end with slots 6 and 5.
        super(bindingComponent, root, 0
            , (com.galmerel.app.viewHelpers.ArcProgress) bindings[8]
            , (com.galmerel.app.viewHelpers.ArcProgress) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.galmerel.app.viewHelpers.ArcProgress) bindings[4]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TableLayout) bindings[21]
            , (android.widget.TableRow) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 is the root. Clearing its tag after mapping leaves setRootTag's marker as the
        // root's link to this binding.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // dirtyFlags is all ones from its initializer at this point; invalidateAll sets it to 0x1
        // and requests the rebind.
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
            // A non-zero value means invalidateAll has run since the last executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from data, so clearing the flag completes the rebind.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Every variableId is accepted and its value ignored.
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
