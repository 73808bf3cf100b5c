/*
 * Holds typed references to the views of a layout whose root is a LinearLayout, so callers do not
 * have to look up IDs again. The static bind searches the given view tree for fifteen IDs in a
 * fixed order. It stops at the first lookup that returns null and throws an exception naming that
 * ID; if every lookup succeeds, it passes all the views to the private constructor. Callers must
 * inflate the layout before calling bind, then read the public final fields or getRoot, and none
 * of these references is reassigned afterwards.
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

public final class ActivityCommentFinishBinding implements ViewBinding {
  /**
   * Stored as a LinearLayout so that getRoot can return it without a cast. bind does that cast
   * itself, so a root of any other class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityCommentFinishBack;

  @NonNull
  public final TextView activityCommentFinishOrderName1;

  @NonNull
  public final TextView activityCommentFinishOrderName2;

  @NonNull
  public final TextView activityCommentFinishOrderPrice;

  /**
   * The layout fields and the matching value TextViews are looked up separately. bind only
   * requires each ID to exist somewhere under the root, not that a value view sits inside a
   * particular layout.
   */
  @NonNull
  public final LinearLayout activityCommentFinishScoreDeliverLayout;

  @NonNull
  public final TextView activityCommentFinishScoreDeliverValue;

  @NonNull
  public final LinearLayout activityCommentFinishScoreGoodLayout;

  @NonNull
  public final TextView activityCommentFinishScoreGoodValue;

  @NonNull
  public final LinearLayout activityCommentFinishScoreServeLayout;

  @NonNull
  public final TextView activityCommentFinishScoreServeValue;

  @NonNull
  public final ImageView activityCommentFinishShopImg;

  @NonNull
  public final TextView activityCommentFinishShopName;

  @NonNull
  public final TextView activityCommentFinishShopTime;

  @NonNull
  public final LinearLayout activityCommentGoodScore;

  @NonNull
  public final LinearLayout activityCommentProductLayout;

  /**
   * Private, so bind is the only way to get an instance. Many parameters share the TextView or
   * LinearLayout type, so passing two of them in swapped order would still compile and would
   * silently mix up the fields.
   */
  private ActivityCommentFinishBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityCommentFinishBack,
      @NonNull TextView activityCommentFinishOrderName1,
      @NonNull TextView activityCommentFinishOrderName2,
      @NonNull TextView activityCommentFinishOrderPrice,
      @NonNull LinearLayout activityCommentFinishScoreDeliverLayout,
      @NonNull TextView activityCommentFinishScoreDeliverValue,
      @NonNull LinearLayout activityCommentFinishScoreGoodLayout,
      @NonNull TextView activityCommentFinishScoreGoodValue,
      @NonNull LinearLayout activityCommentFinishScoreServeLayout,
      @NonNull TextView activityCommentFinishScoreServeValue,
      @NonNull ImageView activityCommentFinishShopImg, @NonNull TextView activityCommentFinishShopName,
      @NonNull TextView activityCommentFinishShopTime,
      @NonNull LinearLayout activityCommentGoodScore,
      @NonNull LinearLayout activityCommentProductLayout) {
    this.rootView = rootView;
    this.activityCommentFinishBack = activityCommentFinishBack;
    this.activityCommentFinishOrderName1 = activityCommentFinishOrderName1;
    this.activityCommentFinishOrderName2 = activityCommentFinishOrderName2;
    this.activityCommentFinishOrderPrice = activityCommentFinishOrderPrice;
    this.activityCommentFinishScoreDeliverLayout = activityCommentFinishScoreDeliverLayout;
    this.activityCommentFinishScoreDeliverValue = activityCommentFinishScoreDeliverValue;
    this.activityCommentFinishScoreGoodLayout = activityCommentFinishScoreGoodLayout;
    this.activityCommentFinishScoreGoodValue = activityCommentFinishScoreGoodValue;
    this.activityCommentFinishScoreServeLayout = activityCommentFinishScoreServeLayout;
    this.activityCommentFinishScoreServeValue = activityCommentFinishScoreServeValue;
    this.activityCommentFinishShopImg = activityCommentFinishShopImg;
    this.activityCommentFinishShopName = activityCommentFinishShopName;
    this.activityCommentFinishShopTime = activityCommentFinishShopTime;
    this.activityCommentGoodScore = activityCommentGoodScore;
    this.activityCommentProductLayout = activityCommentProductLayout;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout and returns the same root that bind
   * received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Expects an already inflated tree containing every listed ID. Example: if the first three
   * lookups succeed and the fourth returns null, id still holds that fourth ID when the block is
   * left, so the message names it and the remaining eleven IDs are never searched.
   */
  @NonNull
  public static ActivityCommentFinishBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives a break and can be turned
    // into a name for the error.
    int id;
    // Any break leaves this block and skips the return, falling through to the exception. Only a
    // pass in which every check succeeds reaches the constructor.
    missingId: {
      // Assigned before each lookup rather than passed inline, so a failed lookup leaves the
      // offending ID behind for the message.
      id = R.id.activityCommentFinishBack;
      // findChildViewById is generic, so this assignment casts the result to ImageView. A view
      // that has this ID but a different class fails with a ClassCastException, not with a null.
      ImageView activityCommentFinishBack = ViewBindings.findChildViewById(rootView, id);
      if (activityCommentFinishBack == null) {
        break missingId;
      }

      id = R.id.activityCommentFinishOrderName1;
      TextView activityCommentFinishOrderName1 = ViewBindings.findChildViewById(rootView, id);
      if (activityCommentFinishOrderName1 == null) {
        break missingId;
      }

      id = R.id.activityCommentFinishOrderName2;
      TextView activityCommentFinishOrderName2 = ViewBindings.findChildViewById(rootView, id);
      if (activityCommentFinishOrderName2 == null) {
        break missingId;
      }

      id = R.id.activityCommentFinishOrderPrice;
      TextView activityCommentFinishOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (activityCommentFinishOrderPrice == null) {
        break missingId;
      }

      id = R.id.activityCommentFinishScoreDeliverLayout;
      LinearLayout activityCommentFinishScoreDeliverLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityCommentFinishScoreDeliverLayout == null) {
        break missingId;
      }

      id = R.id.activityCommentFinishScoreDeliverValue;
      TextView activityCommentFinishScoreDeliverValue = ViewBindings.findChildViewById(rootView, id);
      if (activityCommentFinishScoreDeliverValue == null) {
        break missingId;
      }

      id = R.id.activityCommentFinishScoreGoodLayout;
      LinearLayout activityCommentFinishScoreGoodLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityCommentFinishScoreGoodLayout == null) {
        break missingId;
      }

      id = R.id.activityCommentFinishScoreGoodValue;
      TextView activityCommentFinishScoreGoodValue = ViewBindings.findChildViewById(rootView, id);
      if (activityCommentFinishScoreGoodValue == null) {
        break missingId;
      }

      id = R.id.activityCommentFinishScoreServeLayout;
      LinearLayout activityCommentFinishScoreServeLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityCommentFinishScoreServeLayout == null) {
        break missingId;
      }

      id = R.id.activityCommentFinishScoreServeValue;
      TextView activityCommentFinishScoreServeValue = ViewBindings.findChildViewById(rootView, id);
      if (activityCommentFinishScoreServeValue == null) {
        break missingId;
      }

      id = R.id.activityCommentFinishShopImg;
      ImageView activityCommentFinishShopImg = ViewBindings.findChildViewById(rootView, id);
      if (activityCommentFinishShopImg == null) {
        break missingId;
      }

      id = R.id.activityCommentFinishShopName;
      TextView activityCommentFinishShopName = ViewBindings.findChildViewById(rootView, id);
      if (activityCommentFinishShopName == null) {
        break missingId;
      }

      id = R.id.activityCommentFinishShopTime;
      TextView activityCommentFinishShopTime = ViewBindings.findChildViewById(rootView, id);
      if (activityCommentFinishShopTime == null) {
        break missingId;
      }

      id = R.id.activityCommentGoodScore;
      LinearLayout activityCommentGoodScore = ViewBindings.findChildViewById(rootView, id);
      if (activityCommentGoodScore == null) {
        break missingId;
      }

      id = R.id.activityCommentProductLayout;
      LinearLayout activityCommentProductLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityCommentProductLayout == null) {
        break missingId;
      }

      return new ActivityCommentFinishBinding((LinearLayout) rootView,
          activityCommentFinishBack, activityCommentFinishOrderName1,
          activityCommentFinishOrderName2, activityCommentFinishOrderPrice,
          activityCommentFinishScoreDeliverLayout, activityCommentFinishScoreDeliverValue,
          activityCommentFinishScoreGoodLayout, activityCommentFinishScoreGoodValue,
          activityCommentFinishScoreServeLayout, activityCommentFinishScoreServeValue,
          activityCommentFinishShopImg, activityCommentFinishShopName, activityCommentFinishShopTime,
          activityCommentGoodScore, activityCommentProductLayout);
    }
    // Reached only through a break. getResourceName turns the integer ID into its
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException when bind runs, so an incomplete layout
    // fails at once instead of when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
