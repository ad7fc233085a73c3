/*
 * Keeps the content RelativeLayout and the root ConstraintLayout of an animation layout as final
 * fields. The animation views, error label, close icon and version text reach the constructor but
 * are not stored; the root field is separate from the _root passed up.
 */
package com.galmerel.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galmerel.app.utils.HtmlTextView;

public abstract class LottieBinding extends ViewDataBinding {

    public final RelativeLayout content;
    public final ConstraintLayout root;

    protected LottieBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LottieAnimationView animationView, LottieAnimationView ivErrorLottie,
            HtmlTextView tvErrorLabel, RelativeLayout content, ImageView ivCloseLottie,
            TextView tvVersionDisplay, ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.root = root;
    }

}
