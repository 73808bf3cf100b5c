/*
 * Declares a binding with no view fields; its constructor only forwards the component, root and
 * local field count to ViewDataBinding.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of item_phone_user_info_layout, handed in by the Impl subclass in its constructor.
 */
public abstract class ItemPhoneUserInfoLayoutBinding extends androidx.databinding.ViewDataBinding {
  protected ItemPhoneUserInfoLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
