/*
 * Binds the views of a dialog layout whose root is a LinearLayout. Inside the root are a
 * ConstraintLayout and four TextViews or an ImageView used as title, description, OK, cancel and
 * exit controls. bind looks up the six children in field order and builds the holder only when all
 * are present. Otherwise it throws a NullPointerException naming the first missing id. getRoot
 * returns the outer LinearLayout, not the inner ConstraintLayout.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class FragmentBaseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView exitIv;

  @NonNull
  public final TextView okTv;

  /**
   * A child ConstraintLayout found by id, separate from the LinearLayout root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootCL;

  @NonNull
  public final TextView titleTv;

  private FragmentBaseDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView descTv, @NonNull ImageView exitIv, @NonNull TextView okTv,
      @NonNull ConstraintLayout rootCL, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.descTv = descTv;
    this.exitIv = exitIv;
    this.okTv = okTv;
    this.rootCL = rootCL;
    this.titleTv = titleTv;
  }

  /**
   * Returns the outer LinearLayout passed to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Searches the descendants of rootView. The root itself is not one of the six looked-up views.
   */
  @NonNull
  public static FragmentBaseDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.exitIv;
      ImageView exitIv = ViewBindings.findChildViewById(rootView, id);
      if (exitIv == null) {
        break missingId;
      }

      id = R.id.okTv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      // The view with this id must be a ConstraintLayout. A different view type fails on the
      // assignment rather than being reported as missing.
      id = R.id.rootCL;
      ConstraintLayout rootCL = ViewBindings.findChildViewById(rootView, id);
      if (rootCL == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Here the root must be a LinearLayout. A ConstraintLayout root would fail this cast even
      // though rootCL was found.
      return new FragmentBaseDialogBinding((LinearLayout) rootView, cancelTv, descTv, exitIv, okTv,
          rootCL, titleTv);
    }
    // id holds the first id whose lookup returned null, and getResourceName makes it readable for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
