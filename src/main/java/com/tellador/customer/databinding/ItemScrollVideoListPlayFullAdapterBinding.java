/*
 * Binds one inflated list-item layout whose root is a ConstraintLayout to typed references for its
 * nineteen named children, among them an ExoPlayer PlayerView, the app's EllipsizeEndTextView, a
 * Space and a plain View. The static bind method is the only way to build an instance here. It
 * looks up every child under the given root, stops at the first one it cannot find, and otherwise
 * passes all of them with the root to the private constructor. Callers then read the public final
 * fields directly and use getRoot to attach the item.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.tellador.customer.view.widget.EllipsizeEndTextView;

public final class ItemScrollVideoListPlayFullAdapterBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, so callers receive the root already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView idTextExpandTv;

  @NonNull
  public final TextView commentActionTv;

  @NonNull
  public final TextView commentCountTv;

  /**
   * Filled from the id ex_collectVideoV rather than an id matching the field name, so renaming
   * that id in the layout must be mirrored in bind.
   */
  @NonNull
  public final TextView collectVideoV;

  @NonNull
  public final Space headImgCenter;

  @NonNull
  public final ImageView headImgIv;

  @NonNull
  public final TextView indexTv;

  @NonNull
  public final TextView lessonDescTv;

  /**
   * Declared as the app's EllipsizeEndTextView, so a view of another class under lessonNameTv
   * makes the implicit cast in bind fail.
   */
  @NonNull
  public final EllipsizeEndTextView lessonNameTv;

  /**
   * Filled from the id lessonNameTvFL.
   */
  @NonNull
  public final FrameLayout lessonNameTvFrame;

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

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View teachDetailRegion;

  @NonNull
  public final TextView teacherNameTv;

  @NonNull
  public final TextView uploadTimeTv;

  /**
   * Private and performs no checks itself; the non-null contract of every field rests on bind
   * rejecting each missing child before calling it.
   */
  private ItemScrollVideoListPlayFullAdapterBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView idTextExpandTv, @NonNull TextView commentActionTv,
      @NonNull TextView commentCountTv, @NonNull TextView collectVideoV,
      @NonNull Space headImgCenter, @NonNull ImageView headImgIv, @NonNull TextView indexTv,
      @NonNull TextView lessonDescTv, @NonNull EllipsizeEndTextView lessonNameTv,
      @NonNull FrameLayout lessonNameTvFrame, @NonNull ImageView moreOprBtn,
      @NonNull TextView playCountTv, @NonNull PlayerView playerView,
      @NonNull TextView praiseActionTv, @NonNull TextView praiseCountTv,
      @NonNull TextView shareActionTv, @NonNull View teachDetailRegion,
      @NonNull TextView teacherNameTv, @NonNull TextView uploadTimeTv) {
    this.rootLayout = rootLayout;
    this.idTextExpandTv = idTextExpandTv;
    this.commentActionTv = commentActionTv;
    this.commentCountTv = commentCountTv;
    this.collectVideoV = collectVideoV;
    this.headImgCenter = headImgCenter;
    this.headImgIv = headImgIv;
    this.indexTv = indexTv;
    this.lessonDescTv = lessonDescTv;
    this.lessonNameTv = lessonNameTv;
    this.lessonNameTvFrame = lessonNameTvFrame;
    this.moreOprBtn = moreOprBtn;
    this.playCountTv = playCountTv;
    this.playerView = playerView;
    this.praiseActionTv = praiseActionTv;
    this.praiseCountTv = praiseCountTv;
    this.shareActionTv = shareActionTv;
    this.teachDetailRegion = teachDetailRegion;
    this.teacherNameTv = teacherNameTv;
    this.uploadTimeTv = uploadTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Looks up all nineteen children in declaration order and returns a binding only if every one is
   * present; otherwise it throws NullPointerException and builds nothing.
   */
  @NonNull
  public static ItemScrollVideoListPlayFullAdapterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code below while id
    // still holds the resource being searched for; e.g. if IdTextExpandTv is found but
    // commentActionTv is not, id equals R.id.commentActionTv when the block is left.
    missingId: {
      id = R.id.IdTextExpandTv;
      // The lookup is generic, so its result is cast to the variable's type on assignment; a child
      // with a matching id but a different class raises ClassCastException instead of the
      // missing-view error.
      TextView idTextExpandTv = ViewBindings.findChildViewById(rootView, id);
      if (idTextExpandTv == null) {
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
      TextView collectVideoV = ViewBindings.findChildViewById(rootView, id);
      if (collectVideoV == null) {
        break missingId;
      }

      id = R.id.headImgCenter;
      Space headImgCenter = ViewBindings.findChildViewById(rootView, id);
      if (headImgCenter == null) {
        break missingId;
      }

      id = R.id.headImgIv;
      ImageView headImgIv = ViewBindings.findChildViewById(rootView, id);
      if (headImgIv == null) {
        break missingId;
      }

      id = R.id.indexTv;
      TextView indexTv = ViewBindings.findChildViewById(rootView, id);
      if (indexTv == null) {
        break missingId;
      }

      id = R.id.lessonDescTV;
      TextView lessonDescTv = ViewBindings.findChildViewById(rootView, id);
      if (lessonDescTv == null) {
        break missingId;
      }

      id = R.id.lessonNameTv;
      EllipsizeEndTextView lessonNameTv = ViewBindings.findChildViewById(rootView, id);
      if (lessonNameTv == null) {
        break missingId;
      }

      id = R.id.lessonNameTvFL;
      FrameLayout lessonNameTvFrame = ViewBindings.findChildViewById(rootView, id);
      if (lessonNameTvFrame == null) {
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

      id = R.id.teachDetailRegion;
      View teachDetailRegion = ViewBindings.findChildViewById(rootView, id);
      if (teachDetailRegion == null) {
        break missingId;
      }

      id = R.id.teacherNameTv;
      TextView teacherNameTv = ViewBindings.findChildViewById(rootView, id);
      if (teacherNameTv == null) {
        break missingId;
      }

      id = R.id.uploadTimeTv;
      TextView uploadTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadTimeTv == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the root is cast to ConstraintLayout
      // here, so a root of another class fails with ClassCastException only after every child has
      // been found.
      return new ItemScrollVideoListPlayFullAdapterBinding((ConstraintLayout) rootView,
          idTextExpandTv, commentActionTv, commentCountTv, collectVideoV, headImgCenter, headImgIv,
          indexTv, lessonDescTv, lessonNameTv, lessonNameTvFrame, moreOprBtn, playCountTv,
          playerView, praiseActionTv, praiseCountTv, shareActionTv, teachDetailRegion,
          teacherNameTv, uploadTimeTv);
    }
    // Converts the numeric id into its full package:type/entry resource name for the message;
    // getResourceName throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
