/*
 * Ends the resume animation on the video page: when the overlay's shrink finishes, it hides the
 * owner fragment's pause layout through the fragment's binding field.
 */
package com.galmerel.app.Controllers;

import android.animation.Animator;
import android.view.View;

import com.shuhart.stepview.animation.AnimatorListener;

class VideoHideAnimatorListener extends AnimatorListener {
    final ProductVideoFragment owner;
    final View view;

    VideoHideAnimatorListener(ProductVideoFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.binding.pauseLayout.setVisibility(View.GONE);
    }
}
