package com.galmerel.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;
import pl.droidsonroids.gif.GifImageView;

/**
 * Base binding for fragment_a4_completed, the last step of the approval request.
 */
public abstract class CompletedBaseBinding extends ViewDataBinding {

    @NonNull
    public final GifImageView applicationStatus;

    @NonNull
    public final TextView continueShopping;

    @NonNull
    public final TextView labelApplicationApproved;

    @NonNull
    public final LinearLayout labelApplicationSubmitted;

    protected CompletedBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , GifImageView applicationStatus
            , TextView continueShopping
            , TextView labelApplicationApproved
            , LinearLayout labelApplicationSubmitted
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applicationStatus = applicationStatus;
        this.continueShopping = continueShopping;
        this.labelApplicationApproved = labelApplicationApproved;
        this.labelApplicationSubmitted = labelApplicationSubmitted;
    }

    @NonNull
    public static CompletedBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CompletedBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CompletedBaseBinding>inflateInternal(inflater, R.layout.fragment_a4_completed, root, attachToRoot, component);
    }

    @NonNull
    public static CompletedBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CompletedBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CompletedBaseBinding>inflateInternal(inflater, R.layout.fragment_a4_completed, null, false, component);
    }

    public static CompletedBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompletedBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (CompletedBaseBinding)bind(component, view, R.layout.fragment_a4_completed);
    }
}
