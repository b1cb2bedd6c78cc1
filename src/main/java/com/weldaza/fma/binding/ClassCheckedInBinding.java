/*
 * Abstract data binding for the check-in view, holding its check-in button and checked-in text; a
 * subclass supplies the views and implements setSignInViewModel to feed them from a
 * SignInViewModel.
 */
package com.weldaza.fma.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldaza.fma.feature.book.classdetail.SignInViewModel;

/** Binding of view_class_checked_in: checking in to a booked class. */
public abstract class ClassCheckedInBinding extends ViewDataBinding {
  @NonNull
  public final Button checkInButton;
  @NonNull
  public final TextView checkedInText;

  protected ClassCheckedInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button checkInButton, TextView checkedInText) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkInButton = checkInButton;
    this.checkedInText = checkedInText;
  }

  public abstract void setSignInViewModel(@Nullable SignInViewModel signInViewModel);
}
