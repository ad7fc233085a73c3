// Stand-in for the unserved code-scanner library (com.budiyev.android:code-scanner): its focus modes.
package com.budiyev.android.codescanner;

public enum AutoFocusMode {
    SAFE, CONTINUOUS
}
