/*
 * Binds activity_login's twelve required views to typed final fields for the login screen's code.
 * There is no inflate method, so the caller inflates the layout and passes the root to bind. bind
 * looks up each view in alphabetical id order, keeping the current id so that a failed lookup can
 * be reported by name. When every lookup succeeds, bind builds an immutable binding whose root is
 * the LinearLayout it was given.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * View binding for activity_login.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView forgetPasswordLabel;

  /**
   * Typed as TextView rather than Button, so the view at this id only needs to be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView modeSwitchLabel;

  /**
   * passwordInput and telInput are the only EditText fields; the rest are TextView, ImageView or
   * LinearLayout.
   */
  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final ImageView passwordToggle;

  @NonNull
  public final LinearLayout passwordToggleContainer;

  @NonNull
  public final EditText telInput;

  @NonNull
  public final TextView titleLabel1;

  @NonNull
  public final TextView titleLabel2;

  @NonNull
  public final TextView userAgreementLabel;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull TextView forgetPasswordLabel, @NonNull TextView loginButton,
      @NonNull TextView modeSwitchLabel, @NonNull EditText passwordInput,
      @NonNull LinearLayout passwordLayout, @NonNull ImageView passwordToggle,
      @NonNull LinearLayout passwordToggleContainer, @NonNull EditText telInput,
      @NonNull TextView titleLabel1, @NonNull TextView titleLabel2,
      @NonNull TextView userAgreementLabel) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.forgetPasswordLabel = forgetPasswordLabel;
    this.loginButton = loginButton;
    this.modeSwitchLabel = modeSwitchLabel;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.passwordToggle = passwordToggle;
    this.passwordToggleContainer = passwordToggleContainer;
    this.telInput = telInput;
    this.titleLabel1 = titleLabel1;
    this.titleLabel2 = titleLabel2;
    this.userAgreementLabel = userAgreementLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id of the first view not found.
    int id;
    missingId: {
      // Lookups follow alphabetical order of the ids, and that order decides which missing view is
      // reported when several are absent.
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.forgetPasswordLabel;
      TextView forgetPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordLabel == null) {
        break missingId;
      }

      id = R.id.loginButton;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.modeSwitchLabel;
      TextView modeSwitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (modeSwitchLabel == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.passwordToggle;
      ImageView passwordToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggle == null) {
        break missingId;
      }

      id = R.id.passwordToggleContainer;
      LinearLayout passwordToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggleContainer == null) {
        break missingId;
      }

      id = R.id.telInput;
      EditText telInput = ViewBindings.findChildViewById(rootView, id);
      if (telInput == null) {
        break missingId;
      }

      id = R.id.titleLabel1;
      TextView titleLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel1 == null) {
        break missingId;
      }

      id = R.id.titleLabel2;
      TextView titleLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel2 == null) {
        break missingId;
      }

      id = R.id.userAgreementLabel;
      TextView userAgreementLabel = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementLabel == null) {
        break missingId;
      }

      // Argument order must match the constructor. Several neighbours share a type, such as
      // titleLabel1, titleLabel2 and userAgreementLabel, so a swap would still compile and bind
      // the wrong view.
      return new ActivityLoginBinding((LinearLayout) rootView, closeButton, forgetPasswordLabel,
          loginButton, modeSwitchLabel, passwordInput, passwordLayout, passwordToggle,
          passwordToggleContainer, telInput, titleLabel1, titleLabel2, userAgreementLabel);
    }
    // Example: with every view present up to passwordToggle but passwordToggleContainer missing,
    // id is R.id.passwordToggleContainer, and the message names it. telInput and the later ids are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
