package com.galmerel.app.Controllers;

import android.animation.Animator;
import android.view.View;

import com.shuhart.stepview.d.a_2;

/**
 * Animator listener that hides the pause overlay once its fade-out ends.
 */
class VideoHideAnimatorListener extends a_2 {
    final ProductVideoFragment owner;
    final View view;

    VideoHideAnimatorListener(ProductVideoFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Hiding only after the animation lets the shrink and fade finish visibly.
        owner.binding.pauseLayout.setVisibility(View.GONE);
    }
}
