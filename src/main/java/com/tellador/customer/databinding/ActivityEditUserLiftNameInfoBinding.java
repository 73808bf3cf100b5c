/*
 * View binding for the edit-name screen. bind looks up each required child by id, in a fixed
 * order. If all are found, it builds the binding around the root, which must be a LinearLayout.
 * Otherwise it throws with the resource name of the first missing id.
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
import com.ixsatix.bclient.stores.widget.RoundTextView;
import com.tellador.customer.view.widget.CustomInputLayout;

/**
 * View binding for activity_edit_user_lift_name_info.
 */
public final class ActivityEditUserLiftNameInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inputDescCountTv;

  @NonNull
  public final EditText inputDescET;

  @NonNull
  public final CustomInputLayout inputNameView;

  @NonNull
  public final RoundTextView saveBtn;

  private ActivityEditUserLiftNameInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView inputDescCountTv, @NonNull EditText inputDescET,
      @NonNull CustomInputLayout inputNameView, @NonNull RoundTextView saveBtn) {
    this.rootView = rootView;
    this.inputDescCountTv = inputDescCountTv;
    this.inputDescET = inputDescET;
    this.inputNameView = inputNameView;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserLiftNameInfoBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was not found.
    int id;
    // Any break leaves this labelled block, skipping the return and falling through to the throw
    // below.
    missingId: {
      id = R.id.inputDescCountTv;
      // findChildViewById searches beneath rootView, not rootView itself.
      TextView inputDescCountTv = ViewBindings.findChildViewById(rootView, id);
      if (inputDescCountTv == null) {
        break missingId;
      }

      id = R.id.inputDescET;
      EditText inputDescET = ViewBindings.findChildViewById(rootView, id);
      if (inputDescET == null) {
        break missingId;
      }

      id = R.id.inputNameView;
      CustomInputLayout inputNameView = ViewBindings.findChildViewById(rootView, id);
      if (inputNameView == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      RoundTextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityEditUserLiftNameInfoBinding((LinearLayout) rootView, inputDescCountTv,
          inputDescET, inputNameView, saveBtn);
    }
    // getResourceName gives the full "package:id/name" form, so the message names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
