// Stand-in for the unserved dialog library (AwesomeDialog, imported under disguised names): a notice with an
// icon in a coloured header and one button.
package lib.dialogs.builder.base;

import android.content.Context;

import lib.dialogs.builder.base.interfaces.ConfirmCallback;

public class NoticeDialog extends DialogBuilder<NoticeDialog> {
    private final ButtonSpec button = new ButtonSpec();

    public NoticeDialog(Context context) {
        super(context);
        button.used = true;
        button.text = context.getString(com.galmerel.app.R.string.dialog_ok_button);
    }

    /** Drawable resource for the header icon, tinted with the colour resource. */
    public NoticeDialog setIconWithTint(int drawableRes, int tintColorRes) {
        iconRes = drawableRes;
        iconTint = tintColorRes;
        return this;
    }

    public NoticeDialog setButtonColor(int colorRes) {
        button.color = colorRes;
        return this;
    }

    public NoticeDialog setButtonText(String text) {
        button.text = text;
        return this;
    }

    public NoticeDialog setButtonClick(ConfirmCallback click) {
        button.click = click;
        return this;
    }

    @Override
    protected ButtonSpec[] buttons() {
        return new ButtonSpec[]{null, null, button};
    }
}
