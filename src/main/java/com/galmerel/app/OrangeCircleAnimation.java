/*
 * Animates a CircleOrange's angle from the value it had when this animation was built to a target
 * angle. On each frame it sets the new angle and requests a layout pass.
 */
package com.galmerel.app;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class OrangeCircleAnimation extends Animation {
    private CircleOrange circle;

    private float startAngle;
    private float targetAngle;

    public OrangeCircleAnimation(CircleOrange circle, int toAngle) {
        this.startAngle = circle.getAngle();
        this.targetAngle = toAngle;
        this.circle = circle;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Linear blend: going from 0 to 360 with interpolated time 0.25 gives 0 + 360 × 0.25 = 90.
        float angle = startAngle + ((targetAngle - startAngle) * interpolatedTime);

        circle.setAngle(angle);
        circle.requestLayout();
    }
}
