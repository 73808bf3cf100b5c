/*
 * Binds framgent_single_type_order_list, a FrameLayout root with an emptyContainer FrameLayout, a
 * RecyclerView and a SwipeRefreshLayout. bind looks them up in that order and stops at the first
 * gap, throwing a NullPointerException with that id's resource name. When all three exist, the
 * private constructor stores them for the public fields and getRoot.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * View binding for framgent_single_type_order_list.
 */
public final class FramgentSingleTypeOrderListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FramgentSingleTypeOrderListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emptyContainer, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramgentSingleTypeOrderListBinding bind(@NonNull View rootView) {
    // Starts unassigned, but each step sets it before its lookup, so the code after the block
    // always reads a definite value.
    int id;
    missingId: {
      id = R.id.emptyContainer;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // For example, with emptyContainer and recyclerView present but no refreshLayout, the break
      // leaves id at R.id.refreshLayout and the message names it.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's order: root, emptyContainer, recyclerView,
      // refreshLayout.
      return new FramgentSingleTypeOrderListBinding((FrameLayout) rootView, emptyContainer,
          recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
