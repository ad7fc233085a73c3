/*
 * Binds the order placed screen to LottieBinding. Mapping fills seven slots: two animation views,
 * the text, the layout, the image, the html text view and the ConstraintLayout root. All are
 * handed to the superclass, so this class holds no view of its own. Only a dirty flag is tracked,
 * set on construction and cleared when bindings execute.
 */
package com.galmerel.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galmerel.app.R;
import com.galmerel.app.utils.HtmlTextView;

public class OrderPlacedBinding extends LottieBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alert_animation_success, 1);
        sViewsWithIds.put(R.id.alert_animation_order_placed, 2);
        sViewsWithIds.put(R.id.order_placed_text, 3);
        sViewsWithIds.put(R.id.drawerUpiLayout, 4);
        sViewsWithIds.put(R.id.iv_upi, 5);
        sViewsWithIds.put(R.id.drawerActionUpi, 6);
    }
    private long dirtyFlags = -1;

    public OrderPlacedBinding(DataBindingComponent bindingComponent,
                              View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OrderPlacedBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Both animation views share a type. Slot 2 (alert_animation_order_placed) before slot 1
        // (alert_animation_success) is fixed by the superclass order, and swapping them would
        // still compile.
        super(bindingComponent, root, 0
                , (LottieAnimationView) bindings[2]
                , (LottieAnimationView) bindings[1]
                , (HtmlTextView) bindings[6]
                , (RelativeLayout) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[0]
        );
        // this.root names the inherited field, because the bare root here is the constructor
        // parameter, which shadows it.
        this.root.setTag(null);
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
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Every id returns true; the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No case exists because no observable field was registered with the library.
        switch (localFieldId) {
        }
        return false;
    }
}
