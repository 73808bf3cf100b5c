/*
 * Binds an inflated layout with a LinearLayout root to a check ImageView, a nested RecyclerView, a
 * FrameLayout title area and a title TextView. bind finds the four children in order and either
 * constructs the instance or throws with the first missing id's name.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class LayoutItemSelectCoursePeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkImgParentV;

  /**
   * Only the reference is stored. The caller must give this nested list its adapter and layout
   * manager before it can show content.
   */
  @NonNull
  public final RecyclerView contentRv;

  /**
   * Bound from the view with id titleClickRegion, not an id named titleContainer. Layout and field
   * names differ, so renaming either side must keep that mapping in bind.
   */
  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final TextView titleNameTv;

  private LayoutItemSelectCoursePeriodBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkImgParentV, @NonNull RecyclerView contentRv,
      @NonNull FrameLayout titleContainer, @NonNull TextView titleNameTv) {
    this.rootView = rootView;
    this.checkImgParentV = checkImgParentV;
    this.contentRv = contentRv;
    this.titleContainer = titleContainer;
    this.titleNameTv = titleNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSelectCoursePeriodBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Each lookup sets id first, so an absent view breaks out with its own id. Because of this
    // order, a missing checkImgParentV is reported ahead of any later missing view.
    missingId: {
      id = R.id.checkImgParentV;
      ImageView checkImgParentV = ViewBindings.findChildViewById(rootView, id);
      if (checkImgParentV == null) {
        break missingId;
      }

      id = R.id.contentRv;
      RecyclerView contentRv = ViewBindings.findChildViewById(rootView, id);
      if (contentRv == null) {
        break missingId;
      }

      // The view must be a FrameLayout. A different class under titleClickRegion throws
      // ClassCastException on assignment, and if it is absent the message names titleClickRegion.
      id = R.id.titleClickRegion;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.titleNameTv;
      TextView titleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (titleNameTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException after all lookups have passed.
      return new LayoutItemSelectCoursePeriodBinding((LinearLayout) rootView, checkImgParentV,
          contentRv, titleContainer, titleNameTv);
    }
    // Gives the exception a readable package:id/entry name for the failing id instead of the bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
