/*
 * Wires the KYC step layout to a binding object. mapBindings finds the root ConstraintLayout plus
 * three id-keyed views. The private constructor passes slots 3, 1 and 2 to KycStepBaseBinding and
 * keeps the root as mboundView0. The layout binds no variables, so the only state is mDirtyFlags,
 * set by invalidateAll and cleared by executeBindings.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

public class KycBinding3 extends KycStepBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the back button, step view and frame ids to slots 1 to 3; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.step_view, 2);
        sViewsWithIds.put(R.id.fl_kyc, 3);
    }
    /**
     * Starts with every bit set so the binding reports pending work until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public KycBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: three ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private KycBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order (flKyc, ivBack, stepView), giving slots 3, 1, 2. A
        // type change in the layout makes the matching cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.shuhart.stepview.StepView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view before invalidateAll queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Queues the rebind instead of running it; hasPendingBindings stays true until
        // executeBindings clears the flag.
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
        // Every variableId is accepted and ignored; there is nothing to assign.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because localFieldCount is 0; the result is always false.
        switch (localFieldId) {
        }
        return false;
    }
}
