/*
 * RelativeLayout shaped as a tab: an app-colored strip, offset pixels wide, joined to a half-disc
 * bulging to the right, with the width forced to half the height plus offset. onLayout fixes the
 * width and onDraw paints the shape. After the children are drawn, dispatchDraw paints white over
 * the two right-hand corners outside the curve, on top of the children too. The remaining
 * overrides only log the height at each lifecycle step.
 */
package com.galmerel.app.viewHelpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galmerel.app.R;
import com.galmerel.app.utils.CommonUtils;
import com.galmerel.app.utils.DebugLog;

public class SemiCircleRelativeLayout extends RelativeLayout {
    /**
     * Width in pixels of the straight part left of the curve, and also the x of the circle's
     * center.
     */
    int offset = CommonUtils.dpToPx(20);


    public SemiCircleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Paint paint = new Paint();
        Path path = new Path();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(1);
        int frameHeight = canvas.getHeight() / 2;
        // With width h/2 + offset these bounds are h wide and centered on x = offset. For example,
        // h 200 and offset 40 give left -60, right 140 and radius 100.
        RectF arcBounds = new RectF(offset - frameHeight, 0, canvas.getWidth(), canvas.getHeight() + 1);

        // Arc from the right-middle point down to the bottom; the lines close off the bottom-right
        // corner outside it.
        path.arcTo(arcBounds, 360, 90, true);
        path.lineTo(canvas.getWidth(), canvas.getHeight() + 1);
        path.moveTo(canvas.getWidth(), canvas.getHeight() + 1);
        path.lineTo(canvas.getWidth(), getHeight() / 2);
        path.moveTo(canvas.getWidth(), getHeight() / 2);
        path.close();

        canvas.drawPath(path, paint);


        path = new Path();

        // The same for the top: an arc from the top point to the right middle, closed through the
        // top-right corner.
        path.arcTo(arcBounds, 270, 90, true);
        path.lineTo(canvas.getWidth(), 0);
        path.moveTo(canvas.getWidth(), 0);
        path.close();

        canvas.drawPath(path, paint);
    }

    public int getOffset() {
        return offset;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLog.logMessage("-----atach" + getHeight());
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(getContext().getResources().getColor(R.color.app_color));
        int frameHeight = canvas.getHeight() / 2;
        RectF arcBounds = new RectF(offset - frameHeight, 0, canvas.getWidth() - 1, canvas.getHeight() + 1);
        // With a fill paint and useCenter false, a 180-degree sweep from the top fills the right
        // half-disc bounded by the vertical diameter at x = offset.
        canvas.drawArc(arcBounds, 270, 180, false, arcPaint);
        canvas.drawRect(new RectF(0, 0, offset, canvas.getHeight()), arcPaint);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        DebugLog.logMessage("------inflate" + getHeight());


    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Height 200 and offset 40 give width 140, so the half-disc of radius 100 reaches the
        // right edge exactly.
        int width = (getHeight() / 2) + offset;
        // Updating only on a change stops setLayoutParams from requesting another layout on every
        // pass.
        if (params.width != width) {
            params.width = width;
            setLayoutParams(params);
            invalidate();
        }
        DebugLog.logMessage("layout" + getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        DebugLog.logMessage("measure" + getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        DebugLog.logMessage("size" + getHeight());
    }




    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {

        super.onVisibilityChanged(changedView, visibility);
        DebugLog.logMessage("visibility" + getHeight());
    }

    @Override
    public boolean post(Runnable action) {
        DebugLog.logMessage("----post" + getHeight());

        return super.post(action);
    }


    public void setOffset(int offset) {
        this.offset = offset;
    }
}
