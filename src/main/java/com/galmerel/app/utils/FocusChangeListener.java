/*
 * Enlarges a view to 1.2 times its size and raises its translationZ when it gains focus, then
 * restores scale 1 and translationZ 1 when focus leaves.
 */
package com.galmerel.app.utils;

import android.os.Build;
import android.view.View;

public class FocusChangeListener implements View.OnFocusChangeListener {

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            view.setScaleX(1.2f);
            view.setScaleY(1.2f);

            // setTranslationZ exists only from API 21 on.
            if (Build.VERSION.SDK_INT >= 21) {
                view.setTranslationZ(1.2f);
            }
        } else {
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);

            if (Build.VERSION.SDK_INT >= 21) {
                view.setTranslationZ(1.0f);
            }
        }
    }
}
