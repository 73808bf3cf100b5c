/*
 * Holds typed references to a list item whose root is a ConstraintLayout, with a checkbox, three
 * image views and three text views, one of them orderStatusText. bind takes the checkbox id from
 * the imported io.rong.imkit R class and the other six from the fully qualified
 * com.aoaojao.app.global R class. It looks each id up under the root in a fixed order, and the
 * first absent one becomes a NullPointerException carrying its resource name. When all seven are
 * found, the holder is built and getRoot returns the root.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.rong.imkit.R;

public final class ItemLayoutNotifyForOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final ImageView headImgIv;

  @NonNull
  public final ImageView moreOprBtn;

  @NonNull
  public final ImageView notifyFlagIv;

  @NonNull
  public final TextView orderStatusText;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private ItemLayoutNotifyForOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull ImageView headImgIv,
      @NonNull ImageView moreOprBtn, @NonNull ImageView notifyFlagIv,
      @NonNull TextView orderStatusText, @NonNull TextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.headImgIv = headImgIv;
    this.moreOprBtn = moreOprBtn;
    this.notifyFlagIv = notifyFlagIv;
    this.orderStatusText = orderStatusText;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutNotifyForOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // This id is checked first, so a missing checkbox is reported even when later children are
      // missing too.
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = com.aoaojao.app.global.R.id.headImgIv;
      ImageView headImgIv = ViewBindings.findChildViewById(rootView, id);
      if (headImgIv == null) {
        break missingId;
      }

      id = com.aoaojao.app.global.R.id.moreOprBtn;
      ImageView moreOprBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreOprBtn == null) {
        break missingId;
      }

      id = com.aoaojao.app.global.R.id.notifyFlagIv;
      ImageView notifyFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (notifyFlagIv == null) {
        break missingId;
      }

      // orderStatusText sits between notifyFlagIv and timeTv in the lookup order. If it and timeTv
      // are both absent, the message names orderStatusText.
      id = com.aoaojao.app.global.R.id.orderStatusText;
      TextView orderStatusText = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusText == null) {
        break missingId;
      }

      id = com.aoaojao.app.global.R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = com.aoaojao.app.global.R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast only here, after all seven children exist, and a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ItemLayoutNotifyForOrderBinding((ConstraintLayout) rootView, checkbox, headImgIv,
          moreOprBtn, notifyFlagIv, orderStatusText, timeTv, titleTv);
    }
    // getResourceName gives package:type/entry, so the package shows whether the failed id came
    // from the io.rong.imkit R class or the com.aoaojao.app.global one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
