/*
 * Shows a bottom sheet listing the given bank accounts so the user can pick one. Its title is a
 * localized label followed by the current account number. Taps go to the caller's listener, and
 * nothing is returned.
 */
package com.galmerel.app.Helpers;

import android.app.Activity;
import android.content.DialogInterface;

import com.brivarex.upi.data.models.response.banking.AccountDetail;
import com.galmerel.app.R;

import java.util.ArrayList;
import java.util.List;

import org.michaelbel.bottomsheet.BottomSheet;

public class AccountPicker {

    public static void showAccountChooser(Activity currentActivity, String accountNumber,
                                          List<AccountDetail> items, DialogInterface.OnClickListener listener) {

        BottomSheet.Builder builder = new BottomSheet.Builder(currentActivity);

        List<String> optionList = new ArrayList<>();

        for (AccountDetail detail : items) {

            // Each row is the bank name and account number separated by a tab. Rows are added in
            // the order of items, so a row position maps back to the same list index. An empty
            // list gives a sheet that shows only the title.
            optionList.add(detail.bankName + "\t" + detail.accountNumber);
        }


        builder.setTitle(currentActivity.getString(R.string.lbl_current_account) + accountNumber)
                .setItems(optionList.toArray(new String[0]), listener)
                .setContentType(1)
                .setDarkTheme(false)
                .setFullWidth(true)
                .setDividers(true)
                .setWindowDimming(122)
                .setTitleMultiline(false)
                .show();
    }
}
