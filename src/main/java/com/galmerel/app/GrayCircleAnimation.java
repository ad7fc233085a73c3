/*
 * Animates a CircleGray's angle from the value it had when this animation was built to a target
 * angle. On each frame it sets the new angle and requests a layout pass.
 */
package com.galmerel.app;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class GrayCircleAnimation extends Animation {
    private CircleGray circle;

    private float startAngle;
    private float targetAngle;

    public GrayCircleAnimation(CircleGray circle, int toAngle) {
        this.startAngle = circle.getAngle();
        this.targetAngle = toAngle;
        this.circle = circle;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Linear blend: going from 90 to 270 with interpolated time 0.5 gives 90 + 180 × 0.5 =
        // 180.
        float angle = startAngle + ((targetAngle - startAngle) * interpolatedTime);

        circle.setAngle(angle);
        circle.requestLayout();
    }
}
