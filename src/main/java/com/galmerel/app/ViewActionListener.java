/*
 * Callback for a typed action on a view, optionally inverted.
 */
package com.galmerel.app;

import android.view.View;

public interface ViewActionListener {
    void onViewAction(View view, int actionType, boolean isInverse);
}
