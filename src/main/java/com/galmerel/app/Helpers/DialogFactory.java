/*
 * Shows styled dialogs from a dialog library for one activity: notices with a single OK button,
 * choice dialogs with positive, negative or neutral buttons, and success dialogs. Each method
 * configures a builder, shows it, often centers the title view, and returns the shown Dialog so
 * callers can keep or dismiss it. Dialogs built with the error header color and icon are the
 * error-titled ones; the rest use the toolbar color and info icon. The short methods at the end
 * adapt Runnable actions to the library's ConfirmCallback and delegate to the fuller builders.
 */
package com.galmerel.app.Helpers;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.Gravity;
import android.widget.TextView;

import lib.dialogs.builder.base.ChoiceDialog;
import lib.dialogs.builder.base.NoticeDialog;
import lib.dialogs.builder.base.SuccessDialog;
import lib.dialogs.builder.base.interfaces.ConfirmCallback;

import com.galmerel.app.R;

public class DialogFactory {
    /**
     * Every dialog is built on this activity, which also resolves the button and title strings; it
     * is set once in the constructor.
     */
    Activity activity;

    public DialogFactory(Activity activity) {
        this.activity = activity;
    }

    /**
     * Static shorthand for chaining, e.g. DialogFactory.forActivity(this).showError(msg).
     */
    public static DialogFactory forActivity(Activity activity) {
        return new DialogFactory(activity);
    }

