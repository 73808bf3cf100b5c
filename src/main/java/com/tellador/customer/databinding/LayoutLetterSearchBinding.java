/*
 * Base binding for the letter search layout: it keeps the letterText view passed in by the
 * subclass as a final field and declares no variables or logic.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of layout_letter_search, handed in by the Impl subclass in its constructor.
 */
public abstract class LayoutLetterSearchBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView letterText;

  protected LayoutLetterSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView letterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.letterText = letterText;
  }
}
