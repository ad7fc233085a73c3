/*
 * Lists incoming collect requests, each with approve, decline and spam buttons. Every button goes
 * through confirmAction, which needs an account selected on PaymentRequestsFragment, asks the user
 * to confirm, checks that the account has a UPI PIN and then hands the request, profile data,
 * account and action code to UpiRequestHelper. A PaymentResponseListener built on this adapter
 * receives the result and uses the controller and activity fields to show dialogs and reload the
 * list.
 */
package com.galmerel.app.Controllers.Upi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivarex.upi.data.models.response.banking.AccountDetail;
import com.galmerel.app.Controllers.Upi.payment.PaymentRequestsFragment;
import com.galmerel.app.Helpers.DialogFactory;
import com.galmerel.app.Helpers.UpiRequestHelper;
import com.galmerel.app.R;
import com.galmerel.app.model.json.Collect.CollectRequest;
import com.galmerel.app.utils.SnackbarUtils;

import java.util.List;

public final class RequestListAdapter extends RecyclerView.Adapter<RequestListAdapter.RequestViewHolder> {

    /**
     * Package-visible so PaymentResponseListener can reach them; the controller supplies the
     * selected account and reloads the list.
     */
    PaymentRequestsFragment controller;
    UpiActivity activity;
    /**
     * Not copied; getItemCount reads its size on each call.
     */
    List<CollectRequest> requests;

    public RequestListAdapter(UpiActivity activity, PaymentRequestsFragment controller, List<CollectRequest> requests)
    {
        this.activity = activity;
        this.controller = controller;
        this.requests = requests;
    }

    @Override
    public void onBindViewHolder(RequestListAdapter.RequestViewHolder holder, int position) {
        holder.bind(requests.get(position));
    }

    @Override
    public RequestListAdapter.RequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.request_item, parent, false);
        return new RequestViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    // action: "A" approve, "S" mark as spam, "R" decline
    private void confirmAction(String action, CollectRequest request)
    {
        // Read before any dialog, so with no account selected the user gets only a snackbar and no
        // confirmation.
        AccountDetail accountDetail = controller.getSelectedAccount();
        if(accountDetail == null){
            SnackbarUtils.showSnackbar(activity, activity.getString(R.string.lbl_no_account_selected));
        }else {
            // An action other than A, S or R keeps this generic title with an empty body.
            String title = "Are you sure", body="";
            if(action.equals("A")){
                title = "Payment Confirmation";
                // The two %s give the symbol, a space and then the amount, e.g. amount "250" reads
                // "By approving this action" followed by the symbol, a space and "250 will be
                // deducted from your account".
                body = String.format("By approving this action %s %s will be deducted from your account","\u20b9", request.amount);
            }
            if(action.equals("S")){
                title = "Spam Confirmation";
                body = "By spamming this request, The sender won't be able to send any requests in future.";
            }
            if(action.equals("R")){
                title = "Decline Confirmation";
                body = "By declining this request, it will be rejected.";
            }
            DialogFactory.forActivity(activity).showConfirmDialog(title, body, ()->{
                // Runs only after the user confirms; any flag other than exactly "Y" stops with an
                // error, unlike AccountListAdapter, which treats only "N" specially.
                if(!accountDetail.upiPinFlag.equals("Y")){
                    DialogFactory.forActivity(activity).showErrorDialog(activity.getString(R.string.lbl_mpin_not_set));
                }else {
                    // The account sent is read again from the controller at confirm time, not the
                    // accountDetail captured above.
                    UpiRequestHelper.create(activity, controller).approveCollectRequest(request, activity.getProfileData(), controller.getSelectedAccount(),
                            action, new PaymentResponseListener(this));
                }
            });
        }
    }

    /**
     * bind sets every text and all three listeners each time, so a recycled row carries nothing
     * from its previous request.
     */
    public final class RequestViewHolder extends RecyclerView.ViewHolder {
        private final TextView expiry;
        private final TextView title;
        private final TextView amount;
        private final TextView note;
        private final TextView ref;
        private final View approveButton;
        private final View blockButton;
        private final View declineButton;

        public RequestViewHolder(View view)  {
            super(view);
            this.amount = (TextView)view.findViewById(R.id.payment_request_amount);
            this.note = (TextView)view.findViewById(R.id.payment_request_note);
            this.ref = (TextView)view.findViewById(R.id.payment_request_ref);
            this.approveButton = view.findViewById(R.id.payment_request_approve);
            this.blockButton = view.findViewById(R.id.payment_request_block);
            this.declineButton = view.findViewById(R.id.payment_request_decline);
            this.title = (TextView)view.findViewById(R.id.payment_request_title);
            this.expiry = (TextView) view.findViewById(R.id.payment_expiry);
        }

        public void bind(final CollectRequest request) {
            // No space between symbol and amount here, unlike the confirmation body.
            this.amount.setText("\u20b9" + request.amount);
            this.ref.setText(request.upiTrnRefNo);
            // expTime is shown as given with a minutes suffix, e.g. 5 becomes "5 min".
            this.expiry.setText(String.format("%s min", request.expTime));
            // Remarks are replaced by a dash placeholder when the mode is P2P, or P2M with
            // isVerified false; every other case shows the remarks.
            if(request.getTxnMode().equals("P2P") || (request.getTxnMode().equals("P2M") && !request.isVerified()))
            {
                this.note.setText("-----");
            }else {
                this.note.setText(request.remarks);
            }
            this.title.setText(String.format("%s has requested money from you.", request.payeeName));
            // Each button passes its own code, and these codes must match the cases in
            // confirmAction: A approve, R decline, S spam.
            approveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmAction("A", request);
                }
            });

            declineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmAction("R", request);
                }
            });

            blockButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmAction("S", request);
                }
            });
        }
    }
}
