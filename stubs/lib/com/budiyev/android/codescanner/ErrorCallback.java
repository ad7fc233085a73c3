// Stand-in for the unserved code-scanner library (com.budiyev.android:code-scanner): the error callback.
package com.budiyev.android.codescanner;

public interface ErrorCallback {
    void onError(Exception error);
}
