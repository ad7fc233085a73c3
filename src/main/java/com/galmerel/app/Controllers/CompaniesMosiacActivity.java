/*
 * Lets the user pick one company from a tile mosaic and returns it to the caller. The companies
 * come from the stored companies response. Once the layout has been measured, the mosaic scales up
 * from half size and the scroll view's width grows from zero to its full width. Tapping a tile
 * finishes with RESULT_OK and the company in the "company" extra; the close button finishes with
 * RESULT_CANCELED.
 */
package com.galmerel.app.Controllers;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.R;
import com.galmerel.app.binding.MosaicBaseBinding;
import com.galmerel.app.model.json.Company2;

import java.util.ArrayList;
import java.util.Arrays;

public class CompaniesMosiacActivity extends AppCompatActivity {

    MosaicBaseBinding binding;

    /**
     * A mutable copy of the companies array from the stored response, handed to the mosaic view.
     */
    ArrayList<Company2> companies;

    private void setupViews()
    {

        // Posting defers the animations until after layout, so `getWidth()` returns the measured
        // width instead of 0.
        binding.vscroll.post(new Runnable() {
            @Override
            public void run() {

                // The mosaic starts at half size and scales back to full size over 800 ms.
                binding.mosaicLayout.setScaleX(0.5f);
                binding.mosaicLayout.setScaleY(0.5f);

                binding.mosaicLayout.animate().scaleX(1f).scaleY(1f).setDuration(800).start();

                // Grow the scroll view's width from zero to its full width
                ValueAnimator animator = ValueAnimator.ofInt(0,binding.vscroll.getWidth());

                // Each frame writes the animated value into the layout width and requests a new
                // layout. For a 1080-pixel view, the width goes from 0 at the start to 1080 at the
                // end.
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int val = (Integer) animation.getAnimatedValue();
                        ViewGroup.LayoutParams layoutParams = binding.vscroll.getLayoutParams();

                        layoutParams.width = val;

                        binding.vscroll.requestLayout();
                    }
                });

                animator.setDuration(500);
                animator.start();
            }
        });

        // Selecting a tile ends the screen at once, returning that company in the result intent.
        binding.mosaicView.loadTiles(companies, new com.zennovex.mosaic.TileClickListener<Company2>() {
            @Override
            public void onTileSelected(Company2 item) {
                Intent intent = new Intent();
                intent.putExtra("company", item);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_companies_mosiac);

        // The stored companies response and its data must already exist; this dereferences both
        // without checks.
        companies  = new ArrayList<Company2>(Arrays.asList(AppPreferences.getCompaniesRequest().getData().getCompanies()));

        setupViews();

    }
}
