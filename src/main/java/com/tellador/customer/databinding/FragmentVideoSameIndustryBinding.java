/*
 * Binds a layout whose root is a FrameLayout holding an image, an empty-state container, a
 * SmartRefreshLayout and two RecyclerViews. Callers get an instance only from bind, which looks up
 * each child by id in a fixed order. It then passes the views to the private constructor, and from
 * then on the public fields and getRoot return those same objects. A missing child stops
 * construction and throws, naming the first id not found.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentVideoSameIndustryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView actBgImgView;

  @NonNull
  public final FrameLayout emptyLayoutContainer;

  /**
   * Typed as the refresh library's layout, so callers can use its API without casting.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView topGradeListRv;

  @NonNull
  public final RecyclerView videoListRecyclerView;

  private FragmentVideoSameIndustryBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView actBgImgView, @NonNull FrameLayout emptyLayoutContainer,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RecyclerView topGradeListRv,
      @NonNull RecyclerView videoListRecyclerView) {
    this.rootView = rootView;
    this.actBgImgView = actBgImgView;
    this.emptyLayoutContainer = emptyLayoutContainer;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topGradeListRv = topGradeListRv;
    this.videoListRecyclerView = videoListRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoSameIndustryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
      id = R.id.actBgImgView;
      // Each lookup assigns id before searching, so at a break id names exactly the view that was
      // not found.
      ImageView actBgImgView = ViewBindings.findChildViewById(rootView, id);
      if (actBgImgView == null) {
        break missingId;
      }

      // The resource id uses an underscore while the field does not; an error message for this
      // view shows the underscore form.
      id = R.id.empty_layout_container;
      FrameLayout emptyLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutContainer == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topGradeListRv;
      // Two RecyclerViews are looked up separately; they must carry distinct ids or both fields
      // would point at the same list.
      RecyclerView topGradeListRv = ViewBindings.findChildViewById(rootView, id);
      if (topGradeListRv == null) {
        break missingId;
      }

      id = R.id.videoListRecyclerView;
      RecyclerView videoListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoListRecyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise the cast throws ClassCastException after all
      // five lookups succeed.
      return new FragmentVideoSameIndustryBinding((FrameLayout) rootView, actBgImgView,
          emptyLayoutContainer, smartRefreshLayout, topGradeListRv, videoListRecyclerView);
    }
    // If both topGradeListRv and videoListRecyclerView are missing, the checks stop at
    // topGradeListRv, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
