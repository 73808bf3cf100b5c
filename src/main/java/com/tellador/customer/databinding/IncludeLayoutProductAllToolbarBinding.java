/*
 * Wraps a toolbar layout whose root is a LinearLayout and that holds a back ImageView and a search
 * LinearLayout, both found by ID. bind looks up each child in turn and stops at the first one that
 * is absent, throwing a NullPointerException that names that ID; getRoot returns the root that was
 * passed in.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class IncludeLayoutProductAllToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityProductAllBack;

  @NonNull
  public final LinearLayout activityProductAllTopSearchLayout;

  private IncludeLayoutProductAllToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityProductAllBack,
      @NonNull LinearLayout activityProductAllTopSearchLayout) {
    this.rootView = rootView;
    this.activityProductAllBack = activityProductAllBack;
    this.activityProductAllTopSearchLayout = activityProductAllTopSearchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutProductAllToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps out of this labeled block to one shared error path, and id still
    // holds the last ID tried, so the message names the first view that was missing.
    missingId: {
      id = R.id.activity_product_all_back;
      ImageView activityProductAllBack = ViewBindings.findChildViewById(rootView, id);
      if (activityProductAllBack == null) {
        break missingId;
      }

      id = R.id.activity_product_all_top_search_layout;
      LinearLayout activityProductAllTopSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityProductAllTopSearchLayout == null) {
        break missingId;
      }

      // The cast expects the bound view itself to be a LinearLayout; a root of any other type
      // fails here with a ClassCastException rather than the missing-ID error.
      return new IncludeLayoutProductAllToolbarBinding((LinearLayout) rootView,
          activityProductAllBack, activityProductAllTopSearchLayout);
    }
    // getResourceName turns the numeric ID into its resource name, so the message carries a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
