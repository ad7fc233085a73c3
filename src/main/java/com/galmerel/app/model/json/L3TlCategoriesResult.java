package com.galmerel.app.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the L3 catalogue sync: whether the local copy is stale, and if so the categories and
 * the timestamp to store.
 */
public class L3TlCategoriesResult extends BaseResponse {
  @Expose
  @SerializedName("data")
  private Data data;

  public Data getData() {
    return this.data;
  }

  /**
   * The L3 categories, the sync flag and the server timestamp.
   */
  public static class Data implements Serializable {
    @Expose
    @SerializedName("catalogs")
    private L3Category[] catalogs;
    @Expose
    @SerializedName("syncRequired")
    private boolean syncRequired;
    @Expose
    @SerializedName("timestamp")
    private String timestamp;

    public L3Category[] getCatalogs() {
      return this.catalogs;
    }

    public boolean isSyncRequired() {
      return this.syncRequired;
    }

    public String getTimestamp() {
      return this.timestamp;
    }
  }
}
