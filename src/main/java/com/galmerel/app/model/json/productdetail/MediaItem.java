/*
 * One media entry of a product's details: an id, an icon, a link and a media type, all strings,
 * each bound to the JSON key of the same name.
 */
package com.galmerel.app.model.json.productdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaItem implements Serializable {
  @Expose
  @SerializedName("_id")
  private String _id;
  @Expose
  @SerializedName("icon")
  private String icon;
  @Expose
  @SerializedName("link")
  private String link;
  /**
   * mediaType is kept as a plain string, with no check against a fixed set of values.
   */
  @Expose
  @SerializedName("mediaType")
  private String mediaType;

  public String getIcon() {
    return this.icon;
  }

  public String getLink() {
    return this.link;
  }

  public String getMediaType() {
    return this.mediaType;
  }

  public String get_id() {
    return this._id;
  }

  public void setIcon(String icon2) {
    this.icon = icon2;
  }

  public void setLink(String link2) {
    this.link = link2;
  }

  public void setMediaType(String mediaType2) {
    this.mediaType = mediaType2;
  }

  public void set_id(String _id2) {
    this._id = _id2;
  }
}
