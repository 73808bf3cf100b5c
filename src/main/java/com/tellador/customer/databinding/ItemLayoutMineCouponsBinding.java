/*
 * Holds typed references to an item layout whose root is a ConstraintLayout, with five text views,
 * an image view and a plain view. It exposes the root twice: as the private rootView returned by
 * getRoot and as the public rootAlias. bind resolves the seven children by id in a fixed order. It
 * stops at the first absent id, whose resource name goes into a NullPointerException, so the
 * holder is built only when every child exists.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class ItemLayoutMineCouponsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final View rightPanel;

  /**
   * This is the same object as rootView, and getRoot returns the identical reference.
   */
  @NonNull
  public final ConstraintLayout rootAlias;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView useTipsTv;

  @NonNull
  public final TextView userButton;

  @NonNull
  public final TextView valideDayCountTv;

  private ItemLayoutMineCouponsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descTv,
      @NonNull ImageView imgIv, @NonNull View rightPanel, @NonNull ConstraintLayout rootAlias,
      @NonNull TextView titleTv, @NonNull TextView useTipsTv, @NonNull TextView userButton,
      @NonNull TextView valideDayCountTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.imgIv = imgIv;
    this.rightPanel = rightPanel;
    this.rootAlias = rootAlias;
    this.titleTv = titleTv;
    this.useTipsTv = useTipsTv;
    this.userButton = userButton;
    this.valideDayCountTv = valideDayCountTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutMineCouponsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.imgIv;
      ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.rightPanel;
      // The view is typed as a plain View, so a view of any type with this id is accepted.
      View rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      // The root needs no lookup, so id is not changed here. If this cast fails it throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout rootAlias = (ConstraintLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.useTipsTv;
      TextView useTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (useTipsTv == null) {
        break missingId;
      }

      id = R.id.userButton;
      TextView userButton = ViewBindings.findChildViewById(rootView, id);
      if (userButton == null) {
        break missingId;
      }

      id = R.id.valideDayCountTv;
      TextView valideDayCountTv = ViewBindings.findChildViewById(rootView, id);
      if (valideDayCountTv == null) {
        break missingId;
      }

      return new ItemLayoutMineCouponsBinding((ConstraintLayout) rootView, descTv, imgIv, rightPanel,
          rootAlias, titleTv, useTipsTv, userButton, valideDayCountTv);
    }
    // This line is reached only through a break. For example, with descTv, imgIv and rightPanel
    // present but titleTv absent, id is R.id.titleTv and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
