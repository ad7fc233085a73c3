// Stand-in for the unserved michaelbel BottomSheet library: a titled list of choices, shown here as an
// AlertDialog with the same items and listener.
package org.michaelbel.bottomsheet;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class BottomSheet {

    public static class Builder {
        private final AlertDialog.Builder dialog;

        public Builder(Context context) {
            dialog = new AlertDialog.Builder(context);
        }

        public Builder setTitle(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            dialog.setItems(items, listener);
            return this;
        }

        public Builder setContentType(int type) {
            return this;
        }

        public Builder setDarkTheme(boolean dark) {
            return this;
        }

        public Builder setFullWidth(boolean fullWidth) {
            return this;
        }

        public Builder setDividers(boolean dividers) {
            return this;
        }

        public Builder setWindowDimming(int dimming) {
            return this;
        }

        public Builder setTitleMultiline(boolean multiline) {
            return this;
        }

        public AlertDialog show() {
            return dialog.show();
        }
    }
}
