/*
 * Base binding for the empty-state layout: the subclass passes in the image, refresh layout, text
 * and button views, and these final fields keep them for callers. It holds no variables.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of layout_empty_industry_like, handed in by the Impl subclass in its constructor.
 */
public abstract class LayoutEmptyIndustryLikeBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView emptyImageView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout emptyRefreshLayout;

  @NonNull
  public final android.widget.TextView emptyTextView;

  @NonNull
  public final com.ixsatix.bclient.stores.widget.RoundTextView toSettingBtn;

  /**
   * Parameters come in alphabetical order of field name, not layout order, which is why the
   * subclass passes slots 2, 1, 3 and 4 to them.
   */
  protected LayoutEmptyIndustryLikeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.ImageView emptyImageView,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout emptyRefreshLayout,
      android.widget.TextView emptyTextView,
      com.ixsatix.bclient.stores.widget.RoundTextView toSettingBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyImageView = emptyImageView;
    this.emptyRefreshLayout = emptyRefreshLayout;
    this.emptyTextView = emptyTextView;
    this.toSettingBtn = toSettingBtn;
  }
}
