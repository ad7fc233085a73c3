package com.galmerel.app.network;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Runs one Retrofit call at a time and hands its outcome to a ResultListener on the main thread,
 * tagged with the caller's request code.
 */
public class ApiClient<T> {
    private final ResultListener listener;
    private Call<? extends T> call;
    private int requestCode;
    private boolean finished = true;

    public ApiClient(ResultListener listener) {
        this.listener = listener;
    }

    public void enqueue(Call<? extends T> call, int requestCode) {
        this.call = call;
        this.requestCode = requestCode;
        this.finished = false;
        start(call);
    }

    private <R extends T> void start(Call<R> call) {
        call.enqueue(new Callback<R>() {
            @Override
            public void onResponse(Call<R> call, Response<R> response) {
                deliver(response);
            }

            @Override
            public void onFailure(Call<R> call, Throwable t) {
                finished = true;
                if (listener != null) {
                    listener.onFailure2(requestCode, String.valueOf(t.getMessage()), 0);
                }
            }
        });
    }

    public Call<? extends T> getCall() {
        return call;
    }

    public boolean isFinished() {
        return finished;
    }

    private void deliver(Response<?> response) {
        finished = true;
        if (listener == null) {
            return;
        }
        if (response.isSuccessful() && response.body() != null) {
            listener.onSuccess2(requestCode, response.body(), response.headers());
        } else {
            String message = response.message();
            try {
                if (response.errorBody() != null) {
                    message = response.errorBody().string();
                }
            } catch (Exception ignored) {
            }
            listener.onFailure2(requestCode, message, response.code());
        }
    }

    private static Retrofit build(String baseUrl, OkHttpClient client) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(mainThread::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private static OkHttpClient.Builder clientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS);
    }

    public static Retrofit createRetrofit(String baseUrl) {
        return build(baseUrl, clientBuilder().build());
    }

    public static Retrofit getClient(String baseUrl) {
        return createRetrofit(baseUrl);
    }

    /**
     * TLS connections to the base URL's host must present a key whose SHA-256 hash is the given
     * pin.
     */
    public static Retrofit createPinnedRetrofit(String baseUrl, Activity activity, String pin) {
        String host;
        try {
            host = new URL(baseUrl).getHost();
        } catch (Exception e) {
            throw new IllegalArgumentException(baseUrl, e);
        }
        CertificatePinner pinner = new CertificatePinner.Builder().add(host, "sha256/" + pin).build();
        return build(baseUrl, clientBuilder().certificatePinner(pinner).build());
    }

    /**
     * Checks server certificates and host names against the platform defaults; for servers other
     * than production.
     */
    public static Retrofit createRetrofitInsecure(String baseUrl, boolean unused) {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            X509TrustManager trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            return build(baseUrl, clientBuilder()
                    .sslSocketFactory(context.getSocketFactory(), trustManager)
                    .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                    .build());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
