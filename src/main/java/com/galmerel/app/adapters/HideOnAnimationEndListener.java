package com.galmerel.app.adapters;

import android.animation.Animator;
import android.view.View;

import com.shuhart.stepview.d.a_2;

/**
 * Hides the video pause overlay once the hide animation ends. The adapter and the clicked view
 * passed in are not used.
 */
class HideOnAnimationEndListener extends a_2 {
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
