/*
 * Binds the credit request screen's layout to typed views, from the cash, transfer and cheque
 * amounts through the terms checkbox to the proceed button. A static table gives each view id a
 * slot, mapBindings fills a 19-slot array from the root, and the private constructor casts the
 * slots into the base class fields in its parameter order. Rebinding is tracked by one flag
 * guarded by this object's monitor. The flag starts at -1, is set to 1 by invalidateAll and is
 * cleared to 0 by executeBindings.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;
import com.galmerel.app.utils.HtmlTextView;

public class CreditRequestBinding extends CreditRequestBindingBase {

    /**
     * Null tells mapBindings there are no included layouts to resolve for this screen.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Starts with every bit set so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    // Maps view ids to their index in the bindings array
    static {
        viewIndexes.put(R.id.tv_current_payment, 1);
        viewIndexes.put(R.id.tv_cash_amount, 2);
        viewIndexes.put(R.id.tv_cash_amount_no, 3);
        viewIndexes.put(R.id.tv_transfer_amount, 4);
        viewIndexes.put(R.id.tv_transfer_amount_no, 5);
        viewIndexes.put(R.id.tv_cheque_amount, 6);
        viewIndexes.put(R.id.tv_cheque_amount_no, 7);
        viewIndexes.put(R.id.tv_amt_requested, 8);
        viewIndexes.put(R.id.tv_confirm_amt, 9);
        viewIndexes.put(R.id.tv_amt_requested_no, 10);
        viewIndexes.put(R.id.et_confirm_amt_no, 11);
        viewIndexes.put(R.id.ll_tnc, 12);
        viewIndexes.put(R.id.cb_tnc, 13);
        viewIndexes.put(R.id.tnc_link, 14);
        viewIndexes.put(R.id.tv_display_code, 15);
        viewIndexes.put(R.id.tv_code_no, 16);
        viewIndexes.put(R.id.tv_proceed, 17);
        viewIndexes.put(R.id.progress_bar, 18);
    }

    public CreditRequestBinding(DataBindingComponent bindingComponent, View root) {
        // 19 slots: slot 0 for the root plus the 18 ids mapped to 1 through 18 above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewIndexes));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag only; no view values are set here.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked inside the lock so a concurrent invalidateAll cannot be half seen.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks work pending before requestRebind schedules the pass.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private CreditRequestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index is looked up in the id table, e.g. bindings[13] is cb_tnc cast to CheckBox,
        // bindings[11] is et_confirm_amt_no cast to EditText and bindings[14] is tnc_link cast to
        // HtmlTextView; order must match the base constructor's parameters.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[13]
                , (EditText) bindings[11]
                , (LinearLayout) bindings[12]
                , (ProgressBar) bindings[18]
                , (HtmlTextView) bindings[14]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[16]
                , (TextView) bindings[9]
                , (TextView) bindings[1]
                , (TextView) bindings[15]
                , (TextView) bindings[17]
                , (TextView) bindings[4]
                , (TextView) bindings[5]);

        // Slot 0 is the inflated root, which must be a LinearLayout for this cast.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Last step, so the first rebind runs on an object whose fields and root tag are already
        // set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Accepts any variable id and discards the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields registered, no id reaches this switch, so it always returns false.
        switch (localFieldId) {
        }
        return false;
    }
}
