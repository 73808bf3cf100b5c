/*
 * Binds a shop price list item whose root is a LinearLayout to typed references for its twelve
 * children: ten TextViews, one ImageView and one plain View. bind searches the root for each child
 * by an item_shop_price_ id and throws on the first absent one. Otherwise it passes every child
 * plus the root to the private constructor. The caller then reads the public final fields and
 * attaches the view returned by getRoot.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class ItemShopPriceBinding implements ViewBinding {
  /**
   * Typed LinearLayout, so getRoot hands callers the root without a further cast.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView shopPriceBad;

  /**
   * A plain View, filled from the id item_shop_price_devide.
   */
  @NonNull
  public final View shopPriceDevide;

  @NonNull
  public final TextView shopPriceDistance;

  @NonNull
  public final TextView shopPriceEnter;

  @NonNull
  public final TextView shopPriceGood;

  @NonNull
  public final ImageView shopPriceImg;

  @NonNull
  public final TextView shopPriceMonthSale;

  @NonNull
  public final TextView shopPriceName;

  /**
   * Filled from the id item_shop_price_price; field names here drop the item_ prefix and the
   * repeated price word, so match fields to ids by the assignments in bind rather than by name.
   */
  @NonNull
  public final TextView shopPrice;

  /**
   * Filled from item_shop_price_price_origin.
   */
  @NonNull
  public final TextView shopPriceOrigin;

  @NonNull
  public final TextView shopPriceUnit;

  @NonNull
  public final TextView shopPriceScore;

  /**
   * Parameter order must match the argument order in bind's return statement; with twelve mostly
   * TextView parameters, swapping two still compiles but wires the wrong views to the fields.
   */
  private ItemShopPriceBinding(@NonNull LinearLayout rootLayout, @NonNull TextView shopPriceBad,
      @NonNull View shopPriceDevide, @NonNull TextView shopPriceDistance,
      @NonNull TextView shopPriceEnter, @NonNull TextView shopPriceGood,
      @NonNull ImageView shopPriceImg, @NonNull TextView shopPriceMonthSale,
      @NonNull TextView shopPriceName, @NonNull TextView shopPrice,
      @NonNull TextView shopPriceOrigin, @NonNull TextView shopPriceUnit,
      @NonNull TextView shopPriceScore) {
    this.rootLayout = rootLayout;
    this.shopPriceBad = shopPriceBad;
    this.shopPriceDevide = shopPriceDevide;
    this.shopPriceDistance = shopPriceDistance;
    this.shopPriceEnter = shopPriceEnter;
    this.shopPriceGood = shopPriceGood;
    this.shopPriceImg = shopPriceImg;
    this.shopPriceMonthSale = shopPriceMonthSale;
    this.shopPriceName = shopPriceName;
    this.shopPrice = shopPrice;
    this.shopPriceOrigin = shopPriceOrigin;
    this.shopPriceUnit = shopPriceUnit;
    this.shopPriceScore = shopPriceScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Returns a binding only when all twelve children are present; otherwise it throws
   * NullPointerException naming the first missing id in the order below.
   */
  @NonNull
  public static ItemShopPriceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Leaving the block by break skips the return, so the code after it runs only on failure, with
    // id set to the lookup that returned null; e.g. if item_shop_price_img is missing, five
    // lookups have succeeded and id is R.id.item_shop_price_img.
    missingId: {
      id = R.id.item_shop_price_bad;
      TextView shopPriceBad = ViewBindings.findChildViewById(rootView, id);
      if (shopPriceBad == null) {
        break missingId;
      }

      id = R.id.item_shop_price_devide;
      // Assigned to a plain View, so a view of any class under this id is accepted.
      View shopPriceDevide = ViewBindings.findChildViewById(rootView, id);
      if (shopPriceDevide == null) {
        break missingId;
      }

      id = R.id.item_shop_price_distance;
      TextView shopPriceDistance = ViewBindings.findChildViewById(rootView, id);
      if (shopPriceDistance == null) {
        break missingId;
      }

      id = R.id.item_shop_price_enter;
      TextView shopPriceEnter = ViewBindings.findChildViewById(rootView, id);
      if (shopPriceEnter == null) {
        break missingId;
      }

      id = R.id.item_shop_price_good;
      TextView shopPriceGood = ViewBindings.findChildViewById(rootView, id);
      if (shopPriceGood == null) {
        break missingId;
      }

      id = R.id.item_shop_price_img;
      ImageView shopPriceImg = ViewBindings.findChildViewById(rootView, id);
      if (shopPriceImg == null) {
        break missingId;
      }

      id = R.id.item_shop_price_month_sale;
      TextView shopPriceMonthSale = ViewBindings.findChildViewById(rootView, id);
      if (shopPriceMonthSale == null) {
        break missingId;
      }

      id = R.id.item_shop_price_name;
      TextView shopPriceName = ViewBindings.findChildViewById(rootView, id);
      if (shopPriceName == null) {
        break missingId;
      }

      id = R.id.item_shop_price_price;
      TextView shopPrice = ViewBindings.findChildViewById(rootView, id);
      if (shopPrice == null) {
        break missingId;
      }

      id = R.id.item_shop_price_price_origin;
      TextView shopPriceOrigin = ViewBindings.findChildViewById(rootView, id);
      if (shopPriceOrigin == null) {
        break missingId;
      }

      id = R.id.item_shop_price_price_unit;
      TextView shopPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (shopPriceUnit == null) {
        break missingId;
      }

      id = R.id.item_shop_price_score;
      TextView shopPriceScore = ViewBindings.findChildViewById(rootView, id);
      if (shopPriceScore == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all lookups, so a root of another class
      // throws ClassCastException rather than the missing-view error.
      return new ItemShopPriceBinding((LinearLayout) rootView, shopPriceBad, shopPriceDevide,
          shopPriceDistance, shopPriceEnter, shopPriceGood, shopPriceImg, shopPriceMonthSale,
          shopPriceName, shopPrice, shopPriceOrigin, shopPriceUnit, shopPriceScore);
    }
    // getResourceName converts the numeric id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
