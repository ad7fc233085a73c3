/*
 * A horizontal scroll view that keeps a touch listener and a vertical ScrollView as plain fields
 * for other code to read back.
 */
package com.zennovex.mosaic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

public class HScroll extends HorizontalScrollView {

    OnTouchListener onTouchListener;
    ScrollView scrollView;

    public HScroll(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public OnTouchListener getOnTouchListener() {
        return onTouchListener;
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    /**
     * The superclass is never given the listener, so this view does not dispatch touches to it.
     */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        onTouchListener = l;
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }


}
