/*
 * Holds typed references to seven children of a LinearLayout root: three ImageViews, a Button, two
 * EditTexts and an inner LinearLayout. bind searches for them by id in a fixed order and builds
 * the holder only when every one is present. Otherwise it throws a NullPointerException carrying
 * the resource name of the first absent id.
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

public final class ActivityUserPerfectBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which narrows the ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView activityUserPerfectBack;

  @NonNull
  public final Button activityUserPerfectBtn;

  @NonNull
  public final ImageView activityUserPerfectClose;

  @NonNull
  public final EditText activityUserPerfectPasswordInput;

  @NonNull
  public final LinearLayout activityUserPerfectPasswordLayout;

  @NonNull
  public final ImageView activityUserPerfectPasswordToggle;

  @NonNull
  public final EditText activityUserPerfectUsernameInput;

  /**
   * Private, so instances come only from bind; the arguments must follow this parameter order,
   * which matches the field order.
   */
  private ActivityUserPerfectBinding(@NonNull LinearLayout root,
      @NonNull ImageView activityUserPerfectBack, @NonNull Button activityUserPerfectBtn,
      @NonNull ImageView activityUserPerfectClose,
      @NonNull EditText activityUserPerfectPasswordInput,
      @NonNull LinearLayout activityUserPerfectPasswordLayout,
      @NonNull ImageView activityUserPerfectPasswordToggle,
      @NonNull EditText activityUserPerfectUsernameInput) {
    this.root = root;
    this.activityUserPerfectBack = activityUserPerfectBack;
    this.activityUserPerfectBtn = activityUserPerfectBtn;
    this.activityUserPerfectClose = activityUserPerfectClose;
    this.activityUserPerfectPasswordInput = activityUserPerfectPasswordInput;
    this.activityUserPerfectPasswordLayout = activityUserPerfectPasswordLayout;
    this.activityUserPerfectPasswordToggle = activityUserPerfectPasswordToggle;
    this.activityUserPerfectUsernameInput = activityUserPerfectUsernameInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * rootView must be this layout's LinearLayout root; children are searched beneath it, and
   * rootView is only cast once all seven are found.
   */
  @NonNull
  public static ActivityUserPerfectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups stop at the first miss: a tree lacking both activityUserPerfectBack and
      // activityUserPerfectBtn reports only activityUserPerfectBack, and none of the later six ids
      // are checked.
      id = R.id.activityUserPerfectBack;
      ImageView activityUserPerfectBack = ViewBindings.findChildViewById(rootView, id);
      if (activityUserPerfectBack == null) {
        break missingId;
      }

      id = R.id.activityUserPerfectBtn;
      Button activityUserPerfectBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityUserPerfectBtn == null) {
        break missingId;
      }

      id = R.id.activityUserPerfectClose;
      ImageView activityUserPerfectClose = ViewBindings.findChildViewById(rootView, id);
      if (activityUserPerfectClose == null) {
        break missingId;
      }

      id = R.id.activityUserPerfectPasswordInput;
      // findChildViewById infers its return type from the variable, so a view with this id that is
      // not an EditText causes a ClassCastException here instead of a null.
      EditText activityUserPerfectPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (activityUserPerfectPasswordInput == null) {
        break missingId;
      }

      id = R.id.activityUserPerfectPasswordLayout;
      LinearLayout activityUserPerfectPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityUserPerfectPasswordLayout == null) {
        break missingId;
      }

      id = R.id.activityUserPerfectPasswordToggle;
      ImageView activityUserPerfectPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (activityUserPerfectPasswordToggle == null) {
        break missingId;
      }

      id = R.id.activityUserPerfectUsernameInput;
      EditText activityUserPerfectUsernameInput = ViewBindings.findChildViewById(rootView, id);
      if (activityUserPerfectUsernameInput == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast with a ClassCastException rather than
      // the missing-view exception below.
      return new ActivityUserPerfectBinding((LinearLayout) rootView, activityUserPerfectBack,
          activityUserPerfectBtn, activityUserPerfectClose, activityUserPerfectPasswordInput,
          activityUserPerfectPasswordLayout, activityUserPerfectPasswordToggle,
          activityUserPerfectUsernameInput);
    }
    // Reached only through a break; getResourceName turns the failed id into its package:type/name
    // form so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
