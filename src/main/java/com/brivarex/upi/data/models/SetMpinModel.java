/*
 * An Application subclass holding four package-private string fields and no behaviour.
 */
package com.brivarex.upi.data.models;

import android.app.Application;

public class SetMpinModel extends Application{
    String expiry_details,debit_details,acc_no,vpa;
}
