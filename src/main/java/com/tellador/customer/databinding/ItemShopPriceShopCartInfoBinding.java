/*
 * Holds the twelve views of item_shop_price_shop_cart_info as public final fields, filled once by
 * the subclass constructor and never reassigned. Code outside reaches the views through these
 * fields, and ViewDataBinding keeps the root, component and observed-field bookkeeping.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of item_shop_price_shop_cart_info, handed in by the Impl subclass in its constructor.
 */
public abstract class ItemShopPriceShopCartInfoBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView itemShopPriceShopCartInfoComplain;

  @NonNull
  public final android.widget.LinearLayout itemShopPriceShopCartInfoComplainLayout;

  @NonNull
  public final android.widget.TextView itemShopPriceShopCartInfoCount;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View itemShopPriceShopCartInfoDivide;

  @NonNull
  public final android.widget.ImageView itemShopPriceShopCartInfoImg;

  @NonNull
  public final android.widget.LinearLayout itemShopPriceShopCartInfoMoreItemLayout;

  @NonNull
  public final android.widget.LinearLayout itemShopPriceShopCartInfoMoreLayout;

  @NonNull
  public final android.widget.TextView itemShopPriceShopCartInfoName;

  @NonNull
  public final android.widget.TextView itemShopPriceShopCartInfoPrice;

  @NonNull
  public final android.widget.LinearLayout itemShopPriceShopCartInfoPriceLayout;

  @NonNull
  public final android.widget.TextView itemShopPriceShopCartInfoPriceNone;

  @NonNull
  public final android.widget.TextView itemShopPriceShopCartInfoPriceOrigin;

  /**
   * The view arguments come in alphabetical order of the field names. A subclass must pass its
   * bound views in exactly this order, because four TextView and four LinearLayout parameters sit
   * side by side, and a swap would compile but put the wrong view in a field.
   */
  protected ItemShopPriceShopCartInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.TextView itemShopPriceShopCartInfoComplain,
      android.widget.LinearLayout itemShopPriceShopCartInfoComplainLayout,
      android.widget.TextView itemShopPriceShopCartInfoCount,
      android.view.View itemShopPriceShopCartInfoDivide,
      android.widget.ImageView itemShopPriceShopCartInfoImg,
      android.widget.LinearLayout itemShopPriceShopCartInfoMoreItemLayout,
      android.widget.LinearLayout itemShopPriceShopCartInfoMoreLayout,
      android.widget.TextView itemShopPriceShopCartInfoName,
      android.widget.TextView itemShopPriceShopCartInfoPrice,
      android.widget.LinearLayout itemShopPriceShopCartInfoPriceLayout,
      android.widget.TextView itemShopPriceShopCartInfoPriceNone,
      android.widget.TextView itemShopPriceShopCartInfoPriceOrigin) {
    // The superclass must be constructed before any final field is assigned. The fields then take
    // the arguments as given, with no null checks despite the NonNull marks.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemShopPriceShopCartInfoComplain = itemShopPriceShopCartInfoComplain;
    this.itemShopPriceShopCartInfoComplainLayout = itemShopPriceShopCartInfoComplainLayout;
    this.itemShopPriceShopCartInfoCount = itemShopPriceShopCartInfoCount;
    this.itemShopPriceShopCartInfoDivide = itemShopPriceShopCartInfoDivide;
    this.itemShopPriceShopCartInfoImg = itemShopPriceShopCartInfoImg;
    this.itemShopPriceShopCartInfoMoreItemLayout = itemShopPriceShopCartInfoMoreItemLayout;
    this.itemShopPriceShopCartInfoMoreLayout = itemShopPriceShopCartInfoMoreLayout;
    this.itemShopPriceShopCartInfoName = itemShopPriceShopCartInfoName;
    this.itemShopPriceShopCartInfoPrice = itemShopPriceShopCartInfoPrice;
    this.itemShopPriceShopCartInfoPriceLayout = itemShopPriceShopCartInfoPriceLayout;
    this.itemShopPriceShopCartInfoPriceNone = itemShopPriceShopCartInfoPriceNone;
    this.itemShopPriceShopCartInfoPriceOrigin = itemShopPriceShopCartInfoPriceOrigin;
  }
}
