/*
 * Wraps a reply row in a video comment list, with a ConstraintLayout root and thirteen required
 * children: text views for content, names, time and reply, images, a reply container, like and
 * reply buttons, a praise count, and an image panel. bind looks up each child by ID in a fixed
 * order and throws a NullPointerException naming the first ID not found; otherwise it builds the
 * binding with every view non-null.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public final class ItemBottomVideoCommentReplacerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView dotImg;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView nameTv;

  /**
   * The LinearLayoutCompat is bound like the other children; the binding only supplies it and does
   * nothing else with it.
   */
  @NonNull
  public final LinearLayoutCompat otherReplyLayout;

  @NonNull
  public final TextView praiseBtn;

  @NonNull
  public final TextView replayBtn;

  @NonNull
  public final ImageView replayHeadImgIv;

  @NonNull
  public final TextView replayUserNameTv;

  @NonNull
  public final TextView replyText;

  /**
   * rightPanel is an ImageFilterView from ConstraintLayout's utils package, so the lookup needs
   * that exact type or a subtype.
   */
  @NonNull
  public final ImageFilterView rightPanel;

  /**
   * RoundTextView comes from the project's own widget package, and a plain TextView with this ID
   * would fail the lookup's type check.
   */
  @NonNull
  public final RoundTextView showPraiseCountTv;

  @NonNull
  public final TextView timeTv;

  /**
   * The constructor is private, so instances come only from bind, after every child has been
   * checked as non-null. The parameters must stay in the same order as the arguments passed at the
   * end of bind.
   */
  private ItemBottomVideoCommentReplacerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTv, @NonNull ImageView dotImg, @NonNull ImageView imgIv,
      @NonNull TextView nameTv, @NonNull LinearLayoutCompat otherReplyLayout,
      @NonNull TextView praiseBtn, @NonNull TextView replayBtn, @NonNull ImageView replayHeadImgIv,
      @NonNull TextView replayUserNameTv, @NonNull TextView replyText,
      @NonNull ImageFilterView rightPanel, @NonNull RoundTextView showPraiseCountTv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.dotImg = dotImg;
    this.imgIv = imgIv;
    this.nameTv = nameTv;
    this.otherReplyLayout = otherReplyLayout;
    this.praiseBtn = praiseBtn;
    this.replayBtn = replayBtn;
    this.replayHeadImgIv = replayHeadImgIv;
    this.replayUserNameTv = replayUserNameTv;
    this.replyText = replyText;
    this.rightPanel = rightPanel;
    this.showPraiseCountTv = showPraiseCountTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomVideoCommentReplacerBinding bind(@NonNull View rootView) {
    int id;
    // The checks run from contentTv through timeTv, one after another, and the first null breaks
    // out. For example, if both nameTv and timeTv are missing, only nameTv is reported, and the
    // checks after it are skipped.
    missingId: {
      id = R.id.contentTv;
      // findChildViewById searches the root's children, and the generic result is cast on
      // assignment, so a wrong widget type here throws a ClassCastException rather than the
      // missing-ID error.
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.dotImg;
      ImageView dotImg = ViewBindings.findChildViewById(rootView, id);
      if (dotImg == null) {
        break missingId;
      }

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

      id = R.id.otherReplyLayout;
      LinearLayoutCompat otherReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherReplyLayout == null) {
        break missingId;
      }

      id = R.id.praiseBtn;
      TextView praiseBtn = ViewBindings.findChildViewById(rootView, id);
      if (praiseBtn == null) {
        break missingId;
      }

      id = R.id.replayBtn;
      TextView replayBtn = ViewBindings.findChildViewById(rootView, id);
      if (replayBtn == null) {
        break missingId;
      }

      id = R.id.replayHeadImgIv;
      ImageView replayHeadImgIv = ViewBindings.findChildViewById(rootView, id);
      if (replayHeadImgIv == null) {
        break missingId;
      }

      id = R.id.replayUserNameTv;
      TextView replayUserNameTv = ViewBindings.findChildViewById(rootView, id);
      if (replayUserNameTv == null) {
        break missingId;
      }

      id = R.id.replyText;
      TextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.rightPanel;
      ImageFilterView rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.showPraiseCountTv;
      // This lookup needs the found view to be a RoundTextView, since the variable's type drives
      // the cast.
      RoundTextView showPraiseCountTv = ViewBindings.findChildViewById(rootView, id);
      if (showPraiseCountTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails even though all thirteen children
      // were found.
      return new ItemBottomVideoCommentReplacerBinding((ConstraintLayout) rootView, contentTv,
          dotImg, imgIv, nameTv, otherReplyLayout, praiseBtn, replayBtn, replayHeadImgIv,
          replayUserNameTv, replyText, rightPanel, showPraiseCountTv, timeTv);
    }
    // This runs only after a break, so id holds the single ID whose lookup returned null, and
    // getResourceName turns it into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
