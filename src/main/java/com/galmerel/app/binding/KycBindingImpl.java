/*
 * Concrete KycBinding for a ConstraintLayout root with 30 id-bearing views. mapBindings fills a
 * 31-slot array in one walk. The private constructor casts each slot and passes it to KycBinding
 * in that class's parameter order, then clears the root tag, attaches the binding to the root and
 * queues a first rebind. There are no variables or observable fields. Pending work is tracked by
 * the dirtyFlags word, touched only under the instance lock by invalidateAll, hasPendingBindings
 * and executeBindings.
 */
package com.galmerel.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmerel.app.R;

public class KycBindingImpl extends KycBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Gives every id a slot index. Slot 0 is the root, so 30 ids plus the root give the 31
        // passed to mapBindings.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.sv_kyc, 1);
        viewsWithIds.put(R.id.tv_heading, 2);
        viewsWithIds.put(R.id.tv_sub_heading, 3);
        viewsWithIds.put(R.id.tv_pan_card, 4);
        viewsWithIds.put(R.id.iv_pan_card, 5);
        viewsWithIds.put(R.id.tv_pan_card_front, 6);
        viewsWithIds.put(R.id.cl_pan_number, 7);
        viewsWithIds.put(R.id.tv_pan_card_number, 8);
        viewsWithIds.put(R.id.ll_pan_card_layout, 9);
        // The pandigit ids take consecutive slots 10 to 19, with pandigit10 in slot 19.
        viewsWithIds.put(R.id.pandigit1_ed, 10);
        viewsWithIds.put(R.id.pandigit2_ed, 11);
        viewsWithIds.put(R.id.pandigit3_ed, 12);
        viewsWithIds.put(R.id.pandigit4_ed, 13);
        viewsWithIds.put(R.id.pandigit5_ed, 14);
        viewsWithIds.put(R.id.pandigit6_ed, 15);
        viewsWithIds.put(R.id.pandigit7_ed, 16);
        viewsWithIds.put(R.id.pandigit8_ed, 17);
        viewsWithIds.put(R.id.pandigit9_ed, 18);
        viewsWithIds.put(R.id.pandigit10_ed, 19);
        viewsWithIds.put(R.id.gstic_warning_iv, 20);
        viewsWithIds.put(R.id.tv_gst_error, 21);
        viewsWithIds.put(R.id.v_pan_card_front, 22);
        viewsWithIds.put(R.id.tv_your_photo, 23);
        viewsWithIds.put(R.id.iv_your_photo, 24);
        viewsWithIds.put(R.id.v_your_photo, 25);
        viewsWithIds.put(R.id.tv_your_signature, 26);
        viewsWithIds.put(R.id.iv_your_signature, 27);
        viewsWithIds.put(R.id.ll_next, 28);
        viewsWithIds.put(R.id.tv_next, 29);
        viewsWithIds.put(R.id.pb_image_upload, 30);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public KycBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, includes, viewsWithIds));
    }
    private KycBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows KycBinding's parameters: slot 7 first, then slot 20. Among the digits,
        // slot 19 (pandigit10) precedes slots 10 to 18, and the last two arguments are slots 22
        // and 25 as plain Views.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[18]
            , (android.widget.ProgressBar) bindings[30]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[25]
            );
        // Slot 0 holds the root itself; its tag is cleared once mapping has used it.
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        // setRootTag attaches this binding to the root so it can be retrieved from the view later.
        setRootTag(root);
        // Field initializers have already set dirtyFlags to all ones. invalidateAll replaces that
        // with 0x1 before requesting the rebind.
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
            // Reads under the same lock the writers use, so a concurrent invalidateAll is either
            // seen in full or not at all.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag. There are no binding expressions in this class, so no view is
            // written.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for every variableId and keeps nothing.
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
