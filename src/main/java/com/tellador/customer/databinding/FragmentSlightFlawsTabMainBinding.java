/*
 * Abstract data-binding base for fragment_slight_flaws__tab_main that exposes nine views as public
 * final fields. Subclasses pass the binding component, root, local field count and the views to
 * the constructor. The constructor forwards the first three to ViewDataBinding and stores the
 * views without any lookup or null check. The @NonNull fields therefore rely on the caller
 * supplying every view.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of fragment_slight_flaws__tab_main, handed in by the Impl subclass in its constructor.
 */
public abstract class FragmentSlightFlawsTabMainBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView addVideoBtn;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView horizontalListView;

  @NonNull
  public final android.widget.ImageView icVideoNotifyBg;

  @NonNull
  public final com.google.android.material.tabs.TabLayout industryTabLayout;

  @NonNull
  public final androidx.viewpager.widget.ViewPager industryViewPager;

  @NonNull
  public final com.tellador.customer.view.widget.NestedScrollableHost nestedHostLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout selectUploadVideoLayout;

  @NonNull
  public final android.widget.TextView submitNeedsTv;

  @NonNull
  public final android.widget.ImageView userHeadIv;

  /**
   * The view parameters after _localFieldCount follow alphabetical field order, and a caller must
   * match that order exactly. Fields of the same type, such as the three ImageViews, would
   * otherwise be swapped without any compile error.
   */
  protected FragmentSlightFlawsTabMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.ImageView addVideoBtn,
      androidx.recyclerview.widget.RecyclerView horizontalListView,
      android.widget.ImageView icVideoNotifyBg,
      com.google.android.material.tabs.TabLayout industryTabLayout,
      androidx.viewpager.widget.ViewPager industryViewPager,
      com.tellador.customer.view.widget.NestedScrollableHost nestedHostLayout,
      androidx.constraintlayout.widget.ConstraintLayout selectUploadVideoLayout,
      android.widget.TextView submitNeedsTv, android.widget.ImageView userHeadIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addVideoBtn = addVideoBtn;
    this.horizontalListView = horizontalListView;
    this.icVideoNotifyBg = icVideoNotifyBg;
    this.industryTabLayout = industryTabLayout;
    this.industryViewPager = industryViewPager;
    this.nestedHostLayout = nestedHostLayout;
    this.selectUploadVideoLayout = selectUploadVideoLayout;
    this.submitNeedsTv = submitNeedsTv;
    this.userHeadIv = userHeadIv;
  }
}
