/*
 * Declares a TextView and an ImageView field for an icon-and-text item; a subclass finds both and
 * passes them to the protected constructor after the base binding is set up.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of item_icon_text_default, handed in by the Impl subclass in its constructor.
 */
public abstract class ItemIconTextDefaultBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView contentTv;

  @NonNull
  public final android.widget.ImageView imgIV;

  protected ItemIconTextDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView contentTv, android.widget.ImageView imgIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.imgIV = imgIV;
  }
}
