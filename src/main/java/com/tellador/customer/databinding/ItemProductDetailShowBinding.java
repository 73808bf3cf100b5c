/*
 * Declares ten view fields for a product detail row. They include an editable count field, a cover
 * image, increase and decrease buttons, a video container and two plain Views. A concrete subclass
 * supplies them after the base binding is set up.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of item_product_detail_show, handed in by the Impl subclass in its constructor.
 */
public abstract class ItemProductDetailShowBinding extends androidx.databinding.ViewDataBinding {
  /**
   * An EditText here, unlike the TextView count fields in the other row bindings, so its text can
   * be edited directly.
   */
  @NonNull
  public final android.widget.EditText countTv;

  @NonNull
  public final android.widget.ImageView coverImage;

  @NonNull
  public final android.widget.ImageView decreaseButton;

  @NonNull
  public final android.widget.FrameLayout externalVideoLayout;

  /**
   * Typed only as View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View firstOrderView;

  @NonNull
  public final android.widget.ImageView increaseButton;

  @NonNull
  public final android.widget.TextView nameTv;

  @NonNull
  public final android.view.View normalOrderView;

  @NonNull
  public final android.widget.TextView priceTv;

  @NonNull
  public final android.widget.TextView remainTv;

  /**
   * Parameters are in alphabetical field order. Same-typed neighbours, such as the three
   * ImageViews or the two plain Views, can be swapped without a compile error.
   */
  protected ItemProductDetailShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText countTv, android.widget.ImageView coverImage,
      android.widget.ImageView decreaseButton, android.widget.FrameLayout externalVideoLayout,
      android.view.View firstOrderView, android.widget.ImageView increaseButton,
      android.widget.TextView nameTv, android.view.View normalOrderView,
      android.widget.TextView priceTv, android.widget.TextView remainTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countTv = countTv;
    this.coverImage = coverImage;
    this.decreaseButton = decreaseButton;
    this.externalVideoLayout = externalVideoLayout;
    this.firstOrderView = firstOrderView;
    this.increaseButton = increaseButton;
    this.nameTv = nameTv;
    this.normalOrderView = normalOrderView;
    this.priceTv = priceTv;
    this.remainTv = remainTv;
  }
}
