/*
 * Binds the credit account screen's layout to typed view references. The static id table maps each
 * view id to a slot, mapBindings fills an array of those slots from the root view, and the private
 * constructor casts each slot into the matching base-class field. No values are pushed into the
 * views here, so binding work reduces to one dirty flag. The flag starts at -1, invalidateAll sets
 * it to 1 and schedules a rebind, and executeBindings clears it to 0. The public constructor is
 * the entry point, and it ends by tagging the root and calling invalidateAll.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.galmerel.app.R;

public class CreditAccountBinding extends CreditAccountBindingBase {

    /**
     * Handed to mapBindings as the included-layout table; null means no included layouts are
     * resolved for this screen.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Shared by all instances, filled once by the static block and only read afterwards by
     * mapBindings.
     */
    private static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * -1 sets every bit, so a new instance reports pending bindings until executeBindings first
     * runs; every read and write happens under this object's monitor.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    // Maps view ids to their index in the bindings array
    static {
        viewIndexes.put(R.id.rl_title, 1);
        viewIndexes.put(R.id.toolbar, 2);
        viewIndexes.put(R.id.title, 3);
        viewIndexes.put(R.id.iv_back, 4);
        viewIndexes.put(R.id.iv_refresh, 5);
        viewIndexes.put(R.id.tv_account_blocked, 6);
        viewIndexes.put(R.id.progress, 7);
        viewIndexes.put(R.id.tv_total_amt_due_no, 8);
        viewIndexes.put(R.id.tv_total_credit_limit, 9);
        viewIndexes.put(R.id.tv_total_credit_limit_no, 10);
        viewIndexes.put(R.id.tv_total_amt_due, 11);
        viewIndexes.put(R.id.tv_available_credit, 12);
        viewIndexes.put(R.id.request_credit_holder, 13);
        viewIndexes.put(R.id.cv_credit_history, 14);
        viewIndexes.put(R.id.tv_credit_history, 15);
        viewIndexes.put(R.id.rv_credit_journal, 16);
        viewIndexes.put(R.id.tv_load_more, 17);
    }

    /**
     * 18 is the slot count: slot 0 holds the root and the table above uses 1 to 17, so adding an
     * id with index 18 means raising this to 19.
     */
    public CreditAccountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewIndexes));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a flag set on another thread by
        // invalidateAll is seen here.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set before requestRebind so the scheduled pass finds work pending.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private CreditAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, and each index comes from the
        // id table; for example bindings[14] is cv_credit_history and bindings[4] is iv_back, so a
        // wrong index either throws ClassCastException or silently puts the wrong view in a field.
        super(bindingComponent, root, 0
                , (MaterialCardView) bindings[14]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ProgressBar) bindings[7]
                , (MaterialCardView) bindings[13]
                , (RelativeLayout) bindings[1]
                , (RecyclerView) bindings[16]
                , (TextView) bindings[3]
                , (Toolbar) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[12]
                , (TextView) bindings[15]
                , (TextView) bindings[17]
                , (TextView) bindings[11]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]);

        // Slot 0 is always the root view, so the layout's root must be a LinearLayout for this
        // cast to succeed.
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the root carried from the layout, since the view is now held in a field.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, after every field and the root tag are set, so the first rebind sees a fully
        // built object.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Reports every variable id as accepted without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 local fields, so no observed field exists and this always
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }
}
