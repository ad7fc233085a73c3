/*
 * Animator listener that hides the video fragment's pause overlay when an animation ends; the
 * un-pause click in VideoPromotionFragment attaches it to the fade-out of the pause background.
 */
package com.galmerel.app.Controllers.Dashboard.Drawer;

import android.animation.Animator;
import android.view.View;

import com.shuhart.stepview.animation.AnimatorListener;

class HidePauseViewListener extends AnimatorListener {
    final VideoPromotionFragment fragment;
    final View view;

    HidePauseViewListener(VideoPromotionFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.pauseView.setVisibility(View.GONE);
    }
}
