package com.zennovex.mosaic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Vertical scroller of the mosaic that also moves its horizontal scroller, so the tiles scroll
 * both ways with one gesture.
 */
public class VScroll extends ScrollView {
    private HScroll hs;

    public VScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHs(HScroll hs) {
        this.hs = hs;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (hs != null) {
            hs.onTouchEvent(event);
        }
        return handled;
    }
}
