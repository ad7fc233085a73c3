// Stand-in for the animator listener of the unserved StepView library: an Animator.AnimatorListener
// whose callbacks do nothing until overridden.
package com.shuhart.stepview.animation;

import android.animation.Animator;

public class AnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
