/*
 * Plays one video full screen from a URL given in the launching intent, starting near a given
 * position and closing itself when playback completes. onCreate reads the URL and position, or
 * finishes at once when no URL was passed. setupVideo hides the status bar and action bar and
 * routes the URL through the application's proxy cache. It then attaches a fullscreen media
 * controller, error and completion listeners and progress tracking before starting playback.
 */
package com.galmerel.app.Controllers.Dashboard;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.galmerel.app.Helpers.VideoHelper;
import com.galmerel.app.R;
import com.galmerel.app.ThisApplication;

public class FullscreenVideoActivity extends AppCompatActivity {

    private VideoView videoView;
    private MediaController mediaController;

    private String contentUrl;
    /**
     * This is a start offset in milliseconds, as VideoView.seekTo expects, and it defaults to 0.
     */
    private int videoPosition;

    private void setupVideo() {

        videoView = (VideoView) findViewById(R.id.videoView);

        try {

            // getSupportActionBar() returns null when the theme has no action bar. The catch lets
            // video setup continue in that case.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getSupportActionBar().hide();

        } catch (Exception e) {e.printStackTrace(); }

        // Playback reads the proxy URL rather than contentUrl directly.
        String url = ThisApplication.getProxyCache(this).getProxyUrl(contentUrl);

        mediaController = VideoHelper.createFullscreenController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                Log.d("-----", "setOnErrorListener " + what + "|" + extra);

                // Returning true marks the error as handled, so VideoView shows no error dialog
                // and does not call the completion listener, and the activity stays open.
                return true;

            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                finish();
            }
        });

        VideoHelper.trackVideoProgress(this, videoView, mediaController);

        videoView.setVideoPath(url);
        // The seek is queued before start. For example, a position of 0 seeks to 1 ms, and 30000
        // seeks to 30001.
        videoView.seekTo(videoPosition + 1);
        videoView.start();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fullscreen_video);

        if (getIntent().hasExtra("content_url")) {

            contentUrl = getIntent().getStringExtra("content_url");
            // The position is read only when a URL is present and is 0 if its extra is missing.
            videoPosition = getIntent().getIntExtra("video_position", 0);

        } else {

            // finish() does not return early, so return here rather than run setupVideo with a null contentUrl.
            finish();
            return;

        }

        setupVideo();

    }

}
