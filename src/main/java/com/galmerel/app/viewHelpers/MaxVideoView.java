/*
 * VideoView that also holds a MediaPlayer reference handed in by callers. It never obtains or uses
 * the player itself, so getMediaPlayer returns null until setMediaPlayer runs.
 */
package com.galmerel.app.viewHelpers;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MaxVideoView extends VideoView {
    MediaPlayer mediaPlayer;

    public MaxVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }
}
