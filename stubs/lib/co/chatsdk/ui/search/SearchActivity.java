// Stand-in for the chat SDK's co.chatsdk.ui.search.SearchActivity (the chat SDK is not served): the
// screen to find users and add them as contacts; the app supplies its own (NewSearchActivity).
package co.chatsdk.ui.search;

import co.chatsdk.ui.main.BaseActivity;

public class SearchActivity extends BaseActivity {
}
