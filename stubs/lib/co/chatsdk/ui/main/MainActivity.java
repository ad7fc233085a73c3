// Stand-in for the chat SDK's co.chatsdk.ui.main.MainActivity (the chat SDK is not served): the
// chat's main screen; a subclass lays out its tabs in initViews and reloads them on resume.
package co.chatsdk.ui.main;

import android.os.Bundle;

public abstract class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadData();
        updateLocalNotificationsForTab();
    }

    protected abstract void initViews();

    protected abstract int activityLayout();

    public abstract void clearData();

    public abstract void reloadData();

    public abstract void updateLocalNotificationsForTab();
}
