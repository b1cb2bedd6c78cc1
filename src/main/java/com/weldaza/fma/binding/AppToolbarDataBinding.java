/*
 * Data binding for the toolbar layout with no variables: setVariable accepts none,
 * hasPendingBindings is always false and executeBindings does nothing, so the class only exposes
 * the toolbar view.
 */
package com.weldaza.fma.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldaza.willowlondon.R;

/** Binding of app_toolbar_data: a screen's toolbar. */
public class AppToolbarDataBinding extends ViewDataBinding {
  /**
   * Maps the toolbar's id to slot 1 of the array mapBindings fills; slot 0 holds the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.appToolbar, 1);
  }

  @NonNull
  public final Toolbar appToolbar;

  public AppToolbarDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private AppToolbarDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.appToolbar = (Toolbar) bindings[1];
    ((View) bindings[0]).setTag(null);
    // After the root's lookup tag is cleared, this records the binding on the root view.
    setRootTag(root);
    // Schedules a rebind, which runs the empty executeBindings.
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
