/*
 * Holds typed references to six views under a RelativeLayout root, one of them an included section
 * wrapped in LayoutSinupEventsLabelsBinding. bind looks each up in declaration order, throws a
 * NullPointerException naming the first absent id, and otherwise passes all of them to the private
 * constructor.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class ActivitySignUpCourseEventPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView courseImgAddIv;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView submitTv;

  /**
   * A nested binding rather than a view; its fields give access to the included section's own
   * views.
   */
  @NonNull
  public final LayoutSinupEventsLabelsBinding topPanel;

  @NonNull
  public final TextView uploadLabel;

  @NonNull
  public final RecyclerView uploadListRv;

  private ActivitySignUpCourseEventPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView courseImgAddIv, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView submitTv, @NonNull LayoutSinupEventsLabelsBinding topPanel,
      @NonNull TextView uploadLabel, @NonNull RecyclerView uploadListRv) {
    this.rootView = rootView;
    this.courseImgAddIv = courseImgAddIv;
    this.nestedScrollView = nestedScrollView;
    this.submitTv = submitTv;
    this.topPanel = topPanel;
    this.uploadLabel = uploadLabel;
    this.uploadListRv = uploadListRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpCourseEventPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.courseImgAddIv;
      ImageView courseImgAddIv = ViewBindings.findChildViewById(rootView, id);
      if (courseImgAddIv == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.submitTv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      // This id comes from io.rong.imkit.R rather than the R class used for the other lookups, so
      // the view in the layout must carry that exact resource id to be found.
      id = io.rong.imkit.R.id.topPanel;
      View topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }
      // Binding of the included subtree is handed off; any exception raised there leaves bind
      // before the constructor runs.
      LayoutSinupEventsLabelsBinding binding_topPanel = LayoutSinupEventsLabelsBinding.bind(topPanel);

      id = R.id.uploadLabel;
      TextView uploadLabel = ViewBindings.findChildViewById(rootView, id);
      if (uploadLabel == null) {
        break missingId;
      }

      id = R.id.uploadListRv;
      RecyclerView uploadListRv = ViewBindings.findChildViewById(rootView, id);
      if (uploadListRv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException even after all six lookups succeed.
      return new ActivitySignUpCourseEventPageBinding((RelativeLayout) rootView, courseImgAddIv,
          nestedScrollView, submitTv, binding_topPanel, uploadLabel, uploadListRv);
    }
    // Reached only through a break, with id still holding the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
