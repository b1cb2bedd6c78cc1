/*
 * View binding for the empty-state layout: a LinearLayout root with an action button, header,
 * image, subheader and refresh view. Both inflate overloads inflate detached, add the root to the
 * parent only on request, and pass it to bind, which checks each child in a fixed order and throws
 * on the first one absent.
 */
package com.weldaza.fma.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldaza.willowlondon.R;

public final class EmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button emptyActionButton;

  @NonNull
  public final TextView emptyHeader;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptySubHeader;

  @NonNull
  public final TextView refreshButton;

  private EmptyLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button emptyActionButton,
      @NonNull TextView emptyHeader, @NonNull ImageView emptyImage,
      @NonNull LinearLayout emptyLayout, @NonNull TextView emptySubHeader,
      @NonNull TextView refreshButton) {
    this.rootView = rootView;
    this.emptyActionButton = emptyActionButton;
    this.emptyHeader = emptyHeader;
    this.emptyImage = emptyImage;
    this.emptyLayout = emptyLayout;
    this.emptySubHeader = emptySubHeader;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout root; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the first missing view:
    // with both emptyHeader and refreshButton absent, the message names emptyHeader, since it is
    // checked second and refreshButton last.
    missingId: {
      id = R.id.emptyActionButton;
      Button emptyActionButton = rootView.findViewById(id);
      if (emptyActionButton == null) {
        break missingId;
      }

      id = R.id.emptyHeader;
      TextView emptyHeader = rootView.findViewById(id);
      if (emptyHeader == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      // emptyLayout is the root itself, so it and getRoot() are one object; a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout emptyLayout = (LinearLayout) rootView;

      id = R.id.emptySubHeader;
      TextView emptySubHeader = rootView.findViewById(id);
      if (emptySubHeader == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      TextView refreshButton = rootView.findViewById(id);
      if (refreshButton == null) {
        break missingId;
      }

      return new EmptyLayoutBinding((LinearLayout) rootView, emptyActionButton, emptyHeader,
          emptyImage, emptyLayout, emptySubHeader, refreshButton);
    }
    // Reached only through a break; the resource name turns the numeric id into a readable one for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
