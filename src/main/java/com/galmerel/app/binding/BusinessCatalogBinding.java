/*
 * Base binding for the business catalog layout: its constructor takes the no-show layout,
 * placeholder list, view pager, tab indicator and shimmer view, and passes only the binding
 * component, root and field count on to ViewDataBinding.
 */
package com.galmerel.app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class BusinessCatalogBinding extends ViewDataBinding {


    protected BusinessCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout businessCatalogNoShow, RecyclerView businessCatalogPlaceholder, ViewPager businessCatalogViewPager, SmartTabLayout businessCatalogViewPagerIndicator, View businessCatelogViewPagerShimmerIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
