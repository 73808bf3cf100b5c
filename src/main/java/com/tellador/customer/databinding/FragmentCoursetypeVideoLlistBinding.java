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

/**
 * Views of the course-type video list under a CoordinatorLayout root. All four fields are non-null
 * after bind.
 */
public final class FragmentCoursetypeVideoLlistBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView actBgImgView;

  @NonNull
  public final RecyclerView lessonListRv;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView topGradeListRv;

  private FragmentCoursetypeVideoLlistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView actBgImgView, @NonNull RecyclerView lessonListRv,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RecyclerView topGradeListRv) {
    this.rootView = rootView;
    this.actBgImgView = actBgImgView;
    this.lessonListRv = lessonListRv;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topGradeListRv = topGradeListRv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoursetypeVideoLlistBinding bind(@NonNull View rootView) {
    // After a break this holds the id whose lookup returned null.
    int id;
    missingId: {
      // Lookups stop at the first missing view, so their order decides which id the error names.
      id = R.id.actBgImgView;
      ImageView actBgImgView = ViewBindings.findChildViewById(rootView, id);
      if (actBgImgView == null) {
        break missingId;
      }

      id = R.id.lessonListRv;
      RecyclerView lessonListRv = ViewBindings.findChildViewById(rootView, id);
      if (lessonListRv == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topGradeListRv;
      RecyclerView topGradeListRv = ViewBindings.findChildViewById(rootView, id);
      if (topGradeListRv == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds, so a wrong root type gives
      // ClassCastException.
      return new FragmentCoursetypeVideoLlistBinding((CoordinatorLayout) rootView, actBgImgView,
          lessonListRv, smartRefreshLayout, topGradeListRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
