/*
 * Animates a CircleWhite's angle from the value it had when this animation was built to a target
 * angle. On each frame it sets the new angle and requests a layout pass.
 */
package com.galmerel.app;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class WhiteCircleAnimation extends Animation {
    private CircleWhite circle;

    private float startAngle;
    private float targetAngle;

    public WhiteCircleAnimation(CircleWhite circle, int toAngle) {
        this.startAngle = circle.getAngle();
        this.targetAngle = toAngle;
        this.circle = circle;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Linear blend: going from 180 to 0 with interpolated time 0.5 gives 180 + (−180 × 0.5) =
        // 90.
        float angle = startAngle + ((targetAngle - startAngle) * interpolatedTime);

        circle.setAngle(angle);
        circle.requestLayout();
    }
}
