/*
 * Abstract base that exposes the layout's checkbox as a final field. The subclass passes the view
 * in through the protected constructor, along with the binding component, root and observed field
 * count that ViewDataBinding needs.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of tag_checked_upload_good_type, handed in by the Impl subclass in its constructor.
 */
public abstract class TagCheckedUploadGoodTypeBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox checkboxView;

  protected TagCheckedUploadGoodTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.CheckBox checkboxView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxView = checkboxView;
  }
}
