/*
 * Gives screen code typed access to a form-style layout with fifteen text inputs, radio buttons,
 * images and a scroll view. The static inflate methods load fragment_a1_gst through
 * ViewDataBinding.inflateInternal and return the binding typed as this class. The constructor
 * receives every mapped view in a long fixed order and keeps the subset that callers use as public
 * final fields. Fields are set once during construction and never reassigned.
 */
package com.galmerel.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

abstract public class GstFragmentBindingBase extends ViewDataBinding {

    /**
     * The layout's root container as passed by the subclass; this is the view to add to a parent
     * after inflate.
     */
    @NonNull
    public final ConstraintLayout rootLayout;


    /**
     * The edit text fields are named by their position in the constructor's parameter list, so
     * their meaning on screen comes only from which view the subclass passes in each position.
     */
    @NonNull
    public final EditText firstEditText;


    @NonNull
    public final EditText secondEditText;


    @NonNull
    public final EditText thirdEditText;


    @NonNull
    public final EditText fourthEditText;


    @NonNull
    public final EditText fifthEditText;


    @NonNull
    public final EditText sixthEditText;


    @NonNull
    public final EditText seventhEditText;


    @NonNull
    public final EditText eighthEditText;


    @NonNull
    public final EditText ninthEditText;


    @NonNull
    public final EditText tenthEditText;


    @NonNull
    public final EditText eleventhEditText;


    @NonNull
    public final EditText twelfthEditText;


    @NonNull
    public final EditText thirteenthEditText;


    @NonNull
    public final EditText fourteenthEditText;


    @NonNull
    public final EditText fifteenthEditText;


    @NonNull
    public final ImageView imageViewOne;


    @NonNull
    public final ImageView imageViewTwo;


    /**
     * The three radio buttons are held beside radioGroup; which of them belong to that group is
     * set by the layout, not here.
     */
    @NonNull
    public final RadioButton radioButtonOne;


    @NonNull
    public final RadioButton radioButtonTwo;


    @NonNull
    public final RadioButton radioButtonThree;


    @NonNull
    public final RadioGroup radioGroup;


    /**
     * The scroll view that wraps the form content.
     */
    @NonNull
    public final ScrollView scrollView;


    @NonNull
    public final TextView textViewOne;


    @NonNull
    public final TextView textViewTwo;


    @NonNull
    public final TextView textViewThree;


    /**
     * Typed only as View, so callers get View methods unless they cast.
     */
    @NonNull
    public final View viewOne;

    /**
     * Many parameters share a type (fifteen EditTexts, several ImageViews, TextViews and Views),
     * so the order the subclass passes them in is the only thing tying each field to its view; a
     * swap compiles without error.
     */
    protected GstFragmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLayout, ConstraintLayout rootLayout, EditText firstEditText, EditText secondEditText, EditText thirdEditText, EditText fourthEditText, EditText fifthEditText, EditText sixthEditText, EditText seventhEditText, EditText eighthEditText, EditText ninthEditText, EditText tenthEditText, EditText eleventhEditText, EditText twelfthEditText, EditText thirteenthEditText, EditText fourteenthEditText, EditText fifteenthEditText, ImageView imageViewOne, ImageView imageViewTwo, ImageView imageViewThree, ImageView imageViewFour, ImageView imageViewFive, RadioButton radioButtonOne, RadioButton radioButtonTwo, RadioButton radioButtonThree, RadioGroup radioGroup, ScrollView scrollView, TextView textViewFour, TextView textViewFive, TextView textViewOne, TextView textViewSix, TextView textViewTwo, TextView textViewSeven, TextView textViewThree, TextView textViewEight, View viewTwo, View viewOne, View viewThree) {
        // Must come first; ViewDataBinding stores the root and sizes its observed-field table from
        // _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.fourthEditText = fourthEditText;
        this.fifthEditText = fifthEditText;
        this.sixthEditText = sixthEditText;
        this.seventhEditText = seventhEditText;
        this.eighthEditText = eighthEditText;
        this.ninthEditText = ninthEditText;
        this.tenthEditText = tenthEditText;
        this.eleventhEditText = eleventhEditText;
        this.twelfthEditText = twelfthEditText;
        this.thirteenthEditText = thirteenthEditText;
        this.fourteenthEditText = fourteenthEditText;
        this.fifteenthEditText = fifteenthEditText;
        this.imageViewOne = imageViewOne;
        this.imageViewTwo = imageViewTwo;
        this.radioButtonOne = radioButtonOne;
        this.radioButtonTwo = radioButtonTwo;
        this.radioButtonThree = radioButtonThree;
        this.radioGroup = radioGroup;
        this.scrollView = scrollView;
        this.textViewOne = textViewOne;
        this.textViewTwo = textViewTwo;
        this.textViewThree = textViewThree;
        this.viewOne = viewOne;
    }

    /**
     * Uses DataBindingUtil's default component; there is no parent parameter, so the caller must
     * attach the returned root to a container itself.
     */
    @NonNull
    public static GstFragmentBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GstFragmentBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so layout_ attributes on the
        // layout's root are not applied until the view is added to a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_a1_gst, null, false, component);
    }
}
