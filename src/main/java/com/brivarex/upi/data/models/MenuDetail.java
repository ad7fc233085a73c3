/*
 * Plain data for one menu entry: id, label, image resource, a count and a display flag.
 */
package com.brivarex.upi.data.models;

public class MenuDetail {
    public int id;
    public String menuName;
    public int imageResId;
    public int count;
    public boolean shouldShowCount;
}
