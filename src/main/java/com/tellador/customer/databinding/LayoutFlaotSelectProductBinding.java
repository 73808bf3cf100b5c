/*
 * Holds the thirteen views of the floating product-selection panel as final public fields, each
 * set once from a constructor argument. The class keeps no variables and no logic, so the panel's
 * behavior lives in the code that uses these fields.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of layout_flaot_select_product, handed in by the Impl subclass in its constructor.
 */
public abstract class LayoutFlaotSelectProductBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView doller1Label;

  @NonNull
  public final android.widget.TextView doller2abel;

  /**
   * Typed as a plain View, so only View methods such as visibility apply without a cast.
   */
  @NonNull
  public final android.view.View emptyLayout;

  @NonNull
  public final android.widget.ImageView imageLoadIv;

  @NonNull
  public final android.view.View innerBg;

  @NonNull
  public final android.view.View labelDivider;

  @NonNull
  public final android.widget.TextView price1Tv;

  @NonNull
  public final android.widget.TextView price2Tv;

  /**
   * This is a TextView, so it shows text and holds no child views.
   */
  @NonNull
  public final android.widget.TextView productTotalInfoLayout;

  /**
   * This class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView selectProductList;

  @NonNull
  public final android.widget.TextView submitButton;

  @NonNull
  public final android.widget.TextView titleTv;

  @NonNull
  public final android.view.View topDivider;

  /**
   * Parameters come in alphabetical order of field name, and each one is stored unchanged in the
   * field of the same name. A subclass must pass the views in exactly this order, because several
   * parameters share a type and a swap would still compile.
   */
  protected LayoutFlaotSelectProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.TextView doller1Label,
      android.widget.TextView doller2abel, android.view.View emptyLayout,
      android.widget.ImageView imageLoadIv, android.view.View innerBg,
      android.view.View labelDivider, android.widget.TextView price1Tv,
      android.widget.TextView price2Tv, android.widget.TextView productTotalInfoLayout,
      androidx.recyclerview.widget.RecyclerView selectProductList,
      android.widget.TextView submitButton, android.widget.TextView titleTv,
      android.view.View topDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doller1Label = doller1Label;
    this.doller2abel = doller2abel;
    this.emptyLayout = emptyLayout;
    this.imageLoadIv = imageLoadIv;
    this.innerBg = innerBg;
    this.labelDivider = labelDivider;
    this.price1Tv = price1Tv;
    this.price2Tv = price2Tv;
    this.productTotalInfoLayout = productTotalInfoLayout;
    this.selectProductList = selectProductList;
    this.submitButton = submitButton;
    this.titleTv = titleTv;
    this.topDivider = topDivider;
  }
}
