/*
 * Holds typed references to the seven child views of a cart product row and to its LinearLayout
 * root. The static bind method looks up each child by id under a view the caller has already
 * inflated, in a fixed order. It builds the holder only when every view is found; otherwise it
 * stops at the first missing id and throws. The constructor is private, so bind is the only way
 * in, and every public field is non-null once an instance exists.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * View binding for rv_cart_product_list_item.
 */
public final class RvCartProductListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imgAddIv;

  @NonNull
  public final ImageView imgSubIv;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final TextView productNameTv;

  @NonNull
  public final TextView productParamTv;

  private RvCartProductListItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView imgAddIv, @NonNull ImageView imgSubIv, @NonNull TextView numberTv,
      @NonNull ImageView productImg, @NonNull TextView productNameTv,
      @NonNull TextView productParamTv) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imgAddIv = imgAddIv;
    this.imgSubIv = imgSubIv;
    this.numberTv = numberTv;
    this.productImg = productImg;
    this.productNameTv = productNameTv;
    this.productParamTv = productParamTv;
  }

  /**
   * Returns the same root that bind received, already cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a LinearLayout, because it is cast to one in the return and a
   * ClassCastException results otherwise. Example: if checkBox and imgAddIv are found but imgSubIv
   * is not, the block breaks with id still holding R.id.imgSubIv, and the four later views are
   * never searched.
   */
  @NonNull
  public static RvCartProductListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup so that a break out of this labeled block leaves it
    // naming the view that was not found. The return inside the block is the only way to skip the
    // throw below.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.imgAddIv;
      ImageView imgAddIv = ViewBindings.findChildViewById(rootView, id);
      if (imgAddIv == null) {
        break missingId;
      }

      id = R.id.imgSubIv;
      ImageView imgSubIv = ViewBindings.findChildViewById(rootView, id);
      if (imgSubIv == null) {
        break missingId;
      }

      id = R.id.numberTv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.productImg;
      ImageView productImg = ViewBindings.findChildViewById(rootView, id);
      if (productImg == null) {
        break missingId;
      }

      id = R.id.productNameTv;
      TextView productNameTv = ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      id = R.id.productParamTv;
      TextView productParamTv = ViewBindings.findChildViewById(rootView, id);
      if (productParamTv == null) {
        break missingId;
      }

      return new RvCartProductListItemBinding((LinearLayout) rootView, checkBox, imgAddIv, imgSubIv,
          numberTv, productImg, productNameTv, productParamTv);
    }
    // Turns the failing int id into its resource name for the message. The local variable shares
    // the label's name, which Java allows because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
