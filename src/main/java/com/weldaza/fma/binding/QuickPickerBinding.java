/*
 * Typed holder for the quick picker dialog layout, exposing its list, loading frame, button and
 * two nested row bindings. inflate builds the view tree without attaching it, optionally adds it
 * to the parent, and then calls bind. bind looks up each required child by id and wraps the
 * empty-state and selected-location views in their own bindings. If a view is absent, it throws
 * naming the first missing id.
 */
package com.weldaza.fma.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldaza.willowlondon.R;

public final class QuickPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyLayoutBinding emptyState;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final Button pickerOtherLocations;

  @NonNull
  public final PickerRowBinding selectedLocation;

  private QuickPickerBinding(@NonNull LinearLayout rootView, @NonNull EmptyLayoutBinding emptyState,
      @NonNull RecyclerView list, @NonNull FrameLayout loadingLayout,
      @NonNull Button pickerOtherLocations, @NonNull PickerRowBinding selectedLocation) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.list = list;
    this.loadingLayout = loadingLayout;
    this.pickerOtherLocations = pickerOtherLocations;
    this.selectedLocation = selectedLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the inflated root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_quick_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id pointing at the absent view
    // for the error message after the block.
    missingId: {
      id = R.id.emptyLayout;
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The nested binding is created as soon as its container is found, so its own required
      // children are checked before the remaining lookups here.
      EmptyLayoutBinding binding_emptyState = EmptyLayoutBinding.bind(emptyLayout);

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.pickerOtherLocations;
      Button pickerOtherLocations = rootView.findViewById(id);
      if (pickerOtherLocations == null) {
        break missingId;
      }

      id = R.id.selectedLocationView;
      View selectedLocationView = rootView.findViewById(id);
      if (selectedLocationView == null) {
        break missingId;
      }
      PickerRowBinding binding_selectedLocation = PickerRowBinding.bind(selectedLocationView);

      // The root must be a LinearLayout or this cast throws a ClassCastException.
      return new QuickPickerBinding((LinearLayout) rootView, binding_emptyState, list, loadingLayout,
          pickerOtherLocations, binding_selectedLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
