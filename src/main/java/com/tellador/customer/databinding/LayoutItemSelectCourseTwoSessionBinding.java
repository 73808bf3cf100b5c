/*
 * Wraps a course-session row: bind finds the check image and the title text under the root, and
 * getRoot returns the LinearLayout that contains them.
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
 * View binding for layout_item_select_course_two_session.
 */
public final class LayoutItemSelectCourseTwoSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkImgParentV;

  @NonNull
  public final TextView titleText;

  private LayoutItemSelectCourseTwoSessionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkImgParentV, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkImgParentV = checkImgParentV;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * If checkImgParentV is missing, the method throws before it looks for titleText, so the error
   * always names the first absent view in this order.
   */
  @NonNull
  public static LayoutItemSelectCourseTwoSessionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkImgParentV;
      ImageView checkImgParentV = ViewBindings.findChildViewById(rootView, id);
      if (checkImgParentV == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Both views were found; the root must be a LinearLayout for this cast to succeed.
      return new LayoutItemSelectCourseTwoSessionBinding((LinearLayout) rootView, checkImgParentV,
          titleText);
    }
    // The id left over from the failed lookup becomes a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
