/*
 * Searches users by a typed term through the SDK search service and lists the matches that are
 * neither existing contacts nor the current user. The user can select matches and add them as
 * contacts. onCreate inflates the layout and finds the views. onResume attaches the listeners and
 * subscribes to row clicks, and onPause disposes that subscription, so selection works only while
 * the screen is in front. Search subscriptions are collected in disposables, which is disposed
 * when the progress dialog is cancelled or after contacts are added.
 */
package com.galmerel.app.ChatSdk.Custom;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.chatsdk.core.dao.User;
import co.chatsdk.core.interfaces.UserListItem;
import co.chatsdk.core.session.ChatSDK;
import co.chatsdk.core.types.ConnectionType;
import co.chatsdk.core.utils.DisposableList;
import co.chatsdk.ui.contacts.UsersListAdapter;
import co.chatsdk.ui.main.BaseActivity;
import co.chatsdk.ui.search.SearchActivity;

import com.galmerel.app.R;

import io.reactivex.Completable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class NewSearchActivity extends SearchActivity {
    protected ImageView searchButton;
    protected Button addContactsButton;
    protected EditText searchEditText;
    protected RecyclerView searchResultsView;
    protected UsersListAdapter usersAdapter;
    protected DisposableList disposables = new DisposableList();
    /**
     * Created in onResume and disposed and cleared in onPause, so each resume replaces it with one
     * fresh subscription.
     */
    private Disposable itemClicksDisposable;
    protected View.OnClickListener searchClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Only a truly empty field is rejected. Input made only of spaces is still sent as the
            // search term.
            if (NewSearchActivity.this.searchEditText.getText().toString().isEmpty()) {
                NewSearchActivity.this.showToast(NewSearchActivity.this.getString(R.string.search_activity_no_text_input_toast));
                return;
            }
            String searchTerm = NewSearchActivity.this.searchEditText.getText().toString();
            final ProgressDialog dialog = new ProgressDialog(NewSearchActivity.this);
            dialog.setMessage(NewSearchActivity.this.getString(R.string.search_activity_prog_dialog_init_message));
            dialog.show();
            // The adapter is cleared and a new result list is created for each search, so matches
            // from an earlier term never carry over.
            NewSearchActivity.this.usersAdapter.clear();
            final List users = new ArrayList();
            final List<User> contacts = ChatSDK.contact().contacts();
            // Ten-digit numbers are searched with the Indian country code
            if (Pattern.matches("^[0-9]{10}$", searchTerm)) {
                searchTerm = "+91" + NewSearchActivity.this.searchEditText.getText().toString();
            }
            // Matches arrive one user at a time. observeOn moves the handlers to the main thread
            // because they update views and the dialog.
            ChatSDK.search().usersForIndex(searchTerm).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<User>() {
                public void onSubscribe(Disposable d) {
                    NewSearchActivity.this.disposables.add(d);
                }

                public void onNext(User user) {
                    // contains uses User equality to skip existing contacts. Each accepted user
                    // resets the adapter with the whole list so far. The dialog closes at the
                    // first accepted user rather than waiting for the search to complete.
                    if (!contacts.contains(user) && !user.isMe()) {
                        users.add(user);
                        NewSearchActivity.this.usersAdapter.setUsers(users, true);
                        BaseActivity.hideSoftKeyboard(NewSearchActivity.this);
                        dialog.dismiss();
                    }
                }

                public void onError(Throwable e) {
                    NewSearchActivity.this.showToast(e.getLocalizedMessage());
                    dialog.dismiss();
                }

                public void onComplete() {
                    dialog.dismiss();
                    // The count is taken after filtering. If every returned user was a contact or
                    // the current user, the "no user found" toast still shows.
                    if (users.size() == 0) {
                        NewSearchActivity.this.showToast(NewSearchActivity.this.getString(R.string.search_activity_no_user_found_toast));
                    }
                }
            });
            // Cancelling the dialog disposes every collected subscription, which stops the running
            // search.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialogInterface) {
                    NewSearchActivity.this.disposables.dispose();
                }
            });
        }
    };

    protected void setupSearchViews() {
        this.searchButton = (ImageView) this.findViewById(R.id.chat_sdk_btn_search);
        this.addContactsButton = (Button) this.findViewById(R.id.chat_sdk_btn_add_contacts);
        this.searchEditText = (EditText) this.findViewById(R.id.chat_sdk_et_search_input);
        new LinearLayoutManager(this);
        this.searchResultsView = (RecyclerView) this.findViewById(R.id.chat_sdk_list_search_results);
        this.usersAdapter = new UsersListAdapter(true);
        this.searchResultsView.setLayoutManager(new LinearLayoutManager(this));
        this.searchResultsView.setAdapter(this.usersAdapter);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_new_search);
        this.setupSearchViews();
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 16908332) {
            this.onBackPressed();
        }
        return true;
    }

    protected void onPause() {
        super.onPause();
        if (this.itemClicksDisposable != null) {
            this.itemClicksDisposable.dispose();
            this.itemClicksDisposable = null;
        }
    }

    protected void onResume() {
        super.onResume();
        // The editor action whose id is checked here runs the same path as tapping the search
        // button. Returning false leaves the event to the default handling as well.
        this.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == 3) {
                    NewSearchActivity.this.searchButton.callOnClick();
                }
                return false;
            }
        });
        // Tapping a row toggles its selection. The add-contacts button reads that selection.
        this.itemClicksDisposable = this.usersAdapter.getItemClicks().subscribe(userListItem -> usersAdapter.toggleSelection(userListItem));
        this.searchButton.setOnClickListener(this.searchClickListener);
        this.addContactsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (usersAdapter.getSelectedCount() == 0) {
                    showToast(getString(R.string.search_activity_no_contact_selected_toast));
                    return;
                }
                final List<Completable> completables = new ArrayList();
                for (UserListItem item : usersAdapter.getSelectedUsers()) {
                    // Only User items that are not the current user get a contact request. The
                    // success toast below counts every selected item through getSelectedCount.
                    if (item instanceof User) {
                        User user = (User) item;
                        if (!user.isMe()) {
                            completables.add(ChatSDK.contact().addContact(user, ConnectionType.Contact));
                        }
                    }
                }
                final ProgressDialog dialog = new ProgressDialog(NewSearchActivity.this);
                dialog.setMessage(getString(R.string.alert_save_contact));
                dialog.show();
                // merge runs every addition together. It succeeds once all of them complete, or at
                // once if the list is empty. It fails as soon as any one of them errors.
                Completable.merge(completables).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
                    NewSearchActivity.this.showToast(NewSearchActivity.this.usersAdapter.getSelectedCount() + " " + NewSearchActivity.this.getString(R.string.search_activity_user_added_as_contact_after_count_toast));
                    // On success, any search subscriptions still open are disposed before the
                    // dialog closes and the screen finishes.
                    NewSearchActivity.this.disposables.dispose();
                    dialog.dismiss();
                    NewSearchActivity.this.finish();
                }, throwable -> {
                    showToast(throwable.getLocalizedMessage());
                    dialog.dismiss();
                });
            }
        });
    }
}
