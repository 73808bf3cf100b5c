/*
 * Wraps an inflated layout with a LinearLayoutCompat root, a RecyclerView child and an included
 * toolbar. The static bind method is the only way to build one. It looks up each required child
 * under the given root and wraps the toolbar child in its own CommonBackToolbarBinding. It then
 * passes the references to the private constructor, or throws naming the first child it could not
 * find.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class ActivityRecentDynamicRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonBackToolbarBinding toolbarIn;

  private ActivityRecentDynamicRecordListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView, @NonNull CommonBackToolbarBinding toolbarIn) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbarIn = toolbarIn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentDynamicRecordListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarIn;
      View toolbarIn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIn == null) {
        break missingId;
      }
      // The included toolbar is kept as a nested binding rather than a raw View, so callers reach
      // its inner views through toolbarIn.
      CommonBackToolbarBinding binding_toolbarIn = CommonBackToolbarBinding.bind(toolbarIn);

      // The cast requires the root given to bind to be a LinearLayoutCompat; any other root type
      // fails here with a ClassCastException.
      return new ActivityRecentDynamicRecordListBinding((LinearLayoutCompat) rootView, recyclerView,
          binding_toolbarIn);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
