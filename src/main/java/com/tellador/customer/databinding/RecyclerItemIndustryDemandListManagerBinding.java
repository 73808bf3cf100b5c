/*
 * Binds the fourteen child views of one inflated layout: bind resolves each child by id below the
 * given root, the private constructor stores them, and getRoot returns that root. bind either
 * returns an object with every field set or throws a NullPointerException naming the first absent
 * id, so no field is ever null.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.tellador.customer.view.widget.EllipsizeEndTextView;

public final class RecyclerItemIndustryDemandListManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field keeps the capitalised form of its resource id, so unlike the others it begins with
   * an upper-case letter.
   */
  @NonNull
  public final TextView IdTextExpandTv;

  @NonNull
  public final TextView commentActionTv;

  @NonNull
  public final TextView commentCountTv;

  /**
   * Bound from the resource id ex_collectVideoV; the underscore is dropped and the following
   * letter capitalised to form this field name.
   */
  @NonNull
  public final TextView exCollectVideoV;

  @NonNull
  public final TextView lessonDescTV;

  /**
   * Typed as EllipsizeEndTextView, so the layout must declare that class under this id; a plain
   * TextView there would make the assignment of the lookup result fail with a ClassCastException.
   */
  @NonNull
  public final EllipsizeEndTextView lessonNameTv;

  @NonNull
  public final FrameLayout lessonNameTvFL;

  @NonNull
  public final ImageView moreOprBtn;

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
   * Stores references only; bind has already rejected any null.
   */
  private RecyclerItemIndustryDemandListManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView IdTextExpandTv, @NonNull TextView commentActionTv,
      @NonNull TextView commentCountTv, @NonNull TextView exCollectVideoV,
      @NonNull TextView lessonDescTV, @NonNull EllipsizeEndTextView lessonNameTv,
      @NonNull FrameLayout lessonNameTvFL, @NonNull ImageView moreOprBtn,
      @NonNull TextView playCountTv, @NonNull PlayerView playerView, @NonNull TextView praiseActionTv,
      @NonNull TextView praiseCountTv, @NonNull TextView shareActionTv,
      @NonNull TextView uploadTimeTv) {
    this.rootView = rootView;
    this.IdTextExpandTv = IdTextExpandTv;
    this.commentActionTv = commentActionTv;
    this.commentCountTv = commentCountTv;
    this.exCollectVideoV = exCollectVideoV;
    this.lessonDescTV = lessonDescTV;
    this.lessonNameTv = lessonNameTv;
    this.lessonNameTvFL = lessonNameTvFL;
    this.moreOprBtn = moreOprBtn;
    this.playCountTv = playCountTv;
    this.playerView = playerView;
    this.praiseActionTv = praiseActionTv;
    this.praiseCountTv = praiseCountTv;
    this.shareActionTv = shareActionTv;
    this.uploadTimeTv = uploadTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order, with IdTextExpandTv first because upper-case letters sort before
   * lower-case ones; the first null ends the search.
   */
  @NonNull
  public static RecyclerItemIndustryDemandListManagerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.IdTextExpandTv;
      TextView IdTextExpandTv = ViewBindings.findChildViewById(rootView, id);
      if (IdTextExpandTv == null) {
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

      // If this lookup fails, the message shows the underscored resource name, not the field name.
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

      // Reached only when all fourteen lookups found a view; the root is cast to ConstraintLayout
      // here.
      return new RecyclerItemIndustryDemandListManagerBinding((ConstraintLayout) rootView,
          IdTextExpandTv, commentActionTv, commentCountTv, exCollectVideoV, lessonDescTV,
          lessonNameTv, lessonNameTvFL, moreOprBtn, playCountTv, playerView, praiseActionTv,
          praiseCountTv, shareActionTv, uploadTimeTv);
    }
    // id still holds the constant set just before the failed lookup, so the resource name matches
    // the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
