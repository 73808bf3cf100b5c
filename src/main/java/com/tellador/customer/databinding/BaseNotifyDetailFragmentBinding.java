/*
 * Binds the views that both notice detail layouts share, including two included sub-layouts that
 * each get their own nested binding. The caller inflates either layout and passes its root to
 * bind. bind checks eight ids in order and hands each include's root to that layout's own bind. It
 * builds the binding only when every lookup succeeds, and otherwise throws naming the first
 * missing id.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The views BaseNotifyDetailFragment uses in both notice detail layouts (fragment_notify_lift_detail,
 * fragment_notify_industry_detail): the cover is loadPreviewImgV, the title bar toolbarLayout.
 */
public final class BaseNotifyDetailFragmentBinding implements ViewBinding {
  /**
   * Kept as a plain View, unlike the other bindings here, because bind never casts it, so any top
   * element type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView commentCountTv;

  /**
   * Holds a nested binding for the include rather than the View itself; the included views are
   * reached through its fields.
   */
  @NonNull
  public final ItemLayoutNotifyAllBinding contentLayout;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final TextView playCountTv;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView praiseCountTv;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The field name differs from the id it is bound from, so searching the layout for titleBar
   * finds nothing.
   */
  @NonNull
  public final CommonBackToolbarBinding titleBar;

  private BaseNotifyDetailFragmentBinding(@NonNull View rootView,
      @NonNull TextView commentCountTv, @NonNull ItemLayoutNotifyAllBinding contentLayout,
      @NonNull ImageView coverImg, @NonNull TextView playCountTv, @NonNull PlayerView playerView,
      @NonNull TextView praiseCountTv, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull CommonBackToolbarBinding titleBar) {
    this.rootView = rootView;
    this.commentCountTv = commentCountTv;
    this.contentLayout = contentLayout;
    this.coverImg = coverImg;
    this.playCountTv = playCountTv;
    this.playerView = playerView;
    this.praiseCountTv = praiseCountTv;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseNotifyDetailFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.commentCountTv;
      TextView commentCountTv = ViewBindings.findChildViewById(rootView, id);
      if (commentCountTv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      // Kept as a plain View because only the include's root is needed to build the nested binding
      // on the next line.
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so this nested bind has already run even if a later id
      // turns out to be missing and the outer bind throws.
      ItemLayoutNotifyAllBinding binding_contentLayout = ItemLayoutNotifyAllBinding.bind(contentLayout);

      id = R.id.loadPreviewImgV;
      ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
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

      id = R.id.praiseCountTv;
      TextView praiseCountTv = ViewBindings.findChildViewById(rootView, id);
      if (praiseCountTv == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Built last, only after all seven earlier lookups have passed.
      CommonBackToolbarBinding binding_titleBar = CommonBackToolbarBinding.bind(titleBar);

      // rootView is passed uncast, so no ClassCastException can come from the root here.
      return new BaseNotifyDetailFragmentBinding(rootView, commentCountTv,
          binding_contentLayout, coverImg, playCountTv, playerView, praiseCountTv,
          smartRefreshLayout, binding_titleBar);
    }
    // Example: if the cover ImageView is absent, id is R.id.loadPreviewImgV at this point. The
    // message names loadPreviewImgV, not coverImg, and playCountTv and the later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
