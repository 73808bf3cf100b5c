/*
 * Finds the two Group views inside a ConstraintLayout root and exposes them as public final
 * fields. bind is the only way to build an instance; it either returns a binding with both groups
 * or throws.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * View binding for item_show_smonline_video_type_course_list_pending.
 */
public final class ItemShowSmonlineVideoTypeCourseListPendingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group uploadPauseGroup;

  @NonNull
  public final Group uploadProgressGroup;

  private ItemShowSmonlineVideoTypeCourseListPendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group uploadPauseGroup, @NonNull Group uploadProgressGroup) {
    this.rootView = rootView;
    this.uploadPauseGroup = uploadPauseGroup;
    this.uploadProgressGroup = uploadProgressGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowSmonlineVideoTypeCourseListPendingBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the view that was missing, and the code after the block reports
    // it.
    missingId: {
      id = R.id.uploadPauseGroup;
      // The generic lookup returns whatever view has this id, so a non-Group view with the id
      // throws ClassCastException instead of returning null.
      Group uploadPauseGroup = ViewBindings.findChildViewById(rootView, id);
      if (uploadPauseGroup == null) {
        break missingId;
      }

      id = R.id.uploadProgressGroup;
      Group uploadProgressGroup = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressGroup == null) {
        break missingId;
      }

      // The root is cast unchecked; a root of another type throws ClassCastException.
      return new ItemShowSmonlineVideoTypeCourseListPendingBinding((ConstraintLayout) rootView,
          uploadPauseGroup, uploadProgressGroup);
    }
    // Reached only when a lookup failed. The resource name makes the exception say which id was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
