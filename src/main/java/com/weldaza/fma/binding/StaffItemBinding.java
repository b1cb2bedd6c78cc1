/*
 * Holds a staff row's photo, name and badge views for a data-binding layout, on top of
 * ViewDataBinding's root and local-field tracking. The BookingViewModel is kept in mViewModel, and
 * because setViewModel is abstract, a subclass decides how setting it updates the views.
 */
package com.weldaza.fma.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.weldaza.fma.feature.book.classdetail.BookingViewModel;

public abstract class StaffItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView badge;

  @Bindable
  protected BookingViewModel mViewModel;

  protected StaffItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView photo, TextView name, TextView badge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photo = photo;
    this.name = name;
    this.badge = badge;
  }

  public abstract void setViewModel(@Nullable BookingViewModel viewModel);
}
