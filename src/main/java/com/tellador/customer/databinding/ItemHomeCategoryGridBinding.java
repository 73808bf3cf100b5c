/*
 * Binds a category grid cell, a LinearLayout root with one ImageView and one TextView. Its bind
 * method throws a NullPointerException naming the first of the two ids not found under the root.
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

public final class ItemHomeCategoryGridBinding implements ViewBinding {
  /**
   * Typed LinearLayout, so getRoot returns a LinearLayout, and bind needs a root of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemHomeCategoryGridImg;

  @NonNull
  public final TextView itemHomeCategoryGridText;

  private ItemHomeCategoryGridBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemHomeCategoryGridImg, @NonNull TextView itemHomeCategoryGridText) {
    this.rootView = rootView;
    this.itemHomeCategoryGridImg = itemHomeCategoryGridImg;
    this.itemHomeCategoryGridText = itemHomeCategoryGridText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCategoryGridBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // The image is searched first. If item_home_category_grid_img is missing, id stays on that id
    // and the text lookup is skipped, even if the text view exists.
    missingId: {
      id = R.id.item_home_category_grid_img;
      ImageView itemHomeCategoryGridImg = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeCategoryGridImg == null) {
        break missingId;
      }

      id = R.id.item_home_category_grid_text;
      TextView itemHomeCategoryGridText = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeCategoryGridText == null) {
        break missingId;
      }

      // Runs only when both children were found. A root of any other type fails here with
      // ClassCastException.
      return new ItemHomeCategoryGridBinding((LinearLayout) rootView, itemHomeCategoryGridImg,
          itemHomeCategoryGridText);
    }
    // Gives the full package:type/entry name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
