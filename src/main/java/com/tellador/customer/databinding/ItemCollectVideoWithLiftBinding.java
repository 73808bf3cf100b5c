/*
 * Binds a favorites-list item layout to typed references for eleven required child views. bind is
 * the only factory. It looks up each id under the given root in a fixed order, and on the first
 * miss it throws a NullPointerException that carries that id's resource name. Once all eleven are
 * found, it casts the root to ConstraintLayout, and the private constructor stores every view in a
 * final public field.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * 收藏页布局
 */
public final class ItemCollectVideoWithLiftBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout. It is the object given to bind, so the binding
   * owns no view of its own.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentCountTv;

  @NonNull
  public final ImageView dotImg;

  @NonNull
  public final ImageView headImgIv;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView lessonTitleTv;

  @NonNull
  public final ImageView playBtnIv;

  @NonNull
  public final TextView praiseCountTv;

  @NonNull
  public final RelativeLayout titleRL;

  @NonNull
  public final TextView uploadTimeTv;

  @NonNull
  public final TextView userNameTv;

  /**
   * A ConstraintLayout nested under the root, separate from rootView. The lookup searches the
   * root's descendants, so this id must sit on a child view, not on the root.
   */
  @NonNull
  public final ConstraintLayout videoPicLayout;

  /**
   * Reached only from bind after every lookup succeeded. Each argument is stored unchanged, with
   * no checks of its own.
   */
  private ItemCollectVideoWithLiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentCountTv, @NonNull ImageView dotImg, @NonNull ImageView headImgIv,
      @NonNull ImageView imgIv, @NonNull TextView lessonTitleTv, @NonNull ImageView playBtnIv,
      @NonNull TextView praiseCountTv, @NonNull RelativeLayout titleRL,
      @NonNull TextView uploadTimeTv, @NonNull TextView userNameTv,
      @NonNull ConstraintLayout videoPicLayout) {
    this.rootView = rootView;
    this.commentCountTv = commentCountTv;
    this.dotImg = dotImg;
    this.headImgIv = headImgIv;
    this.imgIv = imgIv;
    this.lessonTitleTv = lessonTitleTv;
    this.playBtnIv = playBtnIv;
    this.praiseCountTv = praiseCountTv;
    this.titleRL = titleRL;
    this.uploadTimeTv = uploadTimeTv;
    this.userNameTv = userNameTv;
    this.videoPicLayout = videoPicLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Fails with NullPointerException for an absent child, or with ClassCastException if a found
   * view, or the root itself, has a different type than its field.
   */
  @NonNull
  public static ItemCollectVideoWithLiftBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Lookups run from commentCountTv to videoPicLayout, and each one sets id first. For example,
    // if commentCountTv and dotImg are found but headImgIv is not, the block exits with id equal
    // to R.id.headImgIv. The remaining eight views are never searched, so only that one id is
    // reported.
    missingId: {
      id = R.id.commentCountTv;
      TextView commentCountTv = ViewBindings.findChildViewById(rootView, id);
      if (commentCountTv == null) {
        break missingId;
      }

      id = R.id.dotImg;
      ImageView dotImg = ViewBindings.findChildViewById(rootView, id);
      if (dotImg == null) {
        break missingId;
      }

      id = R.id.headImgIv;
      ImageView headImgIv = ViewBindings.findChildViewById(rootView, id);
      if (headImgIv == null) {
        break missingId;
      }

      id = R.id.imgIv;
      ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.lessonTitleTv;
      TextView lessonTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (lessonTitleTv == null) {
        break missingId;
      }

      id = R.id.playBtnIv;
      ImageView playBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (playBtnIv == null) {
        break missingId;
      }

      id = R.id.praiseCountTv;
      TextView praiseCountTv = ViewBindings.findChildViewById(rootView, id);
      if (praiseCountTv == null) {
        break missingId;
      }

      id = R.id.titleRL;
      RelativeLayout titleRL = ViewBindings.findChildViewById(rootView, id);
      if (titleRL == null) {
        break missingId;
      }

      id = R.id.uploadTimeTv;
      TextView uploadTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadTimeTv == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.videoPicLayout;
      ConstraintLayout videoPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoPicLayout == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all eleven lookups succeed, so a wrong root
      // type is reported only when every child exists.
      return new ItemCollectVideoWithLiftBinding((ConstraintLayout) rootView, commentCountTv,
          dotImg, headImgIv, imgIv, lessonTitleTv, playBtnIv, praiseCountTv, titleRL, uploadTimeTv,
          userNameTv, videoPicLayout);
    }
    // Converts the numeric id into its package:type/entry name so the message names the view and
    // not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
