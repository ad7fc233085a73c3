package com.galmerel.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;
import com.galmerel.app.viewHelpers.ArcProgress;

/**
 * Base binding for fragment_previous_month, the statement of the last cashback month. The labels
 * and layouts around the values are accepted but not stored.
 */
public abstract class FragmentPreviousMonthBinding extends ViewDataBinding {

    @NonNull
    public final ArcProgress amountProgressArc;

    @NonNull
    public final AppCompatButton considerationDetailsButton;

    @NonNull
    public final ArcProgress ordersProgressArc;

    @NonNull
    public final ImageView targetAchievedIcon;

    @NonNull
    public final TextView cashbackAmountText;

    @NonNull
    public final TextView cashbackRateText;

    @NonNull
    public final TextView eligibleAmountText;

    @NonNull
    public final TextView fulfilledAmountText;

    @NonNull
    public final TextView orderedAmountText;

    @NonNull
    public final TextView ordersPlacedText;

    @NonNull
    public final TextView schemeDetailsText;

    @NonNull
    public final TextView statementDateText;

    @NonNull
    public final TextView settlementStatusText;

    @NonNull
    public final TextView targetAchievedText;

    @NonNull
    public final TextView amountProgressText;

    @NonNull
    public final TextView ordersProgressText;

    protected FragmentPreviousMonthBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ArcProgress apMonthlyValue
            , AppCompatButton bDetails
            , ConstraintLayout clMonthlyValue
            , ArcProgress drawerCurrentMembershipBusinessAmountCircleOrange
            , ImageView ivTargetAchieved
            , LinearLayout llOrderAndAmount
            , LinearLayout llOrderText
            , TextView tvCashBackAmt
            , TextView tvCashBackAmtValue
            , TextView tvCashBackPercent
            , TextView tvCashBackPercentValue
            , TextView tvConsiderationAmount
            , TextView tvConsiderationAmountValue
            , TextView tvDeliveredAmt
            , TextView tvDeliveredAmtValue
            , TextView tvMonthlyOrderHeading
            , TextView tvMonthlyValueHeading
            , TextView tvOrderedAmount
            , TextView tvOrderedAmountValue
            , TextView tvOrdersPlaced
            , TextView tvOrdersPlacedAmt
            , TextView tvSchemeDetails
            , TextView tvSettlementDate
            , TextView tvSettlementDateValue
            , TextView tvSettlementStatus
            , TextView tvSettlementStatusValue
            , TextView tvTargetAchieved
            , TextView tvTargetAchievedValue
            , TextView tvTotalAmountAchieved
            , TextView tvTotalOrdersAchieved
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountProgressArc = apMonthlyValue;
        this.considerationDetailsButton = bDetails;
        this.ordersProgressArc = drawerCurrentMembershipBusinessAmountCircleOrange;
        this.targetAchievedIcon = ivTargetAchieved;
        this.cashbackAmountText = tvCashBackAmtValue;
        this.cashbackRateText = tvCashBackPercentValue;
        this.eligibleAmountText = tvConsiderationAmountValue;
        this.fulfilledAmountText = tvDeliveredAmtValue;
        this.orderedAmountText = tvOrderedAmountValue;
        this.ordersPlacedText = tvOrdersPlacedAmt;
        this.schemeDetailsText = tvSchemeDetails;
        this.statementDateText = tvSettlementDateValue;
        this.settlementStatusText = tvSettlementStatusValue;
        this.targetAchievedText = tvTargetAchievedValue;
        this.amountProgressText = tvTotalAmountAchieved;
        this.ordersProgressText = tvTotalOrdersAchieved;
    }

    @NonNull
    public static FragmentPreviousMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPreviousMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPreviousMonthBinding>inflateInternal(inflater, R.layout.fragment_previous_month, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPreviousMonthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPreviousMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPreviousMonthBinding>inflateInternal(inflater, R.layout.fragment_previous_month, null, false, component);
    }

    public static FragmentPreviousMonthBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPreviousMonthBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPreviousMonthBinding)bind(component, view, R.layout.fragment_previous_month);
    }
}
