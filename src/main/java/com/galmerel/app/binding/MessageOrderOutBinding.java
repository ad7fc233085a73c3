/*
 * Binds an outgoing order message row to typed views: items, cart, header, time, status image and
 * list. mapBindings fills a 7-slot array using the static id table, and the private constructor
 * casts the slots into MessageOrderOutBindingBase in that class's parameter order. Rebind state is
 * one dirty flag guarded by this object's monitor: -1 at creation, 1 after invalidateAll and 0
 * after executeBindings.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

public class MessageOrderOutBinding extends MessageOrderOutBindingBase {

    /**
     * Null, so mapBindings resolves no included layouts for this row.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * -1 leaves every bit set, so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    // Maps view ids to their index in the bindings array
    static {
        viewIndexes.put(R.id.message_order_items_out, 1);
        viewIndexes.put(R.id.message_order_cart_out, 2);
        viewIndexes.put(R.id.message_order_header_out, 3);
        viewIndexes.put(R.id.message_order_time_out, 4);
        viewIndexes.put(R.id.message_order_status_image_out, 5);
        viewIndexes.put(R.id.message_order_list_out, 6);
    }

    public MessageOrderOutBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root at 0 and the six ids at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIndexes));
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
            // Read under the lock that invalidateAll and executeBindings also take.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marked dirty before requestRebind schedules the pass.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private MessageOrderOutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments match the base order cart, header, items, list, status image, time, which in
        // the id table are slots 2, 3, 1, 6, 5 and 4.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (ImageView) bindings[5]
                , (TextView) bindings[4]);

        // Slot 0 is the row root, which must be a LinearLayout for this cast.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so the first rebind sees every field and the root tag in place.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Accepts any variable id without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 local fields were registered, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }
}
