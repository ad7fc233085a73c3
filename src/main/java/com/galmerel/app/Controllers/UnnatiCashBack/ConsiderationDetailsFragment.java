/*
 * Fills a table with the last month's per-order amounts and hands control back to the cash-back
 * pages when closed. The owning UnnatiCashBackActivity is captured in onAttach, and the
 * UserMetaData comes from the "metaData" argument. onViewCreated reads that argument and builds
 * the rows only when at least one order exists. It then wires the close icon to the activity's
 * showCashBack, which clears consideration mode and makes the pager swap this page back out.
 */
package com.galmerel.app.Controllers.UnnatiCashBack;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.galmerel.app.R;
import com.galmerel.app.binding.AbstractConsiderationDetailsBinding;
import com.galmerel.app.binding.OrderSummaryBaseBinding;
import com.galmerel.app.model.json.UserMetaData;
import com.galmerel.app.model.json.cashback.CashbackStatement;
import com.galmerel.app.utils.CommonUtils;

public class ConsiderationDetailsFragment extends Fragment {

    //region Fields
    AbstractConsiderationDetailsBinding binding;
    /**
     * Reused for every row being built; each inflate replaces it, so it only ever refers to the
     * most recent row.
     */
    private OrderSummaryBaseBinding rowBinding;
    private View rowView;
    /**
     * Stays null when the argument or its last-month statement is missing, and then no rows are
     * built.
     */
    private CashbackStatement lastMonthReward;
    private UserMetaData metaData;
    UnnatiCashBackActivity activity;
    //endregion

    //region Methods
    private void populateOrderRows(){
        // The first row is the header: it is given no text here, only fixed at two lines per cell
        // so longer header labels from the layout can wrap.
        rowBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.consideration_amt_detail_table_row_layout, null,false);
        rowBinding.orderNumber.setLines(2);
        rowBinding.orderValue.setLines(2);
        rowBinding.deliveredValue.setLines(2);
        rowBinding.considerationValue.setLines(2);
        rowView = rowBinding.getRoot();
        binding.detailsTable.addView(rowView);
        // One row per order, in list order, showing its number and its ordered, delivered and
        // eligible amounts; the money cells are end-aligned so the figures line up.
        for(int o=0;o<lastMonthReward.getOrderList().size();o++) {
            rowBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.consideration_amt_detail_table_row_layout, null,false);
            rowView = rowBinding.getRoot();
            rowBinding.orderNumber.setText(""+lastMonthReward.getOrderList().get(o).getOrder_number());
            rowBinding.orderValue.setText(CommonUtils.formatRupees(lastMonthReward.getOrderList().get(o).getOrderedAmount()));
            rowBinding.orderValue.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END );
            rowBinding.deliveredValue.setText(CommonUtils.formatRupees(lastMonthReward.getOrderList().get(o).getDeliveredAmount()));
            rowBinding.deliveredValue.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END );
            rowBinding.considerationValue.setText(CommonUtils.formatRupees(lastMonthReward.getOrderList().get(o).getEligibleAmount()));
            rowBinding.considerationValue.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END );
            binding.detailsTable.addView(rowView);
        }
        // The closing row takes its totals from the statement's own fields, not from sums over the
        // rows above, so the two can differ if the server's figures disagree.
        rowBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.consideration_amt_detail_table_row_layout, null,false);
        rowView = rowBinding.getRoot();
        rowBinding.orderNumber.setText(("Total"));
        rowBinding.orderValue.setText(CommonUtils.formatRupees(lastMonthReward.getOrderedAmount()));
        rowBinding.orderValue.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END );
        rowBinding.deliveredValue.setText(CommonUtils.formatRupees(lastMonthReward.getFulfilledAmount()));
        rowBinding.deliveredValue.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END );
        rowBinding.considerationValue.setText(CommonUtils.formatRupees(lastMonthReward.getEligibleAmount()));
        rowBinding.considerationValue.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END );
        binding.detailsTable.addView(rowView);
    }
    /**
     * Leaving consideration mode is left to the activity, which rebuilds the pager.
     */
    private void setupCloseClick()
    {
        binding.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.showCashBack();
            }
        });
    }
    //endregion

    //region Over-ridden Methods
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes this fragment is only ever hosted by UnnatiCashBackActivity; any other
        // host throws ClassCastException.
        activity = (UnnatiCashBackActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, as the pager adds the root itself.
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_consideration_details,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            metaData = (UserMetaData) getArguments().getSerializable("metaData");
            if(metaData!=null && metaData.getLastMonthReward()!=null)
            {
                lastMonthReward = metaData.getLastMonthReward();
            }
        }
        // An empty or missing order list leaves the table with no rows at all, not even a header
        // or a total.
        if(lastMonthReward!=null && lastMonthReward.getOrderList()!=null && lastMonthReward.getOrderList().size()>0) {
            populateOrderRows();
        }
        // Wired in every case, so the page can always be closed even when no data was shown.
        setupCloseClick();
    }
    //endregion
}
