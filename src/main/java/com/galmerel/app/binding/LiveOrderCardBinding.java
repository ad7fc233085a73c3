/*
 * Binds a live order card layout with a RelativeLayout root. The tree is mapped into ten slots,
 * the nine views with ids are passed to AbstractLiveOrderCardBinding in its parameter order, and
 * the root is kept in a private field. No data is bound. Construction marks the binding dirty and
 * schedules a rebind, and executeBindings simply clears the flag.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

public class LiveOrderCardBinding extends AbstractLiveOrderCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 9 follow the order below. For example, R.id.iv_status maps to slot 6, so
     * bindings[6] holds that image.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_live_order_card_1, 1);
        sViewsWithIds.put(R.id.tv_order_number_1, 2);
        sViewsWithIds.put(R.id.tv_order_date_1, 3);
        sViewsWithIds.put(R.id.tv_order_status, 4);
        sViewsWithIds.put(R.id.tv_order_status_1, 5);
        sViewsWithIds.put(R.id.iv_status, 6);
        sViewsWithIds.put(R.id.tv_order_item_count_1, 7);
        sViewsWithIds.put(R.id.tv_order_amount_1, 8);
        sViewsWithIds.put(R.id.v_status_color, 9);
    }
    // views
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1;

    public LiveOrderCardBinding(DataBindingComponent bindingComponent,
                                View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LiveOrderCardBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // Arguments are not in slot order. The card (1) and image (6) lead, then the text views
        // for slots 8, 3, 7, 2, 4 and 5, and the plain View at slot 9 comes last.
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (ImageView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (View) bindings[9]
        );
        // The cast must match the layout's top-level view type, or construction fails with a
        // ClassCastException.
        rootLayout = (RelativeLayout) bindings[0];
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
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                // True from construction, because dirtyFlags starts at -1 and invalidateAll sets
                // it to 1, until executeBindings resets it.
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
