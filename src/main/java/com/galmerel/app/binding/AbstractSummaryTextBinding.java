/*
 * Exposes three text views of a layout, supplied by a subclass, as public final fields named by
 * rank. Each parameter is stored under the same name once the library base is initialised.
 */
package com.galmerel.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractSummaryTextBinding extends ViewDataBinding {

    public final TextView primaryText;

    public final TextView secondaryText;

    public final TextView tertiaryText;

    protected AbstractSummaryTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView primaryText
            , TextView secondaryText
            , TextView tertiaryText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

}
