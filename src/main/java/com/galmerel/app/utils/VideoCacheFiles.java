/*
 * Names a video-cache folder inside the app's external cache directory without creating it.
 */
package com.galmerel.app.utils;

import android.content.Context;

import java.io.File;

public class VideoCacheFiles {
    public static File getVideoCacheFile(Context context){
        return new File(context.getExternalCacheDir(), "video-cache");
    }
}
