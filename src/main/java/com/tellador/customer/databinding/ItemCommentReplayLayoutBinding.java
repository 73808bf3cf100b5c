/*
 * Holds typed references to the five required child views of one reply row. It is built only
 * through bind, which searches under the root in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. When all five are found, bind casts the root to
 * ConstraintLayout and stores each view in a final public field.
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

/**
 * 评论回复item
 */
public final class ItemCommentReplayLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed TextView, so the view under this id must be a TextView or a subclass of it. Button
   * extends TextView, so a Button here also passes.
   */
  @NonNull
  public final TextView clickReplyBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView headImgIv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView userNameTv;

  /**
   * Private; bind supplies views that it has already checked for null.
   */
  private ItemCommentReplayLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clickReplyBtn, @NonNull TextView contentTv, @NonNull ImageView headImgIv,
      @NonNull TextView timeTv, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.clickReplyBtn = clickReplyBtn;
    this.contentTv = contentTv;
    this.headImgIv = headImgIv;
    this.timeTv = timeTv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentReplayLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Each step sets id before it searches. For example, if contentTv is missing, id is left at
    // R.id.contentTv, and headImgIv, timeTv and userNameTv are never searched.
    missingId: {
      id = R.id.clickReplyBtn;
      TextView clickReplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (clickReplyBtn == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.headImgIv;
      ImageView headImgIv = ViewBindings.findChildViewById(rootView, id);
      if (headImgIv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. A root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ItemCommentReplayLayoutBinding((ConstraintLayout) rootView, clickReplyBtn,
          contentTv, headImgIv, timeTv, userNameTv);
    }
    // Turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
