/*
 * Base for the comment-input dialog's binding; it adds no view fields and passes the binding
 * component, root and local field count up to ViewDataBinding.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of layout_dialog_input_comment_dialog, handed in by the Impl subclass in its constructor.
 */
public abstract class LayoutDialogInputCommentDialogBinding extends androidx.databinding.ViewDataBinding {
  protected LayoutDialogInputCommentDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
