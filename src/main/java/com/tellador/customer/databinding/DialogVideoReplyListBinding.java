/*
 * Binds eleven views of one layout, under a ConstraintLayout root, into public final fields. These
 * are labels, two images, a RecyclerView, a divider View and a FrameLayout. bind is the only way
 * to get an instance, because the constructor is private. bind checks the ids one after another
 * and returns a fully filled holder. If any view is missing, it throws an exception naming the
 * first id it could not find, so a partly built holder is never handed out.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class DialogVideoReplyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allReplayLabel;

  @NonNull
  public final TextView commentPageTilte;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView exitDialog;

  @NonNull
  public final ImageView headImgIv;

  @NonNull
  public final TextView replayCountTv;

  @NonNull
  public final RecyclerView replayRecyclerView;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final View titleLine;

  /**
   * Typed as a FrameLayout, so the view with this id in the layout must be a FrameLayout.
   * Otherwise the assignment inside bind fails with a ClassCastException rather than a
   * missing-view error.
   */
  @NonNull
  public final FrameLayout topTitleLayout;

  @NonNull
  public final TextView userNameTv;

  private DialogVideoReplyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allReplayLabel, @NonNull TextView commentPageTilte,
      @NonNull TextView contentTv, @NonNull ImageView exitDialog, @NonNull ImageView headImgIv,
      @NonNull TextView replayCountTv, @NonNull RecyclerView replayRecyclerView,
      @NonNull TextView timeTv, @NonNull View titleLine, @NonNull FrameLayout topTitleLayout,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.allReplayLabel = allReplayLabel;
    this.commentPageTilte = commentPageTilte;
    this.contentTv = contentTv;
    this.exitDialog = exitDialog;
    this.headImgIv = headImgIv;
    this.replayCountTv = replayCountTv;
    this.replayRecyclerView = replayRecyclerView;
    this.timeTv = timeTv;
    this.titleLine = titleLine;
    this.topTitleLayout = topTitleLayout;
    this.userNameTv = userNameTv;
  }

  /**
   * Returns the root passed to bind, not a child that was looked up.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order the fields are listed, so the error always reports the first absent
   * id in that order. For example, if both timeTv and userNameTv are missing, only timeTv is
   * named.
   */
  @NonNull
  public static DialogVideoReplyListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The labelled block is left by break on the first null. Falling out of it is the only way to
    // reach the throw below, because a successful pass returns from inside the block.
    missingId: {
      id = R.id.allReplayLabel;
      TextView allReplayLabel = ViewBindings.findChildViewById(rootView, id);
      if (allReplayLabel == null) {
        break missingId;
      }

      id = R.id.commentPageTilte;
      TextView commentPageTilte = ViewBindings.findChildViewById(rootView, id);
      if (commentPageTilte == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.exitDialog;
      ImageView exitDialog = ViewBindings.findChildViewById(rootView, id);
      if (exitDialog == null) {
        break missingId;
      }

      id = R.id.headImgIv;
      ImageView headImgIv = ViewBindings.findChildViewById(rootView, id);
      if (headImgIv == null) {
        break missingId;
      }

      id = R.id.replayCountTv;
      TextView replayCountTv = ViewBindings.findChildViewById(rootView, id);
      if (replayCountTv == null) {
        break missingId;
      }

      id = R.id.replayRecyclerView;
      RecyclerView replayRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (replayRecyclerView == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.titleLine;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.topTitleLayout;
      FrameLayout topTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTitleLayout == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // All eleven lookups succeeded here. The root cast fails with ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new DialogVideoReplyListBinding((ConstraintLayout) rootView, allReplayLabel,
          commentPageTilte, contentTv, exitDialog, headImgIv, replayCountTv, replayRecyclerView,
          timeTv, titleLine, topTitleLayout, userNameTv);
    }
    // Converts the id that failed into its resource name for the message. An id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
