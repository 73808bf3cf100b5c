/*
 * Binds a list screen rooted at a CoordinatorLayout to four required children: a background image,
 * two RecyclerViews and a SmartRefreshLayout. bind checks them by id in a fixed order and throws
 * at the first absent one. Otherwise it returns a binding whose getRoot is the root that was
 * passed in.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCoursetypeVideoLlistBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView actBgImageView;

  @NonNull
  public final RecyclerView lessonListRecyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Looked up by R.id.topGradeListRv, so the field name and the layout id differ, and bind is the
   * only place that ties them together.
   */
  @NonNull
  public final RecyclerView topGradeRecyclerView;

  private FragmentCoursetypeVideoLlistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView actBgImageView, @NonNull RecyclerView lessonListRecyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RecyclerView topGradeRecyclerView) {
    this.rootView = rootView;
    this.actBgImageView = actBgImageView;
    this.lessonListRecyclerView = lessonListRecyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topGradeRecyclerView = topGradeRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run actBgImgView, lessonListRv, smartRefreshLayout, topGradeListRv. A missing
   * smartRefreshLayout, for example, stops the search before topGradeListRv is tried.
   */
  @NonNull
  public static FragmentCoursetypeVideoLlistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actBgImgView;
      ImageView actBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (actBgImageView == null) {
        break missingId;
      }

      id = R.id.lessonListRv;
      RecyclerView lessonListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lessonListRecyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topGradeListRv;
      RecyclerView topGradeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topGradeRecyclerView == null) {
        break missingId;
      }

      // The CoordinatorLayout cast waits until every child is found, so a root of the wrong type
      // shows up as ClassCastException only when all ids exist.
      return new FragmentCoursetypeVideoLlistBinding((CoordinatorLayout) rootView, actBgImageView,
          lessonListRecyclerView, smartRefreshLayout, topGradeRecyclerView);
    }
    // Converts the last assigned id, the one whose lookup failed, into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
