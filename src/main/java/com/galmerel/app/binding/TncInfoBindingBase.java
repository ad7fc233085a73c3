/*
 * Holds the terms-info layout's next area and HtmlTextView as public final fields, set once from
 * the views the subclass passes in; tvNext is received by the constructor but not kept as a field.
 */
package com.galmerel.app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.utils.HtmlTextView;

abstract public class TncInfoBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout llNext;


    @NonNull
    public final HtmlTextView tvTncInfo;

    /**
     * Must be called with llNext, tvNext and tvTncInfo in this order, as TncInfoBinding does.
     */
    protected TncInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llNext, TextView tvNext, HtmlTextView tvTncInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llNext = llNext;
        this.tvTncInfo = tvTncInfo;
    }
}
