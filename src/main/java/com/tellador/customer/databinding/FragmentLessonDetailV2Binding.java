/*
 * Finds courseIntroTv, teachNameTv and teacherIntroTv, in that order, below the LinearLayout root
 * of fragment_lesson_detail_v2. A NullPointerException naming the first id not found ends bind
 * early. Otherwise the views and the root go to the private constructor, which backs the public
 * fields and getRoot.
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
 * View binding for fragment_lesson_detail_v2.
 */
public final class FragmentLessonDetailV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView courseIntroTv;

  @NonNull
  public final TextView teachNameTv;

  @NonNull
  public final TextView teacherIntroTv;

  private FragmentLessonDetailV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView courseIntroTv, @NonNull TextView teachNameTv,
      @NonNull TextView teacherIntroTv) {
    this.rootView = rootView;
    this.courseIntroTv = courseIntroTv;
    this.teachNameTv = teachNameTv;
    this.teacherIntroTv = teacherIntroTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLessonDetailV2Binding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it holds exactly the id that failed.
    int id;
    missingId: {
      id = R.id.courseIntroTv;
      TextView courseIntroTv = ViewBindings.findChildViewById(rootView, id);
      if (courseIntroTv == null) {
        break missingId;
      }

      id = R.id.teachNameTv;
      // If courseIntroTv exists but teachNameTv does not, control breaks here and teacherIntroTv
      // is never looked up.
      TextView teachNameTv = ViewBindings.findChildViewById(rootView, id);
      if (teachNameTv == null) {
        break missingId;
      }

      id = R.id.teacherIntroTv;
      TextView teacherIntroTv = ViewBindings.findChildViewById(rootView, id);
      if (teacherIntroTv == null) {
        break missingId;
      }

      return new FragmentLessonDetailV2Binding((LinearLayout) rootView, courseIntroTv, teachNameTv,
          teacherIntroTv);
    }
    // The message appends the full resource name of the missing id; an unknown id would instead
    // throw Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
