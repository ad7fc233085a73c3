// Stand-in for ImagePicker (com.mvc.imagepicker, Mariovc; not served): the members the KYC steps and
// the store profile call.
// The chooser asks the system for an image; the path of the picked image comes back from its result.
package com.mvc.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class ImagePicker {
    private static final int PICK_IMAGE_ID = 234;
    private static final String TEMP_IMAGE_NAME = "tempImage";

    private ImagePicker() {
    }

    /** The library scales a picked image down to no less than this size; here it is kept as is. */
    public static void setMinQuality(int minWidthQuality, int minHeightQuality) {
    }

    public static void pickImage(Activity activity) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(pick, "Select picture"), PICK_IMAGE_ID);
    }

    public static void pickImage(Fragment fragment, String chooserTitle) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        fragment.startActivityForResult(Intent.createChooser(pick, chooserTitle), PICK_IMAGE_ID);
    }

    /** The picked image as a file path (a content image is copied into the cache), or null. */
    public static String getImagePathFromResult(Context context, int requestCode, int resultCode, Intent imageReturnedIntent) {
        if (requestCode != PICK_IMAGE_ID || resultCode != Activity.RESULT_OK
                || imageReturnedIntent == null || imageReturnedIntent.getData() == null) {
            return null;
        }
        Uri uri = imageReturnedIntent.getData();
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(context.getCacheDir(), TEMP_IMAGE_NAME);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
