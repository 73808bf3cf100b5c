/*
 * Binds a common-friend row made of a Space, an info text, a request name text and a user image,
 * all under a ConstraintLayout root. bind looks up the four IDs in order and throws
 * NullPointerException naming the first one missing; otherwise it casts the root and builds the
 * binding.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class RecyclerviewItemLayoutCommonFriendListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * A Space draws nothing, but it is still required here, so a layout that drops it fails in bind.
   */
  @NonNull
  public final Space centerLine;

  @NonNull
  public final TextView knInfoText;

  @NonNull
  public final TextView knReqNameText;

  @NonNull
  public final ImageView knReqUserImg;

  private RecyclerviewItemLayoutCommonFriendListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Space centerLine, @NonNull TextView knInfoText, @NonNull TextView knReqNameText,
      @NonNull ImageView knReqUserImg) {
    this.rootLayout = rootLayout;
    this.centerLine = centerLine;
    this.knInfoText = knInfoText;
    this.knReqNameText = knReqNameText;
    this.knReqUserImg = knReqUserImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecyclerviewItemLayoutCommonFriendListBinding bind(@NonNull View rootView) {
    // Keeps the ID being searched so that, after a break, the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.centerLine;
      Space centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.knInfoText;
      TextView knInfoText = ViewBindings.findChildViewById(rootView, id);
      if (knInfoText == null) {
        break missingId;
      }

      id = R.id.knReqNameText;
      TextView knReqNameText = ViewBindings.findChildViewById(rootView, id);
      if (knReqNameText == null) {
        break missingId;
      }

      id = R.id.knReqUserImg;
      ImageView knReqUserImg = ViewBindings.findChildViewById(rootView, id);
      if (knReqUserImg == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new RecyclerviewItemLayoutCommonFriendListBinding((ConstraintLayout) rootView,
          centerLine, knInfoText, knReqNameText, knReqUserImg);
    }
    // For example, if knReqNameText is absent, id still holds R.id.knReqNameText and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
