/*
 * Animates an ArcProgress sweep from the view's current angle to a target angle, writing each
 * interpolated value back into the view.
 */
package com.galmerel.app.viewHelpers;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class AngleAnimation extends Animation {
    private final ArcProgress arcProgress;
    private float startAngle;
    private float targetAngle;

    public AngleAnimation(ArcProgress arcProgress, int targetAngle) {
        this.startAngle = arcProgress.getAngle();
        this.targetAngle = targetAngle;
        this.arcProgress = arcProgress;
    }

    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // This is a linear blend between the captured start and the target. For example, start 0,
        // target 280 and interpolatedTime 0.5 give 140.
        float angle = startAngle + ((targetAngle - startAngle) * interpolatedTime);

        arcProgress.setAngle(angle);
        arcProgress.requestLayout();
    }
}
