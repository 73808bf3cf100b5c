/*
 * Looks up the three TextViews of fragment_lesson_detail (courseIntroTv, teacherIntroTv and
 * teacherNameTv) below a LinearLayout root and keeps them with the root. bind stops at the first
 * id it cannot find and throws with that id's resource name; otherwise it builds the binding
 * through the private constructor.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * View binding for fragment_lesson_detail.
 */
public final class FragmentLessonDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView courseIntroTv;

  @NonNull
  public final TextView teacherIntroTv;

  @NonNull
  public final TextView teacherNameTv;

  private FragmentLessonDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView courseIntroTv, @NonNull TextView teacherIntroTv,
      @NonNull TextView teacherNameTv) {
    this.rootView = rootView;
    this.courseIntroTv = courseIntroTv;
    this.teacherIntroTv = teacherIntroTv;
    this.teacherNameTv = teacherNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLessonDetailBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and lands on the throw, with id set to
    // the lookup that failed.
    missingId: {
      id = R.id.courseIntroTv;
      TextView courseIntroTv = ViewBindings.findChildViewById(rootView, id);
      if (courseIntroTv == null) {
        break missingId;
      }

      id = R.id.teacherIntroTv;
      TextView teacherIntroTv = ViewBindings.findChildViewById(rootView, id);
      if (teacherIntroTv == null) {
        break missingId;
      }

      id = R.id.teacherNameTv;
      // This is the last lookup, so if only teacherNameTv is absent, the message names
      // R.id.teacherNameTv.
      TextView teacherNameTv = ViewBindings.findChildViewById(rootView, id);
      if (teacherNameTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails with ClassCastException
      // instead of the missing-view message.
      return new FragmentLessonDetailBinding((LinearLayout) rootView, courseIntroTv, teacherIntroTv,
          teacherNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
