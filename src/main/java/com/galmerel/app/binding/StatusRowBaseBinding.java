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
 * Base binding for order_item_in, an order message from someone else. The cart image and the
 * header are accepted but not stored.
 */
public abstract class StatusRowBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    protected StatusRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView messageOrderCart
            , TextView messageOrderHeader
            , TextView messageOrderItems
            , TextView messageOrderList
            , TextView messageOrderTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = messageOrderItems;
        this.secondText = messageOrderList;
        this.thirdText = messageOrderTime;
    }

    @NonNull
    public static StatusRowBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StatusRowBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<StatusRowBaseBinding>inflateInternal(inflater, R.layout.order_item_in, root, attachToRoot, component);
    }

    @NonNull
    public static StatusRowBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StatusRowBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<StatusRowBaseBinding>inflateInternal(inflater, R.layout.order_item_in, null, false, component);
    }

    public static StatusRowBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StatusRowBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (StatusRowBaseBinding)bind(component, view, R.layout.order_item_in);
    }
}
