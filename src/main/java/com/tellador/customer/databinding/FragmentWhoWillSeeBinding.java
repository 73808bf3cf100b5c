/*
 * Binds a FrameLayout-rooted layout with two ConstraintLayout sections, two CheckBoxes and four
 * TextViews into typed final fields. The static bind method searches the root for each child in
 * alphabetical field order and builds the object only when all eight are found. On the first miss
 * it throws a NullPointerException carrying that view's resource name. getRoot returns the root
 * view bind was given, cast to FrameLayout.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class FragmentWhoWillSeeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Paired with subTitleTv and atitleTv with titleTv, each a separate view with its own id;
   * changing one member of a pair leaves the other untouched.
   */
  @NonNull
  public final TextView asubTitleTv;

  @NonNull
  public final TextView atitleTv;

  /**
   * CheckBox rather than ImageView, so checked state can be read and set on these two fields
   * directly.
   */
  @NonNull
  public final CheckBox checkImg;

  @NonNull
  public final CheckBox checkImgNext;

  @NonNull
  public final ConstraintLayout partLayout;

  @NonNull
  public final ConstraintLayout publicLayout;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  private FragmentWhoWillSeeBinding(@NonNull FrameLayout rootView, @NonNull TextView asubTitleTv,
      @NonNull TextView atitleTv, @NonNull CheckBox checkImg, @NonNull CheckBox checkImgNext,
      @NonNull ConstraintLayout partLayout, @NonNull ConstraintLayout publicLayout,
      @NonNull TextView subTitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.asubTitleTv = asubTitleTv;
    this.atitleTv = atitleTv;
    this.checkImg = checkImg;
    this.checkImgNext = checkImgNext;
    this.partLayout = partLayout;
    this.publicLayout = publicLayout;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhoWillSeeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    // The labeled block lets every failed lookup share one error path instead of repeating the
    // throw eight times.
    missingId: {
      id = R.id.asubTitleTv;
      TextView asubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (asubTitleTv == null) {
        break missingId;
      }

      id = R.id.atitleTv;
      TextView atitleTv = ViewBindings.findChildViewById(rootView, id);
      if (atitleTv == null) {
        break missingId;
      }

      id = R.id.checkImg;
      // A view of another class under R.id.checkImg fails at this assignment with
      // ClassCastException, not through the missing-view path.
      CheckBox checkImg = ViewBindings.findChildViewById(rootView, id);
      if (checkImg == null) {
        break missingId;
      }

      id = R.id.checkImgNext;
      CheckBox checkImgNext = ViewBindings.findChildViewById(rootView, id);
      if (checkImgNext == null) {
        break missingId;
      }

      id = R.id.partLayout;
      // partLayout and publicLayout are looked up as ConstraintLayout, so the layout must declare
      // both with exactly that class or a subclass.
      ConstraintLayout partLayout = ViewBindings.findChildViewById(rootView, id);
      if (partLayout == null) {
        break missingId;
      }

      id = R.id.publicLayout;
      ConstraintLayout publicLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicLayout == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Arguments follow constructor order; swapping two of the same type, such as the two
      // CheckBoxes, would still compile but bind the wrong views.
      return new FragmentWhoWillSeeBinding((FrameLayout) rootView, asubTitleTv, atitleTv, checkImg,
          checkImgNext, partLayout, publicLayout, subTitleTv, titleTv);
    }
    // With checkImg and titleTv both missing, checkImg is searched first, so the message names
    // only checkImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
