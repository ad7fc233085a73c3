/*
 * Exposes a list screen's views and its included header binding as public final fields; a concrete
 * subclass passes them through the protected constructor, which also registers the header as a
 * contained binding.
 */
package com.galmerel.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ListFragmentBinding extends ViewDataBinding {

    // includes
    public final IncludeHeaderBinding header;
    // views
    public final ImageView image;
    public final ConstraintLayout rootLayout;
    public final ListView listView;
    public final View emptyView;

    protected ListFragmentBinding(Object component, View root, int localFieldCount
        , IncludeHeaderBinding header
        , ImageView image
        , ConstraintLayout payOutTypeLayout
        , ListView listView
        , View emptyView
        ) {
        super(component, root, localFieldCount);
        this.header = header;
        // Registers the header as a binding contained in this one, so the data binding library
        // handles it as a child of this binding.
        setContainedBinding(this.header);
        this.image = image;
        // rootLayout receives the argument named payOutTypeLayout; the field name and the
        // parameter name differ.
        this.rootLayout = payOutTypeLayout;
        this.listView = listView;
        this.emptyView = emptyView;
    }

}
