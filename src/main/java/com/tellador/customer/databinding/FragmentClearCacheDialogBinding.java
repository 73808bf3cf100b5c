/*
 * Binds a dialog layout rooted at a LinearLayout to its four required children, one of them a
 * ProgressTextView from the project's widget package. bind searches the root for each id in order
 * and throws at the first one that is missing. Otherwise it casts the root and builds the binding,
 * whose getRoot returns that same view.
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
import com.ixsatix.bclient.stores.widget.ProgressTextView;

public final class FragmentClearCacheDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView exitImageView;

  @NonNull
  public final ProgressTextView progressText;

  @NonNull
  public final LinearLayout roundBgLayout;

  @NonNull
  public final TextView titleText;

  private FragmentClearCacheDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView exitImageView, @NonNull ProgressTextView progressText,
      @NonNull LinearLayout roundBgLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.exitImageView = exitImageView;
    this.progressText = progressText;
    this.roundBgLayout = roundBgLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The lookup order is exitIv, progressTV, roundBgLL, titleTv, so only the first absent id among
   * them is ever reported, even when several are missing.
   */
  @NonNull
  public static FragmentClearCacheDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exitIv;
      ImageView exitImageView = ViewBindings.findChildViewById(rootView, id);
      if (exitImageView == null) {
        break missingId;
      }

      id = R.id.progressTV;
      // The generic lookup takes its type from the variable, so a view with this id but of another
      // class fails here with ClassCastException, not with the missing-view error.
      ProgressTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.roundBgLL;
      LinearLayout roundBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundBgLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentClearCacheDialogBinding((LinearLayout) rootView, exitImageView,
          progressText, roundBgLayout, titleText);
    }
    // id still holds the value set just before the failed lookup, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
