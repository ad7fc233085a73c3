/*
 * Custom view that strokes a gray arc of the stored angle on a 200-pixel square centred in the
 * canvas. The arc starts at 90 degrees, which is straight down because Android measures angles
 * clockwise from three o'clock.
 */
package com.galmerel.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleGray extends View {

    private float angle;
    private final Paint paint = new Paint();
    private final RectF bounds;

    public CircleGray(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(30f);
        paint.setColor(getContext().getResources().getColor(R.color.gray));
        bounds = new RectF(30f, 30f, 230f, 230f);
        angle = 0;
    }
    public float getAngle() {
        return angle;
    }

    public void setAngle(float i) {
        // Nothing here calls invalidate, so a new sweep appears only when the view is next
        // redrawn.
        this.angle = i;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int cH = canvas.getHeight() / 2;
        final int cW = canvas.getWidth() / 2;
        // Example: a 400x300 canvas gives bounds 100,50 to 300,250, and the 30-pixel stroke
        // straddles that edge by 15 pixels on each side.
        bounds.set(cW-100, cH-100, cW+100, cH+100);
        canvas.drawArc(bounds, 90f, angle, false, paint);
    }
}
