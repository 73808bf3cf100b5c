/*
 * Holds the five required child views of a RelativeLayout root: an indicator row, an empty-state
 * group of layout, icon and text, and a ViewPager. bind checks the ids in a fixed order inside a
 * labeled block and returns the holder only when every one is found. Otherwise the first missing
 * id is turned into its resource name and thrown in a NullPointerException. The constructor is
 * private and only copies references.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aoaojao.app.global.R;

public final class ActivityFamousTeacherLlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Found through the id bottomIndicatorLL; the field name differs from the id.
   */
  @NonNull
  public final LinearLayout bottomIndicatorLayout;

  @NonNull
  public final ImageView emptyIconIv;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyTextTv;

  @NonNull
  public final ViewPager viewPager;

  private ActivityFamousTeacherLlistBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomIndicatorLayout, @NonNull ImageView emptyIconIv,
      @NonNull LinearLayout emptyLayout, @NonNull TextView emptyTextTv,
      @NonNull ViewPager viewPager) {
    this.rootLayout = rootView;
    this.bottomIndicatorLayout = bottomIndicatorLayout;
    this.emptyIconIv = emptyIconIv;
    this.emptyLayout = emptyLayout;
    this.emptyTextTv = emptyTextTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityFamousTeacherLlistBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out with id still set to the view that was not found, which the
    // lines after the block report.
    missingId: {
      id = R.id.bottomIndicatorLL;
      LinearLayout bottomIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.emptyIconIv;
      ImageView emptyIconIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIconIv == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyTextTv;
      TextView emptyTextTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextTv == null) {
        break missingId;
      }

      // Checked last, so if both an empty-state view and the pager are missing, only the earlier
      // empty-state id is reported.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All children are looked up before the root is cast, so a root of another type surfaces
      // here as ClassCastException.
      return new ActivityFamousTeacherLlistBinding((RelativeLayout) rootView, bottomIndicatorLayout,
          emptyIconIv, emptyLayout, emptyTextTv, viewPager);
    }
    // getResourceName gives the package:type/name string for the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
