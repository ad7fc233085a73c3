/*
 * Edits a product's selling price in a dialog opened from the catalog category screen. onConfigure
 * finds the views and prefills the current selling price, and onShow then wires cancel and save,
 * relying on those views. Save parses the input and does one of three things: closes with no
 * change, shows an error, or asks the listener to update the price for the stored product id.
 */
package com.galmerel.app.Controllers;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galmerel.app.Helpers.DialogFactory;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.R;

public class PriceDialogHandler implements DialogHelper.DialogCallback {
    private ImageView cancelButton;
    private EditText priceEditText;
    private TextView saveButton;
    FragmentActivity fragment;
    CatalogCategoryFragment listener;
    String mrp;
    String productId;
    String sellingPrice;

    /**
     * mrp and sellingPrice arrive as strings and are parsed on each save, so both must hold
     * numeric text.
     */
    public PriceDialogHandler(FragmentActivity fragment, CatalogCategoryFragment listener, String mrp,String sellingPrice, String productId) {
        this.fragment = fragment;
        this.listener = listener;
        this.mrp = mrp;
        this.productId = productId;
        this.sellingPrice = sellingPrice;
    }

    @Override
    public void onConfigure(androidx.appcompat.app.AlertDialog dialog) {
        cancelButton = (ImageView)dialog.findViewById(R.id.iv_business_price_cancel);
        priceEditText = (EditText)dialog.findViewById(R.id.businessProfilePrice);
        saveButton = (TextView)dialog.findViewById(R.id.businessProfileEditPriceDialogSaveButton);
        priceEditText.setText(sellingPrice);
    }

    @Override
    public void onShow(androidx.appcompat.app.AlertDialog dialog) {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Float.parseFloat throws on empty or non-numeric text, so such input shows an
                // error dialog and leaves the dialog open.
                Float price;
                try {
                    price = Float.parseFloat(priceEditText.getText().toString());
                } catch (NumberFormatException e) {
                    DialogFactory.forActivity(fragment).showErrorDialog("Please enter a valid price");
                    return;
                }
                // Entering the current price just closes the dialog without a request; for
                // example, 120 with sellingPrice "120" dismisses with no listener call.
                if(price==Float.parseFloat(sellingPrice))
                {
                    dialog.dismiss();
                }
                else if(price > Float.parseFloat(mrp))
                {
                    DialogFactory.forActivity(fragment).showErrorDialog("Selling Price cannot be greater then MRP");
                }
                else {

                    listener.requestPriceUpdate(price,productId);
                    dialog.dismiss();
                }
            }
        });

    }
}
