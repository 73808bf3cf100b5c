/*
 * Binds a layout whose root FrameLayout is itself the empty-state container to fields for a
 * SwipeRecyclerView and a SwipeRefreshLayout. bind casts the root first, then looks up the two
 * children by id. It throws a NullPointerException with the id's resource name if either child is
 * absent.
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

public final class FragmentProductCollectLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final SwipeRecyclerView myRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentProductCollectLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emptyLayout, @NonNull SwipeRecyclerView myRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.myRecyclerView = myRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductCollectLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is exposed as this field.
      FrameLayout emptyLayout = (FrameLayout) rootView;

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

      return new FragmentProductCollectLayoutBinding((FrameLayout) rootView, emptyLayout,
          myRecyclerView, swipeRefreshLayout);
    }
    // Only the two lookups can break out, so the reported name is always myRecyclerView's or
    // swipeRefreshLayout's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
