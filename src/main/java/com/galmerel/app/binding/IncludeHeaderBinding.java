package com.galmerel.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

/**
 * Base binding for live_order_details, the order details panel that activity_live_order
 * includes as its header.
 */
public abstract class IncludeHeaderBinding extends ViewDataBinding {

    @NonNull
    public final TextView amountText;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView orderDateText;

    @NonNull
    public final LinearLayout orderLayout;

    @NonNull
    public final TextView orderNumberText;

    @NonNull
    public final ListView productList;

    @NonNull
    public final TextView statusDateText;

    @NonNull
    public final TextView statusText;

    protected IncludeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView amountText
            , ImageView backButton
            , TextView orderDateText
            , LinearLayout orderLayout
            , TextView orderNumberText
            , ListView productList
            , TextView statusDateText
            , TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.backButton = backButton;
        this.orderDateText = orderDateText;
        this.orderLayout = orderLayout;
        this.orderNumberText = orderNumberText;
        this.productList = productList;
        this.statusDateText = statusDateText;
        this.statusText = statusText;
    }

    @NonNull
    public static IncludeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludeHeaderBinding>inflateInternal(inflater, R.layout.live_order_details, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<IncludeHeaderBinding>inflateInternal(inflater, R.layout.live_order_details, null, false, component);
    }

    public static IncludeHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeHeaderBinding)bind(component, view, R.layout.live_order_details);
    }
}
