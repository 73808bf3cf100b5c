/*
 * Gives non-null access to a description text, an image and a title under a LinearLayout root. The
 * one-argument inflate delegates to the three-argument form. That form inflates the layout
 * resource, adds it to a parent if asked, and then runs bind. All three ways of getting an
 * instance therefore end in the same ordered lookups and the same missing-view exception.
 */
package com.tellador.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * Typed access to the views of R.layout.splash_index1_layout, the guide page layout that the first
 * and second guide pages share.
 */
public final class SplashIndex1LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleTv;

  private SplashIndex1LayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView descTv,
      @NonNull ImageView imageView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.imageView = imageView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is created detached, with no parent to supply
   * layout params.
   */
  @NonNull
  public static SplashIndex1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashIndex1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only borrows parent for layout params;
    // attaching, when asked, is done by the explicit addView below. Passing attachToParent as true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.splash_index1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Lookups run descTv, imageView, titleTv. The first one absent leaves its id in id for the
   * message below, and the root must be a LinearLayout for the final cast.
   */
  @NonNull
  public static SplashIndex1LayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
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

      return new SplashIndex1LayoutBinding((LinearLayout) rootView, descTv, imageView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
