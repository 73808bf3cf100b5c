/*
 * Holds typed references to an item layout whose root is a ConstraintLayout, with a head image
 * view and a name text view. bind looks up both ids under the root and builds the holder only when
 * both exist. Otherwise it throws NullPointerException with the resource name of the first id that
 * was not found.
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

public final class ItemLayoutFriendSearchContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headImgIv;

  @NonNull
  public final TextView nameTv;

  private ItemLayoutFriendSearchContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headImgIv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.headImgIv = headImgIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutFriendSearchContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.headImgIv;
      ImageView headImgIv = ViewBindings.findChildViewById(rootView, id);
      if (headImgIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new ItemLayoutFriendSearchContentBinding((ConstraintLayout) rootView, headImgIv,
          nameTv);
    }
    // getResourceName gives the full package:type/entry form of the failed id, which is appended
    // to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
