/*
 * Declares the public back button and StepView fields for the KYC step layout, which a subclass
 * fills through the protected constructor in name order.
 */
package com.galmerel.app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.shuhart.stepview.StepView;

public abstract class KycStepBaseBinding extends ViewDataBinding {

    // views
    public final ImageView ivBack;
    public final StepView stepView;

    /**
     * KycBinding3 passes slots 3, 1 and 2 here, in that order.
     */
    protected KycStepBaseBinding(Object component, View root, int localFieldCount
        , FrameLayout flKyc
        , ImageView ivBack
        , StepView stepView
        ) {
        super(component, root, localFieldCount);
        this.ivBack = ivBack;
        this.stepView = stepView;
    }

}
