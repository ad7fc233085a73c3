// Stand-in for the chat SDK's co.chatsdk.ui.main.BaseFragment (the chat SDK is not served): a tab
// of the chat's main screen.
package co.chatsdk.ui.main;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    protected boolean tabIsVisible;

    public void setTabVisibility(boolean isVisible) {
        tabIsVisible = isVisible;
    }

    /** Reloads only once the fragment has its views. */
    public void safeReloadData() {
        if (getView() != null) {
            reloadData();
        }
    }

    public abstract void clearData();

    public abstract void reloadData();
}
