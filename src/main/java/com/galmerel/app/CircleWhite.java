/*
 * Custom view that strokes a white arc, 35 pixels wide, of the stored angle on a 200-pixel square
 * centred in the canvas. The arc starts at 50 degrees, just before straight down.
 */
package com.galmerel.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleWhite extends View {

    private float angle;
    private final Paint paint = new Paint();
    private final RectF bounds;

    public CircleWhite(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(35f);
        paint.setColor(getContext().getResources().getColor(R.color.white));
        bounds = new RectF(35f, 35f, 235f, 235f);
        angle = 0;
    }
    public float getAngle() {
        return angle;
    }

    public void setAngle(float i) {
        // The view is not invalidated here, so the change is drawn only on the next redraw.
        this.angle = i;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int cH = canvas.getHeight() / 2;
        final int cW = canvas.getWidth() / 2;
        // The drawn square matches the other circle views even though the constructor set a
        // different one. The wider stroke therefore overlaps them by 2.5 pixels on each side of
        // the edge.
        bounds.set(cW-100, cH-100, cW+100, cH+100);
        canvas.drawArc(bounds, 50f, angle, false, paint);
    }
}
