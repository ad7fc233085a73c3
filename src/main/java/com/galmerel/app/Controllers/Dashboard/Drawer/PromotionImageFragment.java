/*
 * Shows one drawer promotion as an image. newInstance stores the banner and its position in the
 * fragment arguments, onCreate reads them back, and onCreateView inflates the layout and hands it
 * to setupViews, which wires clicks and loads the image with Glide. A tap on the root view
 * finishes the host activity with no result. A tap on the image sets result code 100 with the
 * position before finishing, then logs the click.
 */
package com.galmerel.app.Controllers.Dashboard.Drawer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.R;
import com.galmerel.app.model.json.banner.Banner;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PromotionImageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PromotionImageFragment extends Fragment {
    /**
     * Argument keys written by newInstance and read by onCreate; both sides must use the same
     * constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private Banner promotion;
    /**
     * Index of this banner, returned to the calling activity under the "position" extra.
     */
    private int position;

    private ImageView promotionImage;

    private void setupViews(View v) {
        promotionImage = v.findViewById(R.id.promotion_image);
        // Taps on the area around the image reach the root view and close the host activity
        // without setting a result.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        promotionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("position", position);
                resultIntent.putExtra("result_data", 105);
                resultIntent.setAction("BROADCAST_PROMO_CLICKED");
                // The result is set before finish() so the caller receives code 100 together with
                // the position, the "result_data" value 105 and the broadcast action.
                getActivity().setResult(100, resultIntent);
                getActivity().finish();
                AnalyticsEvents.logBannerClicked(promotion, "drawer_promotion_clicked");

            }
        });

        try {
            String url = promotion.getImageFile();
            // The image loads only for a non-null, non-empty URL. Otherwise the ImageView keeps
            // whatever the layout gives it.
            if (url != null && !url.isEmpty() && !url.equals("")) {
                Glide.with(PromotionImageFragment.this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(promotionImage);
            }
        } catch (Exception e) {
            System.gc();
        }
    }

    public PromotionImageFragment() {
        // Required empty public constructor
    }

    /**
     * This method defines factory method strategy
     */
    public static PromotionImageFragment newInstance(Banner banner,int position) {
        // The banner goes into the Bundle through putSerializable, so Banner must be Serializable
        // for the arguments to survive fragment recreation.
        PromotionImageFragment fragment = new PromotionImageFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, banner);
        args.putInt(ARG_PARAM2, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, promotion stays null and position stays 0.
        if (getArguments() != null) {
            promotion = (Banner) getArguments().getSerializable(ARG_PARAM1);
            position = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        /**
         * {@link PromotionImageFragment : fragment_drawer} used here : Displays image
         */
        View v = inflater.inflate(R.layout.fragment_drawer, container, false);
        setupViews(v);

        return v;
    }

}
