/*
 * Binds a CoordinatorLayout-rooted layout holding an image, two FrameLayouts, a MarginTopSpace, a
 * SmartRefreshLayout and two RecyclerViews into typed final fields. The static bind method looks
 * up all seven children under the root in a fixed order and passes them to the private
 * constructor. The constructor stores each view unchanged, so the fields and getRoot always return
 * the exact views found at bind time. A child that cannot be found stops construction, and bind
 * throws a NullPointerException with that child's resource name.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixsatix.bclient.stores.widget.MarginTopSpace;

public final class FramgentFteacherVideoListCoursetypeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView actBgImgView;

  @NonNull
  public final FrameLayout emptyContainer;

  /**
   * A custom widget type; the lookup below casts to it, so the view under R.id.helloSpace must be
   * a MarginTopSpace or a subclass.
   */
  @NonNull
  public final MarginTopSpace helloSpace;

  @NonNull
  public final RecyclerView lessonListRv;

  /**
   * parentLayout is a child found by id, not the root; the root is kept separately in rootView as
   * a CoordinatorLayout.
   */
  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView topGradeListRv;

  private FramgentFteacherVideoListCoursetypeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView actBgImgView, @NonNull FrameLayout emptyContainer,
      @NonNull MarginTopSpace helloSpace, @NonNull RecyclerView lessonListRv,
      @NonNull FrameLayout parentLayout, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull RecyclerView topGradeListRv) {
    this.rootView = rootView;
    this.actBgImgView = actBgImgView;
    this.emptyContainer = emptyContainer;
    this.helloSpace = helloSpace;
    this.lessonListRv = lessonListRv;
    this.parentLayout = parentLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topGradeListRv = topGradeListRv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramgentFteacherVideoListCoursetypeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    // Seven lookups run top to bottom and stop at the first null; views after a miss are never
    // searched.
    missingId: {
      id = R.id.actBgImgView;
      ImageView actBgImgView = ViewBindings.findChildViewById(rootView, id);
      if (actBgImgView == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.helloSpace;
      // As with every lookup here, the result is cast on assignment, so a wrong widget class under
      // this id throws ClassCastException rather than taking the missing-view path.
      MarginTopSpace helloSpace = ViewBindings.findChildViewById(rootView, id);
      if (helloSpace == null) {
        break missingId;
      }

      id = R.id.lessonListRv;
      // lessonListRv and topGradeListRv are separate RecyclerViews; each needs its own id in the
      // layout.
      RecyclerView lessonListRv = ViewBindings.findChildViewById(rootView, id);
      if (lessonListRv == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      FrameLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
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

      // The root cast happens only after every child is found, so a wrong root class is reported
      // only once all seven ids resolve.
      return new FramgentFteacherVideoListCoursetypeBinding((CoordinatorLayout) rootView,
          actBgImgView, emptyContainer, helloSpace, lessonListRv, parentLayout, smartRefreshLayout,
          topGradeListRv);
    }
    // For example, if emptyContainer is absent, actBgImgView succeeds, the next check breaks out,
    // and the exception names emptyContainer's full resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
