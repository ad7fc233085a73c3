/*
 * Exposes a grid cell's container, dynamic-height image and label as final fields; label is filled
 * from the imgTitle argument, and the club name, image layout and image text arguments are not
 * stored here.
 */
package com.galmerel.app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.etsy.android.grid.util.DynamicHeightImageView;

public abstract class GridItemBinding extends ViewDataBinding {

    public final RelativeLayout container;
    public final DynamicHeightImageView gridImage;
    public final TextView label;

    protected GridItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView clubName, DynamicHeightImageView gridImage,
            LinearLayout gridImageLayout, TextView gridImageText, RelativeLayout container, TextView imgTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gridImage = gridImage;
        this.container = container;
        this.label = imgTitle;
    }

}
