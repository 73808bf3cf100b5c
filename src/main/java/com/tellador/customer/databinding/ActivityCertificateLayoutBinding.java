/*
 * Gives typed access to a LinearLayoutCompat-rooted layout holding a FrameLayout, a
 * SwipeRecyclerView and an included toolbar wrapped as CommonBackToolbarBinding. bind finds the
 * two direct children, then the include, binds the include through its own binding class, and
 * passes all three to the private constructor. getRoot returns the root given to bind.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityCertificateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final CommonBackToolbarBinding toolbar;

  private ActivityCertificateLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout emptyContainer, @NonNull SwipeRecyclerView recyclerView,
      @NonNull CommonBackToolbarBinding toolbar) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificateLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyContainer;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The include is looked up under toolbarIn, not an id named after the field, and only its
      // own presence is checked at this step.
      id = R.id.toolbarIn;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Failures inside the nested bind are not caught here, so they leave this method as that
      // call's own exception.
      CommonBackToolbarBinding binding_toolbar = CommonBackToolbarBinding.bind(toolbar);

      // The cast requires a LinearLayoutCompat root; another root type throws ClassCastException.
      return new ActivityCertificateLayoutBinding((LinearLayoutCompat) rootView, emptyContainer,
          recyclerView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
