/*
 * Data binding for the booking-confirmed dialog with no variables: setVariable accepts none and
 * executeBindings is empty, so it only exposes the title text and the two buttons for the caller
 * to fill and wire up.
 */
package com.weldaza.fma.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldaza.willowlondon.R;

/** Binding of dialog_booking_confirmed: the booked class, adding it to the calendar, done. */
public class DialogBookingConfirmedBinding extends ViewDataBinding {
  @NonNull
  public final TextView classTitle;
  @NonNull
  public final Button addToCalendarButton;
  @NonNull
  public final Button doneButton;

  public DialogBookingConfirmedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills four slots: slot 0 is the root and slots 1 to 3 the title and the two
    // buttons, found by their binding tags, which is why no id map is passed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private DialogBookingConfirmedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    classTitle = (TextView) bindings[1];
    addToCalendarButton = (Button) bindings[2];
    doneButton = (Button) bindings[3];
    ((View) bindings[0]).setTag(null);
    // The lookup tags are cleared once the views are held, so the views no longer carry them.
    classTitle.setTag(null);
    addToCalendarButton.setTag(null);
    doneButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static DialogBookingConfirmedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent inflates the dialog detached; DataBindingUtil returns the binding made for
    // this layout.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_booking_confirmed, null, false);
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
