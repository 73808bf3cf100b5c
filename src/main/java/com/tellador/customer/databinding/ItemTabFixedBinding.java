/*
 * Base binding for item_tab_fixed with no child view fields declared.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of item_tab_fixed, handed in by the Impl subclass in its constructor.
 */
public abstract class ItemTabFixedBinding extends androidx.databinding.ViewDataBinding {
  protected ItemTabFixedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Passes all three arguments unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
