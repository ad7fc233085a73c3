/*
 * Custom view that draws a fixed 280-degree gray track starting at 130 degrees, with a colored arc
 * of the same stroke on top whose sweep is the stored angle. The angle is set from outside, for
 * example by AngleAnimation frame by frame. The color comes from a styled attribute or from
 * setColorArc.
 */
package com.galmerel.app.viewHelpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galmerel.app.R;
import com.galmerel.app.StyleableAttrs;

public class ArcProgress extends View {

    private final int progressColor;
    private final Paint backgroundPaint;
    public int colorArc;
    private Paint arcPaint;
    /**
     * Sweep in degrees measured from the 130-degree start; 280 covers the whole track.
     */
    private float angle;
    private RectF arcBounds;

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(30);
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, StyleableAttrs.ArcProgress
        );
        // Attribute index 0 of the ArcProgress styleable gives the progress color, falling back to
        // the orange resource.
        progressColor = a.getColor(0, getContext().getResources().getColor(R.color.orange));
        arcPaint.setColor(progressColor);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(30);
        backgroundPaint.setColor(getContext().getResources().getColor(R.color.gray));

        angle = 0;
    }

    public float getAngle() {
        return angle;
    }

    public int getColorArc() {
        return colorArc;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int frameHeight = canvas.getHeight() / 2;
        int frameWidth = canvas.getWidth() / 2;

        // These bounds are replaced on the next line; only the 50px inset square sized from the
        // view's own width is drawn (the canvas can be the whole window's).
        arcBounds = new RectF(30, 30, frameWidth + 30, frameWidth + 30);
        arcBounds.set(50, 50, getWidth() - 50, getWidth() - 50);
        canvas.drawArc(arcBounds, 130, 280, false, backgroundPaint);
        // Drawn second so it sits over the track; with angle 140 it covers half of it.
        canvas.drawArc(arcBounds, 130, angle, false, arcPaint);
    }

    /**
     * Stores the sweep only; repainting is left to the caller, as AngleAnimation does through
     * requestLayout.
     */
    public void setAngle(float angle) {
        this.angle = angle;

    }

    public void setColorArc(int colorArc) {
        this.colorArc = colorArc;
        // A fresh paint with the same stroke settings replaces the one from the constructor, so
        // the attribute color no longer applies.
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(30);
        arcPaint.setColor(colorArc);
        refreshDrawableState();
        invalidate();
    }
}
