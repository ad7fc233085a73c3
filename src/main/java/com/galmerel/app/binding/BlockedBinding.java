/*
 * Exposes the back icon, the back-to-browsing text and the customer-care text of the blocked
 * layout as final fields, which a subclass sets once through this constructor.
 */
package com.galmerel.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BlockedBinding extends ViewDataBinding {

    public final ImageView ivBackBlocked;
    public final TextView tvBackToBrowsing;
    public final TextView tvCustomerCareBlocked;

    protected BlockedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBackBlocked, ImageView ivBlocked, TextView tvBackToBrowsing,
            TextView tvCustomerCareBlocked, TextView verificationRejectedReason) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackBlocked = ivBackBlocked;
        this.tvBackToBrowsing = tvBackToBrowsing;
        this.tvCustomerCareBlocked = tvCustomerCareBlocked;
    }

}
