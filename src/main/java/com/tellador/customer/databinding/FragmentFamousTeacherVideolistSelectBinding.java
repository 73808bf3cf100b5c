/*
 * Binds a layout whose root is a LinearLayout holding a FrameLayout and a TabLayout, and exposes
 * both as fields. bind looks them up in order and stops at the first missing one, throwing a
 * NullPointerException that names its resource; otherwise it builds the binding around the given
 * root.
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

public final class FragmentFamousTeacherVideolistSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFragment;

  @NonNull
  public final TabLayout courseTypeTabLayout;

  private FragmentFamousTeacherVideolistSelectBinding(@NonNull LinearLayout rootView,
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
  public static FragmentFamousTeacherVideolistSelectBinding bind(@NonNull View rootView) {
    int id;
    // If contentFragment is missing, id stays at R.id.contentFragment and the TabLayout lookup
    // never runs.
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

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException
      // here after both lookups succeed.
      return new FragmentFamousTeacherVideolistSelectBinding((LinearLayout) rootView,
          contentFragment, courseTypeTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
