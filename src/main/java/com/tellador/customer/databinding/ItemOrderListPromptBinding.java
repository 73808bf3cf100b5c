/*
 * Declares six view fields for an order prompt item: product image and name, order time, status,
 * price, and a contact TextView. The subclass passes them in after the base ViewDataBinding is set
 * up.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of item_order_list_prompt, handed in by the Impl subclass in its constructor.
 */
public abstract class ItemOrderListPromptBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView contactServiceTv;

  @NonNull
  public final android.widget.TextView orderStatusTv;

  @NonNull
  public final android.widget.TextView orderTimeTv;

  @NonNull
  public final android.widget.TextView priceTv;

  @NonNull
  public final android.widget.ImageView productImgIv;

  @NonNull
  public final android.widget.TextView productNameTv;

  /**
   * Parameters are in alphabetical field order. Five of the six are TextViews, so a caller that
   * swaps two compiles without complaint.
   */
  protected ItemOrderListPromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView contactServiceTv, android.widget.TextView orderStatusTv,
      android.widget.TextView orderTimeTv, android.widget.TextView priceTv,
      android.widget.ImageView productImgIv, android.widget.TextView productNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactServiceTv = contactServiceTv;
    this.orderStatusTv = orderStatusTv;
    this.orderTimeTv = orderTimeTv;
    this.priceTv = priceTv;
    this.productImgIv = productImgIv;
    this.productNameTv = productNameTv;
  }
}
