package com.galmerel.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

/**
 * Base binding for consideration_amt_detail_table_row_layout, one row of the consideration table.
 */
public abstract class OrderSummaryBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView considerationValue;

    @NonNull
    public final TextView deliveredValue;

    @NonNull
    public final TextView orderNumber;

    @NonNull
    public final TextView orderValue;

    protected OrderSummaryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView considerationValue
            , TextView deliveredValue
            , TextView orderNumber
            , TextView orderValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.considerationValue = considerationValue;
        this.deliveredValue = deliveredValue;
        this.orderNumber = orderNumber;
        this.orderValue = orderValue;
    }

    @NonNull
    public static OrderSummaryBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OrderSummaryBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<OrderSummaryBaseBinding>inflateInternal(inflater, R.layout.consideration_amt_detail_table_row_layout, root, attachToRoot, component);
    }

    @NonNull
    public static OrderSummaryBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OrderSummaryBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<OrderSummaryBaseBinding>inflateInternal(inflater, R.layout.consideration_amt_detail_table_row_layout, null, false, component);
    }

    public static OrderSummaryBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OrderSummaryBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (OrderSummaryBaseBinding)bind(component, view, R.layout.consideration_amt_detail_table_row_layout);
    }
}
