/*
 * Holds typed references to the fourteen child views of one screen whose root is a RelativeLayout,
 * so callers reach them as fields instead of repeated lookups by id. The static bind method is the
 * only way to build an instance. It looks up each child id under the given root in a fixed order.
 * It either passes all of them to the private constructor or stops at the first one not found and
 * throws. Every field is therefore set once, is non-null, and belongs to the view tree given to
 * bind.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.material.appbar.AppBarLayout;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public final class ActivtySameInsdutryManagerBinding implements ViewBinding {
  /**
   * The view passed to bind, kept under its narrowed type so getRoot can hand it back without
   * callers casting.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordLayout;

  @NonNull
  public final ImageView headBgView;

  @NonNull
  public final ImageView headImgIv;

  @NonNull
  public final AppCompatTextView industryText;

  @NonNull
  public final RecyclerView lessonListRv;

  @NonNull
  public final FrameLayout noTeacherEmptyLayout;

  @NonNull
  public final FrameLayout noVideoListLayout;

  @NonNull
  public final TextView teacherDescTv;

  @NonNull
  public final TextView teacherNameTv;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final FrameLayout topToolbarLayout;

  @NonNull
  public final AppCompatImageView userEditTextV;

  @NonNull
  public final RoundTextView userOprBtn;

  /**
   * Private, so every instance comes from bind after all fourteen lookups have succeeded; the
   * constructor itself checks nothing and only stores what it is given.
   */
  private ActivtySameInsdutryManagerBinding(@NonNull RelativeLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordLayout,
      @NonNull ImageView headBgView, @NonNull ImageView headImgIv,
      @NonNull AppCompatTextView industryText, @NonNull RecyclerView lessonListRv,
      @NonNull FrameLayout noTeacherEmptyLayout, @NonNull FrameLayout noVideoListLayout,
      @NonNull TextView teacherDescTv, @NonNull TextView teacherNameTv,
      @NonNull ConstraintLayout topPanel, @NonNull FrameLayout topToolbarLayout,
      @NonNull AppCompatImageView userEditTextV, @NonNull RoundTextView userOprBtn) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.coordLayout = coordLayout;
    this.headBgView = headBgView;
    this.headImgIv = headImgIv;
    this.industryText = industryText;
    this.lessonListRv = lessonListRv;
    this.noTeacherEmptyLayout = noTeacherEmptyLayout;
    this.noVideoListLayout = noVideoListLayout;
    this.teacherDescTv = teacherDescTv;
    this.teacherNameTv = teacherNameTv;
    this.topPanel = topPanel;
    this.topToolbarLayout = topToolbarLayout;
    this.userEditTextV = userEditTextV;
    this.userOprBtn = userOprBtn;
  }

  /**
   * Returns the same view object that was passed to bind, not a copy or a fresh lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Precondition: rootView must hold children with all fourteen ids, each of the class its local
   * variable declares; the returned view is cast to that type, so a child of another class fails
   * at its assignment with ClassCastException.
   */
  @NonNull
  public static ActivtySameInsdutryManagerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the exception below.
    int id;
    // Lookups run in the order written, so when several views are absent only the first is
    // reported: with both headBgView and teacherNameTv gone, the message names headBgView.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordLayout;
      CoordinatorLayout coordLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordLayout == null) {
        break missingId;
      }

      id = R.id.headBgView;
      ImageView headBgView = ViewBindings.findChildViewById(rootView, id);
      if (headBgView == null) {
        break missingId;
      }

      id = R.id.headImgIv;
      ImageView headImgIv = ViewBindings.findChildViewById(rootView, id);
      if (headImgIv == null) {
        break missingId;
      }

      id = R.id.industry_text;
      AppCompatTextView industryText = ViewBindings.findChildViewById(rootView, id);
      if (industryText == null) {
        break missingId;
      }

      id = R.id.lessonListRv;
      RecyclerView lessonListRv = ViewBindings.findChildViewById(rootView, id);
      if (lessonListRv == null) {
        break missingId;
      }

      id = R.id.noTeacherEmptyLayout;
      FrameLayout noTeacherEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (noTeacherEmptyLayout == null) {
        break missingId;
      }

      id = R.id.noVideoListLayout;
      FrameLayout noVideoListLayout = ViewBindings.findChildViewById(rootView, id);
      if (noVideoListLayout == null) {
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

      // This id comes from the R class of another package, unlike every other id here, so the
      // layout's view must carry the id defined there; an id of the same name with another value
      // will not match.
      id = io.rong.imkit.R.id.topPanel;
      ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.topToolbarLayout;
      FrameLayout topToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topToolbarLayout == null) {
        break missingId;
      }

      id = R.id.userEditTextV;
      AppCompatImageView userEditTextV = ViewBindings.findChildViewById(rootView, id);
      if (userEditTextV == null) {
        break missingId;
      }

      id = R.id.userOprBtn;
      RoundTextView userOprBtn = ViewBindings.findChildViewById(rootView, id);
      if (userOprBtn == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root that is not a RelativeLayout
      // surfaces as ClassCastException here even when all fourteen children exist.
      return new ActivtySameInsdutryManagerBinding((RelativeLayout) rootView, appBarLayout,
          coordLayout, headBgView, headImgIv, industryText, lessonListRv, noTeacherEmptyLayout,
          noVideoListLayout, teacherDescTv, teacherNameTv, topPanel, topToolbarLayout,
          userEditTextV, userOprBtn);
    }
    // Reached only through a break, so id still holds the failed lookup; getResourceName turns it
    // into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
