/*
 * Binds the QR payment layout. A static table gives 24 view ids slots 1 to 24 in the array that
 * mapBindings fills, and the private constructor casts each slot and passes it to QrPaymentBinding
 * in parameter order. The root ConstraintLayout sits in slot 0. With no variables or observed
 * fields, a rebind only resets the dirty flag, and setVariable and onFieldChange report nothing to
 * do.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

public class QrPaymentBindingImpl extends QrPaymentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // After the top layout, amount and close icon in slots 1 to 3, each detail row takes three
        // slots in layout, label, value order; vpa gets 4 to 6 and note 22 to 24.
        sViewsWithIds.put(R.id.qr_top_layout, 1);
        sViewsWithIds.put(R.id.qr_amount, 2);
        sViewsWithIds.put(R.id.qr_close, 3);
        sViewsWithIds.put(R.id.qr_vpa_layout, 4);
        sViewsWithIds.put(R.id.qr_vpa_label, 5);
        sViewsWithIds.put(R.id.qr_vpa, 6);
        sViewsWithIds.put(R.id.qr_name_layout, 7);
        sViewsWithIds.put(R.id.qr_name_label, 8);
        sViewsWithIds.put(R.id.qr_name, 9);
        sViewsWithIds.put(R.id.qr_mc_layout, 10);
        sViewsWithIds.put(R.id.qr_mc_label, 11);
        sViewsWithIds.put(R.id.qr_mc, 12);
        sViewsWithIds.put(R.id.qr_ref_url_layout, 13);
        sViewsWithIds.put(R.id.qr_ref_url_label, 14);
        sViewsWithIds.put(R.id.qr_ref_url, 15);
        sViewsWithIds.put(R.id.qr_account_layout, 16);
        sViewsWithIds.put(R.id.qr_account_label, 17);
        sViewsWithIds.put(R.id.qr_account, 18);
        sViewsWithIds.put(R.id.qr_aadhar_layout, 19);
        sViewsWithIds.put(R.id.qr_aadhar_label, 20);
        sViewsWithIds.put(R.id.qr_aadhar, 21);
        sViewsWithIds.put(R.id.qr_note_layout, 22);
        sViewsWithIds.put(R.id.qr_note_label, 23);
        sViewsWithIds.put(R.id.qr_note, 24);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public QrPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size is 25: the root at 0 plus the 24 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private QrPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters run in the base constructor's order, so slots are read out of sequence: the
        // aadhar value, label and layout come first as 21, 20 and 19, and the vpa row comes last
        // as 6, 5 and 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        // The cast requires the layout's root to be a ConstraintLayout; clearing its tag comes
        // before setRootTag stores this binding on the root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets one dirty bit under the lock and asks for a rebind, which executeBindings answers by
     * clearing it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use when they
     * write it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Has no views to update, so it only clears the flag that invalidateAll set.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns true for any id without storing the object.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No fields are observed, so the empty switch matches nothing and false reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
