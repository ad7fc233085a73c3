// Stand-in for the unserved RipplePulseBackground library (com.gauravbhola.ripplepulsebackground):
// a plain layout whose pulse starts and stops without drawing.
package com.gauravbhola.ripplepulsebackground;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RipplePulseLayout extends RelativeLayout {

    public RipplePulseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRippleAnimation() {
    }
}
