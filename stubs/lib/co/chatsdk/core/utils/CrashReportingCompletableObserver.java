// Stand-in for the chat SDK's co.chatsdk.core.utils.CrashReportingCompletableObserver (the chat SDK
// is not served): an observer that only logs an error.
package co.chatsdk.core.utils;

import co.chatsdk.core.session.ChatSDK;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class CrashReportingCompletableObserver implements CompletableObserver {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        ChatSDK.logError(e);
    }
}
