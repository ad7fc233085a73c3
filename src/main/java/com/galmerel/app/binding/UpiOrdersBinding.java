/*
 * Exposes the UPI orders screen's button, RecyclerView and SwipeRefreshLayout as public final
 * fields. Its static inflate methods create the binding for the fragment_upi_orders layout.
 * Callers normally use the three-argument inflate, which delegates to the four-argument form with
 * the default binding component, and that form hands the work to ViewDataBinding.inflateInternal.
 */
package com.galmerel.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class UpiOrdersBinding extends ViewDataBinding {

    // views
    public final Button button;
    public final RecyclerView listRecycler;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * rootLayout comes first in the parameter list; the other three views follow and are stored in
     * matching fields.
     */
    protected UpiOrdersBinding(Object component, View root, int localFieldCount
        , LinearLayout rootLayout
        , Button button
        , RecyclerView listRecycler
        , SwipeRefreshLayout refreshLayout
        ) {
        super(component, root, localFieldCount);
        this.button = button;
        this.listRecycler = listRecycler;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Uses whatever component DataBindingUtil currently holds as default. root and attachToRoot
     * follow LayoutInflater rules: with attachToRoot false, root only supplies layout parameters.
     */
    public static UpiOrdersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UpiOrdersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_upi_orders and returns the binding that inflateInternal creates for
        // that layout, typed as UpiOrdersBinding.
        return ViewDataBinding.<UpiOrdersBinding>inflateInternal(inflater, com.galmerel.app.R.layout.fragment_upi_orders, root, attachToRoot, component);
    }
}
