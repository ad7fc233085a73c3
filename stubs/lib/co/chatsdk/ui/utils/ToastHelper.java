// Stand-in for the chat SDK's co.chatsdk.ui.utils.ToastHelper (the chat SDK is not served).
package co.chatsdk.ui.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
