/*
 * Base type exposing the title, cancel and confirm text views of a dialog title layout as final
 * fields; the subclass passes them through the protected constructor in the order cancel, confirm,
 * title.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of dialog_function_title, handed in by the Impl subclass in its constructor.
 */
public abstract class DialogFunctionTitleBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView cancelBtn;

  @NonNull
  public final android.widget.TextView confirmBtn;

  @NonNull
  public final android.widget.TextView titleTv;

  protected DialogFunctionTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView cancelBtn, android.widget.TextView confirmBtn,
      android.widget.TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.titleTv = titleTv;
  }
}
