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
import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Base binding for live_order_card_template, the stacked live order card. The card view and the
 * status label are accepted but not stored.
 */
public abstract class ItemOrderCardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final ShimmerLayout loader;

    @NonNull
    public final TextView totalAmountText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView itemsText;

    @NonNull
    public final TextView orderNumberText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final View statusIndicator;

    protected ItemOrderCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView cardView
            , ImageView statusIcon
            , ShimmerLayout loader
            , TextView totalAmountText
            , TextView dateText
            , TextView itemsText
            , TextView orderNumberText
            , TextView statusLabelText
            , TextView statusText
            , View statusIndicator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusIcon = statusIcon;
        this.loader = loader;
        this.totalAmountText = totalAmountText;
        this.dateText = dateText;
        this.itemsText = itemsText;
        this.orderNumberText = orderNumberText;
        this.statusText = statusText;
        this.statusIndicator = statusIndicator;
    }

    @NonNull
    public static ItemOrderCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemOrderCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemOrderCardBinding>inflateInternal(inflater, R.layout.live_order_card_template, root, attachToRoot, component);
    }

    @NonNull
    public static ItemOrderCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemOrderCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemOrderCardBinding>inflateInternal(inflater, R.layout.live_order_card_template, null, false, component);
    }

    public static ItemOrderCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOrderCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemOrderCardBinding)bind(component, view, R.layout.live_order_card_template);
    }
}
