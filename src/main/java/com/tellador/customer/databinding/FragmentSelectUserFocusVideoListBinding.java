/*
 * Binds a fragment layout whose root is a FrameLayout to an empty-state container, a swipeable
 * RecyclerView and a SwipeRefreshLayout. bind resolves each child by id in turn and constructs the
 * binding only when all of them are found. Otherwise it throws, naming the first missing id. The
 * root itself doubles as the rootLayout field, so getRoot and rootLayout return one object.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentSelectUserFocusVideoListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final SwipeRecyclerView myRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentSelectUserFocusVideoListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootLayout, @NonNull FrameLayout emptyContainer,
      @NonNull SwipeRecyclerView myRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.emptyContainer = emptyContainer;
    this.myRecyclerView = myRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectUserFocusVideoListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even when every child exists. No id is searched for rootLayout because
      // it is the root.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.emptyContainer;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.myRecyclerView;
      SwipeRecyclerView myRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // rootLayout is passed both for the private root and for the public field, which makes them
      // the same view.
      return new FragmentSelectUserFocusVideoListBinding(rootLayout, rootLayout, emptyContainer,
          myRecyclerView, swipeRefreshLayout);
    }
    // id holds whichever lookup broke out, for example R.id.myRecyclerView when only that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
