/*
 * Describes one order item card. A subclass supplies the mapped views through the protected
 * constructor, which keeps the card and five text views as public fields and drops the detail text
 * view. The static inflate methods build an instance from the upi_order_item layout. The short
 * overload supplies the library's default binding component and delegates to the longer one.
 */
package com.galmerel.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.galmerel.app.R;

public abstract class AbstractUpiOrderItemBinding extends ViewDataBinding {

    public final MaterialCardView card;

    public final TextView orderId;

    public final TextView paymentStatus;

    public final TextView status;

    public final TextView time;

    public final TextView total;

    protected AbstractUpiOrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialCardView card
            , TextView orderDetailTextView
            , TextView orderIDTextView
            , TextView orderPaymentStatusTextView
            , TextView orderStatusTextView
            , TextView orderTimeTextView
            , TextView orderTotalTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        // Fields take shorter names than their parameters. orderDetailTextView is the only text
        // view that gets no field.
        this.orderId = orderIDTextView;
        this.paymentStatus = orderPaymentStatusTextView;
        this.status = orderStatusTextView;
        this.time = orderTimeTextView;
        this.total = orderTotalTextView;
    }

    // Static methods and inner classes
    public static AbstractUpiOrderItemBinding inflate(LayoutInflater inflater,
                                                      ViewGroup root, boolean attachToRoot) {
        // Passing the default component means callers need no component object of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AbstractUpiOrderItemBinding inflate(LayoutInflater inflater,
                                                      ViewGroup root, boolean attachToRoot,
                                                      Object component) {
        // inflateInternal inflates the layout and returns the binding registered for it. The cast
        // assumes that binding is this class or a subclass of it.
        return (AbstractUpiOrderItemBinding)ViewDataBinding.<AbstractUpiOrderItemBinding>inflateInternal(inflater, R.layout.upi_order_item, root, attachToRoot, component);
    }

}
