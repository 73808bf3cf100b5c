/*
 * Base binding for item_single_conversation_layout with no child view fields.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of item_single_conversation_layout, handed in by the Impl subclass in its constructor.
 */
public abstract class ItemSingleConversationLayoutBinding extends androidx.databinding.ViewDataBinding {
  protected ItemSingleConversationLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Passes component, root and observed-field count unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
