// Stand-in for the chat SDK's co.chatsdk.core.utils.ImageUtils (the chat SDK is not served):
// combines pictures into one and saves a picture to a file.
package co.chatsdk.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class ImageUtils {
    /** Up to four pictures side by side in a grid of two columns; null when there are none. */
    public static Bitmap getMixImagesBitmap(int width, int height, List<Bitmap> images) {
        if (images.isEmpty()) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        int count = Math.min(images.size(), 4);
        int columns = count == 1 ? 1 : 2;
        int rows = count > 2 ? 2 : 1;
        for (int i = 0; i < count; i++) {
            int w = width / columns;
            int h = height / rows;
            int x = (i % columns) * w;
            int y = (i / columns) * h;
            canvas.drawBitmap(images.get(i), null, new Rect(x, y, x + w, y + h), null);
        }
        return result;
    }

    public static File compressImageToFile(Context context, Bitmap image, String name, String extension) {
        try {
            File file = File.createTempFile(name, extension, context.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                image.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
