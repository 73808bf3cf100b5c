/*
 * Wraps a teacher's course-list row: bind finds the icon and the more-options image views under a
 * ConstraintLayout root, and getRoot returns that root.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * View binding for layout_item_teacher_detail_course_list_online_video.
 */
public final class LayoutItemTeacherDetailCourseListOnlineVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ImageView moreOprBtn;

  private LayoutItemTeacherDetailCourseListOnlineVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconIv, @NonNull ImageView moreOprBtn) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.moreOprBtn = moreOprBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemTeacherDetailCourseListOnlineVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view. If iconIv is absent, moreOprBtn is never searched,
    // and the exception names the resource for R.id.iconIv.
    missingId: {
      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.moreOprBtn;
      ImageView moreOprBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreOprBtn == null) {
        break missingId;
      }

      // Reached only when both views were found; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new LayoutItemTeacherDetailCourseListOnlineVideoBinding((ConstraintLayout) rootView,
          iconIv, moreOprBtn);
    }
    // getResourceName converts the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
