/*
 * Holds the three required child views of a LinearLayout root: a frame meant to contain an empty
 * state and two RecyclerView lists. bind looks up each id in order and builds the holder only if
 * all are present. Otherwise it throws a NullPointerException naming the first id that was not
 * found. The constructor is private and only copies references.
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

public final class ActivityFindYourLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout emptyLayoutContainer;

  @NonNull
  public final RecyclerView productRv;

  @NonNull
  public final RecyclerView recommendRv;

  private ActivityFindYourLikeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout emptyLayoutContainer, @NonNull RecyclerView productRv,
      @NonNull RecyclerView recommendRv) {
    this.rootLayout = rootView;
    this.emptyLayoutContainer = emptyLayoutContainer;
    this.productRv = productRv;
    this.recommendRv = recommendRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityFindYourLikeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Leaving the block by break means the lookup for the current id failed; the return at its end
    // is the only success path.
    missingId: {
      // Looked up under the id empty_layout_container, which differs in form from the field name.
      id = R.id.empty_layout_container;
      FrameLayout emptyLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutContainer == null) {
        break missingId;
      }

      id = R.id.productRv;
      RecyclerView productRv = ViewBindings.findChildViewById(rootView, id);
      if (productRv == null) {
        break missingId;
      }

      id = R.id.recommendRv;
      RecyclerView recommendRv = ViewBindings.findChildViewById(rootView, id);
      if (recommendRv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, and that is checked only after
      // all three children were found.
      return new ActivityFindYourLikeBinding((LinearLayout) rootView, emptyLayoutContainer,
          productRv, recommendRv);
    }
    // Turns the failed id into its package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
