/*
 * Holds ten views of item_show_sub_product_item_layout as public final fields, assigned once by
 * the subclass constructor. The base ViewDataBinding tracks the root and pending passes.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of item_show_sub_product_item_layout, handed in by the Impl subclass in its constructor.
 */
public abstract class ItemShowSubProductItemLayoutBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Typed as EditText, so the view in this slot can take text input, unlike the TextView fields.
   */
  @NonNull
  public final android.widget.EditText countTv;

  @NonNull
  public final android.widget.ImageView decreaseButton;

  @NonNull
  public final android.widget.TextView firstOrderView;

  @NonNull
  public final android.widget.ImageView increaseButton;

  @NonNull
  public final android.widget.TextView nameTv;

  @NonNull
  public final android.widget.TextView normalOrderView;

  @NonNull
  public final android.widget.TextView originPriceTv;

  @NonNull
  public final android.widget.TextView priceTv;

  @NonNull
  public final android.widget.ImageView productImg;

  @NonNull
  public final android.widget.TextView remainTv;

  /**
   * Parameters follow alphabetical field order, not layout order. The subclass passes its array
   * slots accordingly, so with several same-typed TextView and ImageView arguments an order
   * mistake still compiles.
   */
  protected ItemShowSubProductItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.EditText countTv,
      android.widget.ImageView decreaseButton, android.widget.TextView firstOrderView,
      android.widget.ImageView increaseButton, android.widget.TextView nameTv,
      android.widget.TextView normalOrderView, android.widget.TextView originPriceTv,
      android.widget.TextView priceTv, android.widget.ImageView productImg,
      android.widget.TextView remainTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countTv = countTv;
    this.decreaseButton = decreaseButton;
    this.firstOrderView = firstOrderView;
    this.increaseButton = increaseButton;
    this.nameTv = nameTv;
    this.normalOrderView = normalOrderView;
    this.originPriceTv = originPriceTv;
    this.priceTv = priceTv;
    this.productImg = productImg;
    this.remainTv = remainTv;
  }
}
