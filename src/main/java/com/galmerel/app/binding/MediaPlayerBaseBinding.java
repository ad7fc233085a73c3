/*
 * Declares the constructor signature for the media player layout binding; a concrete subclass
 * supplies the player's views, and this class forwards only the component, root and observable
 * field count to ViewDataBinding.
 */
package com.galmerel.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.github.zagum.switchicon.SwitchIconView;
import com.galmerel.app.viewHelpers.MaxVideoView;

public abstract class MediaPlayerBaseBinding extends ViewDataBinding {

    /**
     * Views are ordered alphabetically by parameter name, from mediaPlayerBackButton to
     * sivMediaPlayerPlayIcon. A subclass must match this order, because mediaPlayerShare and
     * mediaPlayerVideoThumbnail are both ImageViews and would swap silently if reordered.
     */
    protected MediaPlayerBaseBinding(Object component, View root, int localFieldCount
        , Button mediaPlayerBackButton
        , ImageView mediaPlayerShare
        , View mediaPlayerSharePlaceHolder
        , ImageView mediaPlayerVideoThumbnail
        , MaxVideoView mediaPlayerVideoView
        , RelativeLayout mediaPlayerVideoViewPlaceHolder
        , ProgressBar productDetailSpinner
        , SwitchIconView sivMediaPlayerPlayIcon
        ) {
        super(component, root, localFieldCount);
    }

}
