/*
 * Holds typed references to the views of a Kyc layout: ten EditTexts named pandigit1 to
 * pandigit10, four status ImageViews, a next LinearLayout, a ProgressBar and a GST error TextView.
 * A subclass supplies every view through the protected constructor, and the listed ones are stored
 * as public finals for other code to read.
 */
package com.galmerel.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class KycBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView gstWarningIcon;

  @NonNull
  public final android.widget.ImageView panCardIcon;

  @NonNull
  public final android.widget.ImageView yourPhotoIcon;

  @NonNull
  public final android.widget.ImageView yourSignatureIcon;

  @NonNull
  public final android.widget.LinearLayout nextLayout;

  @NonNull
  public final android.widget.EditText pandigit10Edit;

  @NonNull
  public final android.widget.EditText pandigit1Edit;

  @NonNull
  public final android.widget.EditText pandigit2Edit;

  @NonNull
  public final android.widget.EditText pandigit3Edit;

  @NonNull
  public final android.widget.EditText pandigit4Edit;

  @NonNull
  public final android.widget.EditText pandigit5Edit;

  @NonNull
  public final android.widget.EditText pandigit6Edit;

  @NonNull
  public final android.widget.EditText pandigit7Edit;

  @NonNull
  public final android.widget.EditText pandigit8Edit;

  @NonNull
  public final android.widget.EditText pandigit9Edit;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView gstErrorText;

  /**
   * The parameter order puts pandigit10Edit before pandigit1Edit, so a subclass must match
   * positions exactly. The ten EditTexts share one type, so a swap would still compile and bind
   * the wrong field.
   */
  protected KycBinding(Object bindingComponent, View root, int localFieldCount
    , androidx.constraintlayout.widget.ConstraintLayout panNumberLayout
    , android.widget.ImageView gstWarningIcon
    , android.widget.ImageView panCardIcon
    , android.widget.ImageView yourPhotoIcon
    , android.widget.ImageView yourSignatureIcon
    , android.widget.LinearLayout nextLayout
    , android.widget.LinearLayout panCardLayout
    , android.widget.EditText pandigit10Edit
    , android.widget.EditText pandigit1Edit
    , android.widget.EditText pandigit2Edit
    , android.widget.EditText pandigit3Edit
    , android.widget.EditText pandigit4Edit
    , android.widget.EditText pandigit5Edit
    , android.widget.EditText pandigit6Edit
    , android.widget.EditText pandigit7Edit
    , android.widget.EditText pandigit8Edit
    , android.widget.EditText pandigit9Edit
    , android.widget.ProgressBar progressBar
    , android.widget.ScrollView scrollView
    , android.widget.TextView gstErrorText
    , android.widget.TextView headingText
    , android.widget.TextView nextText
    , android.widget.TextView panCardText
    , android.widget.TextView panCardFrontText
    , android.widget.TextView panCardNumberText
    , android.widget.TextView subHeadingText
    , android.widget.TextView yourPhotoText
    , android.widget.TextView yourSignatureText
    , android.view.View panCardFrontView
    , android.view.View yourPhotoView
  ) {
    // Forwards localFieldCount to ViewDataBinding before any field is assigned, as Java requires
    // super to run first.
    super(bindingComponent, root, localFieldCount);
    this.gstWarningIcon = gstWarningIcon;
    this.panCardIcon = panCardIcon;
    this.yourPhotoIcon = yourPhotoIcon;
    this.yourSignatureIcon = yourSignatureIcon;
    this.nextLayout = nextLayout;
    // Each field takes its same-named parameter, so correct wiring depends entirely on the
    // caller's argument order.
    this.pandigit10Edit = pandigit10Edit;
    this.pandigit1Edit = pandigit1Edit;
    this.pandigit2Edit = pandigit2Edit;
    this.pandigit3Edit = pandigit3Edit;
    this.pandigit4Edit = pandigit4Edit;
    this.pandigit5Edit = pandigit5Edit;
    this.pandigit6Edit = pandigit6Edit;
    this.pandigit7Edit = pandigit7Edit;
    this.pandigit8Edit = pandigit8Edit;
    this.pandigit9Edit = pandigit9Edit;
    // progressBar and gstErrorText are final like the rest, so the references stay fixed for the
    // binding's life; state changes go through the views themselves.
    this.progressBar = progressBar;
    this.gstErrorText = gstErrorText;
  }
}
