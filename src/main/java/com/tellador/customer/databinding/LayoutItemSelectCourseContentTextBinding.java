/*
 * Binds an inflated layout with a FrameLayout root to its check ImageView and subtitle TextView.
 * bind resolves both ids in turn and either returns the instance or throws with the name of the
 * first missing one.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class LayoutItemSelectCourseContentTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView checkImgV;

  @NonNull
  public final TextView subTitleTv;

  private LayoutItemSelectCourseContentTextBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView checkImgV, @NonNull TextView subTitleTv) {
    this.rootView = rootView;
    this.checkImgV = checkImgV;
    this.subTitleTv = subTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSelectCourseContentTextBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // With only two lookups, the reported id is checkImgV if that view is absent, even when
    // subTitleTv is also missing.
    missingId: {
      id = R.id.checkImgV;
      ImageView checkImgV = ViewBindings.findChildViewById(rootView, id);
      if (checkImgV == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      // Casting the root to FrameLayout fails with ClassCastException if the layout uses another
      // root type.
      return new LayoutItemSelectCourseContentTextBinding((FrameLayout) rootView, checkImgV,
          subTitleTv);
    }
    // Turns the failing id into a package:id/entry name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
