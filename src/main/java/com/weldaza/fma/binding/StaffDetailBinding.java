/*
 * Declares the data-binding class for the staff detail screen, holding typed references to the
 * toolbar, name, photo, title and profile views. The concrete instance comes from
 * ViewDataBinding.inflateInternal, which must supply the setStaffDetail implementation. The view
 * model sits in staffDetail, marked @Bindable, and getStaffDetail reads it back.
 */
package com.weldaza.fma.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldaza.fma.feature.staff.StaffDetailViewModel;
import com.weldaza.willowlondon.R;

public abstract class StaffDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppToolbarDataBinding appToolbarData;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ConstraintLayout profileInfo;

  @NonNull
  public final TextView titleText;

  /**
   * Read by getStaffDetail; it starts null and stays null until something assigns it.
   */
  @Bindable
  protected StaffDetailViewModel staffDetail;

  /**
   * Only five of the passed views are kept as fields. _bindingComponent, _root and
   * _localFieldCount go unchanged to ViewDataBinding.
   */
  protected StaffDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout classDetailBackground, TextView nameText, FrameLayout container, ImageView photo,
      RelativeLayout profileInfoLayout, TextView titleText, ConstraintLayout profileInfo,
      AppToolbarDataBinding appToolbarData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.photo = photo;
    this.titleText = titleText;
    this.profileInfo = profileInfo;
    this.appToolbarData = appToolbarData;
  }

  public abstract void setStaffDetail(@Nullable StaffDetailViewModel staffDetail);

  @Nullable
  public StaffDetailViewModel getStaffDetail() {
    return staffDetail;
  }

  @NonNull
  public static StaffDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component from DataBindingUtil, then defers to the two-argument
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StaffDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned binding's root is detached
    // and has no parent layout params.
    return ViewDataBinding.<StaffDetailBinding>inflateInternal(inflater, R.layout.fragment_staff_detail, null, false, component);
  }
}
