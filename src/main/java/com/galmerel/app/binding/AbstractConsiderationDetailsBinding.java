/*
 * Exposes a close image and a table from the consideration details view as public fields. The
 * constructor also receives a linear layout and a table row but keeps neither.
 */
package com.galmerel.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractConsiderationDetailsBinding extends ViewDataBinding {

    public final ImageView closeImage;

    public final TableLayout detailsTable;

    protected AbstractConsiderationDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView closeImage
            , LinearLayout llConsiderationAmtDetails
            , TableLayout detailsTable
            , TableRow tableRow1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Only these two views are stored, so the other two are reachable only through the view
        // tree.
        this.closeImage = closeImage;
        this.detailsTable = detailsTable;
    }

}
