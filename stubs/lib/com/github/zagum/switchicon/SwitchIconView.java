// Stand-in for the unserved Android-SwitchIcon library: an image view with an on/off state (off shown
// dimmed).
package com.github.zagum.switchicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SwitchIconView extends ImageView {
    public SwitchIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean iconEnabled = true;

    public boolean isIconEnabled() {
        return iconEnabled;
    }

    public void setIconEnabled(boolean enabled, boolean animate) {
        iconEnabled = enabled;
        setAlpha(enabled ? 1f : 0.5f);
    }

    public void switchState(boolean animate) {
        setIconEnabled(!iconEnabled, animate);
    }
}
