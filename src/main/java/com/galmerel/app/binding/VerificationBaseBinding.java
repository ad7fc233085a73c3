package com.galmerel.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

/**
 * Base binding for fragment_kyc_fourth_step, the last KYC step.
 */
public abstract class VerificationBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout nextLayout;

    protected VerificationBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout nextLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextLayout = nextLayout;
    }

    @NonNull
    public static VerificationBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VerificationBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VerificationBaseBinding>inflateInternal(inflater, R.layout.fragment_kyc_fourth_step, root, attachToRoot, component);
    }

    @NonNull
    public static VerificationBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VerificationBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<VerificationBaseBinding>inflateInternal(inflater, R.layout.fragment_kyc_fourth_step, null, false, component);
    }

    public static VerificationBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VerificationBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (VerificationBaseBinding)bind(component, view, R.layout.fragment_kyc_fourth_step);
    }
}
