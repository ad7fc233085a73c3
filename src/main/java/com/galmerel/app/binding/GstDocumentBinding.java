package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

/**
 * Binding for fragment_a1_gst. The layout declares no variables. The root is the rootLayout
 * view of the base.
 */
public class GstDocumentBinding extends GstFragmentBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.linear_layout, 2);
        sViewsWithIds.put(R.id.text_view_one, 3);
        sViewsWithIds.put(R.id.text_view_two, 4);
        sViewsWithIds.put(R.id.text_view_three, 5);
        sViewsWithIds.put(R.id.radio_group, 6);
        sViewsWithIds.put(R.id.radio_button_one, 7);
        sViewsWithIds.put(R.id.radio_button_two, 8);
        sViewsWithIds.put(R.id.radio_button_three, 9);
        sViewsWithIds.put(R.id.image_view_one, 10);
        sViewsWithIds.put(R.id.image_view_two, 11);
        sViewsWithIds.put(R.id.image_view_three, 12);
        sViewsWithIds.put(R.id.image_view_four, 13);
        sViewsWithIds.put(R.id.image_view_five, 14);
        sViewsWithIds.put(R.id.first_edit_text, 15);
        sViewsWithIds.put(R.id.second_edit_text, 16);
        sViewsWithIds.put(R.id.third_edit_text, 17);
        sViewsWithIds.put(R.id.fourth_edit_text, 18);
        sViewsWithIds.put(R.id.fifth_edit_text, 19);
        sViewsWithIds.put(R.id.sixth_edit_text, 20);
        sViewsWithIds.put(R.id.seventh_edit_text, 21);
        sViewsWithIds.put(R.id.eighth_edit_text, 22);
        sViewsWithIds.put(R.id.ninth_edit_text, 23);
        sViewsWithIds.put(R.id.tenth_edit_text, 24);
        sViewsWithIds.put(R.id.eleventh_edit_text, 25);
        sViewsWithIds.put(R.id.twelfth_edit_text, 26);
        sViewsWithIds.put(R.id.thirteenth_edit_text, 27);
        sViewsWithIds.put(R.id.fourteenth_edit_text, 28);
        sViewsWithIds.put(R.id.fifteenth_edit_text, 29);
        sViewsWithIds.put(R.id.text_view_four, 30);
        sViewsWithIds.put(R.id.text_view_five, 31);
        sViewsWithIds.put(R.id.text_view_six, 32);
        sViewsWithIds.put(R.id.text_view_seven, 33);
        sViewsWithIds.put(R.id.text_view_eight, 34);
        sViewsWithIds.put(R.id.view_one, 35);
        sViewsWithIds.put(R.id.view_two, 36);
        sViewsWithIds.put(R.id.view_three, 37);
    }

    public GstDocumentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private GstDocumentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[26]
            , (android.widget.EditText) bindings[27]
            , (android.widget.EditText) bindings[28]
            , (android.widget.EditText) bindings[29]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[34]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[37]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
