/*
 * Holds non-null references to eight views under a CoordinatorLayout root: a background image, an
 * app bar, an empty-state container, two RecyclerViews, a SmartRefreshLayout and two image views.
 * bind looks each one up by id under an already inflated root, in field order, and constructs the
 * holder only when every lookup succeeds. The first id not found ends the search and is reported
 * by name in a NullPointerException, so an instance never has a null field.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for video_lift_fragment_coursetype_video_llist.
 */
public final class VideoLiftFragmentCoursetypeVideoLlistBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView actBgImgView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout emptyLayoutContainer;

  @NonNull
  public final RecyclerView lessonListRv;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView topGradeListRv;

  @NonNull
  public final ImageView uploadVideoBtn;

  @NonNull
  public final ImageView userAvatarIv;

  private VideoLiftFragmentCoursetypeVideoLlistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView actBgImgView, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout emptyLayoutContainer, @NonNull RecyclerView lessonListRv,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RecyclerView topGradeListRv,
      @NonNull ImageView uploadVideoBtn, @NonNull ImageView userAvatarIv) {
    this.rootView = rootView;
    this.actBgImgView = actBgImgView;
    this.appBarLayout = appBarLayout;
    this.emptyLayoutContainer = emptyLayoutContainer;
    this.lessonListRv = lessonListRv;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topGradeListRv = topGradeListRv;
    this.uploadVideoBtn = uploadVideoBtn;
    this.userAvatarIv = userAvatarIv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a CoordinatorLayout for the cast in the return. If it is of another type but
   * holds all eight children, the lookups succeed and the cast then throws a ClassCastException.
   */
  @NonNull
  public static VideoLiftFragmentCoursetypeVideoLlistBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup starts from rootView, never from a view found earlier, and id is updated first
    // so that any break leaves the failing id behind.
    missingId: {
      id = R.id.actBgImgView;
      ImageView actBgImgView = ViewBindings.findChildViewById(rootView, id);
      if (actBgImgView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.emptyLayoutContainer;
      FrameLayout emptyLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutContainer == null) {
        break missingId;
      }

      id = R.id.lessonListRv;
      RecyclerView lessonListRv = ViewBindings.findChildViewById(rootView, id);
      if (lessonListRv == null) {
        break missingId;
      }

      // Example: if every view through lessonListRv is found but smartRefreshLayout is absent, id
      // now holds R.id.smartRefreshLayout. The break then skips the last three lookups, and the
      // message names that id.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topGradeListRv;
      RecyclerView topGradeListRv = ViewBindings.findChildViewById(rootView, id);
      if (topGradeListRv == null) {
        break missingId;
      }

      id = R.id.uploadVideoBtn;
      ImageView uploadVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoBtn == null) {
        break missingId;
      }

      id = R.id.userAvatarIv;
      ImageView userAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarIv == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameters. Several share a type (two
      // RecyclerViews and three ImageViews), so a swap would still compile and bind the wrong
      // view.
      return new VideoLiftFragmentCoursetypeVideoLlistBinding((CoordinatorLayout) rootView,
          actBgImgView, appBarLayout, emptyLayoutContainer, lessonListRv, smartRefreshLayout,
          topGradeListRv, uploadVideoBtn, userAvatarIv);
    }
    // Converts the int id to its resource name so the message is readable; this line is reached
    // only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
