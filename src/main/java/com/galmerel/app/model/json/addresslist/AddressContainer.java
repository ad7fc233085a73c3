/*
 * Holds the list of addresses found under a response's data object. The list is bound to the JSON
 * key addresses and can be Java-serialized with it.
 */
package com.galmerel.app.model.json.addresslist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galmerel.app.model.json.address.Address;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressContainer implements Serializable {

  @Expose
  @SerializedName("addresses")
  private ArrayList<Address> addresses;

  /**
   * Returns the list itself, not a copy, so edits change this container; null when the key was
   * absent.
   */
  public ArrayList<Address> getAddresses() {
    return addresses;
  }

  public void setAddresses(ArrayList<Address> addresses) {
    this.addresses = addresses;
  }
}
