/*
 * Binds a picker row: bind looks up a star check box, a subtitle and a title under a root
 * LinearLayout and keeps them in final fields, failing fast with the missing view's resource name.
 */
package com.weldaza.fma.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.weldaza.willowlondon.R;

public final class PickerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CheckBox star;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private PickerRowBinding(@NonNull LinearLayout root, @NonNull CheckBox star,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.root = root;
    this.star = star;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PickerRowBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break out of the labelled block it names
    // the view that was missing; for example, if pickerStar is found but pickerSubtitle is not,
    // the message names pickerSubtitle.
    int id;
    missingId: {
      id = R.id.pickerStar;
      CheckBox star = rootView.findViewById(id);
      if (star == null) {
        break missingId;
      }

      id = R.id.pickerSubtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.pickerTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new PickerRowBinding((LinearLayout) rootView, star, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
