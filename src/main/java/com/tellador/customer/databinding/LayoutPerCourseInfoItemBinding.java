/*
 * Binds a course info item's image and intro text under a LinearLayout root. bind resolves both by
 * id and throws a NullPointerException with the resource name of the first one missing. Otherwise
 * it returns a binding whose getRoot gives back the same root, cast to LinearLayout.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * View binding for layout_per_course_info_item.
 */
public final class LayoutPerCourseInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView introTv;

  private LayoutPerCourseInfoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIv,
      @NonNull TextView introTv) {
    this.rootView = rootView;
    this.imgIv = imgIv;
    this.introTv = introTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPerCourseInfoItemBinding bind(@NonNull View rootView) {
    // Example: if imgIv exists but introTv does not, id is R.id.introTv when the block is left, so
    // the thrown message names introTv.
    int id;
    missingId: {
      id = R.id.imgIv;
      ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.introTv;
      TextView introTv = ViewBindings.findChildViewById(rootView, id);
      if (introTv == null) {
        break missingId;
      }

      return new LayoutPerCourseInfoItemBinding((LinearLayout) rootView, imgIv, introTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
