/*
 * Plays a hint animation on a SmartTabLayout: its scrollX animates from the current value to 300
 * over 1500 ms, and the end listener then animates it to -300 over another 1500 ms. The running
 * AnimatorSet is held in one static field shared by all callers, so a new start cancels the
 * previous set, and cancelScrollAnimation stops whichever set is current.
 */
package com.galmerel.app.Helpers;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.galmerel.app.utils.DebugLog;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.shuhart.stepview.animation.AnimatorListener;

public class ScrollAnimationHelper {

    private static AnimatorSet currentAnimator;

    /**
     * Listeners are removed first because Animator.cancel also calls onAnimationEnd, which would
     * otherwise start the reverse scroll. Before the first start the field is null, and the
     * resulting exception is caught and printed.
     */
    public static void cancelScrollAnimation(){
        try {
            currentAnimator.removeAllListeners();
            currentAnimator.cancel();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void startScrollAnimation(SmartTabLayout tabLayout, ViewPager viewPager){
        ObjectAnimator animLeftToRight = ObjectAnimator.ofInt(tabLayout, "scrollX", 300);

        if (currentAnimator != null) {
            currentAnimator.cancel();
        }

        currentAnimator = new AnimatorSet();
        currentAnimator.setDuration(1500);
        currentAnimator.play(animLeftToRight);
        currentAnimator.addListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // scroll back once the forward scroll has finished
                ObjectAnimator animRightToLeft = ObjectAnimator.ofInt(tabLayout, "scrollX", -300);
                currentAnimator = new AnimatorSet();
                currentAnimator.setDuration(1500);
                currentAnimator.play(animRightToLeft);
                currentAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                DebugLog.logMessageWithTag("-----CANCEL", animation.toString());
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        currentAnimator.start();

        // Returning false lets the touch still reach the tab layout. Cancelling the forward set
        // runs its end listener, so the reverse scroll still plays, while a touch during the
        // reverse scroll stops it.
        tabLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                currentAnimator.cancel();
                return false;
            }
        });

    }
}
