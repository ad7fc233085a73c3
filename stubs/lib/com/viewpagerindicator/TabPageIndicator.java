// Stand-in for the tab indicator of the unserved ViewPagerIndicator library: a horizontal scroller.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class TabPageIndicator extends HorizontalScrollView {
    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
