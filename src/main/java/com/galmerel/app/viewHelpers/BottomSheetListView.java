/*
 * ListView for a bottom sheet that claims touch gestures and, unless scrolled to its very top,
 * asks its parent not to intercept them.
 */
package com.galmerel.app.viewHelpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

public class BottomSheetListView extends ListView {

    public BottomSheetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends every gesture to this list's own onTouchEvent rather than to its
        // row views.
        return true;
    }

    public boolean isAtEdge(AbsListView anyView) {
        boolean result = false;
        if (anyView == null || anyView.getChildCount() <= 0)
            return result;

        boolean first = true, last = false;

        // Position 0 with the first row flush at 0 clears first, which also skips the last check.
        // The result is therefore false only at the top or when the list is empty.
        if (anyView.getFirstVisiblePosition() == 0 && anyView.getChildAt(0).getTop() == 0) {
            first = false;
        }

        if (first && anyView.getLastVisiblePosition() == anyView.getChildCount()) {
            last = true;
        }

        if (first || last) {
            result = true;
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isAtEdge(BottomSheetListView.this)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }
}
