/*
 * Declares the view fields of a data-binding layout: a LinearLayoutCompat root, a RecyclerView
 * list and a SmartRefreshLayout. A subclass resolves the actual views and supplies them through
 * the protected constructor.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityVideoAllManagerFixBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final RecyclerView lessonListRv;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  protected ActivityVideoAllManagerFixBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat rootLayout, RecyclerView lessonListRv,
      SmartRefreshLayout swipeRefreshLayout) {
    // The binding component, the root and the count of observed local fields go to
    // ViewDataBinding, and the three views are stored as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.lessonListRv = lessonListRv;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
