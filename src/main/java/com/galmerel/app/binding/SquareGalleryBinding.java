/*
 * Declares typed view references for a layout built from four SquareRelativeLayout tiles, shimmer
 * and card containers, a SquareImageView2, two FrameLayouts, and title, subtitle, header and icon
 * views. A subclass passes every view through the protected constructor. That constructor forwards
 * the binding component, root and localFieldCount to ViewDataBinding and stores the listed views
 * as public finals. There are no variables, listeners or binding logic here.
 */
package com.galmerel.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SquareGalleryBinding extends ViewDataBinding {

  @NonNull
  public final com.galmerel.app.utils.SquareRelativeLayout shimmerContainer;

  @NonNull
  public final com.galmerel.app.utils.SquareRelativeLayout cardContainer;

  @NonNull
  public final android.widget.TextView headerText;

  @NonNull
  public final android.widget.RelativeLayout rowLayout;

  @NonNull
  public final com.galmerel.app.utils.SquareImageView2 squareImage;

  @NonNull
  public final android.widget.FrameLayout contentFrame;

  @NonNull
  public final android.widget.FrameLayout frameLayout;

  @NonNull
  public final com.galmerel.app.utils.SquareRelativeLayout squareLayoutOne;

  @NonNull
  public final com.galmerel.app.utils.SquareRelativeLayout squareLayoutTwo;

  @NonNull
  public final com.galmerel.app.utils.SquareRelativeLayout squareLayoutThree;

  @NonNull
  public final com.galmerel.app.utils.SquareRelativeLayout squareLayoutFour;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.ImageView iconImage;

  /**
   * Twenty-two views follow localFieldCount in a fixed order. Several same-typed views sit next to
   * each other (the four square layouts, titleText and subtitleText), so a subclass that swaps two
   * still compiles but wires the wrong field.
   */
  protected SquareGalleryBinding(Object bindingComponent, View root, int localFieldCount
    , com.galmerel.app.utils.AnimatedGifImageView catalogueLoader
    , android.widget.LinearLayout columnOne
    , com.galmerel.app.utils.SquareRelativeLayout shimmerContainer
    , com.galmerel.app.utils.SquareRelativeLayout cardContainer
    , android.widget.TextView headerText
    , android.widget.LinearLayout columnTwo
    , android.widget.LinearLayout columnThree
    , android.widget.RelativeLayout rowLayout
    , com.galmerel.app.utils.SquareImageView2 squareImage
    , android.widget.FrameLayout contentFrame
    , android.widget.RelativeLayout secondFragmentsFrameLayout
    , android.widget.FrameLayout frameLayout
    , com.github.florent37.parallax.ScrollView parallaxScrollView
    , android.widget.RelativeLayout footerLayout
    , com.galmerel.app.utils.SquareRelativeLayout squareLayoutOne
    , com.galmerel.app.utils.SquareRelativeLayout squareLayoutTwo
    , com.galmerel.app.utils.SquareRelativeLayout squareLayoutThree
    , com.galmerel.app.utils.SquareRelativeLayout squareLayoutFour
    , android.widget.TextView titleText
    , android.widget.TextView subtitleText
    , android.widget.RelativeLayout bottomLayout
    , android.widget.ImageView iconImage
  ) {
    // super runs before any field is assigned, as Java requires, so the view fields are still
    // unset during ViewDataBinding's constructor.
    super(bindingComponent, root, localFieldCount);
    // Each field is set from its same-named parameter; these finals are assigned once here and
    // never reassigned.
    this.shimmerContainer = shimmerContainer;
    this.cardContainer = cardContainer;
    this.headerText = headerText;
    this.rowLayout = rowLayout;
    this.squareImage = squareImage;
    this.contentFrame = contentFrame;
    this.frameLayout = frameLayout;
    this.squareLayoutOne = squareLayoutOne;
    this.squareLayoutTwo = squareLayoutTwo;
    this.squareLayoutThree = squareLayoutThree;
    this.squareLayoutFour = squareLayoutFour;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
  }

}
