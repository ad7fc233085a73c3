/*
 * Shows the user's bank accounts in a RecyclerView, followed by one extra row that holds an
 * add-account button. getItemViewType picks one of three layouts for each position,
 * onCreateViewHolder inflates that layout, and onBindViewHolder fills the row, sending the
 * trailing position to bindAddButton. Tapping an account row stores that account on UpiActivity
 * and opens the account detail screen. Tapping the balance button either refreshes the balance at
 * once or, for an account without a UPI PIN, first shows the card dialog and refreshes only when
 * it succeeds; the adapter passes itself to refreshBalance.
 */
package com.galmerel.app.Controllers.Upi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.brivarex.upi.data.models.response.banking.AccountDetail;
import com.galmerel.app.Controllers.Upi.payment.ProfileFragment;
import com.galmerel.app.R;

import java.util.List;

public final class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.AccountViewHolder> {
    /**
     * Receives showAddAccount when the trailing add-account row is tapped.
     */
    private final ProfileFragment listener;
    /**
     * Package-visible; holds the selected account and performs navigation, the card dialog and the
     * balance refresh for every row.
     */
    final UpiActivity activity;
    /**
     * Not copied; getItemCount reads its size on each call, so changes to the list show only after
     * the adapter is notified.
     */
    private final List<AccountDetail> accounts;

    @Override
    public void onBindViewHolder(AccountListAdapter.AccountViewHolder holder, int position) {
        // Uses the same bound as getItemViewType: positions 0 to size-1 are accounts and position
        // size is the button, e.g. with 2 accounts positions 0 and 1 bind accounts and position 2
        // binds the button.
        if(position < this.accounts.size())
        {
            holder.bind(this.accounts.get(position));
        }else {
            holder.bindAddButton();
        }
    }

    public AccountListAdapter(UpiActivity activity, ProfileFragment listener, List<AccountDetail> accounts) {
        this.accounts = accounts;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Types 1 and 2 differ only in layout; bind is never called for the type 3 position, so
        // the holder's account fields go unused there.
        if(viewType == 1)
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_item_default, parent, false);
        }
        else if(viewType == 2)
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_item, parent, false);
        }
        else if(viewType == 3){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_account_item, parent, false);
        }
        return new AccountViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // One more than the account count for the add row; an empty list still yields one row, the
        // add button.
        return this.accounts.size() + 1;
    }

    // 1 = preferred account, 2 = other account, 3 = trailing add-account button
    @Override
    public int getItemViewType(int position) {
        // Position equal to size is the extra row; a preferredFlag other than exactly "T" falls to
        // type 2.
        if(position == accounts.size())
            return 3;
        else return accounts.get(position).preferredFlag.equals("T")?1:2;
    }

    /**
     * Serves all three row types; which fields matter depends on whether bind or bindAddButton is
     * called for it.
     */
    public final class AccountViewHolder extends RecyclerView.ViewHolder {
        private final View root;
        private final TextView bankName;
        private final TextView accountNumber;
        private final TextView balance;
        private final TextView balanceButton;
        private final View defaultFlag;
        private final TextView ifscCode;

        /**
         * Looks up the views once, so rebinding a recycled holder does not search the view tree
         * again.
         */
        public AccountViewHolder(View view)  {
            super(view);
            this.root = view;
            this.bankName = (TextView)view.findViewById(R.id.bank_name);
            this.accountNumber = (TextView)view.findViewById(R.id.account_number);
            this.ifscCode = (TextView)view.findViewById(R.id.account_ifsc);
            this.balance = (TextView)view.findViewById(R.id.account_balance);
            this.balanceButton = (TextView)view.findViewById(R.id.account_balance_button);
            this.defaultFlag = view.findViewById(R.id.account_default);
        }

        /**
         * Runs on every rebind, so the marker visibility and both click listeners are reset for
         * the new account rather than kept from the row's earlier use.
         */
        public void bind(final AccountDetail account) {
            this.bankName.setText(account.bankName);
            this.ifscCode.setText(account.ifscCode);
            this.accountNumber.setText(account.accountNumber);
            this.balance.setText(account.accountBalance);
            // INVISIBLE rather than GONE keeps the marker's layout space whether or not the
            // account is preferred.
            if(account.preferredFlag.equals("T")){
                defaultFlag.setVisibility(View.VISIBLE);
            }else{
                defaultFlag.setVisibility(View.INVISIBLE);
            }
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selected account is set before navigation is requested.
                    activity.setSelectedAccount(account);
                    activity.getFlowController().showAccountDetail();
                }
            });
            this.balanceButton.setOnClickListener(new AccountPinClickListener(this, account));
        }

        public void bindAddButton(){
            // The button is looked up inside the row at bind time instead of in the constructor.
            root.findViewById(R.id.account_add_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.showAddAccount();
                }
            });
        }

        /**
         * Captures the account at bind time, so a later tap acts on the account this row was bound
         * to.
         */
        class AccountPinClickListener implements View.OnClickListener {
            final AccountViewHolder holder;
            final com.brivarex.upi.data.models.response.banking.AccountDetail account;

            AccountPinClickListener(AccountViewHolder holder, AccountDetail account) {
                this.holder = holder;
                this.account = account;
            }

            /**
             * Only the exact value "N" takes the card dialog path; any other flag refreshes the
             * balance directly.
             */
            @Override
            public void onClick(View view) {
                // Without a UPI PIN the card dialog is shown first, the balance is fetched afterwards
                if(account.upiPinFlag.equals("N")){
                    activity.showCardDialog(new UpiPinSuccessListener(this), account);
                }else {
                    activity.refreshBalance(account, AccountListAdapter.this);
                }
            }

            /**
             * The result object is ignored; any success from the card dialog triggers a refresh of
             * the captured account.
             */
            class UpiPinSuccessListener implements OnSuccessListener {
                final AccountPinClickListener click;

                UpiPinSuccessListener(AccountPinClickListener click) {
                    this.click = click;
                }

                @Override
                public void onSuccess(Object o) {
                    activity.refreshBalance(click.account, AccountListAdapter.this);
                }
            }
        }
    }
}
