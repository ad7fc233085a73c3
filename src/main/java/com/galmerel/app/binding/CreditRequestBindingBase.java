/*
 * Exposes the credit request screen's views and the factory methods that inflate its layout. The
 * inflate overloads go through ViewDataBinding.inflateInternal with credit_request_layout, and the
 * result is typed as this base class. The constructor receives the full set of mapped views and
 * keeps eleven of them as public final fields for screen code.
 */
package com.galmerel.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;
import com.galmerel.app.utils.HtmlTextView;

abstract public class CreditRequestBindingBase extends ViewDataBinding {

    @NonNull
    public final CheckBox cbTnc;

    @NonNull
    public final EditText etConfirmAmtNo;

    @NonNull
    public final LinearLayout llTnc;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvAmtRequestedNo;


    @NonNull
    public final TextView tvCashAmountNo;


    @NonNull
    public final TextView tvChequeAmountNo;


    @NonNull
    public final TextView tvCodeNo;


    @NonNull
    public final TextView tvDisplayCode;

    @NonNull
    public final TextView tvProceed;


    @NonNull
    public final TextView tvTransferAmountNo;

    /**
     * The order of these parameters is what the subclass's super call relies on; many are
     * TextViews, so a reorder compiles yet swaps views without any error.
     */
    protected CreditRequestBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbTnc, EditText etConfirmAmtNo, LinearLayout llTnc, ProgressBar progressBar, HtmlTextView tncLink, TextView tvAmtRequested, TextView tvAmtRequestedNo, TextView tvCashAmount, TextView tvCashAmountNo, TextView tvChequeAmount, TextView tvChequeAmountNo, TextView tvCodeNo, TextView tvConfirmAmt, TextView tvCurrentPayment, TextView tvDisplayCode, TextView tvProceed, TextView tvTransferAmount, TextView tvTransferAmountNo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbTnc = cbTnc;
        this.etConfirmAmtNo = etConfirmAmtNo;
        this.llTnc = llTnc;
        this.progressBar = progressBar;
        this.tvAmtRequestedNo = tvAmtRequestedNo;
        this.tvCashAmountNo = tvCashAmountNo;
        this.tvChequeAmountNo = tvChequeAmountNo;
        this.tvCodeNo = tvCodeNo;
        this.tvDisplayCode = tvDisplayCode;
        this.tvProceed = tvProceed;
        this.tvTransferAmountNo = tvTransferAmountNo;
    }

    /**
     * Fills in DataBindingUtil's default component; with attachToRoot true the new view is added
     * to root, otherwise root only supplies layout params and may be null.
     */
    @NonNull
    public static CreditRequestBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates credit_request_layout and returns the binding that inflation produces, typed as
     * this base; component is passed through and may be null.
     */
    @NonNull
    @Deprecated
    public static CreditRequestBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.credit_request_layout, root, attachToRoot, component);
    }
}
