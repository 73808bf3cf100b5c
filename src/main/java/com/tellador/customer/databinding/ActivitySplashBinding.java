/*
 * Gives typed access to the splash layout, whose root is a RelativeLayout holding a LinearLayout
 * and a ViewPager. Both inflate overloads lead to the three-argument one, which inflates
 * R.layout.activity_splash and passes the result to bind. bind can also be called directly on a
 * view inflated elsewhere. It resolves each child by id in order and either builds the holder or
 * throws, naming the first id that found no view.
 */
package com.tellador.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aoaojao.app.global.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout roundPointsLL;

  @NonNull
  public final ViewPager viewPager;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout roundPointsLL, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.roundPointsLL = roundPointsLL;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent to build layout params. Attaching is
    // done by hand below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.roundPointsLL;
      LinearLayout roundPointsLL = ViewBindings.findChildViewById(rootView, id);
      if (roundPointsLL == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, roundPointsLL, viewPager);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // roundPointsLL is found but viewPager is not, the message names the viewPager resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
