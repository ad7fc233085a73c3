/*
 * Holds the descriptive details attached to a Banner: brand, company, two category levels, mrp,
 * name, packing and product, all as strings. Each field has a plain getter and setter that store
 * and return the value unchanged, null included. It is Serializable so it can be serialized as
 * part of a Banner.
 */
package com.galmerel.app.model.json.banner;

import java.io.Serializable;

public class BannerInfo implements Serializable {
    private String brand;
    private String company;
    private String l2Category;

    public String getBrand() {
        return brand;
    }

    public String getCompany() {
        return company;
    }

    public String getL2Category() {
        return l2Category;
    }

    public String getL3Category() {
        return l3Category;
    }

    public String getMrp() {
        return mrp;
    }

    public String getName() {
        return name;
    }

    public String getPacking() {
        return packing;
    }

    public String getProduct() {
        return product;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setL2Category(String l2Category) {
        this.l2Category = l2Category;
    }

    public void setL3Category(String l3Category) {
        this.l3Category = l3Category;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    private String l3Category;
    /**
     * mrp is kept as a String, so any arithmetic or comparison on it needs the caller to parse it
     * first.
     */
    private String mrp;
    private String name;
    private String packing;
    private String product;

}
