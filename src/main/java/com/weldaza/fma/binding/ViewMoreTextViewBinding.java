/*
 * Binding for view_more_text_view, a ReplaceableTextView with a more button. It binds no variables
 * and watches no fields. executeBindings is empty, so whichever binding includes it must set the
 * text and visibility itself. hasPendingBindings is always false, and setVariable accepts no id.
 */
package com.weldaza.fma.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.weldaza.fma.feature.common.view.ReplaceableTextView;

public class ViewMoreTextViewBinding extends DescriptionText {

  public ViewMoreTextViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ViewMoreTextViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0, since nothing is observed and onFieldChange therefore reports no
    // change.
    super(bindingComponent, root, 0, (ReplaceableTextView) bindings[1], (Button) bindings[2]);
    ((View) bindings[0]).setTag(null);
    textView.setTag(null);
    moreButton.setTag(null);
    setRootTag(root);
    // The rebind this schedules changes no view, because executeBindings sets nothing.
    invalidateAll();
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
