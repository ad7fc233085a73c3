/*
 * Pairs one item with the bitmap currently shown for it and the rectangle where it was last drawn.
 * MosaicView replaces the bitmap as images load, rewrites the bounds on every draw and hit-tests
 * them on taps.
 */
package com.zennovex.mosaic;

import android.graphics.Bitmap;

public class Tile<T> {

    /**
     * Bounds are in MosaicView pixels and stay 0 until the tile is first drawn.
     */
    private int top;
    private int bottom;
    private int left;
    private Bitmap bitmap = null;


    private int right;
    private T item;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getBottom() {
        return bottom;
    }

    public T getItem() {
        return item;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getTop() {
        return top;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setTop(int top) {
        this.top = top;
    }
}
