package com.weldaza.fma.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.weldaza.fma.feature.common.view.ReplaceableTextView;

/** Binding of view_more_text_view: a text cut to a few lines, with the button that shows all of it. */
public abstract class DescriptionText extends ViewDataBinding {
  @NonNull
  public final ReplaceableTextView textView;
  @NonNull
  public final Button moreButton;

  protected DescriptionText(Object _bindingComponent, View _root, int _localFieldCount,
      ReplaceableTextView textView, Button moreButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.moreButton = moreButton;
  }
}
