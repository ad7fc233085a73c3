/*
 * Binds an incoming order message row to typed views: header, time, items, cart image and list.
 * The static table gives each id a slot, mapBindings fills a 6-slot array from the row's root, and
 * the private constructor passes the cast views to StatusRowBaseBinding. A dirty flag under this
 * object's lock tracks whether a rebind is pending: -1 at start, 1 after invalidateAll and 0 after
 * executeBindings.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

public class MessageOrderInBinding extends StatusRowBaseBinding {

    /**
     * Null: the row resolves no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * All bits set at start, so the row reports pending bindings until executeBindings runs.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;

    // Maps view ids to their index in the bindings array
    static {
        viewIndexes.put(R.id.message_order_header_in, 1);
        viewIndexes.put(R.id.message_order_time_in, 2);
        viewIndexes.put(R.id.message_order_items_in, 3);
        viewIndexes.put(R.id.message_order_cart_in, 4);
        viewIndexes.put(R.id.message_order_list_in, 5);
    }

    public MessageOrderInBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots: root at 0 plus the five ids at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIndexes));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero whenever invalidateAll has run since the last executeBindings, including
            // the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind so the scheduled pass has work pending.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private MessageOrderInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes follow the id table: bindings[4] is message_order_cart_in (ImageView), then
        // header 1, items 3, list 5 and time 2 in that order.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[2]);

        // Slot 0 is the row's root, which must be a RelativeLayout.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the root tag is set, so the first rebind sees a complete row.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for any variable id; nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no id is ever handled and the result is false.
        switch (localFieldId) {
        }
        return false;
    }
}
