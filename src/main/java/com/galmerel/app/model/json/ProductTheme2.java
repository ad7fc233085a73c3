package com.galmerel.app.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One theme colour: alpha as a fraction from 0 to 1, red, green and blue from 0 to 255.
 */
public class ProductTheme2 implements Serializable {
  @Expose
  @SerializedName("a")
  private float a;
  @Expose
  @SerializedName("r")
  private int r;
  @Expose
  @SerializedName("g")
  private int g;
  @Expose
  @SerializedName("b")
  private int b;

  public float getA() {
    return this.a;
  }

  public int getR() {
    return this.r;
  }

  public int getG() {
    return this.g;
  }

  public int getB() {
    return this.b;
  }
}
