package com.galmerel.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;
import com.zennovex.mosaic.MosaicView;
import com.zennovex.mosaic.VScroll;

/**
 * Base binding for activity_companies_mosiac: the company mosaic inside its two scroll views.
 */
public abstract class MosaicBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final LinearLayout mosaicLayout;

    @NonNull
    public final MosaicView mosaicView;

    @NonNull
    public final VScroll vscroll;

    protected MosaicBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView closeButton
            , LinearLayout mosaicLayout
            , MosaicView mosaicView
            , VScroll vscroll
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.mosaicLayout = mosaicLayout;
        this.mosaicView = mosaicView;
        this.vscroll = vscroll;
    }

    @NonNull
    public static MosaicBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MosaicBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MosaicBaseBinding>inflateInternal(inflater, R.layout.activity_companies_mosiac, root, attachToRoot, component);
    }

    @NonNull
    public static MosaicBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MosaicBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MosaicBaseBinding>inflateInternal(inflater, R.layout.activity_companies_mosiac, null, false, component);
    }

    public static MosaicBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MosaicBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (MosaicBaseBinding)bind(component, view, R.layout.activity_companies_mosiac);
    }
}
