/*
 * Base type for a dialog layout that exposes no child views; it only forwards the binding
 * component, root and observed-field count to ViewDataBinding.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of dialog_upload_cancel, handed in by the Impl subclass in its constructor.
 */
public abstract class DialogUploadCancelBinding extends androidx.databinding.ViewDataBinding {
  protected DialogUploadCancelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
