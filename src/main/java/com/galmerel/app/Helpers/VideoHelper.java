package com.galmerel.app.Helpers;

import android.app.Activity;
import android.os.Handler;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Helpers of the full-screen promotion video: its playback controls, and the progress events
 * (a quarter, half and three quarters watched) logged while it plays.
 */
public class VideoHelper {

    public static MediaController createFullscreenController(Activity activity) {
        MediaController controller = new MediaController(activity);
        return controller;
    }

    /**
     * Checks the position once a second while the activity lives and logs each quarter passed,
     * once.
     */
    public static void trackVideoProgress(Activity activity, VideoView videoView, MediaController controller) {
        final Handler handler = new Handler();
        final int[] lastQuarter = {0};
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                int duration = videoView.getDuration();
                if (duration > 0) {
                    int quarter = videoView.getCurrentPosition() * 4 / duration;
                    while (lastQuarter[0] < quarter && lastQuarter[0] < 3) {
                        lastQuarter[0]++;
                        AnalyticsEvents.logEventName("video_" + (lastQuarter[0] * 25) + "_perc_completed");
                    }
                }
                handler.postDelayed(this, 1000);
            }
        }, 1000);
    }
}
