/*
 * Handles the result of a thread-deletion Completable for a ThreadsFragment. On success it empties
 * the fragment's adapter, reloads the threads and shows a success toast. On failure it only shows
 * a failure toast. It reaches the fragment's threadsAdapter field directly, so it has to stay in
 * the same package as ThreadsFragment.
 */
package com.galmerel.app.ChatSdk.Custom;

import co.chatsdk.ui.utils.ToastHelper;

import com.galmerel.app.R;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

class DeleteThreadObserver implements CompletableObserver {
    final ThreadsFragment fragment;

    DeleteThreadObserver(ThreadsFragment fragment) {
        this.fragment = fragment;
    }

    public void onSubscribe(Disposable d) {
    }

    public void onComplete() {
        this.fragment.threadsAdapter.clearData();
        this.fragment.reloadData();
        ToastHelper.show(this.fragment.getContext(), this.fragment.getString(R.string.delete_thread_success_toast));
    }

    public void onError(Throwable e) {
        ToastHelper.show(this.fragment.getContext(), this.fragment.getString(R.string.delete_thread_fail_toast));
    }
}
