/*
 * Concrete loading-overlay binding with no variables and no observed fields: it maps the layout's
 * two tagged views once, clears their tags, and has an empty binding pass, so every requested
 * rebind changes nothing.
 */
package com.weldaza.fma.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of loading_overlay_data: the progress shown over a screen while it works. */
public class LoadingOverlayDataBindingImpl extends LoadingOverlayDataBinding {

  public LoadingOverlayDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private LoadingOverlayDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 of the mapped array is the root FrameLayout and slot 1 the ProgressBar; passing 0
    // local fields means nothing is watched for changes.
    super(bindingComponent, root, 0, (ProgressBar) bindings[1], (FrameLayout) bindings[0]);
    rootLayout.setTag(null);
    ((View) bindings[1]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
