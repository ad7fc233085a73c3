// Stand-in for the unserved AndroidVideoCache library. Instead of a local HTTP proxy it downloads a
// registered URL into the app's cache folder on a background thread, reports the percentage to the
// listeners on the main thread, and hands out the cached file once it is complete (the URL itself
// until then).
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final Map<String, List<CacheListener>> listeners = new HashMap<>();
    private final Set<String> downloading = new HashSet<>();

    public HttpProxyCacheServer(Context context) {
        cacheRoot = new File(context.getCacheDir(), "video-cache");
        cacheRoot.mkdirs();
    }

    private File cacheFile(String url) {
        return new File(cacheRoot, Integer.toHexString(url.hashCode()) + ".mp4");
    }

    public String getProxyUrl(String url) {
        return isCached(url) ? Uri.fromFile(cacheFile(url)).toString() : url;
    }

    public boolean isCached(String url) {
        return url != null && cacheFile(url).exists();
    }

    public synchronized void registerCacheListener(CacheListener listener, String url) {
        List<CacheListener> forUrl = listeners.get(url);
        if (forUrl == null) {
            forUrl = new ArrayList<>();
            listeners.put(url, forUrl);
        }
        forUrl.add(listener);
        if (isCached(url)) {
            report(url, 100);
        } else if (downloading.add(url)) {
            Thread t = new Thread(() -> download(url), "video-cache");
            t.setDaemon(true);
            t.start();
        }
    }

    public synchronized void unregisterCacheListener(CacheListener listener) {
        for (List<CacheListener> forUrl : listeners.values()) {
            forUrl.remove(listener);
        }
    }

    private void download(String url) {
        File target = cacheFile(url);
        File partial = new File(target.getPath() + ".download");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            long length = connection.getContentLengthLong();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = length > 0 ? (int) (done * 100 / length) : 0;
                    if (percent != lastPercent && percent < 100) {
                        lastPercent = percent;
                        report(url, percent);
                    }
                }
            }
            partial.renameTo(target);
            report(url, 100);
        } catch (Exception e) {
            partial.delete();
        } finally {
            synchronized (this) {
                downloading.remove(url);
            }
        }
    }

    private void report(String url, int percent) {
        mainThread.post(() -> {
            List<CacheListener> forUrl;
            synchronized (this) {
                forUrl = listeners.containsKey(url) ? new ArrayList<>(listeners.get(url)) : new ArrayList<>();
            }
            for (CacheListener l : forUrl) {
                l.onCacheAvailable(cacheFile(url), url, percent);
            }
        });
    }
}
