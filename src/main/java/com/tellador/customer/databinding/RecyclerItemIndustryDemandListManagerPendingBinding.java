/*
 * Binds the child views of a layout that holds the same fourteen views as the binding above plus
 * eight more: a ClickEventDispatchView, a ProgressBar, a divider View, two ImageViews, a TextView
 * and two Groups. bind resolves the twenty-two children by id below the root, in alphabetical
 * order of field name, and hands them with the cast root to the private constructor. The result is
 * either a binding with every field set or a NullPointerException naming the first missing id;
 * getRoot returns the root passed to bind.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.tellador.customer.view.widget.EllipsizeEndTextView;
import com.ixsatix.bclient.stores.widget.ClickEventDispatchView;

public final class RecyclerItemIndustryDemandListManagerPendingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView IdTextExpandTv;

  /**
   * Its type must match the class declared under this id in the layout, since the lookup result is
   * cast to it on assignment.
   */
  @NonNull
  public final ClickEventDispatchView clickCancelUpload;

  @NonNull
  public final TextView commentActionTv;

  @NonNull
  public final TextView commentCountTv;

  @NonNull
  public final TextView exCollectVideoV;

  @NonNull
  public final TextView lessonDescTV;

  @NonNull
  public final EllipsizeEndTextView lessonNameTv;

  @NonNull
  public final FrameLayout lessonNameTvFL;

  @NonNull
  public final ImageView moreOprBtn;

  @NonNull
  public final ProgressBar pendingProgress;

  @NonNull
  public final TextView playCountTv;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView praiseActionTv;

  @NonNull
  public final TextView praiseCountTv;

  @NonNull
  public final TextView shareActionTv;

  @NonNull
  public final View topHorizontalDivider;

  @NonNull
  public final ImageView uploadCancelIv;

  @NonNull
  public final ImageView uploadCloseIv;

  /**
   * Like uploadProgressGroup, a Group whose visibility change applies to all the views it
   * references at once.
   */
  @NonNull
  public final Group uploadPauseGroup;

  @NonNull
  public final TextView uploadPauseTextView;

  @NonNull
  public final Group uploadProgressGroup;

  @NonNull
  public final TextView uploadTimeTv;

  /**
   * Takes the twenty-three references in the same order bind passes them; both lists must change
   * together, and because many neighbouring parameters share the TextView type, a swapped pair
   * would still compile and bind the wrong views.
   */
  private RecyclerItemIndustryDemandListManagerPendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView IdTextExpandTv, @NonNull ClickEventDispatchView clickCancelUpload,
      @NonNull TextView commentActionTv, @NonNull TextView commentCountTv,
      @NonNull TextView exCollectVideoV, @NonNull TextView lessonDescTV,
      @NonNull EllipsizeEndTextView lessonNameTv, @NonNull FrameLayout lessonNameTvFL,
      @NonNull ImageView moreOprBtn, @NonNull ProgressBar pendingProgress,
      @NonNull TextView playCountTv, @NonNull PlayerView playerView, @NonNull TextView praiseActionTv,
      @NonNull TextView praiseCountTv, @NonNull TextView shareActionTv,
      @NonNull View topHorizontalDivider, @NonNull ImageView uploadCancelIv,
      @NonNull ImageView uploadCloseIv, @NonNull Group uploadPauseGroup,
      @NonNull TextView uploadPauseTextView, @NonNull Group uploadProgressGroup,
      @NonNull TextView uploadTimeTv) {
    this.rootView = rootView;
    this.IdTextExpandTv = IdTextExpandTv;
    this.clickCancelUpload = clickCancelUpload;
    this.commentActionTv = commentActionTv;
    this.commentCountTv = commentCountTv;
    this.exCollectVideoV = exCollectVideoV;
    this.lessonDescTV = lessonDescTV;
    this.lessonNameTv = lessonNameTv;
    this.lessonNameTvFL = lessonNameTvFL;
    this.moreOprBtn = moreOprBtn;
    this.pendingProgress = pendingProgress;
    this.playCountTv = playCountTv;
    this.playerView = playerView;
    this.praiseActionTv = praiseActionTv;
    this.praiseCountTv = praiseCountTv;
    this.shareActionTv = shareActionTv;
    this.topHorizontalDivider = topHorizontalDivider;
    this.uploadCancelIv = uploadCancelIv;
    this.uploadCloseIv = uploadCloseIv;
    this.uploadPauseGroup = uploadPauseGroup;
    this.uploadPauseTextView = uploadPauseTextView;
    this.uploadProgressGroup = uploadProgressGroup;
    this.uploadTimeTv = uploadTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Twenty-two lookups below rootView, one per field, ending at the first one that returns null.
   */
  @NonNull
  public static RecyclerItemIndustryDemandListManagerPendingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Leaving this block by break means failure; the return inside is the only successful way out.
    missingId: {
      id = R.id.IdTextExpandTv;
      TextView IdTextExpandTv = ViewBindings.findChildViewById(rootView, id);
      if (IdTextExpandTv == null) {
        break missingId;
      }

      id = R.id.clickCancelUpload;
      ClickEventDispatchView clickCancelUpload = ViewBindings.findChildViewById(rootView, id);
      if (clickCancelUpload == null) {
        break missingId;
      }

      id = R.id.commentActionTv;
      TextView commentActionTv = ViewBindings.findChildViewById(rootView, id);
      if (commentActionTv == null) {
        break missingId;
      }

      id = R.id.commentCountTv;
      TextView commentCountTv = ViewBindings.findChildViewById(rootView, id);
      if (commentCountTv == null) {
        break missingId;
      }

      id = R.id.ex_collectVideoV;
      TextView exCollectVideoV = ViewBindings.findChildViewById(rootView, id);
      if (exCollectVideoV == null) {
        break missingId;
      }

      id = R.id.lessonDescTV;
      TextView lessonDescTV = ViewBindings.findChildViewById(rootView, id);
      if (lessonDescTV == null) {
        break missingId;
      }

      id = R.id.lessonNameTv;
      EllipsizeEndTextView lessonNameTv = ViewBindings.findChildViewById(rootView, id);
      if (lessonNameTv == null) {
        break missingId;
      }

      id = R.id.lessonNameTvFL;
      FrameLayout lessonNameTvFL = ViewBindings.findChildViewById(rootView, id);
      if (lessonNameTvFL == null) {
        break missingId;
      }

      id = R.id.moreOprBtn;
      ImageView moreOprBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreOprBtn == null) {
        break missingId;
      }

      id = R.id.pendingProgress;
      ProgressBar pendingProgress = ViewBindings.findChildViewById(rootView, id);
      if (pendingProgress == null) {
        break missingId;
      }

      id = R.id.playCountTv;
      TextView playCountTv = ViewBindings.findChildViewById(rootView, id);
      if (playCountTv == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.praiseActionTv;
      TextView praiseActionTv = ViewBindings.findChildViewById(rootView, id);
      if (praiseActionTv == null) {
        break missingId;
      }

      id = R.id.praiseCountTv;
      TextView praiseCountTv = ViewBindings.findChildViewById(rootView, id);
      if (praiseCountTv == null) {
        break missingId;
      }

      id = R.id.shareActionTv;
      TextView shareActionTv = ViewBindings.findChildViewById(rootView, id);
      if (shareActionTv == null) {
        break missingId;
      }

      id = R.id.topHorizontalDivider;
      View topHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (topHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.uploadCancelIv;
      ImageView uploadCancelIv = ViewBindings.findChildViewById(rootView, id);
      if (uploadCancelIv == null) {
        break missingId;
      }

      id = R.id.uploadCloseIv;
      ImageView uploadCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (uploadCloseIv == null) {
        break missingId;
      }

      // The Groups are found like any other child because Group is itself a View placed in the
      // layout tree.
      id = R.id.uploadPauseGroup;
      Group uploadPauseGroup = ViewBindings.findChildViewById(rootView, id);
      if (uploadPauseGroup == null) {
        break missingId;
      }

      id = R.id.uploadPauseTextView;
      TextView uploadPauseTextView = ViewBindings.findChildViewById(rootView, id);
      if (uploadPauseTextView == null) {
        break missingId;
      }

      id = R.id.uploadProgressGroup;
      Group uploadProgressGroup = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressGroup == null) {
        break missingId;
      }

      id = R.id.uploadTimeTv;
      TextView uploadTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadTimeTv == null) {
        break missingId;
      }

      // Reached only with all twenty-two lookups non-null; a root that is not a ConstraintLayout
      // fails at this cast with a ClassCastException, after all children were found.
      return new RecyclerItemIndustryDemandListManagerPendingBinding((ConstraintLayout) rootView,
          IdTextExpandTv, clickCancelUpload, commentActionTv, commentCountTv, exCollectVideoV,
          lessonDescTV, lessonNameTv, lessonNameTvFL, moreOprBtn, pendingProgress, playCountTv,
          playerView, praiseActionTv, praiseCountTv, shareActionTv, topHorizontalDivider,
          uploadCancelIv, uploadCloseIv, uploadPauseGroup, uploadPauseTextView, uploadProgressGroup,
          uploadTimeTv);
    }
    // Converts the failed id to its resource name, for example the entry for pendingProgress if
    // that is the first view absent, so the message points at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches the caller of bind with no instance created, so nothing built so far
    // has to be undone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
