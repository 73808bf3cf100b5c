/*
 * Binds the LinearLayout root of a comment-entry screen to typed references for twelve child
 * views, covering a back image, three score rows, a text input, an image list, a product row, shop
 * details and a submit row. The static bind method looks up each child by ID in a fixed order
 * under the given root. It builds the binding only if every child is found, and otherwise throws
 * NullPointerException naming the first missing ID. All fields are final and set once in the
 * private constructor.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * Instances come only from bind, and each public field references a live view inside the root
 * tree.
 */
public final class ActivityCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LinearLayout deliverScoreLayout;

  @NonNull
  public final EditText descInput;

  @NonNull
  public final LinearLayout goodScoreLayout;

  @NonNull
  public final RecyclerView imgRv;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final LinearLayout serveScoreLayout;

  @NonNull
  public final TextView shopDistanceTv;

  @NonNull
  public final ImageView shopImg;

  @NonNull
  public final TextView shopMonthSaleTv;

  @NonNull
  public final TextView shopNameTv;

  @NonNull
  public final LinearLayout submitLayout;

  /**
   * Arguments arrive in field order from bind, already checked as non-null.
   */
  private ActivityCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull LinearLayout deliverScoreLayout, @NonNull EditText descInput,
      @NonNull LinearLayout goodScoreLayout, @NonNull RecyclerView imgRv,
      @NonNull LinearLayout productLayout, @NonNull LinearLayout serveScoreLayout,
      @NonNull TextView shopDistanceTv, @NonNull ImageView shopImg,
      @NonNull TextView shopMonthSaleTv, @NonNull TextView shopNameTv,
      @NonNull LinearLayout submitLayout) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.deliverScoreLayout = deliverScoreLayout;
    this.descInput = descInput;
    this.goodScoreLayout = goodScoreLayout;
    this.imgRv = imgRv;
    this.productLayout = productLayout;
    this.serveScoreLayout = serveScoreLayout;
    this.shopDistanceTv = shopDistanceTv;
    this.shopImg = shopImg;
    this.shopMonthSaleTv = shopMonthSaleTv;
    this.shopNameTv = shopNameTv;
    this.submitLayout = submitLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a LinearLayout root whose descendants include all twelve IDs with matching view
   * types; a missing ID throws NullPointerException, and a wrong type throws ClassCastException.
   */
  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout IDs share an activityComment prefix that the field names drop, so renaming a
      // field does not change which view it binds; only the ID on this line does that.
      id = R.id.activityCommentBack;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        // The break leaves id set to the ID just tried, so the error names this view when the back
        // image is absent.
        break missingId;
      }

      id = R.id.activityCommentDeliverScore;
      LinearLayout deliverScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliverScoreLayout == null) {
        break missingId;
      }

      id = R.id.activityCommentDescInput;
      EditText descInput = ViewBindings.findChildViewById(rootView, id);
      if (descInput == null) {
        break missingId;
      }

      id = R.id.activityCommentGoodScore;
      LinearLayout goodScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodScoreLayout == null) {
        break missingId;
      }

      id = R.id.activityCommentImgRv;
      RecyclerView imgRv = ViewBindings.findChildViewById(rootView, id);
      if (imgRv == null) {
        break missingId;
      }

      id = R.id.activityCommentProductLayout;
      LinearLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.activityCommentServeScore;
      LinearLayout serveScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (serveScoreLayout == null) {
        break missingId;
      }

      id = R.id.activityCommentShopDistance;
      TextView shopDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (shopDistanceTv == null) {
        break missingId;
      }

      id = R.id.activityCommentShopImg;
      ImageView shopImg = ViewBindings.findChildViewById(rootView, id);
      if (shopImg == null) {
        break missingId;
      }

      id = R.id.activityCommentShopMonthSale;
      TextView shopMonthSaleTv = ViewBindings.findChildViewById(rootView, id);
      if (shopMonthSaleTv == null) {
        break missingId;
      }

      id = R.id.activityCommentShopName;
      TextView shopNameTv = ViewBindings.findChildViewById(rootView, id);
      if (shopNameTv == null) {
        break missingId;
      }

      id = R.id.activityCommentSubmit;
      LinearLayout submitLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitLayout == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed; the root cast happens last, so a
      // non-LinearLayout root fails here.
      return new ActivityCommentBinding((LinearLayout) rootView, backIv, deliverScoreLayout,
          descInput, goodScoreLayout, imgRv, productLayout, serveScoreLayout, shopDistanceTv,
          shopImg, shopMonthSaleTv, shopNameTv, submitLayout);
    }
    // Resolves the last tried ID to its package:id/entry name for the exception message, for
    // example the entry activityCommentSubmit if only the final lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
