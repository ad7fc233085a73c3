/*
 * Binds a credit transaction table row whose root is itself the TableRow. The five mapped slots go
 * straight to TableRowBinding with slot 0 as the row, so this class keeps no view field of its
 * own. Nothing is bound from data; a dirty flag set on construction and cleared by executeBindings
 * is the only state.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

public class CreditTransactionRowBinding extends TableRowBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_order_number, 1);
        sViewsWithIds.put(R.id.iv_status, 2);
        sViewsWithIds.put(R.id.tv_credit_amt, 3);
        sViewsWithIds.put(R.id.tv_date, 4);
    }
    private long dirtyFlags = -1;

    public CreditTransactionRowBinding(DataBindingComponent bindingComponent,
                                       View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CreditTransactionRowBinding(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // The root at slot 0 is the second argument because the row is one of the superclass's
        // views. The image at slot 2 comes first, then amount (3), date (4) and order number (1).
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TableRow) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
        );
        // The tag is cleared through the inherited row rather than a private root field.
        // setRootTag then attaches this binding to the root view.
        row.setTag(null);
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
        // Called after the flag is set, so the rebind it requests sees a dirty binding.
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
