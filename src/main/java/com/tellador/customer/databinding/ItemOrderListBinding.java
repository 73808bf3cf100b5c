/*
 * Declares eleven view fields for an order list row: shop image and name, status, product names
 * and count, times, price, savings, and two buttons, one of them a SuperButton. A concrete
 * subclass maps the views from the layout and passes them in through the protected constructor.
 * super runs first, with the component, root and local field count.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of item_order_list, handed in by the Impl subclass in its constructor.
 */
public abstract class ItemOrderListBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView itemOrderListBtnGray;

  @NonNull
  public final com.tellador.customer.view.widget.SuperButton itemOrderListBtnRed;

  @NonNull
  public final android.widget.TextView itemOrderListCreateTime;

  @NonNull
  public final android.widget.TextView itemOrderListPrice;

  @NonNull
  public final android.widget.TextView itemOrderListProductCount;

  @NonNull
  public final android.widget.TextView itemOrderListProductNames;

  @NonNull
  public final android.widget.TextView itemOrderListSaveMoney;

  @NonNull
  public final android.widget.ImageView itemOrderListShopImg;

  @NonNull
  public final android.widget.TextView itemOrderListShopName;

  @NonNull
  public final android.widget.TextView itemOrderListStatus;

  @NonNull
  public final android.widget.TextView itemOrderListSubscribeTime;

  /**
   * The parameters are in alphabetical order of field name, not in layout order. The subclass
   * therefore reorders its mapped array to match. With nine TextView parameters, a wrong position
   * compiles and only shows up as the wrong text in the wrong place.
   */
  protected ItemOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView itemOrderListBtnGray,
      com.tellador.customer.view.widget.SuperButton itemOrderListBtnRed,
      android.widget.TextView itemOrderListCreateTime, android.widget.TextView itemOrderListPrice,
      android.widget.TextView itemOrderListProductCount,
      android.widget.TextView itemOrderListProductNames,
      android.widget.TextView itemOrderListSaveMoney, android.widget.ImageView itemOrderListShopImg,
      android.widget.TextView itemOrderListShopName, android.widget.TextView itemOrderListStatus,
      android.widget.TextView itemOrderListSubscribeTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemOrderListBtnGray = itemOrderListBtnGray;
    this.itemOrderListBtnRed = itemOrderListBtnRed;
    this.itemOrderListCreateTime = itemOrderListCreateTime;
    this.itemOrderListPrice = itemOrderListPrice;
    this.itemOrderListProductCount = itemOrderListProductCount;
    this.itemOrderListProductNames = itemOrderListProductNames;
    this.itemOrderListSaveMoney = itemOrderListSaveMoney;
    this.itemOrderListShopImg = itemOrderListShopImg;
    this.itemOrderListShopName = itemOrderListShopName;
    this.itemOrderListStatus = itemOrderListStatus;
    this.itemOrderListSubscribeTime = itemOrderListSubscribeTime;
  }
}
