/*
 * Holds the single titleTv text view of a vertical introduce item together with its LinearLayout
 * root. bind looks the view up under an already inflated root and throws a NullPointerException
 * with the id's resource name when it is absent.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * View binding for sm_online_video_vertical_introduce_item.
 */
public final class SmOnlineVideoVerticalIntroduceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTv;

  private SmOnlineVideoVerticalIntroduceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With only one lookup, the throw path always reports titleTv. A root that is not a LinearLayout
   * gets past the lookup and then fails at the cast with a ClassCastException.
   */
  @NonNull
  public static SmOnlineVideoVerticalIntroduceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new SmOnlineVideoVerticalIntroduceItemBinding((LinearLayout) rootView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
