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
 * Base binding for one address row: title, detail, phone and a default switch.
 */
abstract public class OrderingAddressItemBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView addressTitle;


    @NonNull
    public final TextView addressDetail;


    @NonNull
    public final TextView addressPhone;


    @NonNull
    public final Switch defaultSwitch;

    /**
     * The parameter order is the contract with any subclass passing views by position.
     */
    protected OrderingAddressItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView addressTitle, TextView addressDetail, TextView addressPhone, Switch defaultSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressTitle = addressTitle;
        this.addressDetail = addressDetail;
        this.addressPhone = addressPhone;
        this.defaultSwitch = defaultSwitch;
    }

    @NonNull
    public static OrderingAddressItemBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Delegates using the default component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OrderingAddressItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates ordering_address_item with no parent and without attaching, so the caller must
        // add the view to a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.ordering_address_item, null, false, component);
    }
}
