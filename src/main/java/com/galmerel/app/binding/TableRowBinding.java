/*
 * Keeps the TableRow of a row layout as its one public field; the image and three text views given
 * to the constructor are not stored here.
 */
package com.galmerel.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TableRowBinding extends ViewDataBinding {

    public final TableRow row;

    protected TableRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView tempImageView, TableRow row, TextView tempTextView, TextView titTextView,
            TextView valTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.row = row;
    }

}
