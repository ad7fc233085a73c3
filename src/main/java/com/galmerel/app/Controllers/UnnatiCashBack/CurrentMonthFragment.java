/*
 * Shows the current month's cash-back progress and slab table from the UserMetaData passed under
 * "metaData". onCreateView pulls the current-month scheme and its target list, then
 * setupDetailsClick runs three independent steps. bindTargetProgress animates one arc, or an
 * orders arc and an amount arc, from the current target's requirements. populateSlabRows builds a
 * header plus one row per cash-back target. The scheme details text is set last. Requirements are
 * matched by exact type strings, "Total Orders Placed" and "Total Amount Ordered", and any other
 * type is ignored.
 */
package com.galmerel.app.Controllers.UnnatiCashBack;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.galmerel.app.R;
import com.galmerel.app.binding.AbstractSummaryTextBinding;
import com.galmerel.app.binding.FragmentCurrentMonthBinding;
import com.galmerel.app.model.json.UserMetaData;
import com.galmerel.app.model.json.cashback.CashbackScheme;
import com.galmerel.app.model.json.cashback.CashbackTarget;
import com.galmerel.app.utils.CommonUtils;
import com.galmerel.app.viewHelpers.AngleAnimation;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CurrentMonthFragment extends Fragment {

    //region Fields
    UserMetaData metaData;
    /**
     * Null when the argument or its current-month entry is missing, and then nothing on the page
     * is filled.
     */
    private CashbackScheme currentMonthReward;
    /**
     * One entry per slab, in the order received; each becomes one table row.
     */
    private ArrayList<CashbackTarget> cashbackTargets;
    FragmentCurrentMonthBinding binding;
    private AbstractSummaryTextBinding rowBinding;
    private View rowView;
    //endregion

    //region Methods
    private void populateSlabRows(){

        // These flags and indexes describe the target row being built and are reset before each
        // row.
        boolean hasOrders=false,hasAmount=false;
        int ordersIndex = -1, amountIndex = -1;

        // The header's columns follow only the first target's requirements, so every target is
        // expected to share that first target's requirement types.
        if(cashbackTargets.get(0).getTargetRequirements()!=null&&cashbackTargets.get(0).getTargetRequirements().size()>0){
            rowBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.cash_back_slab_table_row_layout, null,false);
            rowView = rowBinding.getRoot();

            for (int k=0;k< cashbackTargets.get(0).getTargetRequirements().size();k++)
            {
                // The orders and amount columns start hidden in the header layout and appear only
                // when the first target includes that requirement type.
                if(cashbackTargets.get(0).getTargetRequirements().get(k).getRequirementType().equals("Total Orders Placed"))
                {
                    rowBinding.secondaryText.setVisibility(View.VISIBLE);
                }
                if(cashbackTargets.get(0).getTargetRequirements().get(k).getRequirementType().equals("Total Amount Ordered"))
                {
                    rowBinding.tertiaryText.setVisibility(View.VISIBLE);
                }
            }
            binding.slabTable.addView(rowView);
            // Each pass inflates a fresh row and appends it below the header, keeping the targets'
            // list order.
            for(int t=0;t<cashbackTargets.size();t++) {

                rowBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.cash_back_slab_table_row_layout, null,false);
                rowView = rowBinding.getRoot();

                hasOrders = false;
                hasAmount = false;
                ordersIndex = -1;
                amountIndex = -1;
                // The null check sits in the loop condition, so a target without requirements
                // simply shows only its rate.
                for(int k=0;cashbackTargets.get(t).getTargetRequirements()!=null&&k<cashbackTargets.get(t).getTargetRequirements().size();k++)
                {
                    // If a type appears twice, the later index wins, because each match overwrites
                    // the index.
                    if(cashbackTargets.get(t).getTargetRequirements().get(k).getRequirementType().equals("Total Orders Placed"))
                    {
                        hasOrders = true;
                        ordersIndex = k;
                    }
                    else if(cashbackTargets.get(t).getTargetRequirements().get(k).getRequirementType().equals("Total Amount Ordered"))
                    {
                        hasAmount = true;
                        amountIndex = k;
                    }
                }
                // Columns are hidden with GONE, not INVISIBLE, so a row that lacks a requirement
                // collapses that cell.
                if(!hasOrders||ordersIndex==-1)
                {
                    rowBinding.secondaryText.setVisibility(View.GONE);
                }
                else {
                    rowBinding.secondaryText.setVisibility(View.VISIBLE);
                    // The order target is cast to int, which drops any fraction, so 12.9 shows as
                    // "12".
                    rowBinding.secondaryText.setText(""+(int) cashbackTargets.get(t).getTargetRequirements().get(ordersIndex).getTargetValue());
                }

                if(!hasAmount||amountIndex==-1)
                {
                    rowBinding.tertiaryText.setVisibility(View.GONE);
                }
                else {
                    rowBinding.tertiaryText.setVisibility(View.VISIBLE);
                    rowBinding.tertiaryText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                    rowBinding.tertiaryText.setText(CommonUtils.formatRupees(cashbackTargets.get(t).getTargetRequirements().get(amountIndex).getTargetValue()));
                }


                // The rate always shows two decimals, so 2.5 becomes "2.50%" and 3 becomes
                // "3.00%".
                DecimalFormat format = new DecimalFormat("0.00");

                rowBinding.primaryText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                rowBinding.primaryText.setText(format.format(cashbackTargets.get(t).getCashbackRate())+"%");

                binding.slabTable.addView(rowView);
            }
        }
    }

    /**
     * Each step has its own null or empty guard, so a scheme with no current target can still show
     * its slabs and details text.
     */
    private void setupDetailsClick()
    {
        if(currentMonthReward.getCurrentTarget()!=null
                &&currentMonthReward.getCurrentTarget().getTargetRequirements()!=null
                &&currentMonthReward.getCurrentTarget().getTargetRequirements().size()>0){
            bindTargetProgress();
        }

        if(cashbackTargets!=null&&cashbackTargets.size()>0){
            populateSlabRows();
        }

        if(currentMonthReward.getSchemeDetails()!=null)
        {
            // A null details value leaves the layout's own text in place.
            binding.schemeDetailsText.setText(currentMonthReward.getSchemeDetails());
        }
    }

    /**
     * The caller must ensure the current target and its requirement list are non-null and
     * non-empty, since both are dereferenced without checks.
     */
    public void bindTargetProgress()
    {
        int ordersIndex = -1,amountIndex = -1;
        boolean hasOrders=false,hasAmount=false;
        boolean hasTarget = false;
        // Finds where each known requirement type sits in the list; with duplicates the last one
        // wins.
        for(int k=0;k<currentMonthReward.getCurrentTarget().getTargetRequirements().size();k++)
        {
            if(currentMonthReward.getCurrentTarget().getTargetRequirements().get(k).getRequirementType().equals("Total Orders Placed"))
            {
                hasOrders = true;
                ordersIndex = k;
            }
            else if(currentMonthReward.getCurrentTarget().getTargetRequirements().get(k).getRequirementType().equals("Total Amount Ordered"))
            {
                hasAmount = true;
                amountIndex = k;
            }
        }

        // A single requirement is shown in one progress arc, otherwise each requirement gets its own
        if(currentMonthReward.getCurrentTarget().getTargetRequirements().size()==1){
            // hasTarget means exactly one requirement, so its values go to the single large arc,
            // and the dual layout is hidden.
            hasTarget = true;
            binding.dualProgressLayout.setVisibility(View.GONE);
        }
        else {
            // With two or more requirements, the dual layout shows orders and amount side by side,
            // and the single layout is hidden.
            binding.singleProgressLayout.setVisibility(View.GONE);
        }



        // Shared by both sections below, each of which reassigns them before use.
        double toShow = 0;
        int maxAngle = 0;
        // Hides every orders view when there is no orders requirement; in single mode this means
        // the amount block drives the single arc.
        if(!hasOrders||ordersIndex==-1)
        {
            binding.ordersProgressLayout.setVisibility(View.GONE);
            binding.ordersLabel.setVisibility(View.GONE);
            binding.ordersProgressArc.setVisibility(View.GONE);
            binding.ordersActualText.setVisibility(View.GONE);
            binding.ordersTargetText.setVisibility(View.GONE);
            binding.ordersSummaryText.setVisibility(View.GONE);
        }
        else {
            // Counts are cast to int, so fractional parts are dropped in all three texts.
            binding.ordersActualText.setText(""+(int) currentMonthReward.getCurrentTarget().getTargetRequirements().get(ordersIndex).getActualValue());
            binding.ordersTargetText.setText("Target:\n"+(int) currentMonthReward.getCurrentTarget().getTargetRequirements().get(ordersIndex).getTargetValue());
            binding.ordersSummaryText.setText(""+(int) currentMonthReward.getCurrentTarget().getTargetRequirements().get(ordersIndex).getActualValue());
            toShow = currentMonthReward.getCurrentTarget().getTargetRequirements().get(ordersIndex).getActualValue();
            // Clamps the shown progress to the target, so overshooting never draws past the full
            // sweep.
            if(toShow > currentMonthReward.getCurrentTarget().getTargetRequirements().get(ordersIndex).getTargetValue()) {
                toShow = currentMonthReward.getCurrentTarget().getTargetRequirements().get(ordersIndex).getTargetValue();
            }
            // The arc sweeps up to 280 degrees when the target is reached
            maxAngle = Math.max((int) (((toShow*280)/(currentMonthReward.getCurrentTarget().getTargetRequirements().get(ordersIndex).getTargetValue()))),1);

            if(hasTarget)
            {
                binding.singleActualText.setText(""+(int) currentMonthReward.getCurrentTarget().getTargetRequirements().get(ordersIndex).getActualValue());
                binding.singleTargetText.setText("Target:\n"+(int) currentMonthReward.getCurrentTarget().getTargetRequirements().get(ordersIndex).getTargetValue());
                // The angle animates from the arc's start over 3000 ms; the orders arc in the dual
                // layout is left static in single mode.
                Animation a = new AngleAnimation(binding.singleProgressArc,maxAngle);
                a.setDuration(3000);
                binding.singleProgressArc.startAnimation(a);
            }
            else {
                Animation a = new AngleAnimation(binding.ordersProgressArc,maxAngle);
                a.setDuration(3000);
                binding.ordersProgressArc.startAnimation(a);
            }
        }

        // Mirrors the orders block but formats values as rupees through CommonUtils.formatRupees.
        if(!hasAmount||amountIndex==-1)
        {
            binding.amountProgressLayout.setVisibility(View.GONE);
            binding.amountLabel.setVisibility(View.GONE);
            binding.amountActualText.setVisibility(View.GONE);
            binding.amountTargetText.setVisibility(View.GONE);
            binding.amountSummaryText.setVisibility(View.GONE);
            binding.amountProgressArc.setVisibility(View.GONE);
        }
        else {
            binding.amountActualText.setText(CommonUtils.formatRupees(currentMonthReward.getCurrentTarget().getTargetRequirements().get(amountIndex).getActualValue()));
            binding.amountTargetText.setText("Target:\n"+CommonUtils.formatRupees(currentMonthReward.getCurrentTarget().getTargetRequirements().get(amountIndex).getTargetValue()));
            binding.amountSummaryText.setText(CommonUtils.formatRupees(currentMonthReward.getCurrentTarget().getTargetRequirements().get(amountIndex).getActualValue()));
            toShow = currentMonthReward.getCurrentTarget().getTargetRequirements().get(amountIndex).getActualValue();
            if(toShow > currentMonthReward.getCurrentTarget().getTargetRequirements().get(amountIndex).getTargetValue()) {
                toShow = currentMonthReward.getCurrentTarget().getTargetRequirements().get(amountIndex).getTargetValue();
            }
            // For example, an actual amount of 5000 against a target of 20000 gives 5000*280/20000
            // = 70 degrees.
            maxAngle = Math.max((int) (((toShow*280)/currentMonthReward.getCurrentTarget().getTargetRequirements().get(amountIndex).getTargetValue())),1);

            // In single mode this overwrites the single arc's texts; with one requirement only one
            // of the two blocks can reach here.
            if(hasTarget) {
                binding.singleActualText.setText(CommonUtils.formatRupees(currentMonthReward.getCurrentTarget().getTargetRequirements().get(amountIndex).getActualValue()));
                binding.singleTargetText.setText("Target:\n"+CommonUtils.formatRupees(currentMonthReward.getCurrentTarget().getTargetRequirements().get(amountIndex).getTargetValue()));
                Animation a = new AngleAnimation(binding.singleProgressArc,maxAngle);
                a.setDuration(3000);
                binding.singleProgressArc.startAnimation(a);
            }
            else {
                Animation a = new AngleAnimation(binding.amountProgressArc,maxAngle);
                a.setDuration(3000);
                binding.amountProgressArc.startAnimation(a);
            }
        }
    }
    //endregion

    //Over-ridden Methods
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        UnnatiCashBackActivity activity = (UnnatiCashBackActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Data is bound here in onCreateView, before the view is attached, and the views are taken
        // from the binding instead of a findViewById lookup.
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_current_month,container,false);
        View v = binding.getRoot();
        if (getArguments() != null) {
            metaData = (UserMetaData) getArguments().getSerializable("metaData");
            if(metaData!=null && metaData.getCurrentMonthReward()!=null)
            {
                currentMonthReward = metaData.getCurrentMonthReward();
            }
        }
        // A missing current-month reward leaves the inflated layout as it is, with its default
        // texts.
        if(currentMonthReward!=null) {
            cashbackTargets = currentMonthReward.getCashbackTargets();
            setupDetailsClick();
        }
        return v;
    }
}
