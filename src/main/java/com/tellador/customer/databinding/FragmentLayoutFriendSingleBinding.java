/*
 * Abstract base binding for a layout that exposes no child views; its constructor only forwards
 * the binding component, root view and local field count to ViewDataBinding.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of fragment_layout_friend_single, handed in by the Impl subclass in its constructor.
 */
public abstract class FragmentLayoutFriendSingleBinding extends androidx.databinding.ViewDataBinding {
  protected FragmentLayoutFriendSingleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
