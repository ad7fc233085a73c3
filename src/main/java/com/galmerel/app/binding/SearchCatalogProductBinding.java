/*
 * Binds a search result product row. One walk of the view tree fills fourteen slots. The thirteen
 * views with ids go to AbstractSearchCatalogProductBinding, which keeps none of them, and the
 * ConstraintLayout root is held privately. Because the base exposes no views, callers find the
 * row's views through the view tree. No variables are bound; the class only tracks a dirty flag
 * for the library's rebind cycle.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

public class SearchCatalogProductBinding extends AbstractSearchCatalogProductBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Thirteen ids fill slots 1 to 13. Slot 0 is the root, which gives the count 14 passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchCatalogProductLayout, 1);
        sViewsWithIds.put(R.id.searchCatalogProductImagePlaceHolder, 2);
        sViewsWithIds.put(R.id.searchCatalogProductImage, 3);
        sViewsWithIds.put(R.id.searchCatalogProductOffer, 4);
        sViewsWithIds.put(R.id.searchCatalogProductName, 5);
        sViewsWithIds.put(R.id.searchCatalogProductDesc, 6);
        sViewsWithIds.put(R.id.searchCatalogProductSp, 7);
        sViewsWithIds.put(R.id.searchCatalogProductMrpLayout, 8);
        sViewsWithIds.put(R.id.searchCatalogProductMrp, 9);
        sViewsWithIds.put(R.id.searchCatalogProductPlusMinusLayout, 10);
        sViewsWithIds.put(R.id.searchCatalogProductMinus, 11);
        sViewsWithIds.put(R.id.searchCatalogProductOrderQuantity, 12);
        sViewsWithIds.put(R.id.searchCatalogProductPlus, 13);
    }
    // views
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public SearchCatalogProductBinding(DataBindingComponent bindingComponent,
                                       View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private SearchCatalogProductBinding(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // The base takes its views in alphabetical name order, so slots arrive out of sequence:
        // desc (6), image (3), placeholder (2), layout (1), minus (11), and so on to sp (7).
        // ImageView appears three times (3, 11, 13), so swapping minus and plus would compile but
        // pass the wrong views.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[11]
                , (TextView) bindings[9]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[12]
                , (ImageView) bindings[13]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[7]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        // Cleared after the super call so mapping has finished using the root's tag.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to views. Clearing the flag under the lock is all that
            // marks the bindings done.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 1 rather than -1 still counts as pending, since hasPendingBindings tests
            // only for nonzero.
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
