/*
 * Binds the terms-info layout, an HtmlTextView of terms text and a next button area, to typed
 * views. mapBindings fills a 4-slot array using the static id table, and the private constructor
 * casts the slots into TncInfoBindingBase. A single dirty flag, locked on this object, marks
 * pending rebinds: -1 at start, 1 after invalidateAll and 0 after executeBindings.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;
import com.galmerel.app.utils.HtmlTextView;

public class TncInfoBinding extends TncInfoBindingBase {

    /**
     * Null, so no included layouts are resolved.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Every bit starts set, so a new instance has pending bindings until executeBindings runs.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    // Maps view ids to their index in the bindings array
    static {
        viewIndexes.put(R.id.tv_tnc_info, 1);
        viewIndexes.put(R.id.ll_next, 2);
        viewIndexes.put(R.id.tv_next, 3);
    }

    public TncInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: root at 0 plus tv_tnc_info, ll_next and tv_next at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIndexes));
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
            // Non-zero after any invalidateAll not yet followed by executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind so the scheduled pass has work pending.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private TncInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base order is llNext, tvNext, tvTncInfo, which the id table places at slots 2, 3 and 1.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
                , (HtmlTextView) bindings[1]);

        // Slot 0 is the root, which must be a ConstraintLayout for this cast.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Last step, once the root tag is set, so the first rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Every variable id is reported as accepted; the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist (count 0), so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }
}
