/*
 * Holds the outgoing order row's views that callers update: item text, list text, status image and
 * time. The constructor also receives the cart image and header but keeps only these four as
 * public final fields.
 */
package com.galmerel.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

abstract public class MessageOrderOutBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView messageOrderItems;


    @NonNull
    public final TextView messageOrderList;


    @NonNull
    public final ImageView messageOrderStatusImage;


    @NonNull
    public final TextView messageOrderTime;

    /**
     * The order of parameters must match MessageOrderOutBinding's super call; four are TextViews,
     * so swapping two of them compiles but shows text in the wrong view.
     */
    protected MessageOrderOutBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView messageOrderCart, TextView messageOrderHeader, TextView messageOrderItems, TextView messageOrderList, ImageView messageOrderStatusImage, TextView messageOrderTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageOrderItems = messageOrderItems;
        this.messageOrderList = messageOrderList;
        this.messageOrderStatusImage = messageOrderStatusImage;
        this.messageOrderTime = messageOrderTime;
    }
}
