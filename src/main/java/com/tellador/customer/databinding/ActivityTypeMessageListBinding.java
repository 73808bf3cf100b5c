/*
 * Binds a LinearLayout root to its FrameLayout and RecyclerView children by id, returning a holder
 * with both as final fields. If either is missing it throws a NullPointerException that names the
 * first absent one, checking the frame container before the recycler view.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class ActivityTypeMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout contentFrameContainer;

  @NonNull
  public final RecyclerView myRecyclerView;

  private ActivityTypeMessageListBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout contentFrameContainer, @NonNull RecyclerView myRecyclerView) {
    this.root = root;
    this.contentFrameContainer = contentFrameContainer;
    this.myRecyclerView = myRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTypeMessageListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Looked up first, so if both views are absent the message names contentFrameContainer and
      // the recycler view is never searched for.
      id = R.id.contentFrameContainer;
      FrameLayout contentFrameContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentFrameContainer == null) {
        break missingId;
      }

      id = R.id.myRecyclerView;
      RecyclerView myRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myRecyclerView == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's LinearLayout root; any other type fails here,
      // only after both children were found.
      return new ActivityTypeMessageListBinding((LinearLayout) rootView, contentFrameContainer,
          myRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
