/*
 * Binds a complaint form screen. bind looks up eight children of a LinearLayout root in a fixed
 * order and then builds the binding from them. The first id with no matching view ends the lookups
 * and becomes a NullPointerException naming it, so a returned binding has all fields set. getRoot
 * returns the root that bind was given.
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
 * The field names are shortened from ids that all start with activityOrderComplain. The lookups
 * follow those ids, not the field names; imageRecycler, for instance, comes from the id ending in
 * ImageRv.
 */
public final class ActivityOrderComplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Typed as EditText, so callers can read and change the entered text through this field.
   */
  @NonNull
  public final EditText descInput;

  @NonNull
  public final RecyclerView imageRecycler;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final TextView reason;

  @NonNull
  public final LinearLayout reasonLayout;

  /**
   * Typed as a LinearLayout, not a button, so only LinearLayout and View methods are reachable
   * without a cast.
   */
  @NonNull
  public final LinearLayout submit;

  /**
   * Private, so instances come only from bind after all eight lookups have succeeded. It stores
   * the references unchanged.
   */
  private ActivityOrderComplainBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull EditText descInput, @NonNull RecyclerView imageRecycler, @NonNull TextView price,
      @NonNull LinearLayout productLayout, @NonNull TextView reason,
      @NonNull LinearLayout reasonLayout, @NonNull LinearLayout submit) {
    this.rootView = rootView;
    this.back = back;
    this.descInput = descInput;
    this.imageRecycler = imageRecycler;
    this.price = price;
    this.productLayout = productLayout;
    this.reason = reason;
    this.reasonLayout = reasonLayout;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderComplainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run top to bottom, so only the first missing view is reported. If both price and
    // submit are absent, the error names the price id.
    missingId: {
      id = R.id.activityOrderComplainBack;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.activityOrderComplainDescInput;
      EditText descInput = ViewBindings.findChildViewById(rootView, id);
      if (descInput == null) {
        break missingId;
      }

      id = R.id.activityOrderComplainImageRv;
      RecyclerView imageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (imageRecycler == null) {
        break missingId;
      }

      id = R.id.activityOrderComplainPrice;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.activityOrderComplainProductLayout;
      LinearLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.activityOrderComplainReason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.activityOrderComplainReasonLayout;
      LinearLayout reasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonLayout == null) {
        break missingId;
      }

      id = R.id.activityOrderComplainSubmit;
      LinearLayout submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and this happens
      // only after all eight lookups have already succeeded.
      return new ActivityOrderComplainBinding((LinearLayout) rootView, back, descInput,
          imageRecycler, price, productLayout, reason, reasonLayout, submit);
    }
    // Reached only by a break, with id still holding the failed lookup. getResourceName gives its
    // full package:type/entry name, which goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
