/*
 * Binds a list of disputes to a RecyclerView, one dispute_item row per entry. Each holder looks up
 * its text views once when created, and bind copies one dispute's fields into them whenever the
 * holder is reused for a position. The list is kept by reference, so changes to it appear only
 * after the adapter is notified or replaced.
 */
package com.galmerel.app.Controllers.Upi.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivarex.upi.data.models.response.Dispute;
import com.galmerel.app.R;

import java.util.List;

public final class DisputeAdapter extends RecyclerView.Adapter<DisputeAdapter.DisputeViewHolder> {
    List<Dispute> disputes;

    public DisputeAdapter(DisputeListFragment disputeListFragment, List<Dispute> disputes) {

        this.disputes = disputes;
    }

    @Override
    public void onBindViewHolder(DisputeViewHolder holder, int position) {
        // Position indexes straight into the list, which must not shrink without notifying the
        // adapter.
        holder.bind(disputes.get(position));
    }

    @Override
    public DisputeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dispute_item, parent, false);
        return new DisputeViewHolder(v);
    }


    @Override
    public int getItemCount() {
        return disputes.size();
    }


    /**
     * Caches the view lookups so that binding a scrolled-in row avoids repeated findViewById
     * calls.
     */
    public final class DisputeViewHolder extends RecyclerView.ViewHolder{
        TextView status;
        TextView date;
        TextView ticketNumber;
        TextView refNo;
        TextView reason;
        TextView deadline;
        TextView remarks;
        TextView vpa;

        /**
         * Lookups run once per holder; each id must exist in dispute_item, or findViewById returns
         * null and bind fails on that field.
         */
        public DisputeViewHolder(View v) {
            super(v);
            v.findViewById(R.id.view);
             status =  v.findViewById(R.id.dispute_status);
             date =  v.findViewById(R.id.dispute_date);
             ticketNumber =  v.findViewById(R.id.dispute_ticket_number);
             refNo =  v.findViewById(R.id.dispute_refno);
             reason =  v.findViewById(R.id.dispute_reason);
             deadline =  v.findViewById(R.id.dispute_deadline);
             remarks =  v.findViewById(R.id.dispute_remarks);
             vpa =  v.findViewById(R.id.dispute_vpa);
        }

        public void bind(Dispute dispute){
            // Only status "O" reads Open; any other code, for example "C", shows Closed.
            status.setText(dispute.status.equals("O") ? "Open" : "Closed");
            date.setText(dispute.date);
            ticketNumber.setText(String.valueOf(dispute.ticketNumber));
            refNo.setText(dispute.custRefNo);
            reason.setText(dispute.responseDesc);
            deadline.setText(dispute.resolutionDate);
            remarks.setText(dispute.responseDesc);
            vpa.setText(dispute.vpa);
        }
    }
}
