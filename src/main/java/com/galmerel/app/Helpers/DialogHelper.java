package com.galmerel.app.Helpers;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.galmerel.app.R;

/**
 * Builds and shows the app's alert dialogs for one activity: errors, confirmations, an input and
 * dialogs with a custom layout that a DialogCallback fills in.
 */
public class DialogHelper {

    /**
     * Fills a custom dialog: onConfigure before it shows, onShow once it is shown.
     */
    public interface DialogCallback {
        void onConfigure(AlertDialog dialog);

        void onShow(AlertDialog dialog);
    }

    /**
     * Like DialogCallback, for a dialog whose layout is bound through data binding.
     */
    public interface DialogBindingCallback<B extends ViewDataBinding> {
        void onBind(AlertDialog dialog, B binding);

        void onShow(AlertDialog dialog, B binding);
    }

    /**
     * Receives the text typed in an input dialog.
     */
    public static class InputHolder {
        private String value = "";

        public String getValue() {
            return value;
        }
    }

    private final FragmentActivity activity;

    private DialogHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public static DialogHelper of(FragmentActivity activity) {
        return new DialogHelper(activity);
    }

    public AlertDialog showErrorDialog(String title, String message) {
        return new AlertDialog.Builder(activity)
                .setTitle(TextUtils.isEmpty(title) ? activity.getString(R.string.error) : title)
                .setMessage(message)
                .setPositiveButton(R.string.lbl_OK, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public AlertDialog showIconDialog(String title, String message, String buttonText, Drawable icon) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setIcon(icon)
                .setMessage(message)
                .setPositiveButton(buttonText, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public AlertDialog showConfirmDialog(String message, DialogInterface.OnClickListener onConfirm) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.lbl_OK, onConfirm)
                .setNegativeButton(R.string.lbl_cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public AlertDialog showConfirmationDialog(String title, DialogInterface.OnClickListener onCancel,
                                              DialogInterface.OnClickListener onConfirm, String message) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.lbl_OK, onConfirm)
                .setNegativeButton(R.string.lbl_cancel, onCancel)
                .show();
    }

    public AlertDialog showConfirmWithReset(String message, DialogInterface.OnClickListener onContinue,
                                            DialogInterface.OnClickListener onReset) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.lbl_continue, onContinue)
                .setNegativeButton(R.string.lbl_reset, onReset)
                .show();
    }

    public AlertDialog showInputDialog(String title, String hint, InputHolder holder,
                                       DialogInterface.OnClickListener onConfirm) {
        EditText input = new EditText(activity);
        input.setHint(hint);
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(R.string.lbl_OK, (dialog, which) -> {
                    holder.value = input.getText().toString();
                    onConfirm.onClick(dialog, which);
                })
                .setNegativeButton(R.string.lbl_cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public AlertDialog showCustomDialog(int layout, DialogCallback callback) {
        return showCancelableDialog(layout, callback, false);
    }

    public AlertDialog showStyledDialog(int layout, DialogCallback callback) {
        return showCancelableDialog(layout, callback, true);
    }

    /**
     * A dialog whose layout is bound through data binding: onBind before it shows, onShow once it
     * is shown.
     */
    public <B extends ViewDataBinding> AlertDialog showBindingDialog(int layout, DialogBindingCallback<B> callback) {
        B binding = DataBindingUtil.inflate(activity.getLayoutInflater(), layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).create();
        callback.onBind(dialog, binding);
        dialog.show();
        callback.onShow(dialog, binding);
        return dialog;
    }

    public AlertDialog showCancelableDialog(int layout, DialogCallback callback, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(layout)
                .setCancelable(cancelable)
                .create();
        dialog.create();
        callback.onConfigure(dialog);
        dialog.show();
        callback.onShow(dialog);
        return dialog;
    }
}
