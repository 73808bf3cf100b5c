/*
 * Abstract data-binding base for a layout that exposes no child views; it only forwards the
 * component, root and observed-field count to ViewDataBinding.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of rc_text_message_item_sm, handed in by the Impl subclass in its constructor.
 */
public abstract class RcTextMessageItemSmBinding extends androidx.databinding.ViewDataBinding {
  protected RcTextMessageItemSmBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
