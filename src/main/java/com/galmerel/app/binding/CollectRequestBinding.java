/*
 * Declares the typed handle for the collect_request layout, with public final references to the
 * name, vpa and note inputs and the raise button, all set once by a subclass constructor. Callers
 * get an instance through inflate, which passes the default binding component on to
 * ViewDataBinding.inflateInternal.
 */
package com.galmerel.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.R;

public abstract class CollectRequestBinding extends ViewDataBinding {

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout nameLayout;

  @NonNull
  public final android.widget.EditText nameEdit;

  @NonNull
  public final android.widget.EditText noteEdit;

  @NonNull
  public final android.widget.Button raiseButton;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout vpaLayout;

  @NonNull
  public final android.widget.EditText vpaEdit;

  protected CollectRequestBinding(Object bindingComponent, View root, int localFieldCount
    , com.google.android.material.textfield.TextInputLayout nameLayout
    , android.widget.EditText nameEdit
    , com.google.android.material.textfield.TextInputLayout noteLayout
    , android.widget.EditText noteEdit
    , android.widget.Button raiseButton
    , com.google.android.material.textfield.TextInputLayout vpaLayout
    , android.widget.EditText vpaEdit
  ) {
    // localFieldCount sizes ViewDataBinding's observable-field bookkeeping and must be forwarded
    // before any field is assigned.
    super(bindingComponent, root, localFieldCount);
    this.nameLayout = nameLayout;
    this.nameEdit = nameEdit;
    this.noteEdit = noteEdit;
    this.raiseButton = raiseButton;
    this.vpaLayout = vpaLayout;
    this.vpaEdit = vpaEdit;
  }

  @NonNull
  public static CollectRequestBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Uses the process-wide default component, which is null if none has been set.
    return inflateWithComponent( inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectRequestBinding inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with a null parent and attachToParent false, so the returned root is detached and
    // the caller must add it to a container. The cast holds only if this layout maps to this
    // binding type.
    return (CollectRequestBinding)ViewDataBinding.inflateInternal( inflater, R.layout.collect_request, null, false, bindingComponent);
  }

}
