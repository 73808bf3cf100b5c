/*
 * Declares the ten view fields of a product detail row, among them image views, text views, a
 * FrameLayout and a RoundTextView. A concrete subclass finds the views and passes them up through
 * the protected constructor. The ViewDataBinding base receives the binding component, root and
 * local field count first.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of industry_item_product_detail_show, handed in by the Impl subclass in its constructor.
 */
public abstract class IndustryItemProductDetailShowBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.ixsatix.bclient.stores.widget.RoundTextView bgView;

  @NonNull
  public final android.widget.TextView countTv;

  @NonNull
  public final android.widget.TextView dollerTv;

  @NonNull
  public final android.widget.FrameLayout externalVideoLayout;

  @NonNull
  public final android.widget.TextView infoTextTv;

  @NonNull
  public final android.widget.ImageView picImgIv;

  @NonNull
  public final android.widget.TextView priceTv;

  @NonNull
  public final android.widget.ImageView productAddImgIv;

  @NonNull
  public final android.widget.ImageView productMinusImgIv;

  @NonNull
  public final android.widget.TextView titleTv;

  /**
   * super must run first, so the base binding is set up before any field is assigned. Each field
   * is final and set exactly once here. Several parameters share a type, such as the five
   * TextViews and three ImageViews, so arguments passed in the wrong order still compile but mix
   * up the fields.
   */
  protected IndustryItemProductDetailShowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.ixsatix.bclient.stores.widget.RoundTextView bgView,
      android.widget.TextView countTv, android.widget.TextView dollerTv,
      android.widget.FrameLayout externalVideoLayout, android.widget.TextView infoTextTv,
      android.widget.ImageView picImgIv, android.widget.TextView priceTv,
      android.widget.ImageView productAddImgIv, android.widget.ImageView productMinusImgIv,
      android.widget.TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.countTv = countTv;
    this.dollerTv = dollerTv;
    this.externalVideoLayout = externalVideoLayout;
    this.infoTextTv = infoTextTv;
    this.picImgIv = picImgIv;
    this.priceTv = priceTv;
    this.productAddImgIv = productAddImgIv;
    this.productMinusImgIv = productMinusImgIv;
    this.titleTv = titleTv;
  }
}
