/*
 * Binds the approval layout by walking its view tree once. Each view is placed in a slot of an
 * array chosen by the static id table, and the slots go to the abstract base in its parameter
 * order. The layout has no variables or observed fields, so the binding cycle only tracks a dirty
 * flag. Construction marks it dirty and requests a rebind, and executing the bindings clears it
 * without touching any view.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;
import com.shuhart.stepview.StepView;

public class ApprovalBinding extends AbstractApprovalBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so eight
     * ids give the nine slots passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.step_view, 1);
        sViewsWithIds.put(R.id.tv_heading, 2);
        sViewsWithIds.put(R.id.approval_frame, 3);
        sViewsWithIds.put(R.id.approval_condition, 4);
        sViewsWithIds.put(R.id.ll_next, 5);
        sViewsWithIds.put(R.id.approval_cancel, 6);
        sViewsWithIds.put(R.id.tv_next, 7);
        sViewsWithIds.put(R.id.pb_image_upload, 8);
    }
    // views
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1, which is nonzero, so pending bindings are reported even before invalidateAll
     * runs. After that, 1 means dirty and 0 means clean.
     */
    private long dirtyFlags = -1;

    public ApprovalBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ApprovalBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, slot 6
        // (approval_cancel) comes first and slot 1 (step_view) sixth, so a slot change in the id
        // table must be mirrored here.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[6]
                , (TextView) bindings[4]
                , (FrameLayout) bindings[3]
                , (LinearLayout) bindings[5]
                , (ProgressBar) bindings[8]
                , (StepView) bindings[1]
                , (TextView) bindings[2]
                , (AppCompatButton) bindings[7]
        );
        rootLayout = (ConstraintLayout) bindings[0];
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
            // Any nonzero value, including the starting -1, counts as pending.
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
