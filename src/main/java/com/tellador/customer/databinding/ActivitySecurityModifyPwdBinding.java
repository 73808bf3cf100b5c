/*
 * Holds typed references to a LinearLayout root and five child widgets: two text inputs, a button,
 * a text input layout and a text view. The static bind method is the only way to build an
 * instance. It searches the given root for each child in a fixed order and passes the results to
 * the private constructor. If any child is missing, it throws an exception naming that child's
 * resource.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivitySecurityModifyPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText inputCodeEt;

  @NonNull
  public final Button nextStepBtn;

  @NonNull
  public final TextInputEditText phoneEt;

  @NonNull
  public final TextInputLayout pwdTextInputL;

  @NonNull
  public final TextView sendVycodeTv;

  /**
   * Private, so every instance comes from bind with all five children already found and non-null.
   */
  private ActivitySecurityModifyPwdBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText inputCodeEt, @NonNull Button nextStepBtn,
      @NonNull TextInputEditText phoneEt, @NonNull TextInputLayout pwdTextInputL,
      @NonNull TextView sendVycodeTv) {
    this.rootView = rootView;
    this.inputCodeEt = inputCodeEt;
    this.nextStepBtn = nextStepBtn;
    this.phoneEt = phoneEt;
    this.pwdTextInputL = pwdTextInputL;
    this.sendVycodeTv = sendVycodeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityModifyPwdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Lookups run in field order, and the first null stops the rest. For example, if inputCodeEt
    // and nextStepBtn exist but phoneEt does not, the break leaves id at R.id.phoneEt and
    // pwdTextInputL and sendVycodeTv are never searched.
    missingId: {
      id = R.id.inputCodeEt;
      TextInputEditText inputCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeEt == null) {
        break missingId;
      }

      id = R.id.nextStepBtn;
      Button nextStepBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextStepBtn == null) {
        break missingId;
      }

      id = R.id.phoneEt;
      TextInputEditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.pwdTextInputL;
      TextInputLayout pwdTextInputL = ViewBindings.findChildViewById(rootView, id);
      if (pwdTextInputL == null) {
        break missingId;
      }

      id = R.id.sendVycodeTv;
      TextView sendVycodeTv = ViewBindings.findChildViewById(rootView, id);
      if (sendVycodeTv == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; another root type fails
      // here with a ClassCastException even when every child was found.
      return new ActivitySecurityModifyPwdBinding((LinearLayout) rootView, inputCodeEt, nextStepBtn,
          phoneEt, pwdTextInputL, sendVycodeTv);
    }
    // getResourceName turns the numeric id left by the break into its full resource name, so the
    // exception message names the missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
