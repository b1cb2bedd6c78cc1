/*
 * Binds two included view_more_text_view layouts to a ClassDetailViewModel: classDescription shows
 * the model's secondary HTML and classPrerequisiteNotes shows its primary HTML. Each one is shown
 * or hidden by its own LiveData flag. The four LiveData are watched as local fields 0 to 3, so a
 * change in any of them, or a new model, marks this binding dirty. executeBindings then fills both
 * child bindings and runs their pending bindings in the same pass. The lifecycle owner is passed
 * down to both children as well.
 */
package com.weldaza.fma.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.weldaza.fma.feature.book.classdetail.ClassDetailViewModel;
import com.weldaza.fma.util.BindingAdaptersKt;
import com.weldaza.willowlondon.R;

public class ViewClassDescriptionBinding extends ClassDescriptionBinding {
  /**
   * Sized for 3 views. Index 0 is the root, and it includes two layouts that fill binding slots 1
   * and 2, both from view_more_text_view.
   */
  private static final IncludedLayouts sIncludes = new IncludedLayouts(3);
  static {
    sIncludes.setIncludes(0, new String[] {"view_more_text_view", "view_more_text_view"}, new int[] {1, 2},
        new int[] {R.layout.view_more_text_view, R.layout.view_more_text_view});
  }

  @Nullable
  private ClassDetailViewModel mClassViewModel;
  private boolean dirty = true;

  public ViewClassDescriptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Passing sIncludes lets mapBindings create the child bindings for slots 1 and 2, which the
    // constructor casts to DescriptionText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
  }

  private ViewClassDescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 local fields: 0 and 1 for the description's HTML and flag, 2 and 3 for the prerequisite
    // notes' HTML and flag, as assigned in bind.
    super(bindingComponent, root, 4, (DescriptionText) bindings[1], (DescriptionText) bindings[2]);
    ((View) bindings[0]).setTag(null);
    // Links each child to this binding, so a rebind the child requests is handled through this
    // parent.
    setContainedBinding(classDescription);
    setContainedBinding(classPrerequisiteNotes);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setClassViewModel(@Nullable ClassDetailViewModel classViewModel) {
    mClassViewModel = classViewModel;
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Both children get the same owner, so any LiveData they observe follows this screen's
    // lifecycle.
    classDescription.setLifecycleOwner(lifecycleOwner);
    classPrerequisiteNotes.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) {
      dirty = true;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
    ClassDetailViewModel viewModel = mClassViewModel;
    // The pairing crosses over: slots 0 and 1 put the secondary text into classDescription, and
    // slots 2 and 3 put the primary text into classPrerequisiteNotes.
    bind(classDescription, 0, viewModel != null ? viewModel.getSecondaryHtml() : null, viewModel != null ? viewModel.getHasSecondaryText() : null);
    bind(classPrerequisiteNotes, 2, viewModel != null ? viewModel.getPrimaryHtml() : null, viewModel != null ? viewModel.getHasPrimaryText() : null);
    // Runs each child's pending bindings inside this pass instead of leaving them for a later
    // frame.
    executeBindingsOn(classDescription);
    executeBindingsOn(classPrerequisiteNotes);
  }

  private void bind(DescriptionText text, int fieldId, @Nullable LiveData<CharSequence> html, @Nullable LiveData<Boolean> shown) {
    updateLiveDataRegistration(fieldId, html);
    // The flag takes the slot after the HTML's, so fieldId 0 claims slots 0 and 1, and fieldId 2
    // claims slots 2 and 3.
    updateLiveDataRegistration(fieldId + 1, shown);
    // A missing model, LiveData or value sets null text.
    text.textView.setText(html != null ? html.getValue() : null);
    // Visibility is applied to the child's whole root, so hiding it hides the more button too.
    BindingAdaptersKt.setVisible(text.getRoot(), shown != null ? shown.getValue() : null);
  }
}
