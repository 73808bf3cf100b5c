/*
 * Gives typed access to five views of one layout, under a ConstraintLayout root: three text
 * labels, a Space and an image. bind searches the root for each id in field order and stops at the
 * first one that is absent. It then throws a NullPointerException that names that id, so no holder
 * with missing views is ever returned. getRoot hands back the root that was passed to bind.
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

public final class FloatingFullVideoTitleExtraLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exTeachIntroTv;

  @NonNull
  public final TextView exTechNameTv;

  @NonNull
  public final TextView exUpTimeTv;

  /**
   * A Space draws nothing. It is held here only as a layout element, so its id must still be
   * present for bind to succeed.
   */
  @NonNull
  public final Space headSpace;

  @NonNull
  public final ImageView teacherHeadImgIv;

  private FloatingFullVideoTitleExtraLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exTeachIntroTv, @NonNull TextView exTechNameTv,
      @NonNull TextView exUpTimeTv, @NonNull Space headSpace,
      @NonNull ImageView teacherHeadImgIv) {
    this.rootView = rootView;
    this.exTeachIntroTv = exTeachIntroTv;
    this.exTechNameTv = exTechNameTv;
    this.exUpTimeTv = exUpTimeTv;
    this.headSpace = headSpace;
    this.teacherHeadImgIv = teacherHeadImgIv;
  }

  /**
   * Returns the view passed to bind, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The five lookups use descendant search, so the views may sit at any depth under rootView, not
   * only as direct children.
   */
  @NonNull
  public static FloatingFullVideoTitleExtraLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.exTeachIntroTv;
      TextView exTeachIntroTv = ViewBindings.findChildViewById(rootView, id);
      if (exTeachIntroTv == null) {
        break missingId;
      }

      id = R.id.exTechNameTv;
      TextView exTechNameTv = ViewBindings.findChildViewById(rootView, id);
      if (exTechNameTv == null) {
        break missingId;
      }

      id = R.id.exUpTimeTv;
      TextView exUpTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (exUpTimeTv == null) {
        break missingId;
      }

      id = R.id.headSpace;
      Space headSpace = ViewBindings.findChildViewById(rootView, id);
      if (headSpace == null) {
        break missingId;
      }

      id = R.id.teacherHeadImgIv;
      ImageView teacherHeadImgIv = ViewBindings.findChildViewById(rootView, id);
      if (teacherHeadImgIv == null) {
        break missingId;
      }

      // All five views were found. The cast requires the root itself to be a ConstraintLayout, or
      // a ClassCastException is thrown here.
      return new FloatingFullVideoTitleExtraLayoutBinding((ConstraintLayout) rootView,
          exTeachIntroTv, exTechNameTv, exUpTimeTv, headSpace, teacherHeadImgIv);
    }
    // Turns the failed numeric id into a readable resource name for the message, for example when
    // exUpTimeTv is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
