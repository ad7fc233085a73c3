// Stand-in for the step indicator view of the unserved StepView library: a plain view.
package com.shuhart.stepview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StepView extends View {
    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Marks the step shown; the library animates its indicator to it. */
    public void go(int step, boolean animate) {
        invalidate();
    }
}
