/*
 * Holds typed references to a CoordinatorLayout screen with an app bar, a tab strip, a ViewPager,
 * two divider views, an icon and two containers, plus a nested binding for an included toolbar
 * layout. bind looks up each child in order, breaks out at the first one missing and reports its
 * resource name. For the toolbar, it passes the found view to
 * CommonBackToolbarLoadingBinding.bind. Only after all nine lookups succeed does it cast the root
 * and call the private constructor.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aoaojao.app.global.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentIndustryTabMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View firstLine;

  @NonNull
  public final FrameLayout hotProductLayout;

  @NonNull
  public final TabLayout industryTabLayout;

  /**
   * Typed as the support-library ViewPager; this binding sets no adapter and does not link it to
   * industryTabLayout.
   */
  @NonNull
  public final ViewPager industryViewPager;

  /**
   * Holds a binding object rather than a view, so callers reach the toolbar's children through its
   * fields and its root through its getRoot.
   */
  @NonNull
  public final CommonBackToolbarLoadingBinding loadingToolbarLayout;

  @NonNull
  public final ImageView newPromptIv;

  @NonNull
  public final View secondLine;

  @NonNull
  public final ConstraintLayout selectUploadVideoLayout;

  /**
   * Private, and it takes the already built nested binding, so bind must create that binding
   * before constructing this object.
   */
  private FragmentIndustryTabMainBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull View firstLine,
      @NonNull FrameLayout hotProductLayout, @NonNull TabLayout industryTabLayout,
      @NonNull ViewPager industryViewPager, @NonNull CommonBackToolbarLoadingBinding loadingToolbarLayout,
      @NonNull ImageView newPromptIv, @NonNull View secondLine,
      @NonNull ConstraintLayout selectUploadVideoLayout) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.firstLine = firstLine;
    this.hotProductLayout = hotProductLayout;
    this.industryTabLayout = industryTabLayout;
    this.industryViewPager = industryViewPager;
    this.loadingToolbarLayout = loadingToolbarLayout;
    this.newPromptIv = newPromptIv;
    this.secondLine = secondLine;
    this.selectUploadVideoLayout = selectUploadVideoLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentIndustryTabMainBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block to the error below.
    int id;
    // id names the lookup in progress, so a break leaves the first missing id for the error
    // message below.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.firstLine;
      View firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.hotProductLayout;
      FrameLayout hotProductLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotProductLayout == null) {
        break missingId;
      }

      id = R.id.industryTabLayout;
      TabLayout industryTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (industryTabLayout == null) {
        break missingId;
      }

      id = R.id.industryViewPager;
      ViewPager industryViewPager = ViewBindings.findChildViewById(rootView, id);
      if (industryViewPager == null) {
        break missingId;
      }

      // Finds the root view of the nested toolbar layout by its own id.
      id = R.id.loadingToolbarLayout;
      View loadingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingToolbarLayout == null) {
        break missingId;
      }
      // Binds the found view as the nested layout's root. This runs before newPromptIv and the
      // later views are checked, so anything it throws is raised ahead of a missing view further
      // down.
      CommonBackToolbarLoadingBinding binding_loadingToolbarLayout = CommonBackToolbarLoadingBinding.bind(loadingToolbarLayout);

      id = R.id.newPromptIv;
      ImageView newPromptIv = ViewBindings.findChildViewById(rootView, id);
      if (newPromptIv == null) {
        break missingId;
      }

      id = R.id.secondLine;
      View secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.id.selectUploadVideoLayout;
      ConstraintLayout selectUploadVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectUploadVideoLayout == null) {
        break missingId;
      }

      // The CoordinatorLayout cast happens only here, after every lookup has succeeded; a
      // different root type throws ClassCastException.
      return new FragmentIndustryTabMainBinding((CoordinatorLayout) rootView, appBarLayout,
          firstLine, hotProductLayout, industryTabLayout, industryViewPager, binding_loadingToolbarLayout,
          newPromptIv, secondLine, selectUploadVideoLayout);
    }
    // Resolves the numeric id to its package:type/entry resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
