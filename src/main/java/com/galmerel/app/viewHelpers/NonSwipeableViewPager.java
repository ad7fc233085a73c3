/*
 * ViewPager that ignores touch swiping unless paging is enabled, while page changes still animate
 * through a replacement scroller. The constructor swaps ViewPager's private scroller for one with
 * a fixed duration. setPagingEnabled toggles whether touch events reach the superclass at all.
 */
package com.galmerel.app.viewHelpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class NonSwipeableViewPager extends ViewPager {

    /**
     * Starts false, so a new pager ignores all touches until setPagingEnabled(true) is called.
     */
    private boolean pagingEnabled = false;


    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }


    private void initScroller() {
        try {
            //ViewPager should be actual parent of this class
            //If not adjust according
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            // Reflection on the private field; if it fails, the trace is printed and the default
            // scroller stays in use.
            scroller.set(this, new FixedSpeedScroller(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        //disable touch events if paging disabled
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //disable touch events if paging disabled
        return pagingEnabled && super.onTouchEvent(event);

    }

    /**
     * sets paging
     */
    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }


    /**
     * Custom scroller
     */
    public class FixedSpeedScroller extends Scroller {

        public FixedSpeedScroller(Context context) {
            //decelerating speed while sliding
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            //speed while sliding
            super.startScroll(startX, startY, dx, dy, 350);
        }
    }

}
