/*
 * Binds one inflated list item whose root is a ConstraintLayout to typed fields for its eighteen
 * child views: text views for counts, actions and descriptions, a player view, a divider, and the
 * edit and delete icons with their separate click views. The static bind method is the only way to
 * get an instance. It looks up every child id in a fixed order, then either passes all of them
 * with the root to the private constructor or throws, naming the first id it could not find.
 * Callers inflate the layout elsewhere, call bind on its root, and then read the public final
 * fields and getRoot.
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
import com.google.android.exoplayer2.ui.PlayerView;
import com.tellador.customer.view.widget.EllipsizeEndTextView;

public final class LayoutItemMyCourseListEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView IdTextExpandTv;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView commentActionTv;

  @NonNull
  public final TextView commentCountTv;

  @NonNull
  public final TextView exCollectVideoV;

  @NonNull
  public final TextView indexTv;

  @NonNull
  public final TextView lessonDescTV;

  /**
   * Typed as the custom EllipsizeEndTextView, so the layout must declare that class under
   * lessonNameTv. An ordinary TextView there would make the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final EllipsizeEndTextView lessonNameTv;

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
  public final TextView uploadTimeTv;

  /**
   * The icon and its click view are two distinct views with their own ids, so a listener set on
   * videoDeleteIvClick does not land on the image itself unless the caller also sets it there.
   */
  @NonNull
  public final ImageView videoDeleteIv;

  @NonNull
  public final View videoDeleteIvClick;

  @NonNull
  public final ImageView videoEditIv;

  @NonNull
  public final View videoEditIvClick;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The constructor only stores the references.
   */
  private LayoutItemMyCourseListEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView IdTextExpandTv, @NonNull View bottomDivider,
      @NonNull TextView commentActionTv, @NonNull TextView commentCountTv,
      @NonNull TextView exCollectVideoV, @NonNull TextView indexTv, @NonNull TextView lessonDescTV,
      @NonNull EllipsizeEndTextView lessonNameTv, @NonNull TextView playCountTv,
      @NonNull PlayerView playerView, @NonNull TextView praiseActionTv,
      @NonNull TextView praiseCountTv, @NonNull TextView shareActionTv,
      @NonNull TextView uploadTimeTv, @NonNull ImageView videoDeleteIv,
      @NonNull View videoDeleteIvClick, @NonNull ImageView videoEditIv,
      @NonNull View videoEditIvClick) {
    this.rootView = rootView;
    this.IdTextExpandTv = IdTextExpandTv;
    this.bottomDivider = bottomDivider;
    this.commentActionTv = commentActionTv;
    this.commentCountTv = commentCountTv;
    this.exCollectVideoV = exCollectVideoV;
    this.indexTv = indexTv;
    this.lessonDescTV = lessonDescTV;
    this.lessonNameTv = lessonNameTv;
    this.playCountTv = playCountTv;
    this.playerView = playerView;
    this.praiseActionTv = praiseActionTv;
    this.praiseCountTv = praiseCountTv;
    this.shareActionTv = shareActionTv;
    this.uploadTimeTv = uploadTimeTv;
    this.videoDeleteIv = videoDeleteIv;
    this.videoDeleteIvClick = videoDeleteIvClick;
    this.videoEditIv = videoEditIv;
    this.videoEditIvClick = videoEditIvClick;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a root that has already been inflated from the matching layout. It inflates nothing
   * itself and keeps no reference to anything besides the views it returns.
   */
  @NonNull
  public static LayoutItemMyCourseListEditBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Each step writes the id it is about to look for into id before the lookup, so a null result
    // breaks out with id naming exactly that view. Because the lookups run in this order, only the
    // first missing view in this sequence is reported when several are absent.
    missingId: {
      id = R.id.IdTextExpandTv;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants, so
      // a view carrying the root's own id would not be matched here.
      TextView IdTextExpandTv = ViewBindings.findChildViewById(rootView, id);
      if (IdTextExpandTv == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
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

      // The resource id is ex_collectVideoV while the field is exCollectVideoV. If this view is
      // absent, the exception therefore shows ex_collectVideoV, not the field name.
      id = R.id.ex_collectVideoV;
      TextView exCollectVideoV = ViewBindings.findChildViewById(rootView, id);
      if (exCollectVideoV == null) {
        break missingId;
      }

      id = R.id.indexTv;
      TextView indexTv = ViewBindings.findChildViewById(rootView, id);
      if (indexTv == null) {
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

      // Runs only after all eighteen lookups succeed. The cast assumes the layout's root is a
      // ConstraintLayout; any other root type throws ClassCastException here, not the
      // NullPointerException below.
      return new LayoutItemMyCourseListEditBinding((ConstraintLayout) rootView, IdTextExpandTv,
          bottomDivider, commentActionTv, commentCountTv, exCollectVideoV, indexTv, lessonDescTV,
          lessonNameTv, playCountTv, playerView, praiseActionTv, praiseCountTv, shareActionTv,
          uploadTimeTv, videoDeleteIv, videoDeleteIvClick, videoEditIv, videoEditIvClick);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. For
    // example, a missing player view yields a message ending in :id/playerView. An id with no
    // matching resource would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so a layout that lacks a required id fails at the
    // caller of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
