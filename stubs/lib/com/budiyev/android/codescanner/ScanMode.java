// Stand-in for the unserved code-scanner library (com.budiyev.android:code-scanner): its scan modes.
package com.budiyev.android.codescanner;

public enum ScanMode {
    SINGLE, CONTINUOUS, PREVIEW
}
