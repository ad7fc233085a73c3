/*
 * Feeds a ViewPager promotions carousel in which each page is either an image banner loaded with
 * Glide or a video streamed through a caching HTTP proxy. instantiateItem only inflates and wires
 * image pages; video pages get their controls and playback bound in setPrimaryItem, each time they
 * become the selected page. setPrimaryItem keeps the current and previous page views so the
 * previous video can be stopped and rewound. The public pause and resume methods share
 * savedPosition, and video playback pauses the fragment's carousel, while video completion
 * restarts its timer. Banner and explore taps go out as "BROADCAST_PROMO_CLICKED" broadcasts
 * carrying the page position.
 */
package com.galmerel.app.adapters;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.github.zagum.switchicon.SwitchIconView;
import com.galmerel.app.Controllers.Dashboard.FullscreenVideoActivity;
import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.L3CategoriesFragment;
import com.galmerel.app.R;
import com.galmerel.app.ThisApplication;
import com.galmerel.app.model.json.Product;
import com.galmerel.app.utils.StringUtils;
import com.galmerel.app.viewHelpers.MaxVideoView;
import com.shuhart.stepview.animation.AnimatorListener;

import java.io.File;
import java.util.ArrayList;

public class PromotionsPagerAdapter extends PagerAdapter {

    /**
     * Used to inflate pages, load images, send the click broadcasts and start the fullscreen
     * activity.
     */
    Context context;
    /**
     * Image URLs indexed by page position; their count also sets the page count.
     */
    ArrayList<String> urls;
    /**
     * Indexed by the same positions as urls, so it needs an entry for every page getCount reports.
     */
    Product[] products;
    /**
     * Set only by setPrimaryItem; both stay null until the pager selects its first page.
     */
    private View previousView;
    private View currentView;
    /**
     * Playback position in milliseconds recorded by pauseCurrentVideo and used by
     * resumeCurrentVideo; it starts at 0.
     */
    private int savedPosition;
    /**
     * Gives access to the carousel timer and to whether the carousel has resumed.
     */
    private L3CategoriesFragment fragment;

    public PromotionsPagerAdapter(Context context, ArrayList<String> urls, Product[] items, L3CategoriesFragment fragment)
    {
        this.context = context;
        this.products = items;
        this.fragment = fragment;

        if(this.urls == null){
            this.urls = new ArrayList<String>();
        }
        else{
            urls.clear();
        }
        // Copies the caller's URLs into a list the adapter owns.
        this.urls.addAll(urls);
    }

    /**
     * At least one page is reported: three URLs give 3 pages, while a null or empty list gives 1,
     * so products still needs an entry at index 0.
     */
    @Override
    public int getCount() {
        return urls != null && urls.size() > 0 ? urls.size() : 1;
    }

