package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * Views of the lesson-stage selection dialog: four stage RecyclerViews inside a LinearLayout root.
 */
public final class FragmentDialogSelectLessonStageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RecyclerView stageJuniorHighSchoolRecyclerView;

  @NonNull
  public final RecyclerView stagePreSchoolRecyclerView;

  @NonNull
  public final RecyclerView stagePrimarySchoolRecyclerView;

  @NonNull
  public final RecyclerView stageSeniorHighSchoolRecyclerView;

  private FragmentDialogSelectLessonStageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout,
      @NonNull RecyclerView stageJuniorHighSchoolRecyclerView,
      @NonNull RecyclerView stagePreSchoolRecyclerView,
      @NonNull RecyclerView stagePrimarySchoolRecyclerView,
      @NonNull RecyclerView stageSeniorHighSchoolRecyclerView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.stageJuniorHighSchoolRecyclerView = stageJuniorHighSchoolRecyclerView;
    this.stagePreSchoolRecyclerView = stagePreSchoolRecyclerView;
    this.stagePrimarySchoolRecyclerView = stagePrimarySchoolRecyclerView;
    this.stageSeniorHighSchoolRecyclerView = stageSeniorHighSchoolRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSelectLessonStageBinding bind(@NonNull View rootView) {
    // After a break this holds the id of the first stage list not found.
    int id;
    missingId: {
      // containerLayout is the root itself, not a looked-up child, so rootView and containerLayout
      // refer to one object. A root that is not a LinearLayout throws ClassCastException here,
      // before any id is checked.
      LinearLayout containerLayout = (LinearLayout) rootView;

      // Stage lists are looked up in this fixed order, and the first missing one ends the block.
      id = R.id.stageJuniorHighSchoolV;
      RecyclerView stageJuniorHighSchoolRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stageJuniorHighSchoolRecyclerView == null) {
        break missingId;
      }

      id = R.id.stagePreSchoolV;
      RecyclerView stagePreSchoolRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stagePreSchoolRecyclerView == null) {
        break missingId;
      }

      id = R.id.stagePrimarySchoolV;
      RecyclerView stagePrimarySchoolRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stagePrimarySchoolRecyclerView == null) {
        break missingId;
      }

      id = R.id.stageSeniorHighSchoolV;
      RecyclerView stageSeniorHighSchoolRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stageSeniorHighSchoolRecyclerView == null) {
        break missingId;
      }

      // This cast repeats the one above on the same object and cannot fail once that one passed.
      return new FragmentDialogSelectLessonStageBinding((LinearLayout) rootView, containerLayout,
          stageJuniorHighSchoolRecyclerView, stagePreSchoolRecyclerView,
          stagePrimarySchoolRecyclerView, stageSeniorHighSchoolRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
