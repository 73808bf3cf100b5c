/*
 * Binds one inflated item layout with a ConstraintLayout root to typed fields for twenty-four
 * child views: count and action text views, a player view, a progress bar, two constraint Groups,
 * cancel and close icons, two dividers, edit and delete icons with their click views, and one
 * ClickEventDispatchView. The static bind method is the sole entry point. It resolves each child
 * id in a fixed order and hands all of them with the root to the private constructor, or stops at
 * the first missing id and throws with its resource name. After binding, callers use the public
 * final fields and getRoot.
 */
package com.tellador.customer.databinding;

import android.view.View;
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
import com.ixsatix.bclient.stores.widget.ClickEventDispatchView;

/**
 * Keeps only the references captured by bind. Every field is final and set once, so one instance
 * always points at the same views of one inflated tree.
 */
public final class LayoutItemMyCourseListPendingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  /**
   * Declared with the ClickEventDispatchView type from another package, so the layout must use
   * that class under clickCancelUpload. Any other class there makes the assignment in bind throw
   * ClassCastException.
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

  /**
   * Unlike the field of the same name in LayoutItemMyCourseListEditBinding, this one is a plain
   * TextView. Layouts bound here may therefore use any TextView subclass for it.
   */
  @NonNull
  public final TextView lessonNameTv;

  /**
   * Holds the bar only. No progress value, range or visibility is set anywhere in this class, so
   * callers must drive it.
   */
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
   * A ConstraintLayout Group applies its visibility and elevation to every view it references, so
   * changing this one view's visibility shows or hides its whole set together. Which views it
   * references is declared in the layout, not here.
   */
  @NonNull
  public final Group uploadPauseGroup;

  @NonNull
  public final TextView uploadPauseTextView;

  /**
   * Like uploadPauseGroup, this Group only acts on views inside the same ConstraintLayout root.
   * Both groups can reference overlapping views, and then the last visibility applied wins for
   * those views.
   */
  @NonNull
  public final Group uploadProgressGroup;

  @NonNull
  public final TextView uploadTimeTv;

  @NonNull
  public final ImageView videoDeleteIv;

  @NonNull
  public final View videoDeleteIvClick;

  @NonNull
  public final ImageView videoEditIv;

  @NonNull
  public final View videoEditIvClick;

  /**
   * Private, so only bind creates instances. Argument order must match the call in bind exactly,
   * because several neighbouring parameters share the type TextView or View and a swap would still
   * compile.
   */
  private LayoutItemMyCourseListPendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull ClickEventDispatchView clickCancelUpload,
      @NonNull TextView commentActionTv, @NonNull TextView commentCountTv,
      @NonNull TextView exCollectVideoV, @NonNull TextView lessonDescTV,
      @NonNull TextView lessonNameTv, @NonNull ProgressBar pendingProgress,
      @NonNull TextView playCountTv, @NonNull PlayerView playerView,
      @NonNull TextView praiseActionTv, @NonNull TextView praiseCountTv,
      @NonNull TextView shareActionTv, @NonNull View topHorizontalDivider,
      @NonNull ImageView uploadCancelIv, @NonNull ImageView uploadCloseIv,
      @NonNull Group uploadPauseGroup, @NonNull TextView uploadPauseTextView,
      @NonNull Group uploadProgressGroup, @NonNull TextView uploadTimeTv,
      @NonNull ImageView videoDeleteIv, @NonNull View videoDeleteIvClick,
      @NonNull ImageView videoEditIv, @NonNull View videoEditIvClick) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.clickCancelUpload = clickCancelUpload;
    this.commentActionTv = commentActionTv;
    this.commentCountTv = commentCountTv;
    this.exCollectVideoV = exCollectVideoV;
    this.lessonDescTV = lessonDescTV;
    this.lessonNameTv = lessonNameTv;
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
    this.videoDeleteIv = videoDeleteIv;
    this.videoDeleteIvClick = videoDeleteIvClick;
    this.videoEditIv = videoEditIv;
    this.videoEditIvClick = videoEditIvClick;
  }

  /**
   * Returns the root typed as ConstraintLayout rather than View, which saves callers a cast when
   * they need layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Works on a root that is already inflated and attached or not. It does no inflation and sets no
   * listeners, text or visibility.
   */
  @NonNull
  public static LayoutItemMyCourseListPendingBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below. id always
    // holds the id of the lookup in progress, so the message names the view that was actually
    // missing, and only the first one in this order.
    missingId: {
      id = R.id.bottomDivider;
      // findChildViewById looks through the root's children and their subtrees, not the root
      // itself, so the root's own id is never matched by these lookups.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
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

      // The layout id is ex_collectVideoV although the field is exCollectVideoV. An error for this
      // view therefore names ex_collectVideoV.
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
      TextView lessonNameTv = ViewBindings.findChildViewById(rootView, id);
      if (lessonNameTv == null) {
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

      id = R.id.uploadPauseGroup;
      // A Group is itself a View, so it is found by id like any other child and must exist in the
      // layout just like the visible views.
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

      id = R.id.videoDeleteIv;
      ImageView videoDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (videoDeleteIv == null) {
        break missingId;
      }

      id = R.id.videoDeleteIvClick;
      View videoDeleteIvClick = ViewBindings.findChildViewById(rootView, id);
      if (videoDeleteIvClick == null) {
        break missingId;
      }

      id = R.id.videoEditIv;
      ImageView videoEditIv = ViewBindings.findChildViewById(rootView, id);
      if (videoEditIv == null) {
        break missingId;
      }

      id = R.id.videoEditIvClick;
      View videoEditIvClick = ViewBindings.findChildViewById(rootView, id);
      if (videoEditIvClick == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null. The cast then requires the
      // layout root to be a ConstraintLayout; any other type throws ClassCastException instead of
      // the missing-view error.
      return new LayoutItemMyCourseListPendingBinding((ConstraintLayout) rootView, bottomDivider,
          clickCancelUpload, commentActionTv, commentCountTv, exCollectVideoV, lessonDescTV,
          lessonNameTv, pendingProgress, playCountTv, playerView, praiseActionTv, praiseCountTv,
          shareActionTv, topHorizontalDivider, uploadCancelIv, uploadCloseIv, uploadPauseGroup,
          uploadPauseTextView, uploadProgressGroup, uploadTimeTv, videoDeleteIv, videoDeleteIvClick,
          videoEditIv, videoEditIvClick);
    }
    // Converts the failing id to its package:id/entry name. For example, an absent pendingProgress
    // gives a message ending in :id/pendingProgress.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is not caught here. It reaches whoever called bind, typically while
    // the item view is being created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
