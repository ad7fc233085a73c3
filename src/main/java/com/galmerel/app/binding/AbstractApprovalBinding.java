/*
 * Gives callers typed access to the views of the approval screen without any lookups. A subclass
 * maps the views and hands them to the protected constructor. That constructor keeps seven of them
 * as public final fields under shorter names and accepts the frame view without storing it.
 */
package com.galmerel.app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.shuhart.stepview.StepView;

public abstract class AbstractApprovalBinding extends ViewDataBinding {

    public final AppCompatButton cancelButton;

    public final TextView condition;

    public final LinearLayout nextLayout;

    public final ProgressBar imageUploadProgress;

    public final StepView stepView;

    public final TextView heading;

    public final AppCompatButton nextButton;

    /**
     * Arguments are matched by position, and approvalCancel and tvNext are both AppCompatButton. A
     * caller that swaps them still compiles but exposes the wrong button.
     */
    protected AbstractApprovalBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatButton approvalCancel
            , TextView approvalCondition
            , FrameLayout approvalFrame
            , LinearLayout llNext
            , ProgressBar pbImageUpload
            , StepView stepView
            , TextView tvHeading
            , AppCompatButton tvNext
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = approvalCancel;
        this.condition = approvalCondition;
        this.nextLayout = llNext;
        this.imageUploadProgress = pbImageUpload;
        this.stepView = stepView;
        this.heading = tvHeading;
        this.nextButton = tvNext;
    }

}
