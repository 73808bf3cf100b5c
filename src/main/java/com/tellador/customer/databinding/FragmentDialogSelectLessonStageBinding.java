/*
 * Binds a stage selection dialog rooted at a LinearLayout to four RecyclerViews, one per school
 * stage, plus a containerLayout field. Unlike the lists, containerLayout is not searched for by
 * id. bind takes it as the root view itself, so the binding holds the same LinearLayout under two
 * names. bind throws, naming the first missing list id, and otherwise returns the binding.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class FragmentDialogSelectLessonStageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, since bind passes the root for both arguments.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RecyclerView stageJuniorHighSchoolV;

  @NonNull
  public final RecyclerView stagePreSchoolV;

  @NonNull
  public final RecyclerView stagePrimarySchoolV;

  /**
   * Filled from R.id.stageSeniorHighSchoolV, even though its name ends in RecyclerView, unlike the
   * other three stage fields.
   */
  @NonNull
  public final RecyclerView stageSeniorHighSchoolRecyclerView;

  private FragmentDialogSelectLessonStageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout,
      @NonNull RecyclerView stageJuniorHighSchoolV,
      @NonNull RecyclerView stagePreSchoolV,
      @NonNull RecyclerView stagePrimarySchoolV,
      @NonNull RecyclerView stageSeniorHighSchoolRecyclerView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.stageJuniorHighSchoolV = stageJuniorHighSchoolV;
    this.stagePreSchoolV = stagePreSchoolV;
    this.stagePrimarySchoolV = stagePrimarySchoolV;
    this.stageSeniorHighSchoolRecyclerView = stageSeniorHighSchoolRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSelectLessonStageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id is assigned, so a root that is not a LinearLayout fails
      // here with ClassCastException before any child lookup. Each break below follows an
      // assignment to id, so id is always set when the error path is reached.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.stageJuniorHighSchoolV;
      RecyclerView stageJuniorHighSchoolV = ViewBindings.findChildViewById(rootView, id);
      if (stageJuniorHighSchoolV == null) {
        break missingId;
      }

      id = R.id.stagePreSchoolV;
      RecyclerView stagePreSchoolV = ViewBindings.findChildViewById(rootView, id);
      if (stagePreSchoolV == null) {
        break missingId;
      }

      id = R.id.stagePrimarySchoolV;
      RecyclerView stagePrimarySchoolV = ViewBindings.findChildViewById(rootView, id);
      if (stagePrimarySchoolV == null) {
        break missingId;
      }

      id = R.id.stageSeniorHighSchoolV;
      RecyclerView stageSeniorHighSchoolRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stageSeniorHighSchoolRecyclerView == null) {
        break missingId;
      }

      // The cast repeats the earlier one on the same object, so it cannot fail at this point.
      return new FragmentDialogSelectLessonStageBinding((LinearLayout) rootView, containerLayout,
          stageJuniorHighSchoolV, stagePreSchoolV,
          stagePrimarySchoolV, stageSeniorHighSchoolRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
