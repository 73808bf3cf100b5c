/*
 * Gives typed access to a ConstraintLayout-rooted layout with thirteen directly bound views, among
 * them a PlayerView, a ProgressBar, a CheckBox and two nested ConstraintLayouts. An included
 * toolbar is exposed as its own CommonBackToolbarOprBinding. bind finds each view by id in
 * declaration order, wraps the toolbar child through that binding's bind, and only then calls the
 * private constructor. Because construction happens only after every lookup succeeds, all fields
 * of an instance are non-null, and getRoot returns the root passed to bind.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class ActivityBasePreProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addMusicBtn;

  @NonNull
  public final ImageView audioPlayerBtn;

  @NonNull
  public final TextView busyView;

  @NonNull
  public final AppCompatTextView compositeAudioBtn;

  @NonNull
  public final ImageView musicBgView;

  @NonNull
  public final TextView musicDurationTv;

  @NonNull
  public final ConstraintLayout musicInfoLayout;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar processLoadingPb;

  @NonNull
  public final ConstraintLayout selectAudioTrackLayout;

  @NonNull
  public final CheckBox selectTrackCb;

  @NonNull
  public final TextView singerNameTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Unlike the other fields this holds a binding object, not a View, and its view is found under
   * the id toolbarIn rather than an id matching the field name.
   */
  @NonNull
  public final CommonBackToolbarOprBinding toolbar;

  /**
   * Performs no checks of its own and relies on bind having already found every argument; because
   * it is private, it cannot be reached any other way.
   */
  private ActivityBasePreProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addMusicBtn, @NonNull ImageView audioPlayerBtn,
      @NonNull TextView busyView, @NonNull AppCompatTextView compositeAudioBtn,
      @NonNull ImageView musicBgView, @NonNull TextView musicDurationTv,
      @NonNull ConstraintLayout musicInfoLayout, @NonNull PlayerView playerView,
      @NonNull ProgressBar processLoadingPb, @NonNull ConstraintLayout selectAudioTrackLayout,
      @NonNull CheckBox selectTrackCb, @NonNull TextView singerNameTv, @NonNull TextView titleTv,
      @NonNull CommonBackToolbarOprBinding toolbar) {
    this.rootView = rootView;
    this.addMusicBtn = addMusicBtn;
    this.audioPlayerBtn = audioPlayerBtn;
    this.busyView = busyView;
    this.compositeAudioBtn = compositeAudioBtn;
    this.musicBgView = musicBgView;
    this.musicDurationTv = musicDurationTv;
    this.musicInfoLayout = musicInfoLayout;
    this.playerView = playerView;
    this.processLoadingPb = processLoadingPb;
    this.selectAudioTrackLayout = selectAudioTrackLayout;
    this.selectTrackCb = selectTrackCb;
    this.singerNameTv = singerNameTv;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBasePreProcessBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run in the order below, and the first null result breaks out of this block.
    // If several views are absent, only the earliest one appears in the exception, for example
    // addMusicBtn ahead of titleTv.
    missingId: {
      id = R.id.addMusicBtn;
      // findChildViewById is generic and casts unchecked, so a view with this id but of another
      // type throws ClassCastException at this assignment instead of taking the missing-id path.
      AppCompatTextView addMusicBtn = ViewBindings.findChildViewById(rootView, id);
      if (addMusicBtn == null) {
        break missingId;
      }

      id = R.id.audioPlayerBtn;
      ImageView audioPlayerBtn = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerBtn == null) {
        break missingId;
      }

      id = R.id.busyView;
      TextView busyView = ViewBindings.findChildViewById(rootView, id);
      if (busyView == null) {
        break missingId;
      }

      id = R.id.compositeAudioBtn;
      AppCompatTextView compositeAudioBtn = ViewBindings.findChildViewById(rootView, id);
      if (compositeAudioBtn == null) {
        break missingId;
      }

      id = R.id.musicBgView;
      ImageView musicBgView = ViewBindings.findChildViewById(rootView, id);
      if (musicBgView == null) {
        break missingId;
      }

      id = R.id.musicDurationTv;
      TextView musicDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (musicDurationTv == null) {
        break missingId;
      }

      id = R.id.musicInfoLayout;
      ConstraintLayout musicInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicInfoLayout == null) {
        break missingId;
      }

      id = R.id.playerView;
      // PlayerView comes from the ExoPlayer UI library; only its presence is checked here, and
      // bind attaches no player to it.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.processLoadingPb;
      ProgressBar processLoadingPb = ViewBindings.findChildViewById(rootView, id);
      if (processLoadingPb == null) {
        break missingId;
      }

      id = R.id.selectAudioTrackLayout;
      ConstraintLayout selectAudioTrackLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAudioTrackLayout == null) {
        break missingId;
      }

      id = R.id.selectTrackCb;
      CheckBox selectTrackCb = ViewBindings.findChildViewById(rootView, id);
      if (selectTrackCb == null) {
        break missingId;
      }

      id = R.id.singerNameTv;
      TextView singerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (singerNameTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbarIn;
      // The included layout is fetched as a plain View first, so this null check covers only the
      // include itself, not the views inside it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception thrown while binding the included toolbar is not caught here and propagates
      // out of this method, not through the missing-id message below.
      CommonBackToolbarOprBinding binding_toolbar = CommonBackToolbarOprBinding.bind(toolbar);

      // Requires the root to be a ConstraintLayout; another root type throws ClassCastException.
      return new ActivityBasePreProcessBinding((ConstraintLayout) rootView, addMusicBtn,
          audioPlayerBtn, busyView, compositeAudioBtn, musicBgView, musicDurationTv, musicInfoLayout,
          playerView, processLoadingPb, selectAudioTrackLayout, selectTrackCb, singerNameTv, titleTv,
          binding_toolbar);
    }
    // Reached only by a break, so id is the missing view's id, resolved to its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
