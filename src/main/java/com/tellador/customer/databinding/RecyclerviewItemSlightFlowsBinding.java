/*
 * Typed access to a large row with a ConstraintLayout root and twenty-nine child views, one of
 * them an EllipsizeEndTextView. The static bind method looks every child up by ID in a fixed order
 * and stops at the first lookup that returns null. It either builds the binding from all
 * twenty-nine views or throws naming the ID that was missing. The private constructor only stores
 * what bind found, and getRoot returns the root that was given to bind.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.tellador.customer.view.widget.EllipsizeEndTextView;

/**
 * View binding for recyclerview_item_slight_flows.
 */
public final class RecyclerviewItemSlightFlowsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addFriendActionTv;

  @NonNull
  public final TextView brandLabelTv;

  @NonNull
  public final TextView brandTv;

  @NonNull
  public final TextView countLabelTv;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView currentPriceTv;

  /**
   * Held as a LinearLayout container rather than a text view, so bind requires that type under
   * this ID; noDeserveBtn is handled the same way.
   */
  @NonNull
  public final LinearLayout deserveBtn;

  @NonNull
  public final TextView deserveCountTv;

  @NonNull
  public final ImageView deserveIv;

  @NonNull
  public final TextView deserveLabelTv;

  @NonNull
  public final FrameLayout expandDescLayout;

  @NonNull
  public final TextView lessonTitleTv;

  @NonNull
  public final ImageView moreOprBtn;

  @NonNull
  public final LinearLayout noDeserveBtn;

  @NonNull
  public final TextView noDeserveCountTv;

  @NonNull
  public final ImageView noDeserveIv;

  @NonNull
  public final TextView noDeserveLabelTv;

  @NonNull
  public final TextView oldPriceTv;

  /**
   * A ConstraintLayout nested inside the row, separate from the private root held in rootView.
   */
  @NonNull
  public final ConstraintLayout productDetailContentCL;

  @NonNull
  public final TextView productDetailToggleTv;

  @NonNull
  public final EllipsizeEndTextView subTitleTv;

  @NonNull
  public final FrameLayout teachDetailRegion;

  @NonNull
  public final TextView unitLabelTv;

  @NonNull
  public final TextView unitTv;

  @NonNull
  public final FrameLayout uploadedView;

  @NonNull
  public final FrameLayout uploadingView;

  @NonNull
  public final LinearLayout userInfoLayout;

  /**
   * expandTv and playCountTv sit after the alphabetical run of fields. bind looks them up last,
   * matching the constructor's final two parameters.
   */
  @NonNull
  public final TextView expandTv;

  @NonNull
  public final TextView playCountTv;

  /**
   * Only bind calls this, after all twenty-nine lookups have succeeded. The positional order of
   * the parameters must match the argument order in bind's final constructor call.
   */
  private RecyclerviewItemSlightFlowsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addFriendActionTv, @NonNull TextView brandLabelTv,
      @NonNull TextView brandTv, @NonNull TextView countLabelTv, @NonNull TextView countTv,
      @NonNull TextView currentPriceTv, @NonNull LinearLayout deserveBtn,
      @NonNull TextView deserveCountTv, @NonNull ImageView deserveIv,
      @NonNull TextView deserveLabelTv, @NonNull FrameLayout expandDescLayout,
      @NonNull TextView lessonTitleTv, @NonNull ImageView moreOprBtn,
      @NonNull LinearLayout noDeserveBtn, @NonNull TextView noDeserveCountTv,
      @NonNull ImageView noDeserveIv, @NonNull TextView noDeserveLabelTv,
      @NonNull TextView oldPriceTv, @NonNull ConstraintLayout productDetailContentCL,
      @NonNull TextView productDetailToggleTv, @NonNull EllipsizeEndTextView subTitleTv,
      @NonNull FrameLayout teachDetailRegion, @NonNull TextView unitLabelTv,
      @NonNull TextView unitTv, @NonNull FrameLayout uploadedView,
      @NonNull FrameLayout uploadingView, @NonNull LinearLayout userInfoLayout,
      @NonNull TextView expandTv,
      @NonNull TextView playCountTv) {
    this.rootView = rootView;
    this.addFriendActionTv = addFriendActionTv;
    this.brandLabelTv = brandLabelTv;
    this.brandTv = brandTv;
    this.countLabelTv = countLabelTv;
    this.countTv = countTv;
    this.currentPriceTv = currentPriceTv;
    this.deserveBtn = deserveBtn;
    this.deserveCountTv = deserveCountTv;
    this.deserveIv = deserveIv;
    this.deserveLabelTv = deserveLabelTv;
    this.expandDescLayout = expandDescLayout;
    this.lessonTitleTv = lessonTitleTv;
    this.moreOprBtn = moreOprBtn;
    this.noDeserveBtn = noDeserveBtn;
    this.noDeserveCountTv = noDeserveCountTv;
    this.noDeserveIv = noDeserveIv;
    this.noDeserveLabelTv = noDeserveLabelTv;
    this.oldPriceTv = oldPriceTv;
    this.productDetailContentCL = productDetailContentCL;
    this.productDetailToggleTv = productDetailToggleTv;
    this.subTitleTv = subTitleTv;
    this.teachDetailRegion = teachDetailRegion;
    this.unitLabelTv = unitLabelTv;
    this.unitTv = unitTv;
    this.uploadedView = uploadedView;
    this.uploadingView = uploadingView;
    this.userInfoLayout = userInfoLayout;
    this.expandTv = expandTv;
    this.playCountTv = playCountTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, typed as ConstraintLayout because bind cast it.
    return rootView;
  }

  @NonNull
  public static RecyclerviewItemSlightFlowsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id pointing at the view that was
    // missing. For example, if both deserveBtn and expandTv are absent, only deserveBtn is
    // reported, because the search stops there.
    missingId: {
      id = R.id.addFriendActionTv;
      // findChildViewById is generic and its result is cast to the declared type on assignment. A
      // view with this ID but of another class therefore throws ClassCastException instead of
      // reaching the missing-view path.
      TextView addFriendActionTv = ViewBindings.findChildViewById(rootView, id);
      if (addFriendActionTv == null) {
        break missingId;
      }

      id = R.id.brandLabelTv;
      TextView brandLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (brandLabelTv == null) {
        break missingId;
      }

      id = R.id.brandTv;
      TextView brandTv = ViewBindings.findChildViewById(rootView, id);
      if (brandTv == null) {
        break missingId;
      }

      id = R.id.countLabelTv;
      TextView countLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (countLabelTv == null) {
        break missingId;
      }

      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.currentPriceTv;
      TextView currentPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (currentPriceTv == null) {
        break missingId;
      }

      id = R.id.deserveBtn;
      LinearLayout deserveBtn = ViewBindings.findChildViewById(rootView, id);
      if (deserveBtn == null) {
        break missingId;
      }

      id = R.id.deserveCountTv;
      TextView deserveCountTv = ViewBindings.findChildViewById(rootView, id);
      if (deserveCountTv == null) {
        break missingId;
      }

      id = R.id.deserveIv;
      ImageView deserveIv = ViewBindings.findChildViewById(rootView, id);
      if (deserveIv == null) {
        break missingId;
      }

      id = R.id.deserveLabelTv;
      TextView deserveLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (deserveLabelTv == null) {
        break missingId;
      }

      id = R.id.expandDescLayout;
      FrameLayout expandDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandDescLayout == null) {
        break missingId;
      }

      id = R.id.lessonTitleTv;
      TextView lessonTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (lessonTitleTv == null) {
        break missingId;
      }

      id = R.id.moreOprBtn;
      ImageView moreOprBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreOprBtn == null) {
        break missingId;
      }

      id = R.id.noDeserveBtn;
      LinearLayout noDeserveBtn = ViewBindings.findChildViewById(rootView, id);
      if (noDeserveBtn == null) {
        break missingId;
      }

      id = R.id.noDeserveCountTv;
      TextView noDeserveCountTv = ViewBindings.findChildViewById(rootView, id);
      if (noDeserveCountTv == null) {
        break missingId;
      }

      id = R.id.noDeserveIv;
      ImageView noDeserveIv = ViewBindings.findChildViewById(rootView, id);
      if (noDeserveIv == null) {
        break missingId;
      }

      id = R.id.noDeserveLabelTv;
      TextView noDeserveLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (noDeserveLabelTv == null) {
        break missingId;
      }

      id = R.id.oldPriceTv;
      TextView oldPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceTv == null) {
        break missingId;
      }

      id = R.id.productDetailContentCL;
      // Searched among the root's descendants, so this finds a nested ConstraintLayout and never
      // the root itself.
      ConstraintLayout productDetailContentCL = ViewBindings.findChildViewById(rootView, id);
      if (productDetailContentCL == null) {
        break missingId;
      }

      id = R.id.productDetailToggleTv;
      TextView productDetailToggleTv = ViewBindings.findChildViewById(rootView, id);
      if (productDetailToggleTv == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      // This lookup needs the custom EllipsizeEndTextView class; a plain TextView with the same ID
      // fails the cast.
      EllipsizeEndTextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.teachDetailRegion;
      FrameLayout teachDetailRegion = ViewBindings.findChildViewById(rootView, id);
      if (teachDetailRegion == null) {
        break missingId;
      }

      id = R.id.unitLabelTv;
      TextView unitLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (unitLabelTv == null) {
        break missingId;
      }

      id = R.id.unitTv;
      TextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      id = R.id.uploadedView;
      FrameLayout uploadedView = ViewBindings.findChildViewById(rootView, id);
      if (uploadedView == null) {
        break missingId;
      }

      id = R.id.uploadingView;
      FrameLayout uploadingView = ViewBindings.findChildViewById(rootView, id);
      if (uploadingView == null) {
        break missingId;
      }

      id = R.id.userInfoLayout;
      LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.expandTv;
      TextView expandTv = ViewBindings.findChildViewById(rootView, id);
      if (expandTv == null) {
        break missingId;
      }

      id = R.id.playCountTv;
      TextView playCountTv = ViewBindings.findChildViewById(rootView, id);
      if (playCountTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup, so a root of another
      // type passes all twenty-nine searches and then fails with ClassCastException. Many
      // arguments share the TextView or FrameLayout type, so a reordering still compiles but binds
      // the wrong views.
      return new RecyclerviewItemSlightFlowsBinding((ConstraintLayout) rootView, addFriendActionTv,
          brandLabelTv, brandTv, countLabelTv, countTv, currentPriceTv, deserveBtn, deserveCountTv,
          deserveIv, deserveLabelTv, expandDescLayout, lessonTitleTv, moreOprBtn, noDeserveBtn,
          noDeserveCountTv, noDeserveIv, noDeserveLabelTv, oldPriceTv, productDetailContentCL,
          productDetailToggleTv, subTitleTv, teachDetailRegion, unitLabelTv, unitTv, uploadedView,
          uploadingView, userInfoLayout, expandTv, playCountTv);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name; for a
    // missing playCountTv the message ends in id/playCountTv.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so bind's callers need no try block, and on this path the
    // root is never cast.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
