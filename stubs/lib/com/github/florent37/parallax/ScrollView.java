// Stand-in for the scroll view of the unserved parallax library: a plain scroll view.
package com.github.florent37.parallax;

import android.content.Context;
import android.util.AttributeSet;

public class ScrollView extends android.widget.ScrollView {
    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
