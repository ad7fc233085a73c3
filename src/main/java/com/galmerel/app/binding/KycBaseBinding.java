package com.galmerel.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

/**
 * Base binding for fragment_kyc_second_step: one card per business document, the upload
 * progress and the next button.
 */
public abstract class KycBaseBinding extends ViewDataBinding {

    @NonNull
    public final CardView gstRegisCard;

    @NonNull
    public final ImageView gstRegisImage;

    @NonNull
    public final LinearLayout nextLayout;

    @NonNull
    public final TextView nextText;

    @NonNull
    public final CardView regisCertiCard;

    @NonNull
    public final ImageView regisCertiImage;

    @NonNull
    public final CardView shopLicenseCard;

    @NonNull
    public final ImageView shopLicenseImage;

    @NonNull
    public final CardView tradeLicenseCard;

    @NonNull
    public final ImageView tradeLicenseImage;

    @NonNull
    public final ProgressBar uploadProgress;

    protected KycBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView gstRegisCard
            , ImageView gstRegisImage
            , LinearLayout nextLayout
            , TextView nextText
            , CardView regisCertiCard
            , ImageView regisCertiImage
            , CardView shopLicenseCard
            , ImageView shopLicenseImage
            , CardView tradeLicenseCard
            , ImageView tradeLicenseImage
            , ProgressBar uploadProgress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gstRegisCard = gstRegisCard;
        this.gstRegisImage = gstRegisImage;
        this.nextLayout = nextLayout;
        this.nextText = nextText;
        this.regisCertiCard = regisCertiCard;
        this.regisCertiImage = regisCertiImage;
        this.shopLicenseCard = shopLicenseCard;
        this.shopLicenseImage = shopLicenseImage;
        this.tradeLicenseCard = tradeLicenseCard;
        this.tradeLicenseImage = tradeLicenseImage;
        this.uploadProgress = uploadProgress;
    }

    @NonNull
    public static KycBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static KycBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<KycBaseBinding>inflateInternal(inflater, R.layout.fragment_kyc_second_step, root, attachToRoot, component);
    }

    @NonNull
    public static KycBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static KycBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<KycBaseBinding>inflateInternal(inflater, R.layout.fragment_kyc_second_step, null, false, component);
    }

    public static KycBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KycBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (KycBaseBinding)bind(component, view, R.layout.fragment_kyc_second_step);
    }
}
