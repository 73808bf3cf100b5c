/*
 * Binds a CoordinatorLayout-rooted layout with an app bar, a header panel of images and text,
 * three labels, a lesson list and two empty-state containers into typed final fields. The static
 * bind method runs eighteen id lookups in a fixed order and takes one more field straight from the
 * root without a search. It builds the object only when all are found and throws a
 * NullPointerException naming the first missing view otherwise. One lookup uses an id from the
 * io.rong.imkit R class while all others use the app's R. Both rootView and the public coordinator
 * field hold the root object bind received.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.material.appbar.AppBarLayout;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public final class FramgentMineCourseVideoListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Always the same object as rootView: bind casts the root itself into this field instead of
   * looking it up, so it cannot be missing.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * A plain View, so any widget class under R.id.divider1 is accepted without a cast failure.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final TextView educationTv;

  @NonNull
  public final FrameLayout gotoEditTeacherLayout;

  @NonNull
  public final ImageView headBgView;

  @NonNull
  public final ImageView headImgIv;

  /**
   * label1 to label3 are AppCompatTextView; a plain TextView under these ids would fail the typed
   * assignment in bind.
   */
  @NonNull
  public final AppCompatTextView label1;

  @NonNull
  public final AppCompatTextView label2;

  @NonNull
  public final AppCompatTextView label3;

  @NonNull
  public final RecyclerView lessonListRv;

  @NonNull
  public final FrameLayout noTeacherEmptyLayout;

  @NonNull
  public final FrameLayout noVideoListLayout;

  @NonNull
  public final TextView schoolTv;

  /**
   * Typed as RoundTextView, so the view under R.id.submitVideoTv must be that class or a subclass.
   */
  @NonNull
  public final RoundTextView submitVideoTv;

  @NonNull
  public final TextView teacherDescTv;

  @NonNull
  public final TextView teacherNameTv;

  /**
   * Its id comes from io.rong.imkit.R, not the app's R; a layout change to topPanel must keep the
   * id that class defines.
   */
  @NonNull
  public final ConstraintLayout topPanel;

  /**
   * Twenty parameters, all views, many sharing a type; bind's call must keep this order, because
   * the compiler cannot catch a swap between two TextViews or two FrameLayouts.
   */
  private FramgentMineCourseVideoListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView addressTv, @NonNull AppBarLayout appBarLayout,
      @NonNull CoordinatorLayout coordinator, @NonNull View divider1, @NonNull TextView educationTv,
      @NonNull FrameLayout gotoEditTeacherLayout, @NonNull ImageView headBgView,
      @NonNull ImageView headImgIv, @NonNull AppCompatTextView label1,
      @NonNull AppCompatTextView label2, @NonNull AppCompatTextView label3,
      @NonNull RecyclerView lessonListRv, @NonNull FrameLayout noTeacherEmptyLayout,
      @NonNull FrameLayout noVideoListLayout, @NonNull TextView schoolTv,
      @NonNull RoundTextView submitVideoTv, @NonNull TextView teacherDescTv,
      @NonNull TextView teacherNameTv, @NonNull ConstraintLayout topPanel) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.appBarLayout = appBarLayout;
    this.coordinator = coordinator;
    this.divider1 = divider1;
    this.educationTv = educationTv;
    this.gotoEditTeacherLayout = gotoEditTeacherLayout;
    this.headBgView = headBgView;
    this.headImgIv = headImgIv;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.lessonListRv = lessonListRv;
    this.noTeacherEmptyLayout = noTeacherEmptyLayout;
    this.noVideoListLayout = noVideoListLayout;
    this.schoolTv = schoolTv;
    this.submitVideoTv = submitVideoTv;
    this.teacherDescTv = teacherDescTv;
    this.teacherNameTv = teacherNameTv;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramgentMineCourseVideoListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    // Each step assigns id before searching, so when a check breaks out, id names exactly the view
    // that was not found.
    missingId: {
      id = R.id.addressTv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Sits between lookups and has no null check; a root that is not a CoordinatorLayout throws
      // ClassCastException here, before the remaining sixteen lookups and without the missing-view
      // message.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.educationTv;
      TextView educationTv = ViewBindings.findChildViewById(rootView, id);
      if (educationTv == null) {
        break missingId;
      }

      id = R.id.gotoEditTeacherLayout;
      FrameLayout gotoEditTeacherLayout = ViewBindings.findChildViewById(rootView, id);
      if (gotoEditTeacherLayout == null) {
        break missingId;
      }

      id = R.id.headBgView;
      // headBgView and headImgIv are both ImageViews with separate ids; each is found and checked
      // on its own.
      ImageView headBgView = ViewBindings.findChildViewById(rootView, id);
      if (headBgView == null) {
        break missingId;
      }

      id = R.id.headImgIv;
      ImageView headImgIv = ViewBindings.findChildViewById(rootView, id);
      if (headImgIv == null) {
        break missingId;
      }

      id = R.id.label1;
      AppCompatTextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      AppCompatTextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      AppCompatTextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.lessonListRv;
      RecyclerView lessonListRv = ViewBindings.findChildViewById(rootView, id);
      if (lessonListRv == null) {
        break missingId;
      }

      id = R.id.noTeacherEmptyLayout;
      // noTeacherEmptyLayout and noVideoListLayout are two distinct FrameLayouts, each with its
      // own id, so both must exist in the layout.
      FrameLayout noTeacherEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (noTeacherEmptyLayout == null) {
        break missingId;
      }

      id = R.id.noVideoListLayout;
      FrameLayout noVideoListLayout = ViewBindings.findChildViewById(rootView, id);
      if (noVideoListLayout == null) {
        break missingId;
      }

      id = R.id.schoolTv;
      TextView schoolTv = ViewBindings.findChildViewById(rootView, id);
      if (schoolTv == null) {
        break missingId;
      }

      id = R.id.submitVideoTv;
      RoundTextView submitVideoTv = ViewBindings.findChildViewById(rootView, id);
      if (submitVideoTv == null) {
        break missingId;
      }

      id = R.id.teacherDescTv;
      TextView teacherDescTv = ViewBindings.findChildViewById(rootView, id);
      if (teacherDescTv == null) {
        break missingId;
      }

      id = R.id.teacherNameTv;
      TextView teacherNameTv = ViewBindings.findChildViewById(rootView, id);
      if (teacherNameTv == null) {
        break missingId;
      }

      // Switches to another package's R class for this one id; the search still looks under
      // rootView for the same integer.
      id = io.rong.imkit.R.id.topPanel;
      ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as coordinator, so both fields end up
      // referring to one object.
      return new FramgentMineCourseVideoListBinding((CoordinatorLayout) rootView, addressTv,
          appBarLayout, coordinator, divider1, educationTv, gotoEditTeacherLayout, headBgView,
          headImgIv, label1, label2, label3, lessonListRv, noTeacherEmptyLayout, noVideoListLayout,
          schoolTv, submitVideoTv, teacherDescTv, teacherNameTv, topPanel);
    }
    // Only the first failure is reported: if label2 and topPanel are both absent, the checks stop
    // at label2 and the message carries label2's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
