/*
 * Abstract data binding for the class header: it holds the header's buttons, texts, clock icon and
 * action group, plus a ClassHeaderViewModel that a subclass sets through setViewModel. The views
 * arrive already found, through the constructor, in the order its parameters list them.
 */
package com.weldaza.fma.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.weldaza.fma.feature.book.classdetail.ClassHeaderViewModel;

/** Binding of view_class_header: the class's name, date, time, duration, room, spaces and its add-to-calendar action. */
public abstract class ClassDetailsBindingBase extends ViewDataBinding {
  @NonNull
  public final Button actionButton;
  /**
   * A ConstraintLayout Group, so a visibility set on it applies to every view it references at
   * once.
   */
  @NonNull
  public final Group actionGroup;
  @NonNull
  public final TextView addToCalendarPlus;
  @NonNull
  public final TextView subtitleView;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final TextView descriptionView;
  @NonNull
  public final TextView roomView;
  @NonNull
  public final TextView spaceCountView;
  @NonNull
  public final TextView timeView;
  @NonNull
  public final ImageView clockIcon;

  @Bindable
  protected ClassHeaderViewModel mViewModel;

  protected ClassDetailsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, Group actionGroup, TextView addToCalendarPlus, TextView subtitleView, TextView titleView,
      TextView descriptionView, TextView roomView, TextView spaceCountView, TextView timeView, ImageView clockIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.actionGroup = actionGroup;
    this.addToCalendarPlus = addToCalendarPlus;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.roomView = roomView;
    this.spaceCountView = spaceCountView;
    this.timeView = timeView;
    this.clockIcon = clockIcon;
  }

  public abstract void setViewModel(@Nullable ClassHeaderViewModel viewModel);
}
