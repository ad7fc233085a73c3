/*
 * Custom view that strokes an orange arc of the stored angle on a 200-pixel square centred in the
 * canvas. The arc starts at 130 degrees, which is 40 degrees clockwise past straight down.
 */
package com.galmerel.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleOrange extends View {

    private float angle;
    private final Paint paint = new Paint();
    private final RectF bounds;

    public CircleOrange(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(30f);
        paint.setColor(getContext().getResources().getColor(R.color.orange));
        bounds = new RectF(30f, 30f, 230f, 230f);
        angle = 0;
    }
    public float getAngle() {
        return angle;
    }

    public void setAngle(float i) {
        // No invalidate is called here, so the new angle shows only on the next redraw.
        this.angle = i;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int cH = canvas.getHeight() / 2;
        final int cW = canvas.getWidth() / 2;
        // The constructor's rectangle is replaced on every draw, so the arc always follows the
        // canvas centre. For example, a 300x300 canvas gives 50,50 to 250,250.
        bounds.set(cW-100, cH-100, cW+100, cH+100);
        canvas.drawArc(bounds, 130f, angle, false, paint);
    }
}
