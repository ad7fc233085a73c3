/*
 * Summarises the last month's cash-back statement: orders, amounts, whether the target was
 * achieved, rate, payout, dates, settlement and scheme details. onCreateView reads the "metaData"
 * argument and binds the statement if there is one, and bindReward ends by animating two progress
 * arcs. The consideration-details button is wired to the activity's showConsideration, which sets
 * consideration mode and rebuilds the pager so the details page replaces this one. The activity
 * reference comes from onAttach and is used both for drawables and for that click.
 */
package com.galmerel.app.Controllers.UnnatiCashBack;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.galmerel.app.R;
import com.galmerel.app.binding.FragmentPreviousMonthBinding;
import com.galmerel.app.model.json.UserMetaData;
import com.galmerel.app.model.json.cashback.CashbackStatement;
import com.galmerel.app.utils.CommonUtils;
import com.galmerel.app.viewHelpers.AngleAnimation;

import java.text.DecimalFormat;

public class PreviousMonthFragment extends Fragment {

    //region Fields
    FragmentPreviousMonthBinding binding;
    UserMetaData metaData;
    UnnatiCashBackActivity activity;
    /**
     * Null when no statement was supplied; bindReward is then skipped entirely.
     */
    private CashbackStatement lastMonthReward;

    //endregion

    //region Methods
    private void bindReward()
    {
        // The details button only appears when some amount was eligible; at 0 or below there is
        // nothing to break down.
        if(lastMonthReward.getEligibleAmount()>0)
        {
            binding.considerationDetailsButton.setVisibility(View.VISIBLE);
        }
        else {
            binding.considerationDetailsButton.setVisibility(View.GONE);
        }
        // Formats the rate with two decimals, so 1.5 shows as "1.50%".
        DecimalFormat format = new DecimalFormat("0.00");

        binding.ordersPlacedText.setText(""+lastMonthReward.getOrdersPlaced());
        binding.orderedAmountText.setText(CommonUtils.formatRupees(lastMonthReward.getOrderedAmount()));
        binding.fulfilledAmountText.setText(CommonUtils.formatRupees(lastMonthReward.getFulfilledAmount()));
        binding.eligibleAmountText.setText(CommonUtils.formatRupees(lastMonthReward.getEligibleAmount()));
        // The achieved flag decides both the Yes/No text and the thumb icon.
        if(lastMonthReward.isTargetAchived()) {
            binding.targetAchievedText.setText("Yes");
            binding.targetAchievedIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_thumb_up_teal_a400_24dp));
        }
        else {
            binding.targetAchievedIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_thumb_down_red_600_24dp));
            binding.targetAchievedText.setText("No");
        }
        binding.cashbackRateText.setText(format.format(lastMonthReward.getCashbackRate())+"%");
        binding.cashbackAmountText.setText(CommonUtils.formatRupees(lastMonthReward.getCashbackAmount()));
        // String concatenation turns a null date, status or details value into the text "null"
        // instead of throwing.
        binding.statementDateText.setText(""+lastMonthReward.getStatementDate());
        binding.settlementStatusText.setText(""+lastMonthReward.getSettlementStatus());
        binding.schemeDetailsText.setText(""+lastMonthReward.getSchemeDetails());
        animateProgress();
    }

    private void setupDetailsClick()
    {
        binding.considerationDetailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands off to the activity; this fragment does not swap pages itself.
                activity.showConsideration();
            }
        });
    }

    private void animateProgress()
    {
        // The arc labels repeat the actual order count and ordered amount, with no target shown.
        binding.ordersProgressText.setText(""+lastMonthReward.getOrdersPlaced());
        binding.amountProgressText.setText(CommonUtils.formatRupees(lastMonthReward.getOrderedAmount()));


        // Math.max(280,1) is always 280, so both arcs always sweep the full range for a finished
        // month.
        int maxAngle = Math.max(280,1);
        Animation orderAngle = new AngleAnimation(binding.ordersProgressArc,maxAngle);
        orderAngle.setDuration(3000);

        Animation amountAngle = new AngleAnimation(binding.amountProgressArc,maxAngle);
        amountAngle.setDuration(3000);



            // Arc colour signals the result: green when the target was achieved and the orange
            // resource when it was not.
            if (lastMonthReward.isTargetAchived()){
                binding.ordersProgressArc.setColorArc(Color.GREEN);
                binding.amountProgressArc.setColorArc(Color.GREEN);
            }
            else
            {
                binding.ordersProgressArc.setColorArc(getContext().getResources().getColor(R.color.orange));
                binding.amountProgressArc.setColorArc(getContext().getResources().getColor(R.color.orange));
            }
        // Both arcs start together, each running for 3000 ms.
        binding.ordersProgressArc.startAnimation(orderAngle);
        binding.amountProgressArc.startAnimation(amountAngle);
    }
    //endregion

    //region Over-ridden Methods
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is UnnatiCashBackActivity, which both the click handler and
        // bindReward rely on.
        activity = (UnnatiCashBackActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_previous_month,container,false);
        View v = binding.getRoot();
        if (getArguments() != null) {
            metaData = (UserMetaData) getArguments().getSerializable("metaData");
            if(metaData!=null && metaData.getLastMonthReward()!=null)
            {
                lastMonthReward = metaData.getLastMonthReward();
            }
        }
        if(lastMonthReward!=null) {
            bindReward();
        }
        // Wired even without a statement, although the button then keeps its layout visibility.
        setupDetailsClick();
        return v;
    }
    //endregion
}
