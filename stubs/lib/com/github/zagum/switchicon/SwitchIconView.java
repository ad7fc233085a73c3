// Stand-in for the unserved Android-SwitchIcon library: an image view.
package com.github.zagum.switchicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SwitchIconView extends ImageView {
    public SwitchIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
