package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aoaojao.app.global.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for a LinearLayout root that holds two included layouts and ten plain views. All are
 * required, so bind either returns a complete instance or throws.
 */
public final class ActivityHotClassicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeBaseAddCartInfoBinding baseAddCartInfo;

  @NonNull
  public final LinearLayout changeOrderLayout;

  @NonNull
  public final TextView distanceLabel;

  @NonNull
  public final TextView distanceRange;

  @NonNull
  public final ImageView helpImage;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final FrameLayout selectDistanceLayout;

  @NonNull
  public final AppCompatSeekBar distanceSeekBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView toggleDistanceImage;

  @NonNull
  public final CommonBackToolbarBinding toolbar;

  @NonNull
  public final View userSelectDistanceView;

  private ActivityHotClassicBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeBaseAddCartInfoBinding baseAddCartInfo,
      @NonNull LinearLayout changeOrderLayout, @NonNull TextView distanceLabel,
      @NonNull TextView distanceRange, @NonNull ImageView helpImage, @NonNull ViewPager viewPager,
      @NonNull FrameLayout selectDistanceLayout, @NonNull AppCompatSeekBar distanceSeekBar,
      @NonNull TabLayout tabLayout, @NonNull ImageView toggleDistanceImage,
      @NonNull CommonBackToolbarBinding toolbar, @NonNull View userSelectDistanceView) {
    this.rootView = rootView;
    this.baseAddCartInfo = baseAddCartInfo;
    this.changeOrderLayout = changeOrderLayout;
    this.distanceLabel = distanceLabel;
    this.distanceRange = distanceRange;
    this.helpImage = helpImage;
    this.viewPager = viewPager;
    this.selectDistanceLayout = selectDistanceLayout;
    this.distanceSeekBar = distanceSeekBar;
    this.tabLayout = tabLayout;
    this.toggleDistanceImage = toggleDistanceImage;
    this.toolbar = toolbar;
    this.userSelectDistanceView = userSelectDistanceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotClassicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // Included layout: the view carrying the include's id is found first and only then bound as
      // its own binding. If it is missing, id names the include, not one of its children.
      id = R.id.baseAddCartInfoLayout;
      View baseAddCartInfoView = ViewBindings.findChildViewById(rootView, id);
      if (baseAddCartInfoView == null) {
        break missingId;
      }
      // The nested bind runs before id changes again. Anything it throws propagates straight out
      // of bind and skips the shared error path below.
      IncludeBaseAddCartInfoBinding baseAddCartInfo = IncludeBaseAddCartInfoBinding.bind(baseAddCartInfoView);

      id = R.id.changeOrderLL;
      LinearLayout changeOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeOrderLayout == null) {
        break missingId;
      }

      id = R.id.distanceLabelTv;
      TextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = R.id.distanceRangeTv;
      TextView distanceRange = ViewBindings.findChildViewById(rootView, id);
      if (distanceRange == null) {
        break missingId;
      }

      id = R.id.helpImgV;
      ImageView helpImage = ViewBindings.findChildViewById(rootView, id);
      if (helpImage == null) {
        break missingId;
      }

      id = R.id.hotClassicViewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.selectDistanceLayout;
      FrameLayout selectDistanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectDistanceLayout == null) {
        break missingId;
      }

      id = R.id.selectDistanceSeekbar;
      AppCompatSeekBar distanceSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (distanceSeekBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toggleDistanceIv;
      ImageView toggleDistanceImage = ViewBindings.findChildViewById(rootView, id);
      if (toggleDistanceImage == null) {
        break missingId;
      }

      // Same pattern as the cart info include: the toolbar is found by its include id and wrapped
      // in CommonBackToolbarBinding.
      id = R.id.toolbarIn;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      CommonBackToolbarBinding toolbar = CommonBackToolbarBinding.bind(toolbarView);

      id = R.id.userSelectDistanceV;
      // Typed as plain View, so any view class carrying this id satisfies the lookup.
      View userSelectDistanceView = ViewBindings.findChildViewById(rootView, id);
      if (userSelectDistanceView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several neighbours share a type,
      // such as the two TextViews and the ImageViews, so a swap would still compile but would wire
      // the wrong views.
      return new ActivityHotClassicBinding((LinearLayout) rootView, baseAddCartInfo,
          changeOrderLayout, distanceLabel, distanceRange, helpImage, viewPager,
          selectDistanceLayout, distanceSeekBar, tabLayout, toggleDistanceImage, toolbar,
          userSelectDistanceView);
    }
    // id holds the last value assigned before the break, which is the first lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
