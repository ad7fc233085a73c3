package com.galmerel.app.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The ranked L3 categories shown to the signed-in user.
 */
public class AuthBasedCatalogData implements Serializable {
  @Expose
  @SerializedName("catalogs")
  private L3Category[] catalogs;

  public L3Category[] getCatalogs() {
    return this.catalogs;
  }
}
