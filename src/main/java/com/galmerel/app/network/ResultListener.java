package com.galmerel.app.network;

import okhttp3.Headers;

/**
 * Callback of ApiClient: the parsed body with the reply's headers, or a failure message with the
 * HTTP code (0 when no reply arrived).
 */
public interface ResultListener {
    void onSuccess2(int requestCode, Object body, Headers headers);

    void onFailure2(int requestCode, String message, int code);
}
