/*
 * Wraps the video controller bar. bind finds the current-time and total-time texts, the
 * full-screen toggle icon and the progress time bar under the given root, and the binding exposes
 * them as fields, with the root returned by getRoot.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

/**
 * View binding for layout_full_video_controller.
 */
public final class LayoutFullVideoControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentTimeTv;

  @NonNull
  public final ImageView fullScreenToggleIv;

  /**
   * DefaultTimeBar comes from the ExoPlayer UI library, so the layout must declare that widget
   * under this id for the lookup to return it.
   */
  @NonNull
  public final DefaultTimeBar progressTimeBar;

  @NonNull
  public final TextView totalTimeTv;

  private LayoutFullVideoControllerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentTimeTv, @NonNull ImageView fullScreenToggleIv,
      @NonNull DefaultTimeBar progressTimeBar, @NonNull TextView totalTimeTv) {
    this.rootView = rootView;
    this.currentTimeTv = currentTimeTv;
    this.fullScreenToggleIv = fullScreenToggleIv;
    this.progressTimeBar = progressTimeBar;
    this.totalTimeTv = totalTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first absent view, and ClassCastException if a found
   * view or the root has a different type.
   */
  @NonNull
  public static LayoutFullVideoControllerBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order currentTimeTv, fullScreenToggleIv, progressTimeBar, totalTimeTv. For
    // example, a layout lacking only totalTimeTv passes three lookups and fails on the fourth,
    // with id holding R.id.totalTimeTv.
    missingId: {
      id = R.id.currentTimeTv;
      TextView currentTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeTv == null) {
        break missingId;
      }

      id = R.id.fullScreenToggleIv;
      ImageView fullScreenToggleIv = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenToggleIv == null) {
        break missingId;
      }

      id = R.id.progressTimeBar;
      DefaultTimeBar progressTimeBar = ViewBindings.findChildViewById(rootView, id);
      if (progressTimeBar == null) {
        break missingId;
      }

      id = R.id.totalTimeTv;
      TextView totalTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeTv == null) {
        break missingId;
      }

      return new LayoutFullVideoControllerBinding((LinearLayout) rootView, currentTimeTv,
          fullScreenToggleIv, progressTimeBar, totalTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
