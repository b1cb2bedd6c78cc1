/*
 * Binds a screen's empty or error message to an EmptyViewModel: the header text comes from a
 * LiveData string resource id, the refresh button's visibility comes from a LiveData flag, and a
 * click on the button calls the model's retry. Setting a model, or a change in either watched
 * LiveData, marks the binding dirty and requests a rebind. executeBindings then clears the flag,
 * registers both LiveData again as local fields 0 and 1, and writes their current values into the
 * views.
 */
package com.weldaza.fma.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.weldaza.fma.emptyview.viewmodel.EmptyViewModel;
import com.weldaza.fma.util.BindingAdaptersKt;

/** Binding of empty_screen_layout: a screen's error or empty message, with its refresh button. */
public class EmptyScreenLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView header;
  @NonNull
  public final Button refreshButton;
  @Nullable
  private EmptyViewModel mEmptyViewModel;
  private boolean dirty = true;

  public EmptyScreenLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects 3 views: index 0 is the root, 1 is the header and 2 is the refresh
    // button, which the private constructor casts in that order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private EmptyScreenLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 local fields are the header LiveData (slot 0) and the refresh flag (slot 1), matching
    // the ids passed to updateLiveDataRegistration.
    super(bindingComponent, root, 2);
    header = (TextView) bindings[1];
    refreshButton = (Button) bindings[2];
    ((View) bindings[0]).setTag(null);
    header.setTag(null);
    refreshButton.setTag(null);
    // The model is read at click time, so a model set later is used, and a click with no model
    // does nothing.
    refreshButton.setOnClickListener(view -> {
      if (mEmptyViewModel != null) mEmptyViewModel.retry();
    });
    setRootTag(root);
    invalidateAll();
  }

  public void setEmptyViewModel(@Nullable EmptyViewModel emptyViewModel) {
    mEmptyViewModel = emptyViewModel;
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
    // Returning true tells ViewDataBinding the change matters, so it schedules another
    // executeBindings.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flag is cleared before the values are read, so a change that arrives during this pass
      // sets it again and causes one more pass.
      dirty = false;
    }
    EmptyViewModel viewModel = mEmptyViewModel;
    LiveData<Integer> headerRes = viewModel != null ? viewModel.getHeader() : null;
    updateLiveDataRegistration(0, headerRes);
    LiveData<Boolean> showRefresh = viewModel != null ? viewModel.getShowRefreshButton() : null;
    updateLiveDataRegistration(1, showRefresh);
    Integer res = headerRes != null ? headerRes.getValue() : null;
    // With no model, no LiveData or no value yet, the header shows an empty string; otherwise the
    // Integer is used as a string resource id.
    header.setText(res != null ? getRoot().getContext().getString(res) : "");
    BindingAdaptersKt.setVisible(refreshButton, showRefresh != null ? showRefresh.getValue() : null);
  }
}
