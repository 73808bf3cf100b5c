/*
 * Binds one grid cell of a LinearLayout-rooted layout to nine required child views: images, texts,
 * and two nested LinearLayouts. bind is the only factory. It looks up each id under the given root
 * in a fixed order, and on the first miss it throws a NullPointerException with that id's resource
 * name. Once all nine are found, it casts the root to LinearLayout, and the private constructor
 * fills the final public fields. Most field names carry the item_home_category_grid prefix of
 * their ids, while the image and name fields use item_home_you_like_grid.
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

public final class ItemHomeYouLikeGridBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout. It is the same object passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so the view under this id must be a TextView or a subclass of it,
   * whatever its name suggests.
   */
  @NonNull
  public final TextView addCartCountIv;

  @NonNull
  public final ImageView itemHomeCategoryGridAdd;

  @NonNull
  public final TextView itemHomeCategoryGridCount;

  /**
   * A LinearLayout nested below the root. Because the lookup searches the root's descendants, this
   * id cannot be the root's own id.
   */
  @NonNull
  public final LinearLayout itemHomeCategoryGridCountLayout;

  @NonNull
  public final TextView itemHomeCategoryGridPrice;

  /**
   * Also a nested LinearLayout. A view of a different type under this id makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout itemHomeCategoryGridPriceLayout;

  @NonNull
  public final TextView itemHomeCategoryGridSpecial;

  @NonNull
  public final ImageView itemHomeYouLikeGridImg;

  @NonNull
  public final TextView itemHomeYouLikeGridName;

  /**
   * Private and called only from bind once all nine views are non-null. Arguments are stored as
   * given, in the same order as the lookups.
   */
  private ItemHomeYouLikeGridBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addCartCountIv, @NonNull ImageView itemHomeCategoryGridAdd,
      @NonNull TextView itemHomeCategoryGridCount,
      @NonNull LinearLayout itemHomeCategoryGridCountLayout,
      @NonNull TextView itemHomeCategoryGridPrice,
      @NonNull LinearLayout itemHomeCategoryGridPriceLayout,
      @NonNull TextView itemHomeCategoryGridSpecial, @NonNull ImageView itemHomeYouLikeGridImg,
      @NonNull TextView itemHomeYouLikeGridName) {
    this.rootView = rootView;
    this.addCartCountIv = addCartCountIv;
    this.itemHomeCategoryGridAdd = itemHomeCategoryGridAdd;
    this.itemHomeCategoryGridCount = itemHomeCategoryGridCount;
    this.itemHomeCategoryGridCountLayout = itemHomeCategoryGridCountLayout;
    this.itemHomeCategoryGridPrice = itemHomeCategoryGridPrice;
    this.itemHomeCategoryGridPriceLayout = itemHomeCategoryGridPriceLayout;
    this.itemHomeCategoryGridSpecial = itemHomeCategoryGridSpecial;
    this.itemHomeYouLikeGridImg = itemHomeYouLikeGridImg;
    this.itemHomeYouLikeGridName = itemHomeYouLikeGridName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A NullPointerException reports a missing child, and a ClassCastException reports a child or a
   * root of the wrong type.
   */
  @NonNull
  public static ItemHomeYouLikeGridBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Lookups run in the order below, and each sets id first. For example, if the first three are
    // found but item_home_category_grid_count_layout is missing, the block exits with id on that
    // layout, and the price, special, image and name views are never searched.
    missingId: {
      id = R.id.addCartCountIv;
      TextView addCartCountIv = ViewBindings.findChildViewById(rootView, id);
      if (addCartCountIv == null) {
        break missingId;
      }

      id = R.id.item_home_category_grid_add;
      ImageView itemHomeCategoryGridAdd = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeCategoryGridAdd == null) {
        break missingId;
      }

      id = R.id.item_home_category_grid_count;
      TextView itemHomeCategoryGridCount = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeCategoryGridCount == null) {
        break missingId;
      }

      id = R.id.item_home_category_grid_count_layout;
      LinearLayout itemHomeCategoryGridCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeCategoryGridCountLayout == null) {
        break missingId;
      }

      id = R.id.item_home_category_grid_price;
      TextView itemHomeCategoryGridPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeCategoryGridPrice == null) {
        break missingId;
      }

      id = R.id.item_home_category_grid_price_layout;
      LinearLayout itemHomeCategoryGridPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeCategoryGridPriceLayout == null) {
        break missingId;
      }

      id = R.id.item_home_category_grid_special;
      TextView itemHomeCategoryGridSpecial = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeCategoryGridSpecial == null) {
        break missingId;
      }

      id = R.id.item_home_you_like_grid_img;
      ImageView itemHomeYouLikeGridImg = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeYouLikeGridImg == null) {
        break missingId;
      }

      id = R.id.item_home_you_like_grid_name;
      TextView itemHomeYouLikeGridName = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeYouLikeGridName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast happens last.
      return new ItemHomeYouLikeGridBinding((LinearLayout) rootView, addCartCountIv,
          itemHomeCategoryGridAdd, itemHomeCategoryGridCount, itemHomeCategoryGridCountLayout,
          itemHomeCategoryGridPrice, itemHomeCategoryGridPriceLayout, itemHomeCategoryGridSpecial,
          itemHomeYouLikeGridImg, itemHomeYouLikeGridName);
    }
    // getResourceName gives the full package:type/entry name, so the message names the layout id
    // and not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
