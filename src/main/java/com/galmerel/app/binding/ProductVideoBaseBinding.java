package com.galmerel.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

/**
 * Base binding for product_detail_video_item, one image or video page of a product.
 */
public abstract class ProductVideoBaseBinding extends ViewDataBinding {

    @NonNull
    public final View pauseBackground;

    @NonNull
    public final RelativeLayout pauseLayout;

    @NonNull
    public final ImageView productImage;

    @NonNull
    public final VideoView productVideo;

    @NonNull
    public final RelativeLayout rootLayout;

    protected ProductVideoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View pauseBackground
            , RelativeLayout pauseLayout
            , ImageView productImage
            , VideoView productVideo
            , RelativeLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pauseBackground = pauseBackground;
        this.pauseLayout = pauseLayout;
        this.productImage = productImage;
        this.productVideo = productVideo;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ProductVideoBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProductVideoBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ProductVideoBaseBinding>inflateInternal(inflater, R.layout.product_detail_video_item, root, attachToRoot, component);
    }

    @NonNull
    public static ProductVideoBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProductVideoBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ProductVideoBaseBinding>inflateInternal(inflater, R.layout.product_detail_video_item, null, false, component);
    }

    public static ProductVideoBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProductVideoBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (ProductVideoBaseBinding)bind(component, view, R.layout.product_detail_video_item);
    }
}
