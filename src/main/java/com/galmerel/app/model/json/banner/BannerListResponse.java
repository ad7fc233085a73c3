/*
 * Carries a list of Banner objects as the data payload of a BaseResponse; the list stays null
 * until it is set or filled in.
 */
package com.galmerel.app.model.json.banner;

import com.galmerel.app.model.json.BaseResponse;

import java.util.ArrayList;

public class BannerListResponse extends BaseResponse {
    ArrayList<Banner> data;

    public ArrayList<Banner> getData() {
        return data;
    }

    public void setData(ArrayList<Banner> data) {
        this.data = data;
    }
}
