package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

/**
 * Binding for activity_business_profile. The layout declares no variables.
 */
public class BusinessProfileBinding extends SquareGalleryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parallax_scroll_view, 1);
        sViewsWithIds.put(R.id.column_one, 2);
        sViewsWithIds.put(R.id.square_image, 3);
        sViewsWithIds.put(R.id.header_text, 4);
        sViewsWithIds.put(R.id.row_layout, 5);
        sViewsWithIds.put(R.id.square_layout_one, 6);
        sViewsWithIds.put(R.id.square_layout_two, 7);
        sViewsWithIds.put(R.id.title_text, 8);
        sViewsWithIds.put(R.id.square_layout_three, 9);
        sViewsWithIds.put(R.id.square_layout_four, 10);
        sViewsWithIds.put(R.id.subtitle_text, 11);
        sViewsWithIds.put(R.id.column_two, 12);
        sViewsWithIds.put(R.id.shimmer_container, 13);
        sViewsWithIds.put(R.id.card_container, 14);
        sViewsWithIds.put(R.id.column_three, 15);
        sViewsWithIds.put(R.id.businessProfileDetailFragment, 16);
        sViewsWithIds.put(R.id.content_frame, 17);
        sViewsWithIds.put(R.id.frame_layout, 18);
        sViewsWithIds.put(R.id.catalogue_loader, 19);
        sViewsWithIds.put(R.id.footer_layout, 20);
        sViewsWithIds.put(R.id.bottom_layout, 21);
        sViewsWithIds.put(R.id.icon_image, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public BusinessProfileBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private BusinessProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galmerel.app.utils.AnimatedGifImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[2]
            , (com.galmerel.app.utils.SquareRelativeLayout) bindings[13]
            , (com.galmerel.app.utils.SquareRelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.galmerel.app.utils.SquareImageView2) bindings[3]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[18]
            , (com.github.florent37.parallax.ScrollView) bindings[1]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.galmerel.app.utils.SquareRelativeLayout) bindings[6]
            , (com.galmerel.app.utils.SquareRelativeLayout) bindings[7]
            , (com.galmerel.app.utils.SquareRelativeLayout) bindings[9]
            , (com.galmerel.app.utils.SquareRelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ImageView) bindings[22]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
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
