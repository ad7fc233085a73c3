package com.galmerel.app.ChatSdk.Custom;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.chatsdk.core.interfaces.ThreadType;
import co.chatsdk.core.session.ChatSDK;
import co.chatsdk.core.utils.DisposableList;
import co.chatsdk.ui.main.BaseFragment;
import co.chatsdk.ui.threads.ThreadsListAdapter;

import com.galmerel.app.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The chat tab: the user's private threads, latest first. A tap opens the thread, a long press
 * offers to delete it, and the search button opens the user search to add contacts.
 */
public class ThreadsFragment extends BaseFragment {
    protected RecyclerView listThreads;
    protected ThreadsListAdapter threadsAdapter;
    protected DisposableList disposables = new DisposableList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_threads, container, false);
        listThreads = mainView.findViewById(R.id.list_threads);
        threadsAdapter = new ThreadsListAdapter();
        listThreads.setLayoutManager(new LinearLayoutManager(getContext()));
        listThreads.setAdapter(threadsAdapter);

        disposables.add(threadsAdapter.onClickObservable().subscribe(thread -> ChatSDK.ui().startChatActivityForID(getContext(), thread.getEntityID())));
        disposables.add(threadsAdapter.onLongClickObservable().subscribe(thread -> new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.delete_thread))
                .setPositiveButton(getString(R.string.delete), (dialog, which) -> ChatSDK.thread().deleteThread(thread)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DeleteThreadObserver(this)))
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.cancel())
                .show()));

        mainView.findViewById(R.id.button_search_users).setOnClickListener(view -> ChatSDK.ui().startSearchActivity(getContext()));

        reloadData();
        return mainView;
    }

    @Override
    public void onDestroyView() {
        disposables.dispose();
        super.onDestroyView();
    }

    @Override
    public void clearData() {
        threadsAdapter.clearData();
    }

    @Override
    public void reloadData() {
        threadsAdapter.updateThreads(ChatSDK.thread().getThreads(ThreadType.Private));
    }
}
