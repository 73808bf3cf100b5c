/*
 * Binds an inflated layout with a FrameLayout root to two ImageViews, a title TextView and a
 * titleContainer field. The titleContainer field is the root itself rather than a looked-up child.
 * bind checks the three real children in order and throws naming the first missing id.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class LayoutItemSelectCourseMainSessionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrowV;

  @NonNull
  public final ImageView checkImgParentV;

  /**
   * Always the same object as getRoot returns, so a listener or visibility change applied through
   * either reference affects the whole item.
   */
  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final TextView titleNameTv;

  private LayoutItemSelectCourseMainSessionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView arrowV, @NonNull ImageView checkImgParentV,
      @NonNull FrameLayout titleContainer, @NonNull TextView titleNameTv) {
    this.rootView = rootView;
    this.arrowV = arrowV;
    this.checkImgParentV = checkImgParentV;
    this.titleContainer = titleContainer;
    this.titleNameTv = titleNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSelectCourseMainSessionBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Only arrowV, checkImgParentV and titleNameTv can trigger the error path, because
    // titleContainer is taken from the root without a lookup.
    missingId: {
      id = R.id.arrowV;
      ImageView arrowV = ViewBindings.findChildViewById(rootView, id);
      if (arrowV == null) {
        break missingId;
      }

      id = R.id.checkImgParentV;
      ImageView checkImgParentV = ViewBindings.findChildViewById(rootView, id);
      if (checkImgParentV == null) {
        break missingId;
      }

      // The root view doubles as the title container.
      FrameLayout titleContainer = (FrameLayout) rootView;

      // Looked up after titleContainer is assigned, but that assignment cannot fail by a missing
      // id, so the order of reported ids is arrowV, checkImgParentV, then titleNameTv.
      id = R.id.titleNameTv;
      TextView titleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (titleNameTv == null) {
        break missingId;
      }

      // Here the root was already cast once for titleContainer. A non-FrameLayout root would have
      // thrown ClassCastException at that earlier cast, before titleNameTv was even looked up.
      return new LayoutItemSelectCourseMainSessionBinding((FrameLayout) rootView, arrowV,
          checkImgParentV, titleContainer, titleNameTv);
    }
    // Produces a package:id/entry name for the failing id to put in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
