/*
 * Resolves the eleven required child views of a course-list screen and keeps them as final fields
 * next to the LinearLayout root. The views include a search field, a tab layout, a RecyclerView
 * and an empty-state container. bind checks them in a fixed order and stops at the first missing
 * one, throwing a NullPointerException that carries that view's resource name. Only after every
 * lookup succeeds is the root cast to LinearLayout and the instance built. A caller therefore gets
 * either every field non-null or no binding at all.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.material.tabs.TabLayout;
import com.ixsatix.bclient.stores.widget.RoundTextView;

/**
 * View binding for layout_like_h5_act_course_list.
 */
public final class LayoutLikeH5ActCourseListBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the passed root to that type, which lets getRoot
   * return the narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actDateTv;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RecyclerView courseListRv;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView stageSelectTv;

  @NonNull
  public final TabLayout subjectTabLayout;

  @NonNull
  public final RoundTextView uploadCourseTv;

  private LayoutLikeH5ActCourseListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actDateTv, @NonNull LinearLayout bottomBar,
      @NonNull LinearLayout containerLayout, @NonNull RecyclerView courseListRv,
      @NonNull FrameLayout emptyLayout, @NonNull LinearLayout filterLayout,
      @NonNull FrameLayout listContainer, @NonNull EditText searchEt,
      @NonNull TextView stageSelectTv, @NonNull TabLayout subjectTabLayout,
      @NonNull RoundTextView uploadCourseTv) {
    this.rootView = rootView;
    this.actDateTv = actDateTv;
    this.bottomBar = bottomBar;
    this.containerLayout = containerLayout;
    this.courseListRv = courseListRv;
    this.emptyLayout = emptyLayout;
    this.filterLayout = filterLayout;
    this.listContainer = listContainer;
    this.searchEt = searchEt;
    this.stageSelectTv = stageSelectTv;
    this.subjectTabLayout = subjectTabLayout;
    this.uploadCourseTv = uploadCourseTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLikeH5ActCourseListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it is the id of the first view that
    // was not found.
    int id;
    missingId: {
      id = R.id.actDateTv;
      // ViewBindings.findChildViewById searches the root's descendants but not the root itself, so
      // none of these ids may sit on the root view.
      TextView actDateTv = ViewBindings.findChildViewById(rootView, id);
      if (actDateTv == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.courseListRv;
      RecyclerView courseListRv = ViewBindings.findChildViewById(rootView, id);
      if (courseListRv == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.stageSelectTv;
      TextView stageSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (stageSelectTv == null) {
        break missingId;
      }

      id = R.id.subjectTabLayout;
      TabLayout subjectTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectTabLayout == null) {
        break missingId;
      }

      id = R.id.uploadCourseTv;
      RoundTextView uploadCourseTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadCourseTv == null) {
        break missingId;
      }

      // The cast happens only here, after all eleven lookups. A root that is not a LinearLayout
      // therefore fails with ClassCastException instead of the missing-view message.
      return new LayoutLikeH5ActCourseListBinding((LinearLayout) rootView, actDateTv, bottomBar,
          containerLayout, courseListRv, emptyLayout, filterLayout, listContainer, searchEt,
          stageSelectTv, subjectTabLayout, uploadCourseTv);
    }
    // Reached only through a break. Example: if searchEt is absent, the seven earlier lookups
    // succeeded and id equals R.id.searchEt, so the message names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
