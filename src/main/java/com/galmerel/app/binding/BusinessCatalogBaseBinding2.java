/*
 * Declares the constructor signature for the business catalog layout binding; a concrete subclass
 * resolves the fifteen catalog views and passes them here in a fixed order, along with the
 * component, root and observable field count.
 */
package com.galmerel.app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.viewpagerindicator.TabPageIndicator;

public abstract class BusinessCatalogBaseBinding2 extends ViewDataBinding {

    /**
     * Views come in alphabetical order of parameter name, not slot order. BusinessCatalogBinding3,
     * for example, passes slot 11 first as businessCatalogNoShow and slot 1 last as
     * singleBusinessCatalogViewSwitcher. A subclass must keep this order, because adjacent
     * parameters of the same type, such as the ImageViews, would silently swap if reordered.
     */
    protected BusinessCatalogBaseBinding2(Object component, View root, int localFieldCount
        , RelativeLayout businessCatalogNoShow
        , TextView businessCatalogOrderItems
        , RelativeLayout businessCatalogOrderLayout
        , ImageView businessCatalogOrderSend
        , TextView businessCatalogOrderTotal
        , TabPageIndicator businessCatalogViewPagerIndicator
        , RecyclerView rvBusinessCatalogOrder
        , ImageView singleBusinessCatalogBackButton
        , TextView singleBusinessCatalogName
        , ImageView singleBusinessCatalogSearch
        , ImageView singleBusinessCatalogSearchBackButton
        , EditText singleBusinessCatalogSearchEditText
        , ImageView singleBusinessCatalogSearchEnter
        , ImageView singleBusinessCatalogTopPic
        , ViewSwitcher singleBusinessCatalogViewSwitcher
        ) {
        // localFieldCount is the number of observable fields the subclass tracks;
        // BusinessCatalogBinding3 passes 0.
        super(component, root, localFieldCount);
    }

}
