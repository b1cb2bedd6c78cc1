/*
 * Data-binding base for the loading overlay: it passes the binding component, root view and
 * observed-field count up to ViewDataBinding and exposes the overlay's root FrameLayout to
 * callers.
 */
package com.weldaza.fma.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingOverlayDataBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  protected LoadingOverlayDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loadingIcon, FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
