/*
 * Moves focus back one field when Delete is pressed in a row of EditTexts whose tags hold their
 * array positions, and ignores repeats within 50 ms.
 */
package com.galmerel.app.utils;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public class BackspaceFocusListener implements View.OnKeyListener {
    EditText[] inputs;
    private long lastKeyTime;

    public BackspaceFocusListener(EditText[] editTextArray){
        this.lastKeyTime = System.currentTimeMillis();
        this.inputs = editTextArray;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // ignore delete events arriving within 50 ms of the last handled one
            if(System.currentTimeMillis() - this.lastKeyTime  > 50){
                try{
                    // The view's tag must be its Integer position in inputs; a tag of 0 or a
                    // non-Integer tag throws here, and the catch only prints it.
                    int index = (int)(v.getTag());
                    if(index < inputs.length){
                        inputs[index-1].requestFocus();
                        this.lastKeyTime = System.currentTimeMillis();
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }
        }

        // Returning false leaves the key unconsumed, so the field still performs the deletion
        // itself.
        return false;
    }
}
