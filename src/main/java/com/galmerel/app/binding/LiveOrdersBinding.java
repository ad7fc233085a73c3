/*
 * Binds a ConstraintLayout-rooted list screen whose header is a nested binding for an included
 * layout, and passes the views to ListFragmentBinding. Each pass, pending check and invalidation
 * on this binding is forwarded to the header, so the two stay in step.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

public class LiveOrdersBinding extends ListFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    static {
        // Slot 0, the root, includes the live_order_details layout, and that layout's binding is
        // stored in slot 1 and becomes header. The five slots therefore hold the root, the header
        // and the three id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"live_order_details"}, new int[]{1}, new int[]{R.layout.live_order_details});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_background, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.rv_live_orders, 4);
    }

    public LiveOrdersBinding(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // The header's own pending bindings run in the same pass, after this binding's flag is
        // cleared.
        ViewDataBinding.executeBindingsOn(header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending header makes this binding pending too, even when its own flag is clear.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // Invalidating the header here means one invalidateAll call marks both bindings for the
        // next pass.
        header.invalidateAll();
        requestRebind();
    }

    private LiveOrdersBinding(DataBindingComponent bindings, View root, Object[] values) {
        super(bindings, root, 1,
                (IncludeHeaderBinding) values[1],
                (ImageView) values[3],
                (ConstraintLayout) values[0],
                (ListView) values[4],
                (View) values[2]);
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