    /**
     * Pages are matched to keys by identity; both page layouts must have a RelativeLayout root,
     * since this cast and the one in destroyItem fail otherwise.
     */
    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == ((RelativeLayout) object);
    }

    /**
     * Video pages are only inflated here; their listeners and video path are set later by
     * bindVideoItem once the page becomes primary.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position)
    {
        View view;

        // Only the content type decides the layout, and a null content type gives an image page.
        // products and urls are indexed by the same position, so they must stay aligned.
        if ("Max Video".equals(products[position].getContentType())){
            view = LayoutInflater.from(context).inflate(R.layout.promotions_view_pager_video_item, container, false);
        } else{
            view = LayoutInflater.from(context).inflate(R.layout.promotions_view_pager_item, container, false);

            ImageView imageView = view.findViewById(R.id.promotions_view_pager_imageview);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {


                    Intent viewFeed = new Intent();
                    // Receivers tell promotions apart only by this position.
                    viewFeed.putExtra("position", position);
                    viewFeed.setAction("BROADCAST_PROMO_CLICKED");
                    PromotionsPagerAdapter.this.context.sendBroadcast(viewFeed);

                    AnalyticsEvents.logResourceEvent(products[position], "banner_promotion_clicked");

                }
            });

            // With no URLs the page still shows, with an empty image view.
            if (urls != null && urls.size() > 0) {

                // An index beyond the URL list or any failure while starting the load ends up
                // here, and the page stays without an image.
                try {
                    if (urls.get(position) != null && !urls.get(position).isEmpty() && !urls.get(position).equals("")) {
                        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized
                        // image on disk.
                        Glide.with(context).load(urls.get(position))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(imageView);

                    }
                } catch (Exception e) {
                    System.gc();
                }
            } else {
                System.gc();
            }
        }

        // The pager expects the returned page to have been added to the container already.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((RelativeLayout) object);
    }

    /**
     * The pager calls this repeatedly for the same page, so the identity check makes the swap and
     * binding run once per page change. Swiping from page 0 to page 1 makes page 0 previous, page
     * 1 current, stops page 0's video and binds page 1 if it is a video; swiping back later binds
     * page 0 again.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        if (currentView != (View) object) {
            previousView = currentView;
            currentView = (View) object;

            pausePreviousVideo();

            if ("Max Video".equals(products[position].getContentType())) {

                try{
                    bindVideoItem(currentView, position);
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * Image pages have no VideoView, so the lookup returns null and nothing happens; rewinding to
     * 0 makes a returning video start from the beginning.
     */
    private void pausePreviousVideo(){
        if(previousView != null){
            VideoView videoView = (VideoView) previousView.findViewById(R.id.promotions_view_pager_video_view);

            if(videoView != null){
                videoView.pause();
                videoView.seekTo(0);
            }
        }
    }

    /**
     * Records the position only while playing, so a second call on an already paused video keeps
     * the first saved position.
     */
    public void pauseCurrentVideo(){
        if(currentView != null){
            VideoView videoView = (VideoView) currentView.findViewById(R.id.promotions_view_pager_video_view);

            if(videoView != null && videoView.isPlaying()){
                savedPosition = videoView.getCurrentPosition();
                videoView.pause();
            }
        }
    }

    /**
     * Does nothing on an image page, since both branches need the pause view to exist; a saved
     * position of 5000 ms resumes at 5001 ms.
     */
    public void resumeCurrentVideo(){
        if(currentView != null){
            // Select the RelativeLayout holding the pause view to check the visibility
            RelativeLayout pauseView = (RelativeLayout) currentView.findViewById(R.id.video_pause_view);

            // Check if we are currently observing the pause view on the UI. If this is true, we must not resume the video at all.
            if(pauseView != null && pauseView.getVisibility() == View.VISIBLE){
                return;
            }

            // And resume playing if the UI is not in the pause view and video was paused previously
            if(pauseView != null && pauseView.getVisibility() != View.VISIBLE) {

                // Select the VideoView and resume it
                VideoView videoView = (VideoView) currentView.findViewById(R.id.promotions_view_pager_video_view);
                if (videoView != null && !videoView.isPlaying()) {
                    // Seek 1ms past the saved position before resuming
                    try {
                        videoView.seekTo(savedPosition + 1);
                        videoView.start();
                        findPauseView();
                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Called when a video finishes, so the carousel moves on again after playback.
     */
    private void resumeCarousel(){
        if(fragment != null){
            fragment.startCarouselTimer();
        }
    }

    /**
     * Wires one video page's controls and starts playback once enough of the video is cached; the
     * page starts muted, with volume 0 set on prepare and the mute icon reset below.
     */
    private void bindVideoItem(View view, int position) {

        final SwitchIconView muteSwitch = (SwitchIconView) view.findViewById(R.id.view_mute_switch);

        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.video_progress_bar);
        final View pauseBackground    = (View)        view.findViewById(R.id.pause_background);

        final View pauseView    = view.findViewById(R.id.video_pause_view);
        final Button exploreButton   = (Button) view.findViewById(R.id.explore_button);
        final MaxVideoView videoView    = (MaxVideoView) view.findViewById(R.id.promotions_view_pager_video_view);
        final View fullscreenButton = view.findViewById(R.id.fullscreen_button);

        // Playback goes through the proxy's local URL, so the video is cached on disk while it
        // streams.
        final HttpProxyCacheServer proxyCache = ThisApplication.getProxyCache(context);

        // The icon's enabled state means sound on, so it is reset to disabled without animation to
        // match the muted start.
        muteSwitch.setIconEnabled(false, false);

        final String proxyUrl = proxyCache.getProxyUrl(products[position].getContentUrl());

        // Taps while the progress bar shows are ignored; otherwise the video pauses, the overlay
        // appears and its background grows from nothing to double size over 300 ms.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(progressBar.getVisibility() == View.VISIBLE){
                    return;
                }

                pauseCurrentVideo();

                pauseBackground.setAlpha(0.0f);
                pauseBackground.setScaleX(0.0f);
                pauseBackground.setScaleY(0.0f);

                pauseView.setVisibility(View.VISIBLE);
                // A plain listener is used here, so the overlay stays visible after this animation
                // ends.
                pauseBackground.animate()
                        .alpha(1.0f)
                        .scaleX(2.0f)
                        .scaleY(2.0f)
                        .setDuration(300)
                        .setListener(new AnimatorListener())
                        .start();

            }
        });

        // Restarts the video from where the VideoView stopped, then shrinks the background away;
        // HideOnAnimationEndListener hides the overlay only when that animation finishes.
        pauseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                videoView.start();

                pauseBackground.animate()
                        .alpha(0.0f)
                        .scaleX(0.0f)
                        .scaleY(0.0f)
                        .setDuration(300)
                        .setListener(new HideOnAnimationEndListener(PromotionsPagerAdapter.this, pauseView, v))
                        .start();
            }
        });

        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFullscreen(position);
            }
        });

        videoView.setVideoPath(proxyUrl);

        // The MediaPlayer reference is kept on the MaxVideoView so the mute switch can change its
        // volume; until prepare, mute taps are ignored.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                mp.setVolume(0, 0);
                videoView.setMediaPlayer(mp);
            }
        });

        // Resets the player, restarts the carousel timer and logs full completion; any failure is
        // only printed.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                try {
                    mp.reset();
                    resumeCarousel();
                    AnalyticsEvents.logEventName("video_100_perc_completed");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Returning true marks the error as handled, so VideoView shows no error dialog and does
        // not call the completion listener.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.d("-----", "setOnErrorListener " + what + "|" + extra);
                return true;
            }
        });

        muteSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (videoView.getMediaPlayer() == null) {
                    return;
                }
                // First tap after binding: the icon is disabled, so volume goes to 1 and the icon
                // flips to enabled with animation.
                if (muteSwitch.isIconEnabled()) {
                    // mute it
                    videoView.getMediaPlayer().setVolume(0, 0);
                } else {
                    // unmute it
                    videoView.getMediaPlayer().setVolume(1, 1);
                }
                muteSwitch.switchState(true);

            }
        });

        // A blank resource type means there is nothing to explore, so the button is hidden;
        // otherwise it sends the same broadcast as a banner tap, with its own analytics label.
        if(StringUtils.isBlank(products[position].getResourceType())){
            exploreButton.setVisibility(View.GONE);
        }
        else {
            exploreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent viewFeed = new Intent();
                    viewFeed.putExtra("position", position);
                    viewFeed.setAction("BROADCAST_PROMO_CLICKED");
                    PromotionsPagerAdapter.this.context.sendBroadcast(viewFeed);

                    AnalyticsEvents.logResourceEvent(products[position], "banner_video_promotion_clicked");
                }
            });
        }

        // Already cached videos play at once, but only if the carousel has resumed; others show
        // the spinner and wait for the cache.
        if(proxyCache.isCached(products[position].getContentUrl())){
            progressBar.setVisibility(View.GONE);

            if(fragment.carouselResumed) {
                resumeVideoIfCurrent(videoView, position);
            }
        }
        else{
            progressBar.setVisibility(View.VISIBLE);

            proxyCache.registerCacheListener(new CacheListener() {
                @Override
                public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
                    // Progress reports of 20 or less are ignored and the listener stays
                    // registered; at 21 the spinner hides, playback starts if the page is still
                    // current, and the listener removes itself.
                    if(percentsAvailable > 20){
                        try {
                            progressBar.setVisibility(View.GONE);

                            resumeVideoIfCurrent(videoView, position);

                            proxyCache.unregisterCacheListener(this);
                        }
                        catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                }
            }, products[position].getContentUrl());
        }
    }

    /**
     * Playback starts only when the given VideoView belongs to the current page, so a cache
     * callback for a page the user swiped away from starts nothing; currentView must already be
     * set.
     */
    public void resumeVideoIfCurrent(final VideoView videoView, int position){
        VideoView currentVideoView = (VideoView) currentView.findViewById(R.id.promotions_view_pager_video_view);

        if(currentVideoView != videoView){
            return;
        }

        // The carousel is paused while the video plays, and without a fragment nothing starts.
        if(fragment != null){
            fragment.pauseCarousel(true);
            videoView.resume();
            videoView.start();
        }

    }

    public void findPauseView(){
        try{
            if(currentView != null) {
                View pauseView = currentView.findViewById(R.id.video_pause_view);
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Pausing first stops the page's video, and the fullscreen activity gets the content URL and
     * the current position in milliseconds.
     */
    private void openFullscreen(int position){
        pauseCurrentVideo();

        VideoView videoView = (VideoView) currentView.findViewById(R.id.promotions_view_pager_video_view);

        Intent fullscreen = new Intent(context, FullscreenVideoActivity.class);
        fullscreen.putExtra("content_url", products[position].getContentUrl());
        fullscreen.putExtra("video_position", videoView.getCurrentPosition());

        context.startActivity(fullscreen);

    }
}
