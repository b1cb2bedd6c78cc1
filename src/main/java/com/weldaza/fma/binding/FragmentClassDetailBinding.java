/*
 * Declares the views and included bindings of the class detail screen, along with the
 * ClassDetailViewModel2 variable it binds. The binding logic is left to a concrete subclass, which
 * must implement setViewModel. That subclass passes every view and child binding to the protected
 * constructor, which stores each one unchanged in a public final field. The static inflate methods
 * ask DataBindingUtil to inflate fragment_class_detail and return the layout's binding typed as
 * this class. getViewModel only reads mViewModel, so it reflects a model only after the subclass's
 * setViewModel has stored one there.
 */
package com.weldaza.fma.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldaza.fma.feature.book.classdetail.ClassDetailViewModel2;
import com.weldaza.willowlondon.R;

/** Binding of fragment_class_detail: the class detail screen. */
public abstract class FragmentClassDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout actions;
  @NonNull
  public final LinearLayout actionsLayout;
  /**
   * An included layout's binding rather than a View, so its own views and variables are reached
   * through it.
   */
  @NonNull
  public final ClassCheckedInBinding checkedInBinding;
  @NonNull
  public final ClassDescriptionBinding descriptionBinding;
  @NonNull
  public final LinearLayout detailsLayout;
  @NonNull
  public final ConstraintLayout scheduleLayout;
  @NonNull
  public final ClassDetailsBindingBase headerBinding;
  @NonNull
  public final LocationItemBindingBase locationBinding;
  @NonNull
  public final StaffItemBinding staffBinding;
  @NonNull
  public final Button bookButton;
  @NonNull
  public final ScrollView contentScroll;
  @NonNull
  public final Button cancelButton;
  @NonNull
  public final View snackBarAnchor;
  @NonNull
  public final AppToolbarDataBinding toolbarBinding;

  @Bindable
  protected ClassDetailViewModel2 mViewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding, where it sizes the table of observed fields
   * that the subclass registers. Each remaining argument arrives already cast to its type.
   */
  protected FragmentClassDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout actions, LinearLayout actionsLayout, ClassCheckedInBinding checkedInBinding,
      ClassDescriptionBinding descriptionBinding, LinearLayout detailsLayout, ConstraintLayout scheduleLayout,
      ClassDetailsBindingBase headerBinding, LocationItemBindingBase locationBinding, StaffItemBinding staffBinding,
      Button bookButton, ScrollView contentScroll, Button cancelButton, View snackBarAnchor,
      AppToolbarDataBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actions = actions;
    this.actionsLayout = actionsLayout;
    this.checkedInBinding = checkedInBinding;
    this.descriptionBinding = descriptionBinding;
    this.detailsLayout = detailsLayout;
    this.scheduleLayout = scheduleLayout;
    this.headerBinding = headerBinding;
    this.locationBinding = locationBinding;
    this.staffBinding = staffBinding;
    this.bookButton = bookButton;
    this.contentScroll = contentScroll;
    this.cancelButton = cancelButton;
    this.snackBarAnchor = snackBarAnchor;
    this.toolbarBinding = toolbarBinding;
  }

  /**
   * Abstract, so the layout's concrete binding decides how the model is stored and which views are
   * rebound.
   */
  public abstract void setViewModel(@Nullable ClassDetailViewModel2 viewModel);

  @Nullable
  public ClassDetailViewModel2 getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached; the
    // caller adds getRoot() itself.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_class_detail, null, false);
  }

  @NonNull
  public static FragmentClassDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is forwarded as given, so passing true adds the inflated root to root.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_class_detail, root, attachToRoot);
  }
}
