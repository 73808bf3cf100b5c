/*
 * Wraps a settings layout whose root is a LinearLayout, giving typed access to six PersonItemView
 * rows and an exit TextView. The static bind method looks up each required child by resource ID in
 * a fixed order and stops at the first one that is absent, throwing with that ID's resource name.
 * When every lookup succeeds it builds the binding. The root view is passed both as the private
 * root returned by getRoot and as the public rootLayout field, so those two refer to the same
 * object.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.ixsatix.bclient.stores.widget.PersonItemView;

public final class ActivityUserSettinsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PersonItemView aboutUsPv;

  @NonNull
  public final PersonItemView accountSafePv;

  @NonNull
  public final PersonItemView checkUpdatePv;

  @NonNull
  public final PersonItemView clearCachePv;

  @NonNull
  public final TextView exitAccountTv;

  @NonNull
  public final PersonItemView feedbackPv;

  @NonNull
  public final PersonItemView gotoMarketPv;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Private, so bind is the only way to create one; every view it receives has already passed a
   * null check or is the root itself.
   */
  private ActivityUserSettinsBinding(@NonNull LinearLayout rootView, @NonNull PersonItemView aboutUsPv,
      @NonNull PersonItemView accountSafePv, @NonNull PersonItemView checkUpdatePv,
      @NonNull PersonItemView clearCachePv, @NonNull TextView exitAccountTv,
      @NonNull PersonItemView feedbackPv, @NonNull PersonItemView gotoMarketPv,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.aboutUsPv = aboutUsPv;
    this.accountSafePv = accountSafePv;
    this.checkUpdatePv = checkUpdatePv;
    this.clearCachePv = clearCachePv;
    this.exitAccountTv = exitAccountTv;
    this.feedbackPv = feedbackPv;
    this.gotoMarketPv = gotoMarketPv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSettinsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id set to the ID that was not found
    // and the lines after the block can name it.
    missingId: {
      id = R.id.aboutUsPv;
      PersonItemView aboutUsPv = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsPv == null) {
        break missingId;
      }

      id = R.id.accountSafePv;
      PersonItemView accountSafePv = ViewBindings.findChildViewById(rootView, id);
      if (accountSafePv == null) {
        break missingId;
      }

      id = R.id.checkUpdatePv;
      PersonItemView checkUpdatePv = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdatePv == null) {
        break missingId;
      }

      id = R.id.clearCachePv;
      PersonItemView clearCachePv = ViewBindings.findChildViewById(rootView, id);
      if (clearCachePv == null) {
        break missingId;
      }

      id = R.id.exitAccountTv;
      TextView exitAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (exitAccountTv == null) {
        break missingId;
      }

      id = R.id.feedbackPv;
      PersonItemView feedbackPv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPv == null) {
        break missingId;
      }

      id = R.id.gotoMarketPv;
      PersonItemView gotoMarketPv = ViewBindings.findChildViewById(rootView, id);
      if (gotoMarketPv == null) {
        break missingId;
      }

      // Not a child lookup: the root is cast, so it can never be reported missing, but a root of
      // another type throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ActivityUserSettinsBinding((LinearLayout) rootView, aboutUsPv, accountSafePv,
          checkUpdatePv, clearCachePv, exitAccountTv, feedbackPv, gotoMarketPv, rootLayout);
    }
    // For example, if the feedbackPv row is absent, id still holds R.id.feedbackPv and the message
    // ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
