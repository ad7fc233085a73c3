/*
 * Binds the consideration amount details layout. Mapping yields five slots: slot 0 is the
 * LinearLayout root, and slots 1 to 4 are the close image, inner layout, table and table row. All
 * four are passed to AbstractConsiderationDetailsBinding, which exposes only the image and the
 * table. Nothing is data bound, so the class only keeps a dirty flag for the library's rebind
 * cycle.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

public class ConsiderationDetailsBinding extends AbstractConsiderationDetailsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.ll_consideration_amt_details, 2);
        sViewsWithIds.put(R.id.tl_consideration_amt_details, 3);
        sViewsWithIds.put(R.id.tr_consideration_amt_details, 4);
    }
    // views
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public ConsiderationDetailsBinding(DataBindingComponent bindingComponent,
                                       View root) {
        // Five slots: four ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ConsiderationDetailsBinding(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // Slot order and parameter order coincide here, so slot n is argument n for n from 1 to 4.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[2]
                , (TableLayout) bindings[3]
                , (TableRow) bindings[4]
        );
        rootLayout = (LinearLayout) bindings[0];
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
        // The flag is set before requestRebind, so a rebind that runs finds the binding dirty.
        // executeBindings then resets the flag to 0.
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
        // No field is observed, since the count passed up is 0. No id ever matches, and the method
        // always reports no change.
        switch (localFieldId) {
        }
        return false;
    }
}
