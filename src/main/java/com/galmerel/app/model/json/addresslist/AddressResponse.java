/*
 * Response envelope that adds the address payload to the fields it inherits from BaseResponse.
 */
package com.galmerel.app.model.json.addresslist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galmerel.app.model.json.BaseResponse;

public class AddressResponse extends BaseResponse {

  /**
   * Bound to the JSON key data; stays null when the reply carries no data.
   */
  @Expose
  @SerializedName("data")
  private AddressContainer data;


  public AddressContainer getData() {
    return data;
  }

  public void setData(AddressContainer data) {
    this.data = data;
  }
}
