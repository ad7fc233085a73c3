package com.galmerel.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

/**
 * Base binding for activity_force_update: the update message and its two buttons.
 */
public abstract class ForceUpdateBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final Button laterButton;

    @NonNull
    public final Button updateButton;

    protected ForceUpdateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView descriptionText
            , Button laterButton
            , Button updateButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.laterButton = laterButton;
        this.updateButton = updateButton;
    }

    @NonNull
    public static ForceUpdateBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ForceUpdateBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ForceUpdateBaseBinding>inflateInternal(inflater, R.layout.activity_force_update, root, attachToRoot, component);
    }

    @NonNull
    public static ForceUpdateBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ForceUpdateBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ForceUpdateBaseBinding>inflateInternal(inflater, R.layout.activity_force_update, null, false, component);
    }

    public static ForceUpdateBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ForceUpdateBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (ForceUpdateBaseBinding)bind(component, view, R.layout.activity_force_update);
    }
}
