/*
 * Measures the RelativeLayout as usual, then replaces its height with its measured width, so a
 * layout 400 px wide is 400 px tall whatever height was requested.
 */
package com.galmerel.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = this.getMeasuredWidth();
        this.setMeasuredDimension(width, width);
    }
}
