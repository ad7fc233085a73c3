/*
 * Wires a product preview item layout to CartItemBaseBinding. mapBindings collects four slots: the
 * root ConstraintLayout and three id-keyed views. Unlike the other bindings here, it keeps no root
 * field of its own. The root in slot 0 goes to the parent as a ConstraintLayout, and the tag is
 * cleared through the inherited rootLayout. The layout binds nothing, so invalidateAll and
 * executeBindings only set and clear mDirtyFlags.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

public class ProductPreviewBinding extends CartItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Preview image, play icon and border text view take slots 1 to 3; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_product_preview, 1);
        sViewsWithIds.put(R.id.iv_play, 2);
        sViewsWithIds.put(R.id.singleHorizontalCategoryBorderTextView, 3);
    }
    /**
     * Begins with every bit set, so the binding counts as pending right after construction.
     */
    private long mDirtyFlags = -1L;

    public ProductPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: three ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProductPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order here is slot 2, 1, 0, 3. The play icon precedes the preview image, and both are
        // ImageViews, so swapping them would compile and run but wire the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag through the rootLayout field inherited from CartItemBaseBinding before
        // setRootTag attaches this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Queues a pass that ends in executeBindings; until then hasPendingBindings reports true.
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
        // Accepts any variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: localFieldCount is 0, so there are no local fields to match.
        switch (localFieldId) {
        }
        return false;
    }
}
