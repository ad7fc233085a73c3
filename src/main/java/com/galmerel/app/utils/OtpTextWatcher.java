/*
 * Advances focus through a row of single-character EditTexts as the user types, using each field's
 * tag as its array position, the same convention BackspaceFocusListener reads when moving back.
 */
package com.galmerel.app.utils;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class OtpTextWatcher implements TextWatcher {
    EditText currentInput;
    EditText[] inputs;

    public OtpTextWatcher(EditText editText, EditText[] editTextArray){
        currentInput = editText;
        inputs = editTextArray;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Empty text, as after a deletion, moves no focus.
            if(s.length() == 0){

            }
            else{
                int index = (int)(currentInput.getTag());
                if(s.length() > 1){
                    // Extra characters are cut to the first one; setText re-enters this method
                    // with one character, which again requests focus for the next field.
                    currentInput.setText(s.charAt(0) + "");
                }
                DebugLog.logMessage(s + "|" + start + "|" + before + "|" + count);
                // After the last field the keyboard is hidden and focus is cleared. This needs the
                // field's context to be an Activity; otherwise the cast fails and the catch only
                // prints it.
                if(index + 1 < inputs.length){
                    inputs[index+1].requestFocus();
                }
                else{
                    try{
                        CommonUtils.hideKeyboard((Activity) currentInput.getContext());
                        currentInput.clearFocus();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
