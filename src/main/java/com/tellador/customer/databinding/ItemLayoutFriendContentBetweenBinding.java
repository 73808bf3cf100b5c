/*
 * Holds typed references to an item layout whose root is a ConstraintLayout, with one image view
 * and one name text view. bind finds both children below the root, imgIv first, and throws
 * NullPointerException naming the first missing id. getRoot returns the same root.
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

public final class ItemLayoutFriendContentBetweenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView nameTv;

  private ItemLayoutFriendContentBetweenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.imgIv = imgIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutFriendContentBetweenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.imgIv;
      ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new ItemLayoutFriendContentBetweenBinding((ConstraintLayout) rootView, imgIv, nameTv);
    }
    // id is the one whose lookup returned null, for example nameTv when only imgIv was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
