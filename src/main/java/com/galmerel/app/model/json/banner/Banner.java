/*
 * Holds one banner entry as a plain bean: a nested BannerInfo, string fields for code, content
 * type and URL, description, image file, name, ranking and resource type, and an int id. Every
 * field has a matching getter and setter with no checks, so any value, null included, is stored
 * and returned as given. Because both Banner and BannerInfo are Serializable, a Banner can be
 * written out together with its nested details as one object graph.
 */
package com.galmerel.app.model.json.banner;

import java.io.Serializable;

public class Banner implements Serializable {
    private BannerInfo bannerInfo;
    private String code;
    private String contentType;
    private String contentUrl;
    private String description;
    /**
     * Starts at 1 rather than 0, so a Banner built without a call to setId reports id 1.
     */
    private int id  = 1;

    public BannerInfo getBannerInfo() {
        return bannerInfo;
    }

    public String getCode() {
        return code;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImageFile() {
        return imageFile;
    }

    public String getName() {
        return name;
    }

    public String getRanking() {
        return ranking;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String get_id() {
        return _id;
    }

    public void setBannerInfo(BannerInfo bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageFile(String imageFile) {
        this.imageFile = imageFile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    private String imageFile;
    private String name;
    /**
     * ranking is stored as a String, so callers that order banners by it must parse it themselves
     * to get numeric rather than text order.
     */
    private String ranking;
    private String resourceType;
    private String _id;


}
