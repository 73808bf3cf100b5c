/*
 * Binds a layout for a clip-editing screen to typed view references. The static bind method looks
 * up thirteen child views by id under a given root, one at a time in a fixed order, and passes
 * them to a private constructor that stores them in final fields. The view found for
 * bottomOprLayout is wrapped in its own nested binding before it is stored. If any lookup returns
 * null, bind stops at that view and throws a NullPointerException naming its resource id. A
 * returned instance therefore holds a non-null reference for every view it looked up directly.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jaygoo.widget.RangeSeekBar;

public final class VideoSimpleClipProcessBinding implements ViewBinding {
  /**
   * The view passed to bind, held as a ConstraintLayout and returned by getRoot; every other field
   * was found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout addWaterMarkLayout;

  /**
   * Holds a nested binding built from the bottomOprLayout view rather than the view itself, so
   * that view's children are reached through this binding's own fields.
   */
  @NonNull
  public final BottomVideoClipLayoutBinding bottomOprLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ConstraintLayout clipComponentLayout;

  @NonNull
  public final AppCompatTextView clipDurationTv;

  @NonNull
  public final ImageView commonBackIv;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final TextView okText;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RangeSeekBar rangeSeekbar;

  @NonNull
  public final AppCompatTextView selectMusicTv;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final FrameLayout topPanel;

  /**
   * Private, so instances come only from bind after each lookup has passed its null check;
   * arguments are stored as given.
   */
  private VideoSimpleClipProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout addWaterMarkLayout, @NonNull BottomVideoClipLayoutBinding bottomOprLayout,
      @NonNull TextView cancelText, @NonNull ConstraintLayout clipComponentLayout,
      @NonNull AppCompatTextView clipDurationTv, @NonNull ImageView commonBackIv,
      @NonNull TextView endTimeTv, @NonNull TextView okText, @NonNull PlayerView playerView,
      @NonNull RangeSeekBar rangeSeekbar, @NonNull AppCompatTextView selectMusicTv,
      @NonNull TextView startTimeTv, @NonNull FrameLayout topPanel) {
    this.rootView = rootView;
    this.addWaterMarkLayout = addWaterMarkLayout;
    this.bottomOprLayout = bottomOprLayout;
    this.cancelText = cancelText;
    this.clipComponentLayout = clipComponentLayout;
    this.clipDurationTv = clipDurationTv;
    this.commonBackIv = commonBackIv;
    this.endTimeTv = endTimeTv;
    this.okText = okText;
    this.playerView = playerView;
    this.rangeSeekbar = rangeSeekbar;
    this.selectMusicTv = selectMusicTv;
    this.startTimeTv = startTimeTv;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each view is fetched with ViewBindings.findChildViewById, which returns null when no match
   * exists. The first null breaks out of the labelled block while id still holds that view's id.
   * Example: if okText is absent, the checks for addWaterMarkLayout through endTimeTv pass, id
   * becomes R.id.okText, and the break skips the return; playerView and later views are never
   * searched.
   */
  @NonNull
  public static VideoSimpleClipProcessBinding bind(@NonNull View rootView) {
    // The current id is kept so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.addWaterMarkLayout;
      FrameLayout addWaterMarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (addWaterMarkLayout == null) {
        break missingId;
      }

      id = R.id.bottomOprLayout;
      View bottomOprLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomOprLayout == null) {
        break missingId;
      }
      // Built as soon as its view is found, so the nested bind runs before cancelText and the
      // later views are checked.
      BottomVideoClipLayoutBinding binding_bottomOprLayout = BottomVideoClipLayoutBinding.bind(bottomOprLayout);

      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.clipComponentLayout;
      ConstraintLayout clipComponentLayout = ViewBindings.findChildViewById(rootView, id);
      if (clipComponentLayout == null) {
        break missingId;
      }

      id = R.id.clipDurationTv;
      AppCompatTextView clipDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (clipDurationTv == null) {
        break missingId;
      }

      id = R.id.commonBackIv;
      ImageView commonBackIv = ViewBindings.findChildViewById(rootView, id);
      if (commonBackIv == null) {
        break missingId;
      }

      id = R.id.endTimeTv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.okText;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rangeSeekbar;
      RangeSeekBar rangeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekbar == null) {
        break missingId;
      }

      id = R.id.selectMusicTv;
      AppCompatTextView selectMusicTv = ViewBindings.findChildViewById(rootView, id);
      if (selectMusicTv == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = io.rong.imkit.R.id.topPanel;
      FrameLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException here, after all lookups have succeeded.
      return new VideoSimpleClipProcessBinding((ConstraintLayout) rootView, addWaterMarkLayout,
          binding_bottomOprLayout, cancelText, clipComponentLayout, clipDurationTv, commonBackIv,
          endTimeTv, okText, playerView, rangeSeekbar, selectMusicTv, startTimeTv, topPanel);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form, so the message ends in, for example, ":id/okText" rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
