// Stand-in for the unserved dialog library (AwesomeDialog, imported under disguised names): the builder the
// three dialog kinds share. It collects title, message, colours, icon, buttons and callbacks; show() inflates
// R.layout.dialog_notice (its resources live in the app's), binds what was collected, shows a real
// android.app.Dialog and returns it. A button tap closes the dialog and then runs the button's callback.
package lib.dialogs.builder.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmerel.app.R;

import lib.dialogs.builder.base.interfaces.ConfirmCallback;

public abstract class DialogBuilder<T extends DialogBuilder<T>> {
    protected final Context context;
    private String title;
    private String message;
    private int headerColor;
    private int bodyColor;
    private boolean cancelable = true;
    protected int iconRes;
    protected int iconTint;

    /** One button's collected settings; shown when a text or a click was given. */
    protected static class ButtonSpec {
        String text;
        int color;
        ConfirmCallback click;
        boolean used;
    }

    protected DialogBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T setTitle(String title) {
        this.title = title;
        return self();
    }

    public T setMessage(String message) {
        this.message = message;
        return self();
    }

    /** Colour resource for the header band behind the icon. */
    public T setHeaderColor(int colorRes) {
        this.headerColor = colorRes;
        return self();
    }

    /** Colour resource for the body behind title, message and buttons. */
    public T setBodyColor(int colorRes) {
        this.bodyColor = colorRes;
        return self();
    }

    /** Whether back and outside taps close the dialog (without running any callback). */
    public T setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return self();
    }

    /** The buttons in layout order: negative, neutral, positive (null for none). */
    protected abstract ButtonSpec[] buttons();

    public Dialog show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_notice);

        View header = dialog.findViewById(R.id.dialog_header);
        if (headerColor != 0) header.setBackgroundColor(color(headerColor));
        ImageView icon = dialog.findViewById(R.id.dialog_icon);
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
            if (iconTint != 0) icon.setColorFilter(color(iconTint));
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        if (bodyColor != 0) dialog.findViewById(R.id.dialog_body).setBackgroundColor(color(bodyColor));

        TextView tvTitle = dialog.findViewById(R.id.dialog_title);
        tvTitle.setText(title);
        tvTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        TextView tvMessage = dialog.findViewById(R.id.dialog_message);
        tvMessage.setText(message);
        tvMessage.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);

        int[] ids = {R.id.dialog_negative_button, R.id.dialog_neutral_button, R.id.dialog_positive_button};
        ButtonSpec[] specs = buttons();
        for (int i = 0; i < ids.length; i++) {
            Button button = dialog.findViewById(ids[i]);
            final ButtonSpec spec = i < specs.length ? specs[i] : null;
            if (spec == null || !spec.used) {
                button.setVisibility(View.GONE);
                continue;
            }
            button.setVisibility(View.VISIBLE);
            button.setText(spec.text);
            int bg = spec.color != 0 ? spec.color : headerColor;
            if (bg != 0) button.setBackgroundColor(color(bg));
            button.setOnClickListener(v -> {
                dialog.dismiss();
                if (spec.click != null) spec.click.execute();
            });
        }

        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @SuppressWarnings("deprecation")
    private int color(int colorRes) {
        return context.getResources().getColor(colorRes);
    }
}
