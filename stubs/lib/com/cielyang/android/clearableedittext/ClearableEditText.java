// Stand-in for the unserved ClearableEditText library: an edit text.
package com.cielyang.android.clearableedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ClearableEditText extends EditText {
    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
