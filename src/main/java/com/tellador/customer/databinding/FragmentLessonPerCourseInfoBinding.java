/*
 * Binds fragment_lesson_per_course_info, a FrameLayout root holding one RecyclerView. bind looks
 * that view up below the root and either wraps both in a new binding or throws a
 * NullPointerException naming the missing id.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * View binding for fragment_lesson_per_course_info.
 */
public final class FragmentLessonPerCourseInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentLessonPerCourseInfoBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLessonPerCourseInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, R.id.recyclerView is the only id that can reach the throw.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the root itself to be a FrameLayout, or it throws ClassCastException.
      return new FragmentLessonPerCourseInfoBinding((FrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
