// Stand-in for the chat SDK's co.chatsdk.core.Tab (the chat SDK is not served): a titled page of the
// chat's main screen and the fragment that shows it.
package co.chatsdk.core;

import androidx.fragment.app.Fragment;

public class Tab {
    public String title;
    public int icon;
    public Fragment fragment;

    public Tab(String title, int icon, Fragment fragment) {
        this.title = title;
        this.icon = icon;
        this.fragment = fragment;
    }
}
