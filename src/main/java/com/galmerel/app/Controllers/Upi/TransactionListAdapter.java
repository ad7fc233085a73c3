/*
 * Shows transaction history rows and opens a styled detail dialog when a row is tapped. bind picks
 * the icon, label, amount colour and status text from the status code, and for any other status
 * from the transaction's direction. Each branch sets the same views, so a recycled row never keeps
 * another transaction's values.
 */
package com.galmerel.app.Controllers.Upi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivarex.upi.data.models.response.TransactionHistory;
import com.galmerel.app.Controllers.Upi.dialogs.TransactionDetailDialog;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.R;
import com.pkmmte.view.CircularImageView;

import java.util.List;

public final class TransactionListAdapter extends RecyclerView.Adapter<TransactionListAdapter.TransactionViewHolder> {

    /**
     * Supplies the colours and serves as the context of the detail dialog.
     */
    private final UpiActivity activity;
    /**
     * Not copied; getItemCount reads its size on each call.
     */
    private final List<TransactionHistory> transactions;

    /**
     * Positions come straight from the list and are always below getItemCount.
     */
    @Override
    public void onBindViewHolder(TransactionListAdapter.TransactionViewHolder holder, int position) {
        holder.bind(this.transactions.get(position));
    }

    public TransactionListAdapter(UpiActivity activity, List<TransactionHistory> transactions)
    {
        this.activity = activity;
        this.transactions = transactions;
    }

    @Override
    public TransactionListAdapter.TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every row, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_item, parent, false);
        return new TransactionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.transactions.size();
    }

    public final class TransactionViewHolder extends RecyclerView.ViewHolder {

        private final View root;
        private final TextView name;
        private final TextView time;
        private final TextView amount;
        private final TextView status;
        private final CircularImageView icon;
        private final TextView refNo;

        /**
         * Views are looked up once per holder and reused by every bind.
         */
        public TransactionViewHolder(View view)  {
            super(view);
            this.root = view;
            this.name = (TextView)view.findViewById(R.id.transaction_name);
            this.time = (TextView)view.findViewById(R.id.transaction_time);
            this.amount = (TextView)view.findViewById(R.id.transaction_amount);
            this.status = (TextView)view.findViewById(R.id.transaction_status);
            this.icon = (CircularImageView)view.findViewById(R.id.transaction_icon);
            this.refNo = (TextView)view.findViewById(R.id.transaction_ref_no);
        }

        public void bind(final TransactionHistory transaction) {

            // Set before the status branches because every branch shows the reference number.
            this.refNo.setText(transaction.refNo);
            // Status codes: P pending, X expired, R rejected, T timeout; anything else is shown as is
            if(transaction.status.equals("P")){
                icon.setImageResource(R.drawable.pending);
                // transactionFlag "D" shows the payee and any other flag the payer; the other
                // status branches make the same choice.
                name.setText("Pending : " + (transaction.transactionFlag.equals("D")?transaction.payeeName:transaction.payerName));
                amount.setText("\u20b9" + transaction.amount);
                amount.setTextColor(activity.getResources().getColor(R.color.pastelbluelight));
                status.setText("Pending");
                status.setTextColor(activity.getResources().getColor((R.color.pastelbluelight)));
                time.setText(transaction.time);
            }else if(transaction.status.equals("X")) {
                icon.setImageResource(R.drawable.cross_vector_black_48dp);
                name.setText("Expired request : " + (transaction.transactionFlag.equals("D")?transaction.payeeName:transaction.payerName));
                amount.setText("\u20b9" + transaction.amount);
                amount.setTextColor(activity.getResources().getColor(R.color.pastelred));
                status.setText("Expired");
                status.setTextColor(activity.getResources().getColor((R.color.pastelred)));
                time.setText(transaction.time);
            }else if(transaction.status.equals("R"))
            {
                icon.setImageResource(R.drawable.cross_vector_black_48dp);
                name.setText("Rejected request : " + (transaction.transactionFlag.equals("D")?transaction.payeeName:transaction.payerName));
                amount.setText("\u20b9" + transaction.amount);
                amount.setTextColor(activity.getResources().getColor(R.color.pastelred));
                status.setText("Rejected");
                status.setTextColor(activity.getResources().getColor((R.color.pastelred)));
                time.setText(transaction.time);
            }else if(transaction.status.equals("T")){
                icon.setImageResource(R.drawable.cross_vector_black_48dp);
                name.setText("Pending : " + (transaction.transactionFlag.equals("D")?transaction.payeeName:transaction.payerName));
                amount.setText("\u20b9" + transaction.amount);
                amount.setTextColor(activity.getResources().getColor(R.color.pastelred));
                status.setText("Timeout");
                status.setTextColor(activity.getResources().getColor((R.color.pastelred)));
                time.setText(transaction.time);
            }else {
                // For any other status, direction "D" uses the pay icon with the payee and any
                // other flag the receive icon with the payer.
                if(transaction.transactionFlag.equals("D")){
                    icon.setImageResource(R.drawable.pay);
                    name.setText("Paid to : " + transaction.payeeName);
                }else {
                    icon.setImageResource(R.drawable.recieve);
                    name.setText("Recieved from : " + transaction.payerName);
                }
                amount.setText("\u20b9" + transaction.amount);
                // Green only for the exact text "SUCCESS"; any other value, e.g. "success" in
                // lower case, is red and its raw text is shown as status.
                amount.setTextColor(transaction.status.equals("SUCCESS")?activity.getResources().getColor(R.color.pasteldarkgreen):activity.getResources().getColor(R.color.pastelred));
                status.setText(transaction.status);
                status.setTextColor(transaction.status.equals("SUCCESS")?activity.getResources().getColor(R.color.pasteldarkgreen):activity.getResources().getColor(R.color.pastelred));
                time.setText(transaction.time);
            }


            // The listener captures this binding's transaction and is replaced on every bind, so a
            // recycled row opens its current transaction.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog layout and the TransactionDetailDialog bound to this transaction
                    // are passed together to DialogHelper.
                    DialogHelper.of(activity).showStyledDialog(R.layout.transaction_detail_dialog, new TransactionDetailDialog(activity, transaction));
                }
            });

        }
    }
}
