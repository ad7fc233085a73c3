/*
 * Binds the layout whose views carry the l3Category ids. The view tree is mapped once into seven
 * slots, with the root at 0 and the six ids at 1 to 6. The slots are handed to GridItemBinding in
 * that class's parameter order. No variables are bound, so the only state is a dirty flag that
 * construction sets and executeBindings clears.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.etsy.android.grid.util.DynamicHeightImageView;
import com.galmerel.app.R;

public class CatalogL3ItemBinding extends GridItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.l3CategoryLayout, 1);
        sViewsWithIds.put(R.id.l3CategoryImagePlaceHolder, 2);
        sViewsWithIds.put(R.id.l3CategoryImage, 3);
        sViewsWithIds.put(R.id.l3CategoryImageOverlay, 4);
        sViewsWithIds.put(R.id.l3CategoryName, 5);
        sViewsWithIds.put(R.id.l3CategoryDesc, 6);
    }
    // views
    private final FrameLayout rootLayout;

    private long dirtyFlags = -1;

    public CatalogL3ItemBinding(DataBindingComponent bindingComponent,
                                View root) {
        // The slot count is one more than the highest id slot (6) because slot 0 holds the root
        // FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CatalogL3ItemBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // Arguments follow the superclass, not slot order. Description (6) comes first, then image
        // (3), overlay (4), placeholder (2), layout (1) and name (5). The overlay is passed as a
        // LinearLayout.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (DynamicHeightImageView) bindings[3]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[5]
        );
        rootLayout = (FrameLayout) bindings[0];
        // The root's plain tag is cleared after mapping has used it. setRootTag then records this
        // binding on the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to any view; resetting the flag to 0 is what makes
            // hasPendingBindings report false afterwards.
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
