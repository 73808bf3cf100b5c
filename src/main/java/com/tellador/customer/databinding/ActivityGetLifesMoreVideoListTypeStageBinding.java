/*
 * View binding for the video list screen, with a CoordinatorLayout root. bind looks up eight
 * required children by id, one at a time. Lookups run in the same alphabetical order as the
 * fields. If all eight are found, it builds the binding; the first missing one stops the lookup
 * and is reported by name.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.material.appbar.AppBarLayout;
import com.ixsatix.bclient.stores.widget.RoundTextView;

/**
 * View binding for activity_get_lifes_more_video_list_type_stage.
 */
public final class ActivityGetLifesMoreVideoListTypeStageBinding implements ViewBinding {
  /**
   * The root view is kept private and is exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Declared as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View toolbarBg;

  @NonNull
  public final RoundTextView uploadButton;

  private ActivityGetLifesMoreVideoListTypeStageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView avatarView,
      @NonNull ImageView backView, @NonNull LinearLayout bottomBar,
      @NonNull FrameLayout emptyLayout, @NonNull TextView titleText,
      @NonNull View toolbarBg, @NonNull RoundTextView uploadButton) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.avatarView = avatarView;
    this.backView = backView;
    this.bottomBar = bottomBar;
    this.emptyLayout = emptyLayout;
    this.titleText = titleText;
    this.toolbarBg = toolbarBg;
    this.uploadButton = uploadButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetLifesMoreVideoListTypeStageBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that failed.
    int id;
    // Every break jumps to the code after this block, which throws.
    missingId: {
      id = R.id.appbarLayout;
      // The result is cast to the variable's type, so a view with the right id but another class
      // fails with ClassCastException rather than a missing-view error.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.avatarView;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first miss: if avatarView and uploadButton are both absent, only
      // avatarView is reported.
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.backView;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbarBg;
      // This lookup can only fail by absence, since any view class is accepted here.
      View toolbarBg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBg == null) {
        break missingId;
      }

      id = R.id.uploadButton;
      RoundTextView uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast fails if the root is not a
      // CoordinatorLayout.
      return new ActivityGetLifesMoreVideoListTypeStageBinding((CoordinatorLayout) rootView,
          appbarLayout, avatarView, backView, bottomBar, emptyLayout, titleText,
          toolbarBg, uploadButton);
    }
    // The resource name has the full "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    // Absence is reported as a NullPointerException carrying the resource name of the missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
