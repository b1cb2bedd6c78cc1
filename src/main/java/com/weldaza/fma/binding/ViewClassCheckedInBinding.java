/*
 * Binds a check-in button and a checked-in label to a SignInViewModel. The button calls submit,
 * stays visible until the model's request-completed LiveData is true, and is disabled while the
 * processing LiveData is true; the label shows only once the request has completed. Both LiveData
 * are watched as local fields 0 and 1. A change in either, or a new model, marks the binding dirty
 * and schedules executeBindings.
 */
package com.weldaza.fma.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.weldaza.fma.feature.book.classdetail.SignInViewModel;
import com.weldaza.fma.util.BindingAdaptersKt;

public class ViewClassCheckedInBinding extends ClassCheckedInBinding {
  @Nullable
  private SignInViewModel mSignInViewModel;
  private boolean dirty = true;

  public ViewClassCheckedInBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three views are collected: the root at 0, the button at 1 and the label at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ViewClassCheckedInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of watched LiveData; the superclass holds the button and the label used
    // below.
    super(bindingComponent, root, 2, (Button) bindings[1], (TextView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    checkInButton.setTag(null);
    checkedInText.setTag(null);
    // The model is read at click time, so clicks made before a model is set are ignored.
    checkInButton.setOnClickListener(view -> {
      if (mSignInViewModel != null) mSignInViewModel.submit();
    });
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setSignInViewModel(@Nullable SignInViewModel signInViewModel) {
    mSignInViewModel = signInViewModel;
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) {
      dirty = true;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared before the values are read, so a change made during this pass sets it again and
      // causes another pass.
      dirty = false;
    }
    SignInViewModel viewModel = mSignInViewModel;
    LiveData<Boolean> completed = viewModel != null ? viewModel.getRequestCompleted() : null;
    updateLiveDataRegistration(0, completed);
    LiveData<Boolean> processing = viewModel != null ? viewModel.getProcessingState() : null;
    updateLiveDataRegistration(1, processing);
    // A null model, LiveData or value counts as not checked in. For example, completed = true
    // hides the button and shows the label, while null shows the button and hides the label.
    boolean checkedIn = completed != null && Boolean.TRUE.equals(completed.getValue());
    BindingAdaptersKt.setVisible(checkInButton, !checkedIn);
    BindingAdaptersKt.setVisible(checkedInText, checkedIn);
    // The button is enabled unless processing is exactly TRUE, so a missing model or an unset
    // value leaves it clickable.
    checkInButton.setEnabled(processing == null || !Boolean.TRUE.equals(processing.getValue()));
  }
}
