/*
 * Wraps a tab layout whose root is a ConstraintLayout and whose only required child is a
 * ViewPager2. bind throws a NullPointerException naming that ID when the pager is absent, and
 * returns the binding otherwise.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aoaojao.app.global.R;

public final class IndexFragmentLiftVideoTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 liftViewPager;

  private IndexFragmentLiftVideoTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 liftViewPager) {
    this.rootView = rootView;
    this.liftViewPager = liftViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexFragmentLiftVideoTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the error path can only ever report this ID.
      id = R.id.liftViewPager;
      ViewPager2 liftViewPager = ViewBindings.findChildViewById(rootView, id);
      if (liftViewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails after the pager has been found.
      return new IndexFragmentLiftVideoTabBinding((ConstraintLayout) rootView, liftViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
