package com.galmerel.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galmerel.app.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Base binding for activity_dummy, the L2 catalogue screen: category tabs over a pager, with a
 * placeholder list and an empty state.
 */
public abstract class BusinessCatalogBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final RelativeLayout noShowLayout;

    @NonNull
    public final RecyclerView placeholderRecyclerView;

    @NonNull
    public final View shimmerIndicatorView;

    @NonNull
    public final SmartTabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    protected BusinessCatalogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView backButton
            , RelativeLayout noShowLayout
            , RecyclerView placeholderRecyclerView
            , View shimmerIndicatorView
            , SmartTabLayout tabLayout
            , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.noShowLayout = noShowLayout;
        this.placeholderRecyclerView = placeholderRecyclerView;
        this.shimmerIndicatorView = shimmerIndicatorView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static BusinessCatalogBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BusinessCatalogBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BusinessCatalogBaseBinding>inflateInternal(inflater, R.layout.activity_dummy, root, attachToRoot, component);
    }

    @NonNull
    public static BusinessCatalogBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BusinessCatalogBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BusinessCatalogBaseBinding>inflateInternal(inflater, R.layout.activity_dummy, null, false, component);
    }

    public static BusinessCatalogBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BusinessCatalogBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (BusinessCatalogBaseBinding)bind(component, view, R.layout.activity_dummy);
    }
}
