package com.galmerel.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

/**
 * Base binding for live_order_card, one row of the live order list. The order status label is
 * accepted but not stored.
 */
public abstract class AbstractLiveOrderCardBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final TextView tvTotalAmount;

    @NonNull
    public final TextView tvTimestamp;

    @NonNull
    public final TextView tvTotalItems;

    @NonNull
    public final TextView tvOrderNumber;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final View statusBar;

    protected AbstractLiveOrderCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView cardView
            , ImageView ivStatus
            , TextView tvTotalAmount
            , TextView tvTimestamp
            , TextView tvTotalItems
            , TextView tvOrderNumber
            , TextView tvOrderStatus
            , TextView tvStatus
            , View statusBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.ivStatus = ivStatus;
        this.tvTotalAmount = tvTotalAmount;
        this.tvTimestamp = tvTimestamp;
        this.tvTotalItems = tvTotalItems;
        this.tvOrderNumber = tvOrderNumber;
        this.tvStatus = tvStatus;
        this.statusBar = statusBar;
    }

    @NonNull
    public static AbstractLiveOrderCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractLiveOrderCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AbstractLiveOrderCardBinding>inflateInternal(inflater, R.layout.live_order_card, root, attachToRoot, component);
    }

    @NonNull
    public static AbstractLiveOrderCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractLiveOrderCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AbstractLiveOrderCardBinding>inflateInternal(inflater, R.layout.live_order_card, null, false, component);
    }

    public static AbstractLiveOrderCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AbstractLiveOrderCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (AbstractLiveOrderCardBinding)bind(component, view, R.layout.live_order_card);
    }
}
