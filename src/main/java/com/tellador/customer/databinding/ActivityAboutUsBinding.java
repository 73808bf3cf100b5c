/*
 * Holds typed references to the views of a ConstraintLayout screen: a version TextView, two
 * PersonItemViews and an included toolbar. bind finds each child by id in a fixed order and wraps
 * the toolbar view in its own CommonBackToolbarBinding. It builds the instance only if every
 * lookup succeeds, and the first missing view ends in a NullPointerException naming its resource.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.ixsatix.bclient.stores.widget.PersonItemView;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appVersionTv;

  @NonNull
  public final PersonItemView privacyPv;

  /**
   * Holds the binding of the included toolbar layout rather than a raw View, and the toolbar's own
   * views are reached through this object.
   */
  @NonNull
  public final CommonBackToolbarBinding toolbarIn;

  @NonNull
  public final PersonItemView userServicePv;

  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appVersionTv, @NonNull PersonItemView privacyPv,
      @NonNull CommonBackToolbarBinding toolbarIn, @NonNull PersonItemView userServicePv) {
    this.rootView = rootView;
    this.appVersionTv = appVersionTv;
    this.privacyPv = privacyPv;
    this.toolbarIn = toolbarIn;
    this.userServicePv = userServicePv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.appVersionTv;
      TextView appVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTv == null) {
        break missingId;
      }

      id = R.id.privacyPv;
      PersonItemView privacyPv = ViewBindings.findChildViewById(rootView, id);
      if (privacyPv == null) {
        break missingId;
      }

      id = R.id.toolbarIn;
      View toolbarIn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIn == null) {
        break missingId;
      }
      // The toolbar is wrapped as soon as it is found, so whatever CommonBackToolbarBinding.bind
      // does with it happens before userServicePv is looked up.
      CommonBackToolbarBinding binding_toolbarIn = CommonBackToolbarBinding.bind(toolbarIn);

      id = R.id.userServicePv;
      PersonItemView userServicePv = ViewBindings.findChildViewById(rootView, id);
      if (userServicePv == null) {
        break missingId;
      }

      // The root cast assumes the layout root is a ConstraintLayout, and any other type throws a
      // ClassCastException.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, appVersionTv, privacyPv,
          binding_toolbarIn, userServicePv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
