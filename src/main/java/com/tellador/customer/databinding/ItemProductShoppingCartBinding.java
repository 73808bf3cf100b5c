/*
 * Base binding for item_product_shopping_cart that holds no child views, only what ViewDataBinding
 * keeps.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of item_product_shopping_cart, handed in by the Impl subclass in its constructor.
 */
public abstract class ItemProductShoppingCartBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Passes the component, root and observed-field count straight to ViewDataBinding.
   */
  protected ItemProductShoppingCartBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
