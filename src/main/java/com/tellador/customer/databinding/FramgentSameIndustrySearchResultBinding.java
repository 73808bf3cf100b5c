/*
 * Binds framgent_same_industry_search_result, a FrameLayout root with a RecyclerView named
 * lessonListRv and a SwipeRefreshLayout. bind finds lessonListRv first and then
 * swipeRefreshLayout, throwing a NullPointerException with the resource name of the first one
 * absent. Only when both exist does it build the binding.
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
 * View binding for framgent_same_industry_search_result.
 */
public final class FramgentSameIndustrySearchResultBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the incoming root to that type; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView lessonListRv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FramgentSameIndustrySearchResultBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView lessonListRv, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.lessonListRv = lessonListRv;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramgentSameIndustrySearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lessonListRv;
      RecyclerView lessonListRv = ViewBindings.findChildViewById(rootView, id);
      if (lessonListRv == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // Found by id anywhere below the root, so the lookup does not check whether lessonListRv
      // sits inside it or beside it.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FramgentSameIndustrySearchResultBinding((FrameLayout) rootView, lessonListRv,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
