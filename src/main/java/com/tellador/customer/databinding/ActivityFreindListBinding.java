/*
 * Declares the data-binding view fields for a friend-list screen: a back image, a content
 * container, a tab layout and a title bar. A generated subclass supplies the views and handles the
 * rebind logic.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityFreindListBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backImage;

  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleBarLayout;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; the
   * views are stored as given, without null checks.
   */
  protected ActivityFreindListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView backImage, android.widget.FrameLayout container,
      com.google.android.material.tabs.TabLayout tabLayout,
      androidx.constraintlayout.widget.ConstraintLayout titleBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.container = container;
    this.tabLayout = tabLayout;
    this.titleBarLayout = titleBarLayout;
  }
}
