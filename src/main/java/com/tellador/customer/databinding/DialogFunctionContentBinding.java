/*
 * Base type that exposes the single image view of a dialog content layout; the subclass supplies
 * it through the protected constructor after the common ViewDataBinding arguments.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of dialog_function_content, handed in by the Impl subclass in its constructor.
 */
public abstract class DialogFunctionContentBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView checkImgIv;

  protected DialogFunctionContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView checkImgIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkImgIv = checkImgIv;
  }
}
