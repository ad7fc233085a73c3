package com.galmerel.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

/**
 * Base binding for product_preview_item: the preview image, the play overlay and the selection
 * border.
 */
public abstract class CartItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView secondaryImage;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    protected CartItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView
            , ImageView secondaryImage
            , ConstraintLayout rootLayout
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.secondaryImage = secondaryImage;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static CartItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CartItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CartItemBaseBinding>inflateInternal(inflater, R.layout.product_preview_item, root, attachToRoot, component);
    }

    @NonNull
    public static CartItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CartItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CartItemBaseBinding>inflateInternal(inflater, R.layout.product_preview_item, null, false, component);
    }

    public static CartItemBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartItemBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (CartItemBaseBinding)bind(component, view, R.layout.product_preview_item);
    }
}
