/*
 * Holds the icon list item's type icon, type name text and discount image as fields set once from
 * the subclass. The constructor takes them in alphabetical order, with the discount image first.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of layout_item_slight_flaws_icon_list, handed in by the Impl subclass in its constructor.
 */
public abstract class LayoutItemSlightFlawsIconListBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView discountIv;

  @NonNull
  public final android.widget.ImageView typeIconIv;

  @NonNull
  public final android.widget.TextView typeNameTv;

  /**
   * Order matters here: swapping the two ImageView arguments still compiles but binds each field
   * to the other view.
   */
  protected LayoutItemSlightFlawsIconListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.ImageView discountIv,
      android.widget.ImageView typeIconIv, android.widget.TextView typeNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discountIv = discountIv;
    this.typeIconIv = typeIconIv;
    this.typeNameTv = typeNameTv;
  }
}
