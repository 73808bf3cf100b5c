/*
 * Binds framgent_videolife_mine_course_video_list, a LinearLayout root with eight views: two
 * ImageViews, two FrameLayouts, a ConstraintLayout, two TextViews and a RoundTextView. bind checks
 * the ids in field order inside a labeled block, and the first missing one breaks out. The id
 * still set at that point is turned into a resource name for the NullPointerException. If all
 * eight are found, the private constructor stores them and getRoot returns the root.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

/**
 * View binding for framgent_videolife_mine_course_video_list.
 */
public final class FramgentVideolifeMineCourseVideoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headBgIv;

  @NonNull
  public final ImageView headImgIv;

  @NonNull
  public final FrameLayout noTeacherEmptyLayout;

  @NonNull
  public final FrameLayout noVideoListLayout;

  @NonNull
  public final ConstraintLayout teacherInfoLayout;

  @NonNull
  public final TextView teacherIntroTv;

  @NonNull
  public final TextView teacherNameTv;

  /**
   * Cast from the result of findChildViewById, so a view with this id but another class makes bind
   * fail with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final RoundTextView uploadVideoBtn;

  private FramgentVideolifeMineCourseVideoListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headBgIv, @NonNull ImageView headImgIv,
      @NonNull FrameLayout noTeacherEmptyLayout, @NonNull FrameLayout noVideoListLayout,
      @NonNull ConstraintLayout teacherInfoLayout, @NonNull TextView teacherIntroTv,
      @NonNull TextView teacherNameTv, @NonNull RoundTextView uploadVideoBtn) {
    this.rootView = rootView;
    this.headBgIv = headBgIv;
    this.headImgIv = headImgIv;
    this.noTeacherEmptyLayout = noTeacherEmptyLayout;
    this.noVideoListLayout = noVideoListLayout;
    this.teacherInfoLayout = teacherInfoLayout;
    this.teacherIntroTv = teacherIntroTv;
    this.teacherNameTv = teacherNameTv;
    this.uploadVideoBtn = uploadVideoBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramgentVideolifeMineCourseVideoListBinding bind(@NonNull View rootView) {
    // Shared across all eight lookups; after a break it holds only the failed id, because the
    // later assignments never run.
    int id;
    missingId: {
      id = R.id.headBgIv;
      ImageView headBgIv = ViewBindings.findChildViewById(rootView, id);
      if (headBgIv == null) {
        break missingId;
      }

      id = R.id.headImgIv;
      ImageView headImgIv = ViewBindings.findChildViewById(rootView, id);
      if (headImgIv == null) {
        break missingId;
      }

      id = R.id.noTeacherEmptyLayout;
      // Found by id anywhere below the root, so bind does not depend on where this FrameLayout
      // sits relative to the other views.
      FrameLayout noTeacherEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (noTeacherEmptyLayout == null) {
        break missingId;
      }

      id = R.id.noVideoListLayout;
      FrameLayout noVideoListLayout = ViewBindings.findChildViewById(rootView, id);
      if (noVideoListLayout == null) {
        break missingId;
      }

      id = R.id.teacherInfoLayout;
      ConstraintLayout teacherInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (teacherInfoLayout == null) {
        break missingId;
      }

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

      id = R.id.uploadVideoBtn;
      // This is the last check; for example, if every view except uploadVideoBtn is present, the
      // first seven lookups succeed and the message names R.id.uploadVideoBtn.
      RoundTextView uploadVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoBtn == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Because headBgIv and headImgIv
      // share a type, swapping them would still compile and bind each field to the other view.
      return new FramgentVideolifeMineCourseVideoListBinding((LinearLayout) rootView, headBgIv,
          headImgIv, noTeacherEmptyLayout, noVideoListLayout, teacherInfoLayout, teacherIntroTv,
          teacherNameTv, uploadVideoBtn);
    }
    // Runs only after a break; getResourceName throws Resources.NotFoundException if the id is not
    // defined in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
