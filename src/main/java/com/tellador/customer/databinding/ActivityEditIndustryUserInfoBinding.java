/*
 * Finds the five required child views of an edit form and holds them, with its RelativeLayout
 * root, in final fields. bind looks the ids up in a fixed order inside a labeled block. The first
 * failed lookup leaves the block with id still holding that id, and the code after the block turns
 * it into a resource name for a NullPointerException. The constructor is private and only copies
 * references, so bind is the only way to build an instance.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.ixsatix.bclient.stores.widget.PersonItemView;

public final class ActivityEditIndustryUserInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the view passed in to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView inputCount;

  @NonNull
  public final EditText inputDescET;

  @NonNull
  public final PersonItemView inputIndustryPiv;

  @NonNull
  public final PersonItemView inputNamePiv;

  @NonNull
  public final TextView submitTv;

  private ActivityEditIndustryUserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView inputCount, @NonNull EditText inputDescET,
      @NonNull PersonItemView inputIndustryPiv, @NonNull PersonItemView inputNamePiv,
      @NonNull TextView submitTv) {
    this.rootLayout = rootView;
    this.inputCount = inputCount;
    this.inputDescET = inputDescET;
    this.inputIndustryPiv = inputIndustryPiv;
    this.inputNamePiv = inputNamePiv;
    this.submitTv = submitTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityEditIndustryUserInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The block ends in a return, so the code after it is reached only through a break, that is,
    // only when a lookup failed.
    missingId: {
      id = R.id.inputCount;
      TextView inputCount = ViewBindings.findChildViewById(rootView, id);
      if (inputCount == null) {
        break missingId;
      }

      id = R.id.inputDescET;
      EditText inputDescET = ViewBindings.findChildViewById(rootView, id);
      if (inputDescET == null) {
        break missingId;
      }

      // The lookup id is inputIndustryPIV while the field is named inputIndustryPiv; renaming the
      // id in the layout means changing this reference.
      id = R.id.inputIndustryPIV;
      PersonItemView inputIndustryPiv = ViewBindings.findChildViewById(rootView, id);
      if (inputIndustryPiv == null) {
        break missingId;
      }

      id = R.id.inputNamePIV;
      PersonItemView inputNamePiv = ViewBindings.findChildViewById(rootView, id);
      if (inputNamePiv == null) {
        break missingId;
      }

      id = R.id.submitTv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      // All five children are found before the cast, so a root of another type fails here with
      // ClassCastException, not with the missing-view message.
      return new ActivityEditIndustryUserInfoBinding((RelativeLayout) rootView, inputCount,
          inputDescET, inputIndustryPiv, inputNamePiv, submitTv);
    }
    // getResourceName returns the package:type/name form of the id, so the message names the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
