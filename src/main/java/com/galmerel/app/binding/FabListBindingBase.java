/*
 * Holds the typed views of a layout built around a list and a group of floating action buttons.
 * The constructor receives the full set of views in fixed order, hands the root and field count to
 * ViewDataBinding, and keeps six views as public final fields. Those fields are set once, and a
 * subclass must pass its views in exactly this parameter order.
 */
package com.galmerel.app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

abstract public class FabListBindingBase extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    @NonNull
    public final FloatingActionButton firstFab;


    @NonNull
    public final FloatingActionButton secondFab;


    @NonNull
    public final FloatingActionButton mainFab;


    @NonNull
    public final LinearLayout contentLayout;


    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Parameter order is the contract with any subclass; several FloatingActionButtons and
     * LinearLayouts sit side by side, so a misplaced argument compiles but binds the wrong view.
     */
    protected FabListBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLayoutOne, FloatingActionButton fabBottom, RelativeLayout relativeLayoutOne, TextView textViewOne, RelativeLayout relativeLayoutTwo, ConstraintLayout rootLayout, RecyclerView recyclerViewOne, FloatingActionButton firstFab, FloatingActionButton secondFab, FloatingActionButton thirdFab, LinearLayout contentLayout, LinearLayout footerLayout, RecyclerView recyclerViewTwo, FloatingActionButton fabTop, TextView textViewTwo, TextView textViewThree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstFab = firstFab;
        this.secondFab = secondFab;
        // mainFab is filled from the thirdFab parameter, so whatever the caller passes in that
        // position becomes mainFab.
        this.mainFab = thirdFab;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
    }
}
