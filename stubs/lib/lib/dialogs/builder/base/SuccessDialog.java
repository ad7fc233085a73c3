// Stand-in for the unserved dialog library (AwesomeDialog, imported under disguised names): a success notice
// with a coloured header and one button.
package lib.dialogs.builder.base;

import android.content.Context;

import lib.dialogs.builder.base.interfaces.ConfirmCallback;

public class SuccessDialog extends DialogBuilder<SuccessDialog> {
    private final ButtonSpec button = new ButtonSpec();

    public SuccessDialog(Context context) {
        super(context);
        button.used = true;
        button.text = context.getString(com.galmerel.app.R.string.dialog_ok_button);
    }

    public SuccessDialog setButtonText(String text) {
        button.text = text;
        return this;
    }

    public SuccessDialog setButtonClick(ConfirmCallback click) {
        button.click = click;
        return this;
    }

    @Override
    protected ButtonSpec[] buttons() {
        return new ButtonSpec[]{null, null, button};
    }
}
