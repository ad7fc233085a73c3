/*
 * Makes an ImageView square by keeping its normally measured width and forcing the height to
 * match, so a view 300 px wide is measured as 300 by 300.
 */
package com.galmerel.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView2 extends ImageView {

    public SquareImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = this.getMeasuredWidth();
        this.setMeasuredDimension(width, width);
    }
}
