/*
 * Abstract data binding for the class description view; both fields are themselves DescriptionText
 * bindings, each with its own text and more button, and a subclass implements setClassViewModel to
 * fill them from a ClassDetailViewModel.
 */
package com.weldaza.fma.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldaza.fma.feature.book.classdetail.ClassDetailViewModel;

/** Binding of view_class_description: the class's description and its prerequisite notes. */
public abstract class ClassDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final DescriptionText classDescription;
  @NonNull
  public final DescriptionText classPrerequisiteNotes;

  protected ClassDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DescriptionText classDescription, DescriptionText classPrerequisiteNotes) {
    // Both nested bindings arrive ready-made, so this class never looks views up itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.classDescription = classDescription;
    this.classPrerequisiteNotes = classPrerequisiteNotes;
  }

  public abstract void setClassViewModel(@Nullable ClassDetailViewModel classViewModel);
}
