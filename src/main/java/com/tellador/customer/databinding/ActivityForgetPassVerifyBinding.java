/*
 * Holds typed references to the views of a verification screen: a back image, a submit button, a
 * phone input, a code input and a send-code text, under a LinearLayout root. bind searches the
 * root for the five ids in a fixed order and builds the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first missing one.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class ActivityForgetPassVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView sendCodeText;

  @NonNull
  public final EditText telInput;

  private ActivityForgetPassVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImage, @NonNull Button submitButton, @NonNull EditText codeInput,
      @NonNull TextView sendCodeText, @NonNull EditText telInput) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.submitButton = submitButton;
    this.codeInput = codeInput;
    this.sendCodeText = sendCodeText;
    this.telInput = telInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPassVerifyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Lookups run in declaration order, and any break jumps past the return to the exception
    // below. With id holding the last id tried, a layout lacking only the phone input fails after
    // the other four lookups succeed and reports that input's id.
    missingId: {
      id = R.id.activityForgetPassVerifyBack;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.activityForgetPassVerifyBtn;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.activityForgetPassVerifyCodeInput;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.activityForgetPassVerifyCodeSend;
      TextView sendCodeText = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeText == null) {
        break missingId;
      }

      id = R.id.activityForgetPassVerifyTelInput;
      EditText telInput = ViewBindings.findChildViewById(rootView, id);
      if (telInput == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a root that is not a LinearLayout throws
      // ClassCastException at this point.
      return new ActivityForgetPassVerifyBinding((LinearLayout) rootView, backImage, submitButton,
          codeInput, sendCodeText, telInput);
    }
    // getResourceName turns the integer id into its package:type/name form, so the message shows a
    // readable name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
