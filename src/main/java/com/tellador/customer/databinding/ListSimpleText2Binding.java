/*
 * Abstract data-binding base holding the row's two text views. A subclass finds the views and
 * passes them to the protected constructor, which hands the component, root and observed-field
 * count up to ViewDataBinding.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of list_simple_text_2, handed in by the Impl subclass in its constructor.
 */
public abstract class ListSimpleText2Binding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView addressTv;

  @NonNull
  public final android.widget.TextView nameTv;

  protected ListSimpleText2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView addressTv, android.widget.TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTv = addressTv;
    this.nameTv = nameTv;
  }
}
