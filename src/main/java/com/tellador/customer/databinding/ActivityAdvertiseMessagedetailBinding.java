/*
 * Holds typed references to three TextViews, content, time and title, under a LinearLayout root.
 * bind looks them up in that order and returns the binding only when all three exist. Otherwise
 * the first missing id is reported by resource name in a NullPointerException, and a root of
 * another type fails the cast.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class ActivityAdvertiseMessagedetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so bind is the only entry point and no field can be null.
   */
  private ActivityAdvertiseMessagedetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTv, @NonNull TextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvertiseMessagedetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The ids contentTv, timeTv and titleTv are generic and resolve against whatever view is
      // passed as rootView. Any layout with these ids and a LinearLayout root would bind as well.
      return new ActivityAdvertiseMessagedetailBinding((LinearLayout) rootView, contentTv, timeTv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
