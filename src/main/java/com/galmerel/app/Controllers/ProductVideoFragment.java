/*
 * Shows one product media item, either a video or a zoomable image, chosen by the "type" argument,
 * with "link" as the source. A video starts only when the fragment is visible. setMenuVisibility
 * records visibility before the view exists, onViewCreated reads it, and setUserVisibleHint
 * restarts or rewinds playback later. Tapping the video pauses it and grows a pause overlay;
 * tapping the overlay resumes, and VideoHideAnimatorListener hides the overlay when its animation
 * ends. Analytics events mark the start and completion of playback.
 */
package com.galmerel.app.Controllers;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.R;
import com.galmerel.app.binding.ProductVideoBaseBinding;
import com.galmerel.app.model.json.SingleProduct;
import com.shuhart.stepview.animation.AnimatorListener;

public class ProductVideoFragment extends Fragment {

    private String l2Category;
    private SingleProduct product;

    public ProductVideoFragment() {
        // Required empty public constructor
    }

    ProductVideoBaseBinding binding;
    /**
     * Set by setMenuVisibility; onViewCreated reads it to decide whether to start playback at
     * once.
     */
    boolean menuVisible;

    /**
     * Both default to empty strings, so with no arguments neither the video branch nor the image
     * branch runs.
     */
    String mediaLink = "";
    String mediaType = "";

    /**
     * Each call loads the link from the start, registers the tap and completion handlers again and
     * logs a start event; both callers run resetVideo first.
     */
    private void setupVideo() {
        // Set the media controller buttons
        binding.pauseLayout.setVisibility(View.GONE);
        AnalyticsEvents.logProductDetailVideoStarted(product, l2Category);

        binding.rootLayout.setOnClickListener(v -> {
            pauseIfPlaying();
            binding.pauseBackground.setAlpha(0f);
            binding.pauseBackground.setScaleX(0f);
            binding.pauseBackground.setScaleY(0f);
            binding.pauseLayout.setVisibility(View.VISIBLE);
            // The overlay fades in while scaling from zero to twice its size over 300 ms.
            binding.pauseBackground.animate().alpha(1f).scaleX(2f).scaleY(2f).setDuration(300).setListener(new AnimatorListener()).start();
        });

        binding.pauseLayout.setOnClickListener(v -> {
            binding.productVideo.start();
            // Playback resumes at once, while the overlay shrinks back to zero over 300 ms and is
            // hidden only when that animation ends.
            binding.pauseBackground.animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(300).setListener(new VideoHideAnimatorListener(this, v)).start();
        });

        binding.productVideo.setVideoPath(mediaLink);
        binding.productVideo.seekTo(0);
        binding.productVideo.start();
        binding.productVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                try {
                    // Reset returns the player to its idle state, so replaying needs setupVideo to
                    // set the path again.
                    mp.reset();
                    AnalyticsEvents.logProductDetailVideoCompleted(product, l2Category);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        binding.productVideo.setOnErrorListener(
                new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        Log.d("-----", "setOnErrorListener " + what + "|" + extra);
                        // Returning true marks the error as handled, so MediaPlayer does not go on
                        // to call the completion listener and no completed event is logged.
                        return true;
                    }
                });
    }

    /**
     * Leaves the video paused at the start; used both when the page is hidden and before setting
     * the video up again.
     */
    private void resetVideo() {
        if (binding.productVideo != null) {
            binding.productVideo.pause();
            binding.productVideo.seekTo(0);
        }
    }

    public static ProductVideoFragment newInstance() {
        return new ProductVideoFragment();
    }

    public void pauseIfPlaying() {
        if (binding.productVideo != null && binding.productVideo.isPlaying()) {
            binding.productVideo.pause();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.product_detail_video_item, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().getString("link") != null) {
                mediaLink = getArguments().getString("link");
            }
            if (getArguments().getString("type") != null) {
                mediaType = getArguments().getString("type");
            }
            if (getArguments().getSerializable("product") != null) {
                product = (SingleProduct) getArguments().getSerializable("product");
            }
            if (getArguments().getSerializable("l2Category") != null) {
                l2Category = getArguments().getString("l2Category");
            }
        }
        if (mediaType != null && mediaType.equals("video")) {
            binding.productVideo.setVisibility(View.VISIBLE);
            binding.pauseLayout.setVisibility(View.VISIBLE);
            binding.productImage.setVisibility(View.GONE);
            // Only a visible page starts playing; a page created off screen is just rewound and
            // waits for setUserVisibleHint.
            if (menuVisible) {
                resetVideo();
                try {
                    setupVideo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                resetVideo();
            }
        }
        if (mediaType != null && mediaType.equals("image")) {
            binding.productVideo.setVisibility(View.GONE);
            binding.pauseLayout.setVisibility(View.GONE);
            binding.productImage.setVisibility(View.VISIBLE);
            // The loaded image is then registered with a Zoomy builder for zooming.
            Glide.with(getActivity()).load(mediaLink).into(binding.productImage);
            final com.ablanco.zoomy.Zoomy.Builder indicator = new com.ablanco.zoomy.Zoomy.Builder(getActivity());
            indicator.target(binding.productImage);
            indicator.register();
        }
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        menuVisible = visible;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false until the view is attached and shown, so earlier hints do nothing
        // and onViewCreated handles the start; becoming visible restarts the video from the
        // beginning.
        if (isVisible() && "video".equals(mediaType)) {
            if (!isVisibleToUser) {
                resetVideo();
            } else {
                resetVideo();
                try {
                    setupVideo();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }


}
