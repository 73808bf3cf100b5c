/*
 * Gathers the views of a video player screen into one object: overlay layouts, text and image
 * views, an ExoPlayer PlayerView, and two nested bindings for included layouts. bind walks the ids
 * in a fixed order under the given root. For each include, it finds the include's root view and
 * immediately builds that layout's own binding from it. If any lookup returns null, the walk stops
 * and a NullPointerException names the missing id. Only when every view and nested binding exists
 * is the root cast to ConstraintLayout and everything passed to the private constructor.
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

/**
 * View binding for fragment_layout_flexible_vdeio_play_extra_new_style.
 */
public final class FragmentLayoutFlexibleVdeioPlayExtraNewStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so bind only checks that some view with this id exists, whatever its
   * class.
   */
  @NonNull
  public final View bgLoadingView;

  @NonNull
  public final ConstraintLayout bottomControllerLayout;

  @NonNull
  public final TextView collectTv;

  /**
   * A nested binding, not a view; its root is the view found under the controllerBar id, and its
   * own children are resolved by its own bind.
   */
  @NonNull
  public final LayoutFullVideoControllerBinding controllerBar;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final ImageView exitIv;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView teacherAvatarIv;

  /**
   * Also a nested binding, built the same way from the view under the teacherInfoLayout id.
   */
  @NonNull
  public final FloatingFullVideoTitleExtraLayoutBinding teacherInfoLayout;

  @NonNull
  public final TextView teacherIntroTv;

  @NonNull
  public final TextView teacherNameTv;

  @NonNull
  public final ConstraintLayout topFloatingLayout;

  @NonNull
  public final ConstraintLayout videoInfoLayout;

  @NonNull
  public final TextView videoTitleTv;

  /**
   * Private so that instances only come from bind, after every lookup and both nested binds have
   * succeeded.
   */
  private FragmentLayoutFlexibleVdeioPlayExtraNewStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgLoadingView,
      @NonNull ConstraintLayout bottomControllerLayout,
      @NonNull TextView collectTv,
      @NonNull LayoutFullVideoControllerBinding controllerBar,
      @NonNull ImageView coverIv,
      @NonNull ImageView exitIv,
      @NonNull PlayerView playerView,
      @NonNull ImageView teacherAvatarIv,
      @NonNull FloatingFullVideoTitleExtraLayoutBinding teacherInfoLayout,
      @NonNull TextView teacherIntroTv,
      @NonNull TextView teacherNameTv,
      @NonNull ConstraintLayout topFloatingLayout,
      @NonNull ConstraintLayout videoInfoLayout,
      @NonNull TextView videoTitleTv) {
    this.rootView = rootView;
    this.bgLoadingView = bgLoadingView;
    this.bottomControllerLayout = bottomControllerLayout;
    this.collectTv = collectTv;
    this.controllerBar = controllerBar;
    this.coverIv = coverIv;
    this.exitIv = exitIv;
    this.playerView = playerView;
    this.teacherAvatarIv = teacherAvatarIv;
    this.teacherInfoLayout = teacherInfoLayout;
    this.teacherIntroTv = teacherIntroTv;
    this.teacherNameTv = teacherNameTv;
    this.topFloatingLayout = topFloatingLayout;
    this.videoInfoLayout = videoInfoLayout;
    this.videoTitleTv = videoTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutFlexibleVdeioPlayExtraNewStyleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id left on the view being sought, so the message after
    // the block names the first missing one; views later in the order are not searched.
    missingId: {
      id = R.id.bgLoadingView;
      View bgLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (bgLoadingView == null) {
        break missingId;
      }

      id = R.id.bottomControllerLayout;
      ConstraintLayout bottomControllerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomControllerLayout == null) {
        break missingId;
      }

      id = R.id.collectTv;
      TextView collectTv = ViewBindings.findChildViewById(rootView, id);
      if (collectTv == null) {
        break missingId;
      }

      id = R.id.controllerBar;
      // Looked up as a plain View because only its presence is checked here; it is then passed on
      // as the root of the nested binding.
      View controllerBar = ViewBindings.findChildViewById(rootView, id);
      if (controllerBar == null) {
        break missingId;
      }
      // The nested bind runs before coverIv and the later lookups, so anything it throws ends bind
      // without those views being checked, and without this method's missing-id message.
      LayoutFullVideoControllerBinding binding_controllerBar = LayoutFullVideoControllerBinding.bind(controllerBar);

      id = R.id.coverIv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.exitIv;
      ImageView exitIv = ViewBindings.findChildViewById(rootView, id);
      if (exitIv == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.teacherAvatarIv;
      ImageView teacherAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (teacherAvatarIv == null) {
        break missingId;
      }

      id = R.id.teacherInfoLayout;
      // As with controllerBar, the include root is checked for null first, so the nested bind
      // below is never handed a null view.
      View teacherInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (teacherInfoLayout == null) {
        break missingId;
      }
      FloatingFullVideoTitleExtraLayoutBinding binding_teacherInfoLayout = FloatingFullVideoTitleExtraLayoutBinding.bind(teacherInfoLayout);

      id = R.id.teacherIntroTv;
      TextView teacherIntroTv = ViewBindings.findChildViewById(rootView, id);
      if (teacherIntroTv == null) {
        break missingId;
      }

      id = R.id.teacherNameTv;
      TextView teacherNameTv = ViewBindings.findChildViewById(rootView, id);
      if (teacherNameTv == null) {
        break missingId;
      }

      id = R.id.topFloatingLayout;
      ConstraintLayout topFloatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (topFloatingLayout == null) {
        break missingId;
      }

      id = R.id.videoInfoLayout;
      ConstraintLayout videoInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoLayout == null) {
        break missingId;
      }

      id = R.id.videoTitleTv;
      TextView videoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleTv == null) {
        break missingId;
      }

      // The nested bindings, not the include root views, are passed for controllerBar and
      // teacherInfoLayout; the root cast needs a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentLayoutFlexibleVdeioPlayExtraNewStyleBinding((ConstraintLayout) rootView,
          bgLoadingView, bottomControllerLayout, collectTv, binding_controllerBar, coverIv, exitIv, playerView, teacherAvatarIv, binding_teacherInfoLayout, teacherIntroTv, teacherNameTv, topFloatingLayout, videoInfoLayout, videoTitleTv);
    }
    // id holds the last id assigned before the break, which is the view that was not found, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
