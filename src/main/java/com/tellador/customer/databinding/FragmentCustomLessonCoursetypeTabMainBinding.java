/*
 * Binds a tabbed course screen rooted at a CoordinatorLayout to six required children, among them
 * a ViewPager, a material TabLayout and a ConstraintLayout section. bind resolves each one by id
 * in turn and throws, naming the first one missing. If all resolve, it casts the root and returns
 * a binding that only stores the references. Nothing here connects the TabLayout to the ViewPager;
 * the binding only exposes both.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aoaojao.app.global.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentCustomLessonCoursetypeTabMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the androidx ViewPager, not ViewPager2, so adapter and tab code working with this
   * field must use the ViewPager API.
   */
  @NonNull
  public final ViewPager customLessonViewPager;

  /**
   * Bound from R.id.icVideoNotifyBg; the field name adds a View suffix that the id lacks.
   */
  @NonNull
  public final ImageView icVideoNotifyBgView;

  @NonNull
  public final TabLayout industryTabLayout;

  @NonNull
  public final ConstraintLayout selectUploadVideoLayout;

  @NonNull
  public final TextView submitNeedsText;

  @NonNull
  public final ImageView userHeadImageView;

  private FragmentCustomLessonCoursetypeTabMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPager customLessonViewPager, @NonNull ImageView icVideoNotifyBgView,
      @NonNull TabLayout industryTabLayout, @NonNull ConstraintLayout selectUploadVideoLayout,
      @NonNull TextView submitNeedsText, @NonNull ImageView userHeadImageView) {
    this.rootView = rootView;
    this.customLessonViewPager = customLessonViewPager;
    this.icVideoNotifyBgView = icVideoNotifyBgView;
    this.industryTabLayout = industryTabLayout;
    this.selectUploadVideoLayout = selectUploadVideoLayout;
    this.submitNeedsText = submitNeedsText;
    this.userHeadImageView = userHeadImageView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Six lookups run in the order customLessonViewPager, icVideoNotifyBg, industryTabLayout,
   * selectUploadVideoLayout, submitNeedsTv, userHeadIv. A null at any step breaks out with id set
   * to that step's value.
   */
  @NonNull
  public static FragmentCustomLessonCoursetypeTabMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.customLessonViewPager;
      ViewPager customLessonViewPager = ViewBindings.findChildViewById(rootView, id);
      if (customLessonViewPager == null) {
        break missingId;
      }

      id = R.id.icVideoNotifyBg;
      ImageView icVideoNotifyBgView = ViewBindings.findChildViewById(rootView, id);
      if (icVideoNotifyBgView == null) {
        break missingId;
      }

      id = R.id.industryTabLayout;
      TabLayout industryTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (industryTabLayout == null) {
        break missingId;
      }

      id = R.id.selectUploadVideoLayout;
      ConstraintLayout selectUploadVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectUploadVideoLayout == null) {
        break missingId;
      }

      id = R.id.submitNeedsTv;
      TextView submitNeedsText = ViewBindings.findChildViewById(rootView, id);
      if (submitNeedsText == null) {
        break missingId;
      }

      id = R.id.userHeadIv;
      ImageView userHeadImageView = ViewBindings.findChildViewById(rootView, id);
      if (userHeadImageView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, which is what lets every field carry
      // @NonNull.
      return new FragmentCustomLessonCoursetypeTabMainBinding((CoordinatorLayout) rootView,
          customLessonViewPager, icVideoNotifyBgView, industryTabLayout, selectUploadVideoLayout,
          submitNeedsText, userHeadImageView);
    }
    // For a missing userHeadIv, for instance, this resolves R.id.userHeadIv to its full resource
    // name, and the throw below reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
