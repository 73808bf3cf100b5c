/*
 * Gives typed access to a layout whose root is a LinearLayout holding a FrameLayout container and
 * a RecyclerView. The static bind finds both children by id under the given root and passes them,
 * with the root, to the private constructor. Every instance therefore comes from a successful
 * bind, so its fields are never null, and getRoot returns that same root.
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

public final class ActivityAllCouponsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrameContainer;

  @NonNull
  public final RecyclerView myRecyclerView;

  private ActivityAllCouponsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrameContainer, @NonNull RecyclerView myRecyclerView) {
    this.rootView = rootView;
    this.contentFrameContainer = contentFrameContainer;
    this.myRecyclerView = myRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllCouponsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id still holding the missing view's id. If both
    // children are absent, contentFrameContainer is reported because it is checked first.
    missingId: {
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

      // The cast expects a LinearLayout root; any other root type throws ClassCastException.
      return new ActivityAllCouponsBinding((LinearLayout) rootView, contentFrameContainer,
          myRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
