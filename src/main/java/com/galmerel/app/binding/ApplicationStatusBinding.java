/*
 * Wires the application status layout to a binding object. The public constructor uses
 * ViewDataBinding.mapBindings to collect the root ConstraintLayout and four id-keyed views into a
 * five-slot array. It passes slots 1 to 4 to CompletedBaseBinding and keeps slot 0 itself. The
 * layout binds no variables and watches no observable fields, so mDirtyFlags is the only state.
 * invalidateAll sets it, requestRebind leads to executeBindings, and executeBindings clears it
 * again.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

public class ApplicationStatusBinding extends CompletedBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 belongs to the root, so these
     * run 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.label_application_submitted, 1);
        sViewsWithIds.put(R.id.label_application_approved, 2);
        sViewsWithIds.put(R.id.application_status, 3);
        sViewsWithIds.put(R.id.continue_shopping, 4);
    }
    /**
     * Starts at -1L, with every bit set, so the binding counts as pending from construction until
     * the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ApplicationStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot count 5 is the four id entries plus the root in slot 0. A key index of 5 or more
        // would not fit the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ApplicationStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 as localFieldCount means no observable fields are tracked. Views go in the
        // parent's parameter order, not slot order: slot 3 comes first, cast to GifImageView. If
        // the layout changes a view's type, the matching cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (pl.droidsonroids.gif.GifImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later. This
        // runs before invalidateAll queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the flag to a single bit. Any nonzero value is enough for
                // hasPendingBindings to report true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for every variableId and stores nothing, because the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 no case can match. A field change therefore always returns false
        // and never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }
}
