/*
 * Binds a layout with a LinearLayout root to a TabLayout and a FrameLayout named contentFragment.
 * bind finds the FrameLayout first and the tab strip second. It throws a NullPointerException with
 * the first missing id's name, or else returns a binding whose getRoot is the root that was passed
 * in.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentTeacherSelectVideoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFragment;

  @NonNull
  public final TabLayout courseTypeTabLayout;

  private FragmentTeacherSelectVideoListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFragment, @NonNull TabLayout courseTypeTabLayout) {
    this.rootView = rootView;
    this.contentFragment = contentFragment;
    this.courseTypeTabLayout = courseTypeTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherSelectVideoListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.contentFragment;
      FrameLayout contentFragment = ViewBindings.findChildViewById(rootView, id);
      if (contentFragment == null) {
        break missingId;
      }

      id = R.id.courseTypeTabLayout;
      TabLayout courseTypeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseTypeTabLayout == null) {
        break missingId;
      }

      // Cast to LinearLayout after both lookups, so a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentTeacherSelectVideoListBinding((LinearLayout) rootView, contentFragment,
          courseTypeTabLayout);
    }
    // getResourceName turns the int id into a package:id/name string, which ends in
    // id/courseTypeTabLayout when the tab strip is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
