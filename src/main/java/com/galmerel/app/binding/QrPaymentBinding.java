/*
 * Base binding for the QR payment layout: its constructor takes the amount, close icon, top layout
 * and, for each of the vpa, name, mc, ref url, account, aadhar and note rows, a layout, a label
 * and a value text, and passes only the binding component, root and field count on to
 * ViewDataBinding.
 */
package com.galmerel.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class QrPaymentBinding extends ViewDataBinding {


    protected QrPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView qrAadhar, TextView qrAadharLabel, LinearLayout qrAadharLayout,
            TextView qrAccount, TextView qrAccountLabel, LinearLayout qrAccountLayout,
            TextView qrAmount, ImageView qrClose, TextView qrMc, TextView qrMcLabel,
            LinearLayout qrMcLayout, TextView qrName, TextView qrNameLabel,
            LinearLayout qrNameLayout, TextView qrNote, TextView qrNoteLabel,
            LinearLayout qrNoteLayout, TextView qrRefUrl, TextView qrRefUrlLabel,
            LinearLayout qrRefUrlLayout, RelativeLayout qrTopLayout, TextView qrVpa,
            TextView qrVpaLabel, LinearLayout qrVpaLayout) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
