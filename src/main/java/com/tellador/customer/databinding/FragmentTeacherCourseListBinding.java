/*
 * Binds a course list layout with a LinearLayout root to its RecyclerView and to a FrameLayout for
 * empty-state content. bind finds both children by id, in that order, and either builds the
 * binding or throws a NullPointerException naming the first missing id.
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

public final class FragmentTeacherCourseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView courseListRv;

  @NonNull
  public final FrameLayout emptyLayoutContainer;

  private FragmentTeacherCourseListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView courseListRv, @NonNull FrameLayout emptyLayoutContainer) {
    this.rootView = rootView;
    this.courseListRv = courseListRv;
    this.emptyLayoutContainer = emptyLayoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherCourseListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.courseListRv;
      RecyclerView courseListRv = ViewBindings.findChildViewById(rootView, id);
      if (courseListRv == null) {
        break missingId;
      }

      // The field is camel case but the id is snake case: emptyLayoutContainer maps to
      // R.id.empty_layout_container, and a missing view is reported under the snake-case name.
      id = R.id.empty_layout_container;
      FrameLayout emptyLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutContainer == null) {
        break missingId;
      }

      // The root cast happens only after both children are found, so a wrong root type never hides
      // a missing-view error.
      return new FragmentTeacherCourseListBinding((LinearLayout) rootView, courseListRv,
          emptyLayoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
