/*
 * Maps one catalog entry from JSON with Gson: a category image object, a name, a second image
 * given as a plain string, a ranking, an id and an active flag. Each field carries @Expose, so a
 * Gson built to skip unexposed fields still reads and writes it, and @SerializedName ties it to
 * its JSON key. Java serialization of an instance only succeeds if CategoryImage is serializable
 * too.
 */
package com.galmerel.app.model.json.catalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Catalog implements Serializable {

    @Expose
    @SerializedName("l3CategoryImage")
    private CategoryImage l3CategoryImage;

    @Expose
    @SerializedName("l3CategoryName")
    private String l3CategoryName;

    @Expose
    @SerializedName("newL3CategoryImage")
    private String newL3CategoryImage;

    /**
     * A primitive, so a response without this key leaves the ranking at 0.
     */
    @Expose
    @SerializedName("ranking")
    private int ranking;

    @Expose
    @SerializedName("_id")
    private String _id;

    /**
     * Missing from the JSON, this stays false, so the entry reads as inactive.
     */
    @Expose
    @SerializedName("isActive")
    private boolean isActive;

    public CategoryImage getL3CategoryImage() {
        return l3CategoryImage;
    }

    public String getL3CategoryName() {
        return l3CategoryName;
    }

    public String getNewL3CategoryImage() {
        return newL3CategoryImage;
    }

    public int getRanking() {
        return ranking;
    }

    public String get_id() {
        return _id;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setL3CategoryImage(CategoryImage l3CategoryImage) {
        this.l3CategoryImage = l3CategoryImage;
    }

    public void setL3CategoryName(String l3CategoryName) {
        this.l3CategoryName = l3CategoryName;
    }

    public void setNewL3CategoryImage(String newL3CategoryImage) {
        this.newL3CategoryImage = newL3CategoryImage;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
