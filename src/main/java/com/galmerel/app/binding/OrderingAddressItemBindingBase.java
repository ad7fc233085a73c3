/*
 * Gives typed access to the views of one address row and inflates ordering_address_item through
 * ViewDataBinding.inflateInternal. The inflate overloads return the binding that inflation
 * produces, typed as this class, and the constructor stores the four row views as public final
 * fields.
 */
package com.galmerel.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

/**
 * Base binding for one address row: name, address text, manage-store button and the ordering
 * switch.
 */
abstract public class OrderingAddressItemBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView addressTextView;


    @NonNull
    public final TextView manageStoreButton;


    @NonNull
    public final TextView nameTextView;


    @NonNull
    public final Switch orderingSwitch;

    /**
     * addressTextView, manageStoreButton and nameTextView are all TextViews, so the caller's
     * argument order alone decides which view each field holds.
     */
    protected OrderingAddressItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView addressTextView, TextView manageStoreButton, TextView nameTextView, Switch orderingSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressTextView = addressTextView;
        this.manageStoreButton = manageStoreButton;
        this.nameTextView = nameTextView;
        this.orderingSwitch = orderingSwitch;
    }

    /**
     * Falls back to DataBindingUtil's default component; the row has no parent yet, so the caller,
     * for example a list adapter, must attach it.
     */
    @NonNull
    public static OrderingAddressItemBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OrderingAddressItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and attachToRoot false: the row is returned unattached, and the layout_
        // attributes on its root take effect only once a parent adds it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.ordering_address_item, null, false, component);
    }
}
