/*
 * Binds a screen rooted in a LinearLayout that holds a Button and a Material TextInputEditText,
 * exposing both as final fields. bind looks each up by id under the root and returns a binding
 * only when both exist.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivitySetnewPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextStepBtn;

  @NonNull
  public final TextInputEditText setNewPwdEt;

  private ActivitySetnewPwdBinding(@NonNull LinearLayout rootView, @NonNull Button nextStepBtn,
      @NonNull TextInputEditText setNewPwdEt) {
    this.rootView = rootView;
    this.nextStepBtn = nextStepBtn;
    this.setNewPwdEt = setNewPwdEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetnewPwdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nextStepBtn;
      Button nextStepBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextStepBtn == null) {
        break missingId;
      }

      id = R.id.setNewPwdEt;
      TextInputEditText setNewPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (setNewPwdEt == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivitySetnewPwdBinding((LinearLayout) rootView, nextStepBtn, setNewPwdEt);
    }
    // The id of whichever lookup failed, with nextStepBtn checked first, is converted to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
