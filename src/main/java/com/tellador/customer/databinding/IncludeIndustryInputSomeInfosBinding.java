/*
 * Binds a LinearLayout holding four EditText and TextView pairs for current count, day supply,
 * price and week supply. The static bind method finds all eight children by id and hands them to
 * the private constructor, which stores them in final public fields. Callers read and write the
 * inputs through those fields and get the container from getRoot. A layout missing any of the
 * eight ids cannot be bound at all.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * View binding for include_industry_input_some_infos.
 */
public final class IncludeIndustryInputSomeInfosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText currentCountEt;

  @NonNull
  public final TextView currentCountTv;

  @NonNull
  public final EditText daySupplyEt;

  @NonNull
  public final TextView daySupplyTv;

  @NonNull
  public final EditText priceEt;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final EditText weekSupplyEt;

  @NonNull
  public final TextView weekSupplyTv;

  private IncludeIndustryInputSomeInfosBinding(@NonNull LinearLayout rootView,
      @NonNull EditText currentCountEt, @NonNull TextView currentCountTv,
      @NonNull EditText daySupplyEt, @NonNull TextView daySupplyTv, @NonNull EditText priceEt,
      @NonNull TextView priceTv, @NonNull EditText weekSupplyEt, @NonNull TextView weekSupplyTv) {
    this.rootView = rootView;
    this.currentCountEt = currentCountEt;
    this.currentCountTv = currentCountTv;
    this.daySupplyEt = daySupplyEt;
    this.daySupplyTv = daySupplyTv;
    this.priceEt = priceEt;
    this.priceTv = priceTv;
    this.weekSupplyEt = weekSupplyEt;
    this.weekSupplyTv = weekSupplyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeIndustryInputSomeInfosBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss, so only one missing view is
    // reported per call. If both daySupplyEt and priceEt were absent, id would be R.id.daySupplyEt
    // at the break and the message would name only that view. id must be assigned before each
    // lookup, or the error would name the wrong view.
    missingId: {
      id = R.id.currentCountEt;
      EditText currentCountEt = ViewBindings.findChildViewById(rootView, id);
      if (currentCountEt == null) {
        break missingId;
      }

      id = R.id.currentCountTv;
      TextView currentCountTv = ViewBindings.findChildViewById(rootView, id);
      if (currentCountTv == null) {
        break missingId;
      }

      id = R.id.daySupplyEt;
      EditText daySupplyEt = ViewBindings.findChildViewById(rootView, id);
      if (daySupplyEt == null) {
        break missingId;
      }

      id = R.id.daySupplyTv;
      TextView daySupplyTv = ViewBindings.findChildViewById(rootView, id);
      if (daySupplyTv == null) {
        break missingId;
      }

      id = R.id.priceEt;
      EditText priceEt = ViewBindings.findChildViewById(rootView, id);
      if (priceEt == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.weekSupplyEt;
      EditText weekSupplyEt = ViewBindings.findChildViewById(rootView, id);
      if (weekSupplyEt == null) {
        break missingId;
      }

      id = R.id.weekSupplyTv;
      TextView weekSupplyTv = ViewBindings.findChildViewById(rootView, id);
      if (weekSupplyTv == null) {
        break missingId;
      }

      // Every lookup has passed by this point, so no field of the new binding is null. The
      // constructor arguments follow its parameter order. Because most neighbours share a type,
      // swapping two of them would still compile but would put a view in the wrong field.
      return new IncludeIndustryInputSomeInfosBinding((LinearLayout) rootView, currentCountEt,
          currentCountTv, daySupplyEt, daySupplyTv, priceEt, priceTv, weekSupplyEt, weekSupplyTv);
    }
    // The exception type is NullPointerException even though nothing was dereferenced; the message
    // carries the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
