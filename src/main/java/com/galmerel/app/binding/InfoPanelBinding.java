/*
 * Exposes seven views of an info panel layout as public final fields for callers to read directly;
 * a concrete subclass supplies the views through the protected constructor.
 */
package com.galmerel.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InfoPanelBinding extends ViewDataBinding {

    // views
    public final TextView amountText;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final ImageView statusIcon;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * Parameter names differ from field names. cashIv becomes iconLeft, statusAction becomes
     * statusIcon, subtitle becomes subtitleText, tvCashfree becomes titleText and value becomes
     * valueText. Check this mapping when changing which view a field points at.
     */
    protected InfoPanelBinding(Object component, View root, int localFieldCount
        , TextView amountText
        , ImageView cashIv
        , ImageView forwardAction
        , LinearLayout llCashfree
        , ImageView statusAction
        , TextView subtitle
        , TextView tvCashfree
        , TextView value
        , ImageView iconRight
        ) {
        // The view fields are assigned after the ViewDataBinding constructor returns, so they are
        // not yet set while that constructor runs.
        super(component, root, localFieldCount);
        this.amountText = amountText;
        this.iconLeft = cashIv;
        this.statusIcon = statusAction;
        this.subtitleText = subtitle;
        this.titleText = tvCashfree;
        this.valueText = value;
        this.iconRight = iconRight;
    }

}
