/*
 * Turns horizontal flings into two callbacks. A fling must move more than 10 px sideways and
 * travel faster than 200 px/s horizontally, and it may not drift more than 250 px vertically.
 * Within those limits, a right-to-left fling runs the left runnable and a left-to-right fling runs
 * the right runnable.
 */
package com.galmerel.app.Helpers;

import android.app.Activity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class SwipeGestureDetector extends GestureDetector {


    public SwipeGestureDetector(Activity context, Runnable rightSwipeRunnable, Runnable leftSwipeRunnable) {
        super(context, createSwipeListener(rightSwipeRunnable, leftSwipeRunnable));
    }

    /**
     * All three limits are raw pixel values and do not scale with screen density.
     */
    public static SimpleOnGestureListener createSwipeListener(Runnable rightSwipeRunnable, Runnable leftSwipeRunnable) {
        final int SWIPE_MIN_DISTANCE = 10;
        final int SWIPE_THRESHOLD_VELOCITY = 200;
        final int SWIPE_MAX_OFF_PATH = 250;

        return new SimpleOnGestureListener(){

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                try {
                    // A vertical drift larger than the limit rejects the fling, even if it also
                    // meets the horizontal distance and speed.
                    if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                        return false;

                    // right to left swipe
                    if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
                            && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                        Log.d("-----", "left swipe");
                        leftSwipeRunnable.run();
                        return true;
                    }
                    // left to right swipe
                    else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
                            && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                        Log.d("-----", "right swipe");
                        rightSwipeRunnable.run();
                        return true;
                    }
                } catch (Exception e) {
                }
                // Reached when no swipe matched, or when an exception, such as a null first event,
                // was swallowed by the catch above.
                return false;
            }
        };
    }
}