    /**
     * Two-button confirm: Cancel has an empty handler and OK runs callback. The callback must be
     * non-null because the wrapper calls it directly when OK is tapped.
     */
    public Dialog showConfirmDialog(String title, String msg, final ConfirmCallback callback) {
        ChoiceDialog conf = new ChoiceDialog(activity);
        conf.setTitle(title);
        conf.setMessage(msg);
        conf.setHeaderColor(R.color.light_toolbarprimary);
        conf.setIconWithTint(R.drawable.ic_dialog_info, R.color.day_night_white_material_black);
        conf.setBodyColor(R.color.day_night_white_material_black);
        conf.setCancelable(true);
        conf.setNegativeButtonColor(R.color.gray);
        // The negative label is a fixed literal, while the OK label comes from string resources.
        conf.setNegativeButtonText("Cancel");
        conf.setNegativeButtonClick(() -> {
        });
        conf.setPositiveButtonColor(R.color.light_toolbarprimary);
        conf.setPositiveButtonText(activity.getString(R.string.dialog_ok_button));
        conf.setPositiveButtonClick(new ConfirmCallback() {
            @Override
            public void execute() {

                callback.execute();
            }
        });
        // Title centering runs after show so the dialog's views exist. It sits in try/catch, so if
        // findViewById returns null only a stack trace is printed and the dialog is still
        // returned.
        Dialog dialog = conf.show();
        try {
            TextView tvTitle = dialog.findViewById(R.id.dialog_title);
            tvTitle.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Error notice titled with the localized error string; its OK handler is empty.
     */
    public Dialog showErrorDialog(String message) {
        NoticeDialog dialog = new NoticeDialog(activity)
                .setTitle(activity.getString(R.string.error))
                .setMessage(message)//message
                .setHeaderColor(R.color.dialogErrorBackgroundColor)
                .setIconWithTint(R.drawable.ic_dialog_error, R.color.day_night_white_material_black)
                .setBodyColor(R.color.day_night_white_material_black)
                .setCancelable(true)
                .setButtonColor(R.color.dialogErrorBackgroundColor)
                .setButtonText(activity.getString(R.string.dialog_ok_button))
                .setButtonClick(new ConfirmCallback() {
                    @Override
                    public void execute() {
                    }
                });
        Dialog alertDialog = dialog.show();
        try {
            TextView tvTitle = alertDialog.findViewById(R.id.dialog_title);
            tvTitle.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alertDialog;
    }

    /**
     * Same error styling and title as showErrorDialog, but OK runs callback, which must be
     * non-null.
     */
    public Dialog showErrorDialogWithAction(String message, final ConfirmCallback callback) {
        NoticeDialog dialog = new NoticeDialog(activity)
                .setTitle(activity.getString(R.string.error))
                .setMessage(message)//message
                .setHeaderColor(R.color.dialogErrorBackgroundColor)
                .setIconWithTint(R.drawable.ic_dialog_error, R.color.day_night_white_material_black)
                .setBodyColor(R.color.day_night_white_material_black)
                .setCancelable(true)
                .setButtonColor(R.color.dialogErrorBackgroundColor)
                .setButtonText(activity.getString(R.string.dialog_ok_button))
                .setButtonClick(new ConfirmCallback() {
                    @Override
                    public void execute() {
                        callback.execute();
                    }
                });
        Dialog alertDialog = dialog.show();
        try {
            TextView tvTitle = alertDialog.findViewById(R.id.dialog_title);
            tvTitle.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alertDialog;
    }

    /**
     * Error styling with a title chosen by the caller instead of the fixed error string.
     */
    public Dialog showErrorDialogWithText(String title, String message) {
        NoticeDialog dialog = new NoticeDialog(activity)
                .setTitle(title)
                .setMessage(message)//message
                .setHeaderColor(R.color.dialogErrorBackgroundColor)
                .setIconWithTint(R.drawable.ic_dialog_error, R.color.day_night_white_material_black)
                .setBodyColor(R.color.day_night_white_material_black)
                .setCancelable(true)
                .setButtonColor(R.color.dialogErrorBackgroundColor)
                .setButtonText(activity.getString(R.string.dialog_ok_button))
                .setButtonClick(new ConfirmCallback() {
                    @Override
                    public void execute() {
                    }
                });
        Dialog alertDialog = dialog.show();
        try {
            TextView tvTitle = alertDialog.findViewById(R.id.dialog_title);
            tvTitle.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alertDialog;
    }


    /**
     * Uses the info header color and icon, not the error ones, and shows only the title over an
     * empty message; OK does nothing.
     */
    public Dialog showTitleOnlyErrorDialog(String title) {
        NoticeDialog dialog = new NoticeDialog(activity)
                .setTitle(title)
                .setMessage("")//message
                .setHeaderColor(R.color.light_toolbarprimary)
                .setIconWithTint(R.drawable.ic_dialog_info, R.color.day_night_white_material_black)
                .setBodyColor(R.color.day_night_white_material_black)
                .setCancelable(true)
                .setButtonColor(R.color.light_toolbarprimary)
                .setButtonText(activity.getString(R.string.dialog_ok_button))
                .setButtonClick(new ConfirmCallback() {
                    @Override
                    public void execute() {
                    }
                });
        Dialog alertDialog = dialog.show();
        try {
            TextView tvTitle = alertDialog.findViewById(R.id.dialog_title);
            tvTitle.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alertDialog;
    }

    /**
     * Same info-styled, title-only notice, but the caller's listener is set directly as the OK
     * handler with no wrapper.
     */
    public Dialog showErrorDialogWithListener(String title, ConfirmCallback listener) {
        NoticeDialog dialog = new NoticeDialog(activity)
                .setTitle(title)
                .setMessage("")//message
                .setHeaderColor(R.color.light_toolbarprimary)
                .setIconWithTint(R.drawable.ic_dialog_info, R.color.day_night_white_material_black)
                .setBodyColor(R.color.day_night_white_material_black)
                .setCancelable(true)
                .setButtonColor(R.color.light_toolbarprimary)
                .setButtonText(activity.getString(R.string.dialog_ok_button))
                .setButtonClick(listener);
        Dialog alertDialog = dialog.show();
        try {
            TextView tvTitle = alertDialog.findViewById(R.id.dialog_title);
            tvTitle.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alertDialog;
    }


    /**
     * Info-styled notice with a title and message whose OK handler is empty.
     */
    public Dialog showPlainErrorDialog(String title, String message) {
        NoticeDialog dialog = new NoticeDialog(activity)
                .setTitle(title)
                .setMessage(message)//message
                .setHeaderColor(R.color.light_toolbarprimary)
                .setIconWithTint(R.drawable.ic_dialog_info, R.color.day_night_white_material_black)
                .setBodyColor(R.color.day_night_white_material_black)
                .setCancelable(true)
                .setButtonColor(R.color.light_toolbarprimary)
                .setButtonText(activity.getString(R.string.dialog_ok_button))
                .setButtonClick(new ConfirmCallback() {
                    @Override
                    public void execute() {
                    }
                });
        Dialog alertDialog = dialog.show();
        try {
            TextView tvTitle = alertDialog.findViewById(R.id.dialog_title);
            tvTitle.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alertDialog;
    }


    /**
     * Info-styled notice with a title and message whose OK runs callback.
     */
    public Dialog showErrorDialogWithCallback(String title, String message, ConfirmCallback callback) {
        NoticeDialog dialog = new NoticeDialog(activity)
                .setTitle(title)
                .setMessage(message)//message
                .setHeaderColor(R.color.light_toolbarprimary)
                .setIconWithTint(R.drawable.ic_dialog_info, R.color.day_night_white_material_black)
                .setBodyColor(R.color.day_night_white_material_black)
                .setCancelable(true)
                .setButtonColor(R.color.light_toolbarprimary)
                .setButtonText(activity.getString(R.string.dialog_ok_button))
                .setButtonClick(new ConfirmCallback() {
                    @Override
                    public void execute() {
                        callback.execute();
                    }
                });
        Dialog alertDialog = dialog.show();
        try {
            TextView tvTitle = alertDialog.findViewById(R.id.dialog_title);
            tvTitle.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alertDialog;
    }


    /**
     * OK has an empty handler, while the neutral button labelled with details runs callback. The
     * title is not centered here.
     */
    public Dialog showConfirmDialogWithDetail(String title, String msg, String details, final ConfirmCallback callback) {
        ChoiceDialog conf = new ChoiceDialog(activity);
        conf.setTitle(title);
        conf.setMessage(msg);
        conf.setHeaderColor(R.color.light_toolbarprimary);
        conf.setIconWithTint(R.drawable.ic_dialog_info, R.color.day_night_white_material_black);
        conf.setBodyColor(R.color.day_night_white_material_black);
        conf.setCancelable(true);
        conf.setPositiveButtonColor(R.color.light_toolbarprimary);
        conf.setPositiveButtonText(activity.getString(R.string.dialog_ok_button));
        conf.setPositiveButtonClick(new ConfirmCallback() {
            @Override
            public void execute() {

            }
        });
        conf.setNeutralButtonText(details);
        conf.setNeutralButtonClick(callback);
        Dialog dialog = conf.show();

        // These lookups have no try/catch, so on those API levels a view that is not found makes
        // this method throw instead of returning the dialog.
        if (Build.VERSION.SDK_INT <= 21) {
            // On API 21 and below, force the title and message text colors.
            TextView title1 = dialog.findViewById(R.id.dialog_title);
            TextView tvDetails = dialog.findViewById(R.id.dialog_message);
            title1.setTextColor(activity.getResources().getColor(R.color.day_night_text_view_color_white));
            tvDetails.setTextColor(activity.getResources().getColor(R.color.day_night_text_view_color_white));
        }

        return dialog;
    }


    /**
     * Like showConfirmDialogWithDetail, but OK runs callback and the neutral button labelled with
     * details runs detailsCallback.
     */
    public Dialog showConfirmDialogWithCallbacks(String title, String msg, String details, ConfirmCallback detailsCallback,
                                                 ConfirmCallback callback) {
        ChoiceDialog conf = new ChoiceDialog(activity);
        conf.setTitle(title);
        conf.setMessage(msg);
        conf.setHeaderColor(R.color.light_toolbarprimary);
        conf.setIconWithTint(R.drawable.ic_dialog_info, R.color.day_night_white_material_black);
        conf.setBodyColor(R.color.day_night_white_material_black);
        conf.setCancelable(true);
        conf.setPositiveButtonColor(R.color.light_toolbarprimary);
        conf.setPositiveButtonText(activity.getString(R.string.dialog_ok_button));
        conf.setPositiveButtonClick(callback);
        conf.setNeutralButtonText(details);
        conf.setNeutralButtonClick(detailsCallback);
        Dialog dialog = conf.show();

        if (Build.VERSION.SDK_INT <= 21) {
            // On API 21 and below, force the title and message text colors.
            TextView title1 = dialog.findViewById(R.id.dialog_title);
            TextView tvDetails = dialog.findViewById(R.id.dialog_message);
            title1.setTextColor(activity.getResources().getColor(R.color.day_night_text_view_color_white));
            tvDetails.setTextColor(activity.getResources().getColor(R.color.day_night_text_view_color_white));
        }

        return dialog;
    }


    /**
     * Uses the app icon without a tint. The positive button is labelled "Cancel" with an empty
     * handler, and the neutral button labelled with details runs callback.
     */
    public Dialog showIconConfirmDialog(String title, String question, String details, final ConfirmCallback callback) {
        ChoiceDialog dialog = new ChoiceDialog(activity)
                .setTitle(title)
                .setMessage(question)
                .setHeaderColor(R.color.light_toolbarprimary)
                .setIcon(R.drawable.maxpe_icon)
                .setBodyColor(R.color.day_night_white_material_black)
                .setCancelable(true)
                .setPositiveButtonColor(R.color.light_toolbarprimary)
                .setPositiveButtonText("Cancel")
                .setPositiveButtonClick(new ConfirmCallback() {
                    @Override
                    public void execute() {

                    }
                })
                .setNeutralButtonText(details)
                .setNeutralButtonClick(callback);
        Dialog alertDialog = dialog.show();
        try {
            TextView tvTitle = alertDialog.findViewById(R.id.dialog_title);
            tvTitle.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alertDialog;
    }


    /**
     * Success notice with an empty message and an empty OK handler; it returns the shown dialog
     * directly, without title centering.
     */
    public Dialog showSuccessDialog(String title) {
        SuccessDialog dialog = new SuccessDialog(activity)
                .setTitle(title)
                .setHeaderColor(R.color.dialogSuccessBackgroundColor)
                .setMessage("")
                .setBodyColor(R.color.day_night_white_material_black)
                .setCancelable(true)
                .setButtonText(activity.getString(R.string.dialog_ok_button))
                .setButtonClick(new ConfirmCallback() {
                    @Override
                    public void execute() {
                    }
                });
        return dialog.show();
    }

    /**
     * Success notice with only a title; the listener is passed straight through as the OK handler.
     */
    public Dialog showSuccessDialogWithListener(String title, ConfirmCallback listener) {
        SuccessDialog dialog = new SuccessDialog(activity)
                .setTitle(title)
                .setHeaderColor(R.color.dialogSuccessBackgroundColor)
                .setMessage("")
                .setBodyColor(R.color.day_night_white_material_black)
                .setCancelable(true)
                .setButtonText(activity.getString(R.string.dialog_ok_button))
                .setButtonClick(listener);
        Dialog alertDialog = dialog.show();
        try {
            TextView tvTitle = alertDialog.findViewById(R.id.dialog_title);
            tvTitle.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alertDialog;
    }


    /**
     * Success notice with a title and message; the listener is the OK handler.
     */
    public Dialog showSuccessDialogWithMessage(String title, String msg, ConfirmCallback listener) {
        SuccessDialog dialog = new SuccessDialog(activity)
                .setTitle(title)
                .setHeaderColor(R.color.dialogSuccessBackgroundColor)
                .setMessage(msg)
                .setBodyColor(R.color.day_night_white_material_black)
                .setCancelable(true)
                .setButtonText(activity.getString(R.string.dialog_ok_button))
                .setButtonClick(listener);
        Dialog alertDialog = dialog.show();
        try {
            TextView tvTitle = alertDialog.findViewById(R.id.dialog_title);
            tvTitle.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alertDialog;
    }

    // Shorter forms the UPI screens call: each shows one of the dialogs above, and the Runnable
    // forms run their action when OK is tapped.

    public Dialog showError(String message) {
        // Error-styled notice under the fixed localized error title.
        return showErrorDialog(message);
    }

    /**
     * then::run dereferences then as soon as it is evaluated, so a null Runnable throws
     * NullPointerException here rather than when OK is tapped.
     */
    public Dialog showErrorThen(String message, Runnable then) {
        return showErrorDialogWithAction(message, then::run);
    }

    public Dialog showWarning(String message) {
        // The warning text becomes the title of an info-styled notice with no body.
        return showTitleOnlyErrorDialog(message);
    }

    public Dialog showSuccess(String title) {
        return showSuccessDialog(title);
    }

    /**
     * Success notice whose OK runs then; a null Runnable fails at once for the same reason as
     * showErrorThen.
     */
    public Dialog showSuccess(String title, Runnable then) {
        return showSuccessDialogWithListener(title, then::run);
    }

    /**
     * Shows message as the title with an empty body, and OK does nothing.
     */
    public Dialog showInfo(String message) {
        return showMessageThen(message, "", () -> {
        });
    }

    /**
     * Shows a title and body, with OK doing nothing.
     */
    public Dialog showMessage(String title, String message) {
        return showMessageThen(title, message, () -> {
        });
    }

    /**
     * Info-styled notice with a title and message; OK runs the action.
     */
    public Dialog showMessageThen(String title, String message, final Runnable then) {
        // Unlike most builders above, this one does not re-center the title after show, and
        // then::run fails at once on a null Runnable.
        NoticeDialog dialog = new NoticeDialog(activity)
                .setTitle(title)
                .setMessage(message)
                .setHeaderColor(R.color.light_toolbarprimary)
                .setIconWithTint(R.drawable.ic_dialog_info, R.color.day_night_white_material_black)
                .setBodyColor(R.color.day_night_white_material_black)
                .setCancelable(true)
                .setButtonColor(R.color.light_toolbarprimary)
                .setButtonText(activity.getString(R.string.dialog_ok_button))
                .setButtonClick(then::run);
        return dialog.show();
    }
}
