/*
 * Binds the seven required views of a sign-up form section under a LinearLayout root: two text
 * inputs, four selector or name texts and a word-count text. bind looks them up in declaration
 * order and breaks out of the labelled block on the first null. It then throws a
 * NullPointerException that names that view. On success it casts the root and returns an instance
 * with every field set, so callers never see a partly filled binding.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * View binding for layout_sinup_events_labels.
 */
public final class LayoutSinupEventsLabelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputCourseName;

  @NonNull
  public final EditText inputLessonDesc;

  @NonNull
  public final TextView selectGradeTv;

  @NonNull
  public final TextView selectProTitleTv;

  @NonNull
  public final TextView selectTypeTv;

  @NonNull
  public final TextView teacherNameTv;

  @NonNull
  public final TextView wordCountTv;

  private LayoutSinupEventsLabelsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputCourseName, @NonNull EditText inputLessonDesc,
      @NonNull TextView selectGradeTv,
      @NonNull TextView selectProTitleTv, @NonNull TextView selectTypeTv,
      @NonNull TextView teacherNameTv, @NonNull TextView wordCountTv) {
    this.rootView = rootView;
    this.inputCourseName = inputCourseName;
    this.inputLessonDesc = inputLessonDesc;
    this.selectGradeTv = selectGradeTv;
    this.selectProTitleTv = selectProTitleTv;
    this.selectTypeTv = selectTypeTv;
    this.teacherNameTv = teacherNameTv;
    this.wordCountTv = wordCountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSinupEventsLabelsBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that the failure path after the block can name it.
    int id;
    missingId: {
      id = R.id.inputCourseName;
      EditText inputCourseName = ViewBindings.findChildViewById(rootView, id);
      if (inputCourseName == null) {
        break missingId;
      }

      id = R.id.inputLessonDesc;
      EditText inputLessonDesc = ViewBindings.findChildViewById(rootView, id);
      if (inputLessonDesc == null) {
        break missingId;
      }

      id = R.id.selectGradeTv;
      TextView selectGradeTv = ViewBindings.findChildViewById(rootView, id);
      if (selectGradeTv == null) {
        break missingId;
      }

      id = R.id.selectProTitleTv;
      TextView selectProTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (selectProTitleTv == null) {
        break missingId;
      }

      id = R.id.selectTypeTv;
      TextView selectTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTypeTv == null) {
        break missingId;
      }

      id = R.id.teacherNameTv;
      TextView teacherNameTv = ViewBindings.findChildViewById(rootView, id);
      if (teacherNameTv == null) {
        break missingId;
      }

      id = R.id.wordCountTv;
      TextView wordCountTv = ViewBindings.findChildViewById(rootView, id);
      if (wordCountTv == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a root that is not a
      // LinearLayout fails with ClassCastException here.
      return new LayoutSinupEventsLabelsBinding((LinearLayout) rootView, inputCourseName, inputLessonDesc,
          selectGradeTv, selectProTitleTv, selectTypeTv, teacherNameTv, wordCountTv);
    }
    // Example: if selectTypeTv is missing, the four lookups before it succeeded and id is
    // R.id.selectTypeTv. The message then ends with that id's resource name, in the form
    // package:id/selectTypeTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
