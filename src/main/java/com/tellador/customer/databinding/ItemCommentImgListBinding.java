/*
 * Binds a comment-image list item, a ConstraintLayout root with two required ImageViews, and
 * throws a NullPointerException naming the first of the two ids it cannot find under that root.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * Only the static bind method creates instances, and it sets both image fields once.
 */
public final class ItemCommentImgListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemCommentImgClose;

  @NonNull
  public final ImageView itemCommentImgImgView;

  private ItemCommentImgListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemCommentImgClose, @NonNull ImageView itemCommentImgImgView) {
    this.rootView = rootView;
    this.itemCommentImgClose = itemCommentImgClose;
    this.itemCommentImgImgView = itemCommentImgImgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentImgListBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Field names are camelCase forms of the snake_case ids, so item_comment_img_close fills
    // itemCommentImgClose. If that id is missing, id stays on it and the second lookup never runs.
    missingId: {
      id = R.id.item_comment_img_close;
      ImageView itemCommentImgClose = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentImgClose == null) {
        break missingId;
      }

      id = R.id.item_comment_img_img_view;
      ImageView itemCommentImgImgView = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentImgImgView == null) {
        break missingId;
      }

      // The root is cast only after both images are found.
      return new ItemCommentImgListBinding((ConstraintLayout) rootView, itemCommentImgClose,
          itemCommentImgImgView);
    }
    // Gives the full package:type/entry name, for example ending in id/item_comment_img_img_view
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
