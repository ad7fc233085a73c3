package com.galmerel.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;
import com.galmerel.app.viewHelpers.ArcProgress;

/**
 * Base binding for fragment_current_month: the progress arcs of the current cashback month, their
 * texts and the slab table. The slab table container, its header row and its title are accepted
 * but not stored.
 */
public abstract class FragmentCurrentMonthBinding extends ViewDataBinding {

    @NonNull
    public final ArcProgress amountProgressArc;

    @NonNull
    public final ArcProgress singleProgressArc;

    @NonNull
    public final ConstraintLayout singleProgressLayout;

    @NonNull
    public final ArcProgress ordersProgressArc;

    @NonNull
    public final LinearLayout dualProgressLayout;

    @NonNull
    public final TableLayout slabTable;

    @NonNull
    public final TextView ordersProgressLayout;

    @NonNull
    public final TextView amountProgressLayout;

    @NonNull
    public final TextView singleActualText;

    @NonNull
    public final TextView amountLabel;

    @NonNull
    public final TextView amountSummaryText;

    @NonNull
    public final TextView ordersLabel;

    @NonNull
    public final TextView ordersSummaryText;

    @NonNull
    public final TextView schemeDetailsText;

    @NonNull
    public final TextView amountTargetText;

    @NonNull
    public final TextView amountActualText;

    @NonNull
    public final TextView singleTargetText;

    @NonNull
    public final TextView ordersTargetText;

    @NonNull
    public final TextView ordersActualText;

    protected FragmentCurrentMonthBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ArcProgress apMonthlyValue
            , ArcProgress apOrderOrAmountProgress
            , ConstraintLayout clMonthlyValue
            , ConstraintLayout clOrderOrAmount
            , ArcProgress drawerCurrentMembershipBusinessAmountCircleOrange
            , LinearLayout llCashBackSlabTable
            , LinearLayout llOrderAndAmount
            , TableLayout tlCashBackSlab
            , TableRow trCashBackSlab
            , TextView tvCashBackSlab
            , TextView tvMonthlyOrderHeading
            , TextView tvMonthlyValueHeading
            , TextView tvOrderOrAmountAchieved
            , TextView tvOrderedAmount
            , TextView tvOrderedAmountValue
            , TextView tvOrdersPlaced
            , TextView tvOrdersPlacedAmt
            , TextView tvSchemeDetail
            , TextView tvTotalAmount
            , TextView tvTotalAmountAchieved
            , TextView tvTotalOrderOrAmount
            , TextView tvTotalOrders
            , TextView tvTotalOrdersAchieved
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountProgressArc = apMonthlyValue;
        this.singleProgressArc = apOrderOrAmountProgress;
        this.singleProgressLayout = clOrderOrAmount;
        this.ordersProgressArc = drawerCurrentMembershipBusinessAmountCircleOrange;
        this.dualProgressLayout = llOrderAndAmount;
        this.slabTable = tlCashBackSlab;
        this.ordersProgressLayout = tvMonthlyOrderHeading;
        this.amountProgressLayout = tvMonthlyValueHeading;
        this.singleActualText = tvOrderOrAmountAchieved;
        this.amountLabel = tvOrderedAmount;
        this.amountSummaryText = tvOrderedAmountValue;
        this.ordersLabel = tvOrdersPlaced;
        this.ordersSummaryText = tvOrdersPlacedAmt;
        this.schemeDetailsText = tvSchemeDetail;
        this.amountTargetText = tvTotalAmount;
        this.amountActualText = tvTotalAmountAchieved;
        this.singleTargetText = tvTotalOrderOrAmount;
        this.ordersTargetText = tvTotalOrders;
        this.ordersActualText = tvTotalOrdersAchieved;
    }

    @NonNull
    public static FragmentCurrentMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCurrentMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCurrentMonthBinding>inflateInternal(inflater, R.layout.fragment_current_month, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCurrentMonthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCurrentMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentCurrentMonthBinding>inflateInternal(inflater, R.layout.fragment_current_month, null, false, component);
    }

    public static FragmentCurrentMonthBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCurrentMonthBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCurrentMonthBinding)bind(component, view, R.layout.fragment_current_month);
    }
}
