/*
 * Concrete binding for the collect-request layout, with a RelativeLayout root and seven mapped
 * views. Construction runs mapBindings over an 8-slot array and passes the input layouts, edits
 * and button to CollectRequestBinding in its parameter order. It then clears the root's tag and
 * requests a first rebind. There are no variables or observed fields, so rebinding only resets the
 * dirtyFlags word under the instance lock.
 */
package com.galmerel.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmerel.app.R;

public class CollectRequestBindingImpl extends CollectRequestBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Ids fill slots 1 to 7 in this order. The root takes slot 0, which gives the eight slots
        // passed to mapBindings.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.name, 1);
        viewsWithIds.put(R.id.name_ed, 2);
        viewsWithIds.put(R.id.vpa, 3);
        viewsWithIds.put(R.id.vpa_ed, 4);
        viewsWithIds.put(R.id.note, 5);
        viewsWithIds.put(R.id.note_ed, 6);
        viewsWithIds.put(R.id.raise_collect_button, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootView;

    public CollectRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private CollectRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot-to-parameter mapping is not sequential: the note pair in slots 5 and 6 comes
        // before the button in slot 7, and the vpa pair in slots 3 and 4 comes last.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.Button) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.EditText) bindings[4]
            );
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Runs after field initializers, so dirtyFlags goes from all ones to 0x1 and a rebind is
        // queued.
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
