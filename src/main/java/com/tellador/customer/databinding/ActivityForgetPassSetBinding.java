/*
 * Holds typed references to the four views of a password-setting screen: a back image, a submit
 * button, a text input and a toggle image, under a LinearLayout root. The static bind method looks
 * up each child by id and either returns a binding with every field set or throws, naming the
 * first id it could not find.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class ActivityForgetPassSetBinding implements ViewBinding {
  /**
   * The view passed to bind, kept so getRoot can return it; every public field below was found
   * inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView toggleImage;

  private ActivityForgetPassSetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImage, @NonNull Button submitButton, @NonNull EditText input,
      @NonNull ImageView toggleImage) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.submitButton = submitButton;
    this.input = input;
    this.toggleImage = toggleImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPassSetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the exception with
    // id still holding the failed lookup. For example, if both the button and the toggle are
    // absent, the message names the button's id, because its lookup comes first.
    missingId: {
      id = R.id.activityForgetPasssSetBack;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.activityForgetPasssSetBtn;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.activityForgetPasssSetInput;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.activityForgetPasssSetToggle;
      ImageView toggleImage = ViewBindings.findChildViewById(rootView, id);
      if (toggleImage == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here, after all four children were found.
      return new ActivityForgetPassSetBinding((LinearLayout) rootView, backImage, submitButton,
          input, toggleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
