/*
 * Hides the given video pause overlay (GONE) once the animation ends; the promotions pager adapter
 * attaches it to the pause background's shrink-and-fade.
 */
package com.galmerel.app.adapters;

import android.animation.Animator;
import android.view.View;

import com.shuhart.stepview.animation.AnimatorListener;

class HideOnAnimationEndListener extends AnimatorListener {
    final View videoPauseView;
    final View clickedView;

    HideOnAnimationEndListener(PromotionsPagerAdapter adapter, View pView, View cView) {
        videoPauseView = pView;
        clickedView = cView;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        videoPauseView.setVisibility(View.GONE);

    }
}
