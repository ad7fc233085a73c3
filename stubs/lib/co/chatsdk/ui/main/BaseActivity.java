// Stand-in for the chat SDK's co.chatsdk.ui.main.BaseActivity (the chat SDK is not served): the
// base of the chat's screens.
package co.chatsdk.ui.main;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import co.chatsdk.ui.utils.ToastHelper;

public class BaseActivity extends AppCompatActivity {
    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    protected void showToast(String text) {
        ToastHelper.show(this, text);
    }

    /** A view of the chat's own layouts (merged into the app's resources), found by its name. */
    protected <T extends View> T viewNamed(View parent, String name) {
        return parent.findViewById(getResources().getIdentifier(name, "id", getPackageName()));
    }
}
