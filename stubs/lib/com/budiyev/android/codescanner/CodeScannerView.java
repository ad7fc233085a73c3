// Stand-in for the unserved code-scanner library (com.budiyev.android:code-scanner): the view that shows
// the camera preview; here a plain frame (no camera on this host).
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {
    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
