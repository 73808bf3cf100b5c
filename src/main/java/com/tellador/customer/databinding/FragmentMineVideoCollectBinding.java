/*
 * Binds a FrameLayout-rooted layout holding a FrameLayout child, a SmartRefreshLayout and a
 * SwipeRecyclerView. bind finds all three by id in that order and throws a NullPointerException
 * naming the first one absent. Otherwise it returns an object whose public final fields and
 * getRoot expose them.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentMineVideoCollectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final SwipeRecyclerView swipeRv;

  /**
   * Private, so instances come only from bind, with every child already checked for null.
   */
  private FragmentMineVideoCollectBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emptyContainer, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull SwipeRecyclerView swipeRv) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.smartRefreshLayout = smartRefreshLayout;
    this.swipeRv = swipeRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineVideoCollectBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.emptyContainer;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.swipeRv;
      // The variable is typed SwipeRecyclerView, so a view of any other class under this id fails
      // the assignment with ClassCastException instead of the missing-view error.
      SwipeRecyclerView swipeRv = ViewBindings.findChildViewById(rootView, id);
      if (swipeRv == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a FrameLayout is detected
      // only once every child has been found.
      return new FragmentMineVideoCollectBinding((FrameLayout) rootView, emptyContainer,
          smartRefreshLayout, swipeRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
