/*
 * Gives non-null access to the description, enter button, image and title views under the
 * LinearLayout root of splash_index3_layout. Both inflate overloads inflate the layout and then
 * call bind, while bind alone serves a view the caller already has. Every path therefore ends in
 * the same four ordered lookups. A missing child stops construction with a NullPointerException
 * that names its resource id.
 */
package com.tellador.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * Typed access to the views of R.layout.splash_index3_layout, the last guide page with its enter
 * button.
 */
public final class SplashIndex3LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final Button enterBtn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleTv;

  private SplashIndex3LayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView descTv,
      @NonNull Button enterBtn, @NonNull ImageView imageView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.enterBtn = enterBtn;
    this.imageView = imageView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the returned root is detached.
   */
  @NonNull
  public static SplashIndex3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashIndex3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches on its own; parent, if given, only shapes the
    // layout params. Attaching happens below, which is why attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.splash_index3_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after the optional addView, so a failure here leaves root already inside
    // parent.
    return bind(root);
  }

  /**
   * Example: a layout with descTv, imageView and titleTv but no enterBtn breaks at the second
   * lookup. The message names enterBtn, and imageView is never searched.
   */
  @NonNull
  public static SplashIndex3LayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.enterBtn;
      Button enterBtn = ViewBindings.findChildViewById(rootView, id);
      if (enterBtn == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new SplashIndex3LayoutBinding((LinearLayout) rootView, descTv, enterBtn, imageView,
          titleTv);
    }
    // Reached only by a break; getResourceName turns the int id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
