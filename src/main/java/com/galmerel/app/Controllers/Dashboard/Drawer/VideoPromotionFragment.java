/*
 * Plays a promotion video in the drawer through a caching HTTP proxy, with a tap-to-pause overlay
 * and an optional explore button. setupViews resolves the proxy URL, shows a progress bar until
 * enough of the video is cached, and attaches the click, completion and error listeners.
 * pauseVideo and resumeVideo share pausedPosition, and setMenuVisibility calls them as the page
 * gains or loses visibility. onDestroyView unregisters any cache listener that is still pending.
 */
package com.galmerel.app.Controllers.Dashboard.Drawer;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.R;
import com.galmerel.app.ThisApplication;
import com.galmerel.app.model.json.banner.Banner;
import com.galmerel.app.utils.StringUtils;
import com.shuhart.stepview.animation.AnimatorListener;

import java.io.File;

public class VideoPromotionFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private Banner promotion;
    private int position;
    private VideoView videoView;
    /**
     * Playback position in milliseconds, saved by pauseVideo and used as the seek target in
     * resumeVideo; it is 0 until the first pause.
     */
    private int pausedPosition;
    private ProgressBar progressBar;
    /**
     * Package-private so that HidePauseViewListener can set it to GONE when the fade-out finishes.
     */
    RelativeLayout pauseView;
    /**
     * Kept so that onDestroyView can unregister the listener if the cache never passes the
     * threshold while the view exists.
     */
    private CacheListener cacheListener;
    private View pauseBackground;
    private Button exploreButton;

    private void setupViews(View v) {
        videoView = v.findViewById(R.id.promotions_view_pager_video_view);
        progressBar = v.findViewById(R.id.video_progress_bar);
        pauseView = v.findViewById(R.id.video_pause_view);
        pauseBackground = v.findViewById(R.id.pause_background);
        exploreButton = v.findViewById(R.id.explore_button);

        HttpProxyCacheServer proxy = ThisApplication.getProxyCache(getActivity());
        // The VideoView plays the proxy's local URL instead of the remote one, so the proxy can
        // cache the stream as it plays.
        String mediaUrl = proxy.getProxyUrl(promotion.getContentUrl());

        videoView.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                            pauseVideo();
                                             // The background is reset to invisible and zero scale
                                             // before animating, so every tap runs the same 300 ms
                                             // grow to full alpha and 2x scale.
                                             pauseBackground.setAlpha(0f);
                                             pauseBackground.setScaleX(0f);
                                             pauseBackground.setScaleY(0f);
                                             pauseView.setVisibility(View.VISIBLE);
                                             pauseBackground.animate().alpha(1f).scaleX(2f).scaleY(2f).setDuration(300).setListener(new AnimatorListener()).start();
                                         }
                                     });
        videoView.setVideoPath(mediaUrl);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                try {
                    // Resetting the player and reloading the source on completion means playback
                    // does not loop; resumeVideo later seeks from the saved position.
                    mediaPlayer.reset();
                    videoView.setVideoPath(mediaUrl);
                    AnalyticsEvents.logBannerClicked(promotion, "DRAWER_VIDEO_PROMOTION_COMPLETED");
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                Log.d("-----","setOnErrorListener " + what + "|" + extra);
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and does not call the completion listener.
                return true;
            }
        });
        // A fully cached video skips the progress bar and registers no listener.
        boolean videoCached = proxy.isCached(promotion.getContentUrl());
        if(videoCached){
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            proxy.registerCacheListener(cacheListener = new CacheListener() {
                @Override
                public void onCacheAvailable(File file, String url, int percentsAvailable) {
                    // The progress bar hides once more than 20 percent is available, for example
                    // at 21 percent but not at 20. The listener then unregisters itself, so it
                    // acts only once.
                    if (percentsAvailable > 20)
                        try {
                            progressBar.setVisibility(View.GONE);
                            proxy.unregisterCacheListener(this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
            }, promotion.getContentUrl());
        }
        // Taps outside the video reach the root view and close the host activity.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The overlay starts hidden and appears only after a tap on the video.
        pauseView.setVisibility(View.GONE);
        pauseView.setOnClickListener(view -> {
            // Playback continues from the player's current position; only resumeVideo seeks to
            // pausedPosition.
            videoView.start();
            AnalyticsEvents.logBannerClicked(promotion, "DRAWER_VIDEO_PROMOTION_UN_PAUSED");
            pauseBackground.animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(300).setListener(new HidePauseViewListener(this, view)).start();
        });
        // The explore button appears only when the banner has a non-blank resource type.
        if(StringUtils.isBlank(promotion.getResourceType())) {
            exploreButton.setVisibility(View.GONE);
        } else {
            exploreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsEvents.logBannerClicked(promotion, "DRAWER_VIDEO_PROMOTION_EXPLORE_CLICKED");
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("position", position);
                    resultIntent.putExtra("result_data", 105);
                    resultIntent.setAction("BROADCAST_PROMO_CLICKED");
                    // Sends the same result contract as PromotionImageFragment: code 100, the
                    // position, "result_data" 105 and the promo action.
                    getActivity().setResult(100, resultIntent);
                    getActivity().finish();
                }
            });
        }
    }

    public VideoPromotionFragment() {
        // Required empty public constructor
    }

    /**
     * This method defines factory method strategy
     */
    public static VideoPromotionFragment newInstance(Banner banner,int position) {
        VideoPromotionFragment fragment = new VideoPromotionFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, banner);
        args.putInt(ARG_PARAM2, position);
        fragment.setArguments(args);
        return fragment;
    }

    public void pauseVideo() {
        // Acts only while the video is playing, so repeated calls neither overwrite pausedPosition
        // nor log a second pause event.
        if (videoView != null && videoView.isPlaying()) {
            pausedPosition = videoView.getCurrentPosition();
            videoView.pause();
            AnalyticsEvents.logBannerClicked(promotion, "DRAWER_VIDEO_PROMOTION_PAUSED");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if(context instanceof VideoPromotionCallback) {
            VideoPromotionCallback callbackActivity = (VideoPromotionCallback)context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            promotion = (Banner) getArguments().getSerializable(ARG_PARAM1);
            position = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_drawer_video_promotion, container, false);
        setupViews(v);
        return v;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, and clears the field so a later call does
        // nothing.
        if (cacheListener != null) {
            ThisApplication.getProxyCache(getActivity()).unregisterCacheListener(cacheListener);
            cacheListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void resumeVideo() {
        // Acts only when the video is not already playing. The null check covers calls made before
        // onCreateView has run.
        if (videoView != null && !videoView.isPlaying()) {
            try {
                // Seeks one millisecond past the saved position: a pause at 4200 ms resumes at
                // 4201, and with no earlier pause it starts at 1.
                videoView.seekTo(pausedPosition + 1);
                videoView.start();
                AnalyticsEvents.logBannerClicked(promotion, "DRAWER_VIDEO_PROMOTION_RESUMED");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        if(isVisibleToUser) {
            resumeVideo();
        } else {
            pauseVideo();
        }
    }

    public interface VideoPromotionCallback {

    }
}
