/*
 * Gives typed access to a LinearLayout form with four EditText inputs and two ImageViews,
 * frontImage and backImage. It also holds five TextViews: label1, selectFrontIdCardView,
 * selectBackCardView, sendVerifyCodeText and submitText. bind takes an already inflated root,
 * finds the eleven views by id in a fixed order and hands them, with the root, to the private
 * constructor. The first missing id stops the lookup and is reported in a NullPointerException.
 * The class only holds references and attaches no listeners.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class ActivityTeacherNameAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final EditText codeInputText;

  @NonNull
  public final ImageView frontImage;

  @NonNull
  public final EditText idCardNumberInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView selectBackCardView;

  @NonNull
  public final TextView selectFrontIdCardView;

  @NonNull
  public final TextView sendVerifyCodeText;

  @NonNull
  public final TextView submitText;

  private ActivityTeacherNameAuthBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImage, @NonNull EditText codeInputText,
      @NonNull ImageView frontImage, @NonNull EditText idCardNumberInput,
      @NonNull EditText nameInput, @NonNull EditText phoneInput, @NonNull TextView label1,
      @NonNull TextView selectBackCardView, @NonNull TextView selectFrontIdCardView,
      @NonNull TextView sendVerifyCodeText, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.codeInputText = codeInputText;
    this.frontImage = frontImage;
    this.idCardNumberInput = idCardNumberInput;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.label1 = label1;
    this.selectBackCardView = selectBackCardView;
    this.selectFrontIdCardView = selectFrontIdCardView;
    this.sendVerifyCodeText = sendVerifyCodeText;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the layout's root LinearLayout; otherwise the final cast throws even after
   * all eleven views are found.
   */
  @NonNull
  public static ActivityTeacherNameAuthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids and fields differ in suffix throughout, for example backIv feeds backImage and
      // inputNameEt feeds nameInput. findChildViewById returns whatever type is assigned, so a
      // widget whose type differs from the declared one fails with ClassCastException at the
      // assignment.
      id = R.id.backIv;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id. That order decides which id is reported when
      // several views are absent.
      id = R.id.codeInputEt;
      EditText codeInputText = ViewBindings.findChildViewById(rootView, id);
      if (codeInputText == null) {
        break missingId;
      }

      id = R.id.frontIv;
      ImageView frontImage = ViewBindings.findChildViewById(rootView, id);
      if (frontImage == null) {
        break missingId;
      }

      id = R.id.inputIdCardNumberEt;
      EditText idCardNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (idCardNumberInput == null) {
        break missingId;
      }

      id = R.id.inputNameEt;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.inputPhoneEt;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.selectBackCardV;
      TextView selectBackCardView = ViewBindings.findChildViewById(rootView, id);
      if (selectBackCardView == null) {
        break missingId;
      }

      id = R.id.selectFrontIdCardV;
      TextView selectFrontIdCardView = ViewBindings.findChildViewById(rootView, id);
      if (selectFrontIdCardView == null) {
        break missingId;
      }

      id = R.id.sendVerifyCodeTv;
      TextView sendVerifyCodeText = ViewBindings.findChildViewById(rootView, id);
      if (sendVerifyCodeText == null) {
        break missingId;
      }

      id = R.id.submitTv;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two arguments of the same
      // type, such as two of the four EditTexts, would still compile.
      return new ActivityTeacherNameAuthBinding((LinearLayout) rootView, backImage, codeInputText,
          frontImage, idCardNumberInput, nameInput, phoneInput, label1, selectBackCardView,
          selectFrontIdCardView, sendVerifyCodeText, submitText);
    }
    // For example, if every view through label1 is found but selectBackCardV is missing, id stays
    // R.id.selectBackCardV and the last three lookups never run. The message then names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
