/*
 * Inflates or wraps the date picker fragment layout and binds its ConstraintLayout root and its
 * required DatePicker; bind throws when the picker is absent.
 */
package com.weldaza.fma.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldaza.willowlondon.R;

public final class FragmentDatePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  private FragmentDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull DatePicker datePicker, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.datePicker = datePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing view break out to the error path with id still holding the
    // id that was searched for.
    missingId: {
      id = R.id.datePicker;
      DatePicker datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      return new FragmentDatePickerBinding(layout, datePicker, layout);
    }
    // The exception message uses the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
