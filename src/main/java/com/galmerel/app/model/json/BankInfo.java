/*
 * Holds one bank's name plus two image strings, and offers a static lookup that scans a list and
 * returns the first bank whose name matches.
 */
package com.galmerel.app.model.json;

import java.io.Serializable;
import java.util.ArrayList;

public class BankInfo implements Serializable {

    String bankName;

    String bankImage;

    String smallLogo;

    public String getBankName() {
        return bankName;
    }

    public String getBankImage() {
        return bankImage;
    }

    public String getSmallLogo() {
        return smallLogo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankImage(String bankImage) {
        this.bankImage = bankImage;
    }

    public void setSmallLogo(String smallLogo) {
        this.smallLogo = smallLogo;
    }

    public static BankInfo getBankByName(ArrayList<BankInfo> banks, String bankName) {

        for (BankInfo bank: banks) {
            // Case is ignored and the earliest match wins; a null argument matches nothing, and
            // when no entry matches the method returns null.
            if (bank.bankName.equalsIgnoreCase(bankName)) {
                return bank;
            }
        }
        return null;
    }
}
