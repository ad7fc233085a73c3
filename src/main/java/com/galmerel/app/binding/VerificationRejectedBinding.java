/*
 * Binds the verification rejected layout. The tree is mapped into six slots: five views with ids
 * go to ImageTextBinding and the RelativeLayout root is kept privately. Nothing is bound from
 * data, so the class only tracks whether a rebind is pending. It does so with a dirty flag that
 * construction sets and executeBindings clears.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

public class VerificationRejectedBinding extends ImageTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back_rejected, 1);
        sViewsWithIds.put(R.id.iv_account_rejected, 2);
        sViewsWithIds.put(R.id.verificationRejectedReason, 3);
        sViewsWithIds.put(R.id.verificationRejectedContactCustomerCare, 4);
        sViewsWithIds.put(R.id.tv_back_to_browsing, 5);
    }
    // views
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1;

    public VerificationRejectedBinding(DataBindingComponent bindingComponent,
                                       View root) {
        // Six slots: five ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private VerificationRejectedBinding(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // Order follows the superclass. The account image (2) precedes the back image (1), then
        // back_to_browsing (5), the contact text (4) and the reason (3). Swapping same-typed views
        // would still compile.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Comes last so every field and tag is in place before the rebind is requested.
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
            // The lock keeps this read consistent with executeBindings, which may clear the flag
            // from the rebind.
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
        // With no observed fields, this never matches and always returns false.
        switch (localFieldId) {
        }
        return false;
    }
}
