/*
 * Gives typed access to nine views under a CoordinatorLayout: appbarLayout and appbarChildLayout,
 * shareButton, toolbarFocusIcon, topBgView, tabLayout and tabLayoutFrame, topPanel and viewPager2.
 * The only factory is bind, which expects an already inflated root. It looks the views up by id in
 * a fixed alphabetical order of id and passes them, with the root, to the private constructor.
 * Lookup stops at the first id that resolves to nothing, and that id is named in the thrown
 * exception.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aoaojao.app.global.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityTeacherCourseDeailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout appbarChildLayout;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout tabLayoutFrame;

  @NonNull
  public final AppCompatImageView toolbarFocusIcon;

  @NonNull
  public final ImageView topBgView;

  @NonNull
  public final FrameLayout topPanel;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityTeacherCourseDeailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout appbarChildLayout, @NonNull AppBarLayout appbarLayout,
      @NonNull ImageView shareButton, @NonNull TabLayout tabLayout,
      @NonNull FrameLayout tabLayoutFrame, @NonNull AppCompatImageView toolbarFocusIcon,
      @NonNull ImageView topBgView, @NonNull FrameLayout topPanel, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.appbarChildLayout = appbarChildLayout;
    this.appbarLayout = appbarLayout;
    this.shareButton = shareButton;
    this.tabLayout = tabLayout;
    this.tabLayoutFrame = tabLayoutFrame;
    this.toolbarFocusIcon = toolbarFocusIcon;
    this.topBgView = topBgView;
    this.topPanel = topPanel;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * findChildViewById searches the tree below rootView, so each view may be nested rather than a
   * direct child. rootView itself must be the layout's CoordinatorLayout, or the cast in the
   * return throws after every lookup has succeeded.
   */
  @NonNull
  public static ActivityTeacherCourseDeailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Field names do not always match the ids they are read from. appbarChildRL, shareBtn,
      // tabLayoutFL and toolbarFocusIv feed appbarChildLayout, shareButton, tabLayoutFrame and
      // toolbarFocusIcon, so a renamed id is edited on its lookup line, not in the field.
      id = R.id.appbarChildRL;
      RelativeLayout appbarChildLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarChildLayout == null) {
        break missingId;
      }

      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayoutFL;
      FrameLayout tabLayoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutFrame == null) {
        break missingId;
      }

      id = R.id.toolbarFocusIv;
      AppCompatImageView toolbarFocusIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFocusIcon == null) {
        break missingId;
      }

      id = R.id.topBgView;
      ImageView topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      // This id comes from the io.rong.imkit R class rather than the app's own R, so the top panel
      // in the layout must carry that library id for the lookup to succeed.
      id = io.rong.imkit.R.id.topPanel;
      FrameLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new ActivityTeacherCourseDeailBinding((CoordinatorLayout) rootView, appbarChildLayout,
          appbarLayout, shareButton, tabLayout, tabLayoutFrame, toolbarFocusIcon, topBgView,
          topPanel, viewPager2);
    }
    // For example, if the first three lookups succeed but tabLayout is absent, id still equals
    // R.id.tabLayout and the remaining five views are never searched. getResourceName then turns
    // that id into the text of the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
