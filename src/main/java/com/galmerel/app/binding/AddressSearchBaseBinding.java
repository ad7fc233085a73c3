package com.galmerel.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.galmerel.app.R;

/**
 * Base binding for fragment_ordering_address: the address search field and the address list.
 */
public abstract class AddressSearchBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView addressRecyclerView;

    @NonNull
    public final ClearableEditText searchEditText;

    protected AddressSearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView addressRecyclerView
            , ClearableEditText searchEditText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressRecyclerView = addressRecyclerView;
        this.searchEditText = searchEditText;
    }

    @NonNull
    public static AddressSearchBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AddressSearchBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AddressSearchBaseBinding>inflateInternal(inflater, R.layout.fragment_ordering_address, root, attachToRoot, component);
    }

    @NonNull
    public static AddressSearchBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AddressSearchBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AddressSearchBaseBinding>inflateInternal(inflater, R.layout.fragment_ordering_address, null, false, component);
    }

    public static AddressSearchBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddressSearchBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (AddressSearchBaseBinding)bind(component, view, R.layout.fragment_ordering_address);
    }
}
