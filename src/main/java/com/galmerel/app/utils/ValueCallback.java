/*
 * Callback that receives a single float value when something changes.
 */
package com.galmerel.app.utils;

public interface ValueCallback {
    public void onValueChanged(float whichOne);
}
