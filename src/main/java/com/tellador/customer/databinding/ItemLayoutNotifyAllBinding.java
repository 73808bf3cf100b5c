/*
 * Holds typed references to a list item whose root is a ConstraintLayout, with a checkbox, three
 * image views and two text views. bind resolves the checkbox id through the imported io.rong.imkit
 * R class. It resolves the other five ids through the fully qualified com.aoaojao.app.global R
 * class and looks all of them up under the same root. The first id that finds no view is turned
 * into its resource name and thrown in a NullPointerException. Otherwise the holder is built, and
 * getRoot returns that root.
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

public final class ItemLayoutNotifyAllBinding implements ViewBinding {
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
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private ItemLayoutNotifyAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull ImageView headImgIv,
      @NonNull ImageView moreOprBtn, @NonNull ImageView notifyFlagIv, @NonNull TextView timeTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.headImgIv = headImgIv;
    this.moreOprBtn = moreOprBtn;
    this.notifyFlagIv = notifyFlagIv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutNotifyAllBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // This id is checked first: if the checkbox is absent, it is the id reported regardless of
      // what else is missing.
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // From here on each id is fully qualified, because the short name R refers to the imported
      // io.rong.imkit.R in this file.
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

      return new ItemLayoutNotifyAllBinding((ConstraintLayout) rootView, checkbox, headImgIv,
          moreOprBtn, notifyFlagIv, timeTv, titleTv);
    }
    // getResourceName yields package:type/entry, so the package in the message shows which R class
    // the failed id came from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
