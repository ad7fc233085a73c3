/*
 * Holds the list of Catalog entries found under the JSON key "catalogs". CatalogResponse carries
 * it as its data payload.
 */
package com.galmerel.app.model.json.catalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CatalogData implements Serializable {

    @Expose
    @SerializedName("catalogs")
    private ArrayList<Catalog> catalogs;

    /**
     * Returns the list itself, or null when the response had no "catalogs" key.
     */
    public ArrayList<Catalog> getCatalogs() {
        return catalogs;
    }

    public void setCatalogs(ArrayList<Catalog> catalogs) {
        this.catalogs = catalogs;
    }
}
