// Stand-in for the chat SDK's co.chatsdk.core.utils.ImageBuilder (the chat SDK is not served):
// loads a picture from a URL.
package co.chatsdk.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;

public class ImageBuilder {
    public static Single<Bitmap> bitmapForURL(Context context, String url) {
        return Single.fromCallable(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new Exception("Not an image: " + url);
                }
                return bitmap;
            }
        }).subscribeOn(Schedulers.io());
    }
}
