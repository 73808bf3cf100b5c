/*
 * Binds the three required views of a placeholder panel under a LinearLayout root: a RoundTextView
 * button, an image and a tip text. bind finds each by id in order and leaves the labelled block at
 * the first one missing. It then throws a NullPointerException naming that view. On success it
 * casts the root and returns the filled binding.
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
import com.ixsatix.bclient.stores.widget.RoundTextView;

/**
 * View binding for layout_no_location_confirm_product.
 */
public final class LayoutNoLocationConfirmProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView confirmBtn;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final TextView tipTv;

  private LayoutNoLocationConfirmProductBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView confirmBtn, @NonNull ImageView emptyIv, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.emptyIv = emptyIv;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoLocationConfirmProductBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the failure path can report which view was not found.
    int id;
    missingId: {
      id = R.id.confirmBtn;
      RoundTextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.emptyIv;
      ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.tipTv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another type fails with ClassCastException, and
      // only after all three lookups succeed.
      return new LayoutNoLocationConfirmProductBinding((LinearLayout) rootView, confirmBtn, emptyIv,
          tipTv);
    }
    // Example: if tipTv is missing, confirmBtn and emptyIv were found first, so id is R.id.tipTv
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
