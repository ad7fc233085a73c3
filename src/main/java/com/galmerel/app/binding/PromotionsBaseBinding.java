/*
 * Declares the constructor signature for the promotions image layout binding; a subclass supplies
 * the single ImageView along with the component, root and observable field count.
 */
package com.galmerel.app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class PromotionsBaseBinding extends ViewDataBinding {

    /**
     * PromotionsBinding passes slot 1 of its bindings array here.
     */
    protected PromotionsBaseBinding(Object component, View root, int localFieldCount
        , ImageView promotionsViewPagerImageview
        ) {
        super(component, root, localFieldCount);
    }

}
