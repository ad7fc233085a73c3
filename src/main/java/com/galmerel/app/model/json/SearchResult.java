package com.galmerel.app.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a catalogue search: the suggestions.
 */
public class SearchResult extends BaseResponse {
  @Expose
  @SerializedName("data")
  private SearchItem[] data;

  public SearchItem[] getData() {
    return this.data;
  }
}
