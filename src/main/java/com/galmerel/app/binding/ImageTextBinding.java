/*
 * Keeps one image and one text view out of five constructor views: imageView is filled from the
 * second image argument, imageView1, and textView from the first text argument.
 */
package com.galmerel.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final TextView textView;

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageView, ImageView imageView1, TextView textView, TextView textView1,
            TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView1;
        this.textView = textView;
    }

}
