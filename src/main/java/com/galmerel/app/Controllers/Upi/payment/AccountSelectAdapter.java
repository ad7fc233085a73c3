/*
 * Supplies rows for a list or spinner of bank accounts, one inflated row per position showing bank
 * name and account number. The row count comes from the list handed to the constructor, while each
 * row's content is read from the fragment's getAccounts(), so both must hold the same number of
 * entries in the same order.
 */
package com.galmerel.app.Controllers.Upi.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivarex.upi.data.models.response.banking.AccountDetail;
import com.galmerel.app.Controllers.Upi.UpiActivity;
import com.galmerel.app.R;

import java.util.List;

public final class AccountSelectAdapter extends BaseAdapter {
    PaymentRequestsFragment source ;
    UpiActivity activity;
    List<AccountDetail> accounts;

    public AccountSelectAdapter(UpiActivity activity, PaymentRequestsFragment source, List<AccountDetail> accounts) {
        this.activity = activity;
        this.source = source;
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int i) {
        return accounts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot be used to tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on each call; the recycled view argument is not reused.
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.account_select_item, viewGroup, false);
        TextView accountNo =  inflate.findViewById(R.id.account_select_account_no);
        TextView bankName =  inflate.findViewById(R.id.account_select_bank_name);
        AccountDetail selectedItem =  (AccountDetail) (source.getAccounts()).get(i);
        // A null entry renders as a placeholder: the select-account label as bank name and "-" as
        // the number.
        if(selectedItem == null){
            bankName.setText(activity.getString(R.string.lbl_select_account));
            accountNo.setText("-");
        }else{
            bankName.setText(selectedItem.bankName);
            accountNo.setText(selectedItem.accountNumber);
        }

        return inflate;
    }
}
