/*
 * Holds the typed views of the credit account screen for callers to use after inflation. The
 * constructor receives every mapped view in a fixed parameter order and passes the root and the
 * local field count to ViewDataBinding. It keeps eleven of those views as public final fields,
 * which are set once and never reassigned.
 */
package com.galmerel.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

abstract public class CreditAccountBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;


    @NonNull
    public final ImageView ivRefresh;


    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final MaterialCardView requestCreditHolder;


    @NonNull
    public final RecyclerView rvCreditJournal;


    @NonNull
    public final TextView tvAccountBlocked;


    @NonNull
    public final TextView tvAvailableCredit;


    @NonNull
    public final TextView tvCreditHistory;


    @NonNull
    public final TextView tvLoadMore;


    @NonNull
    public final TextView tvTotalAmtDueNo;


    @NonNull
    public final TextView tvTotalCreditLimitNo;

    /**
     * Parameter order is the contract with the subclass's super call; swapping two parameters of
     * the same type, such as any of the TextViews, still compiles but puts the wrong view in a
     * field.
     */
    protected CreditAccountBindingBase(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView cvCreditHistory, ImageView ivBack, ImageView ivRefresh, ProgressBar progress, MaterialCardView requestCreditHolder, RelativeLayout rlTitle, RecyclerView rvCreditJournal, TextView title, Toolbar toolbar, TextView tvAccountBlocked, TextView tvAvailableCredit, TextView tvCreditHistory, TextView tvLoadMore, TextView tvTotalAmtDue, TextView tvTotalAmtDueNo, TextView tvTotalCreditLimit, TextView tvTotalCreditLimitNo) {
        // Must run first; ViewDataBinding records the root and sizes its table of observed fields
        // from _localFieldCount, which the subclass passes as 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivRefresh = ivRefresh;
        this.progress = progress;
        this.requestCreditHolder = requestCreditHolder;
        this.rvCreditJournal = rvCreditJournal;
        this.tvAccountBlocked = tvAccountBlocked;
        this.tvAvailableCredit = tvAvailableCredit;
        this.tvCreditHistory = tvCreditHistory;
        this.tvLoadMore = tvLoadMore;
        this.tvTotalAmtDueNo = tvTotalAmtDueNo;
        this.tvTotalCreditLimitNo = tvTotalCreditLimitNo;
    }
}
