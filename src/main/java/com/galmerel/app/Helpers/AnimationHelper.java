/*
 * Builds property and layout-size animators for views, and shows a sliding text label that
 * highlights part of an amount. The animator methods only configure and return an animator, so the
 * caller must start it. The text method inflates a fresh label into the given layout on each call
 * and keeps the latest label in static fields.
 */
package com.galmerel.app.Helpers;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmerel.app.R;

public class AnimationHelper {

    /**
     * ObjectAnimator finds the "radius" property by reflection, so the target view must offer a
     * setRadius(float) setter. The value runs from view1 to view2 over duration milliseconds.
     */
    public static ObjectAnimator animateRadius(View view, float view1, float view2, int duration) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "radius", view1, view2);
        anim.setDuration(duration);
        return anim;
    }

    /**
     * With a single value given, the animator starts from the view's current translationX and ends
     * at travel, in pixels.
     */
    public static ObjectAnimator animateTranslationX(View view, float travel, int duration) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationX", travel);
        anim.setDuration(duration);
        return anim;
    }

    /**
     * Like animateTranslationX, but on the vertical axis.
     */
    public static ObjectAnimator animateTranslationY(View view, float travel, int duration) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", travel);
        anim.setDuration(duration);
        return anim;
    }

    /**
     * Each frame writes the animated width into the view's existing layout params and reapplies
     * them, which requests a new layout. The view must already have layout params, or
     * getLayoutParams returns null. For example, 0 to 300 over 200 ms steps the width through
     * integers up to 300.
     */
    public static ValueAnimator animateWidth(final View view, int width, int width1, int duration) {
        int startWidth = width;
        ValueAnimator a = ValueAnimator.ofInt(startWidth, width1);

        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = val;
                view.setLayoutParams(layoutParams);
            }
        });

        a.setDuration(duration);

        return a;
    }

    /**
     * Works the same way as animateWidth, but changes layout height.
     */
    public static ValueAnimator animateHeight(final View view, int height, int height1, int duration) {

        ValueAnimator a = ValueAnimator.ofInt(height, height1);

        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = val;
                view.setLayoutParams(layoutParams);
            }
        });

        a.setDuration(duration);

        return a;
    }

    /**
     * Both fields are overwritten on every showAnimatedText call, so they refer only to the most
     * recently added label.
     */
    public static TextView amountView;
    public static android.view.View inflatedView;

    public static void showAnimatedText(Activity activity, int pos, int delay, RelativeLayout layout, String amount) {

        inflatedView = android.view.View.inflate(activity, R.layout.text_view, null);
        amountView = inflatedView
                .findViewById(R.id.tv_unnati_amt);
        // The height of 120 is a raw pixel value, not dp.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                120);

        amountView.setLayoutParams(params);
        layout.addView(inflatedView);
        layout.setGravity(15);
        // The delay becomes the animation's start offset, so callers can stagger several labels by
        // passing increasing delays.
        Animation slide = AnimationUtils.loadAnimation(activity, R.anim.slide_up_repeat_0);
        slide.setRepeatCount(0);
        slide.setStartOffset(delay);
        SpannableString spannableString;
        // A pos of -1 colours the first six characters, so the amount must then be at least six
        // characters long or setSpan throws IndexOutOfBoundsException.
        if (pos == -1) {
            spannableString = new SpannableString(amount);
            spannableString.setSpan(
                    new ForegroundColorSpan(activity.getResources().getColor(R.color.olivine)), 0,
                    6,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            // Otherwise only the single character at pos is coloured. For example, pos 2 on
            // "12345" colours "3", and pos must be below the string length.
            spannableString = new SpannableString(amount);
            spannableString.setSpan(
                    new ForegroundColorSpan(activity.getResources().getColor(R.color.olivine)), pos,
                    pos + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        amountView.setText(spannableString);
        amountView.startAnimation(slide);

    }
}
