/*
 * Binds a ConstraintLayout root with a Space, an ImageView and three TextViews. bind fetches the
 * five children in field order and leaves the labelled block at the first one missing. Otherwise
 * it returns a binding whose public fields give callers direct access to each view.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class LayoutItemCourseTeacherEvaluateListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bgView;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private LayoutItemCourseTeacherEvaluateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bgView, @NonNull ImageView imgIv, @NonNull TextView subTitleTv,
      @NonNull TextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.imgIv = imgIv;
    this.subTitleTv = subTitleTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCourseTeacherEvaluateListBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // bgView is declared as Space, so whatever view carries this id must be a Space. Any other
      // type raises ClassCastException when assigned.
      id = R.id.bgView;
      Space bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.imgIv;
      ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child was found. A wrong root type
      // therefore surfaces as ClassCastException, not as the missing-view error.
      return new LayoutItemCourseTeacherEvaluateListBinding((ConstraintLayout) rootView, bgView,
          imgIv, subTitleTv, timeTv, titleTv);
    }
    // For example, if bgView, imgIv and subTitleTv are found but timeTv is not, id still holds
    // timeTv. The exception message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
