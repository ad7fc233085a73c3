// Stand-in for the chat SDK's co.chatsdk.core.utils.DisposableList (the chat SDK is not served).
package co.chatsdk.core.utils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DisposableList {
    private final List<Disposable> disposables = new ArrayList<>();

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

    public void dispose() {
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
        disposables.clear();
    }
}
