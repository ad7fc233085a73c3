// Stand-in for the unserved code-scanner library (com.budiyev.android:code-scanner): the decode callback.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
