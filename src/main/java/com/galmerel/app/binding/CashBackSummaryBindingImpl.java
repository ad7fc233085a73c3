/*
 * Binds a TableRow-rooted summary row that holds three TextViews and has no variables or
 * observable fields. The public constructor scans the inflated tree once through mapBindings. The
 * private constructor hands the found TextViews to the superclass, marks the root and schedules a
 * first rebind. The only mutable state is the dirtyFlags word, read and written under the instance
 * lock: invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it without
 * touching any view.
 */
package com.galmerel.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmerel.app.R;

public class CashBackSummaryBindingImpl extends AbstractSummaryTextBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Gives each id-bearing view its slot in the bindings array. Slot 0 belongs to the root
        // row, so the three ids take slots 1 to 3.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.tv_monthly_order, 1);
        viewsWithIds.put(R.id.tv_monthly_values, 2);
        viewsWithIds.put(R.id.tv_cash_back, 3);
    }
    // views
    @NonNull
    private final android.widget.TableRow tableRow;

    public CashBackSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 covers the root at slot 0 plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private CashBackSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order, not slot order: slot 3 comes
        // first, then slots 1 and 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.tableRow = (android.widget.TableRow) bindings[0];
        this.tableRow.setTag(null);
        setRootTag(root);
        // Field initializers have already set dirtyFlags to all ones. invalidateAll narrows it to
        // 0x1 and requests the first rebind.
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
        switch (localFieldId) {
        }
        return false;
    }
}
