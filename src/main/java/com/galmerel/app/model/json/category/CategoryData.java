/*
 * Maps a category payload with Gson: its list of L2Category children, the image, name and ranking
 * of the enclosing category. Every field is @Expose so it survives a Gson that skips unexposed
 * fields. CategoryResponse carries this object as its data; the image type is the same one Catalog
 * uses.
 */
package com.galmerel.app.model.json.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galmerel.app.model.json.L2Category;
import com.galmerel.app.model.json.catalog.CategoryImage;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryData implements Serializable {
    /**
     * Null when the JSON has no "l2Categories" key, so callers should check before iterating.
     */
    @Expose
    @SerializedName("l2Categories")
    private ArrayList<L2Category> l2Categories;

    @Expose
    @SerializedName("l3CategoryImage")
    private CategoryImage l3CategoryImage;
    @Expose
    @SerializedName("l3CategoryName")
    private String l3CategoryName;
    /**
     * A primitive, so an absent "ranking" key reads as 0, not null.
     */
    @Expose
    @SerializedName("ranking")
    private int ranking;

    public ArrayList<L2Category> getL2Categories() {
        return l2Categories;
    }

    public CategoryImage getL3CategoryImage() {
        return l3CategoryImage;
    }

    public String getL3CategoryName() {
        return l3CategoryName;
    }

    public int getRanking() {
        return ranking;
    }

    public void setL2Categories(ArrayList<L2Category> l2Categories) {
        this.l2Categories = l2Categories;
    }

    public void setL3CategoryImage(CategoryImage l3CategoryImage) {
        this.l3CategoryImage = l3CategoryImage;
    }

    public void setL3CategoryName(String l3CategoryName) {
        this.l3CategoryName = l3CategoryName;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }
}
