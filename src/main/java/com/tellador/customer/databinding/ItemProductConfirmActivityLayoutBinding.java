/*
 * Declares four view fields for a product confirmation row: count, image, price and title. The
 * subclass maps them and passes them in after the base binding is set up.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of item_product_confirm_activity_layout, handed in by the Impl subclass in its constructor.
 */
public abstract class ItemProductConfirmActivityLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView countTv;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.TextView priceTv;

  @NonNull
  public final android.widget.TextView titleTv;

  /**
   * The three TextView parameters can be swapped without a compile error, so argument order must
   * follow this signature.
   */
  protected ItemProductConfirmActivityLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.TextView countTv, android.widget.ImageView imageView,
      android.widget.TextView priceTv, android.widget.TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countTv = countTv;
    this.imageView = imageView;
    this.priceTv = priceTv;
    this.titleTv = titleTv;
  }
}
