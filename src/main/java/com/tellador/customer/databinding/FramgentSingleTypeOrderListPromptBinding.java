/*
 * Abstract data-binding base for framgent_single_type_order_list_prompt that keeps a FrameLayout
 * emptyContainer, a SwipeRecyclerView and a SmartRefreshLayout as public final fields.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of framgent_single_type_order_list_prompt, handed in by the Impl subclass in its constructor.
 */
public abstract class FramgentSingleTypeOrderListPromptBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout emptyContainer;

  @NonNull
  public final com.yanzhenjie.recyclerview.SwipeRecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;

  /**
   * Forwards the first three arguments to ViewDataBinding, then stores the views exactly as given,
   * without null checks, in the order emptyContainer, recyclerView, smartRefreshLayout.
   */
  protected FramgentSingleTypeOrderListPromptBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.FrameLayout emptyContainer,
      com.yanzhenjie.recyclerview.SwipeRecyclerView recyclerView,
      com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyContainer = emptyContainer;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }
}
