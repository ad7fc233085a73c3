package com.galmerel.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

/**
 * Base binding for order_detail_card, one product of an order.
 */
public abstract class OrderItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView priceBreakUp;

    @NonNull
    public final TextView quantity;

    protected OrderItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView description
            , ImageView image
            , TextView name
            , TextView price
            , TextView priceBreakUp
            , TextView quantity
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.image = image;
        this.name = name;
        this.price = price;
        this.priceBreakUp = priceBreakUp;
        this.quantity = quantity;
    }

    @NonNull
    public static OrderItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OrderItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<OrderItemBaseBinding>inflateInternal(inflater, R.layout.order_detail_card, root, attachToRoot, component);
    }

    @NonNull
    public static OrderItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OrderItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<OrderItemBaseBinding>inflateInternal(inflater, R.layout.order_detail_card, null, false, component);
    }

    public static OrderItemBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OrderItemBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (OrderItemBaseBinding)bind(component, view, R.layout.order_detail_card);
    }
}
