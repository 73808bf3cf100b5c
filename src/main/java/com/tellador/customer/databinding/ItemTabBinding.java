/*
 * Base binding for item_tab that declares no child views.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of item_tab, handed in by the Impl subclass in its constructor.
 */
public abstract class ItemTabBinding extends androidx.databinding.ViewDataBinding {
  protected ItemTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Forwards its three arguments unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
