// Stand-in for the unserved dialog library (AwesomeDialog, imported under disguised names): a dialog with up
// to three buttons (negative, neutral, positive); a button shows once its text or its click is set.
package lib.dialogs.builder.base;

import android.content.Context;

import lib.dialogs.builder.base.interfaces.ConfirmCallback;

public class ChoiceDialog extends DialogBuilder<ChoiceDialog> {
    private final ButtonSpec negative = new ButtonSpec();
    private final ButtonSpec neutral = new ButtonSpec();
    private final ButtonSpec positive = new ButtonSpec();

    public ChoiceDialog(Context context) {
        super(context);
    }

    /** Drawable resource for the header icon, tinted with the colour resource. */
    public ChoiceDialog setIconWithTint(int drawableRes, int tintColorRes) {
        iconRes = drawableRes;
        iconTint = tintColorRes;
        return this;
    }

    /** Drawable resource for the header icon, untinted. */
    public ChoiceDialog setIcon(int drawableRes) {
        iconRes = drawableRes;
        iconTint = 0;
        return this;
    }

    public ChoiceDialog setNegativeButtonColor(int colorRes) {
        negative.color = colorRes;
        return this;
    }

    public ChoiceDialog setNegativeButtonText(String text) {
        return text(negative, text);
    }

    public ChoiceDialog setNegativeButtonClick(ConfirmCallback click) {
        return click(negative, click);
    }

    public ChoiceDialog setPositiveButtonColor(int colorRes) {
        positive.color = colorRes;
        return this;
    }

    public ChoiceDialog setPositiveButtonText(String text) {
        return text(positive, text);
    }

    public ChoiceDialog setPositiveButtonClick(ConfirmCallback click) {
        return click(positive, click);
    }

    public ChoiceDialog setNeutralButtonText(String text) {
        return text(neutral, text);
    }

    public ChoiceDialog setNeutralButtonClick(ConfirmCallback click) {
        return click(neutral, click);
    }

    private ChoiceDialog text(ButtonSpec spec, String text) {
        spec.text = text;
        spec.used = true;
        return this;
    }

    private ChoiceDialog click(ButtonSpec spec, ConfirmCallback click) {
        spec.click = click;
        spec.used = true;
        return this;
    }

    @Override
    protected ButtonSpec[] buttons() {
        return new ButtonSpec[]{negative, neutral, positive};
    }
}
