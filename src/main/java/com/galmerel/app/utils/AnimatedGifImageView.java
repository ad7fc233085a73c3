package com.galmerel.app.utils;

import android.content.Context;
import android.util.AttributeSet;

import pl.droidsonroids.gif.GifImageView;

/**
 * An image view that plays animated GIFs as well as still images.
 */
public class AnimatedGifImageView extends GifImageView {
    public AnimatedGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
