/*
 * Holds typed references to two RecyclerViews under a LinearLayout root, found once by bind. bind
 * looks up hasOnTopRv and then notOnTopRv, and the first one missing aborts with a
 * NullPointerException naming its resource. A root that is not a LinearLayout fails the cast with
 * a ClassCastException.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class ActivcityClassficationOnTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView hasOnTopRv;

  @NonNull
  public final RecyclerView notOnTopRv;

  /**
   * Private, so bind is the only way to create an instance and every field is non-null.
   */
  private ActivcityClassficationOnTopBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView hasOnTopRv, @NonNull RecyclerView notOnTopRv) {
    this.rootView = rootView;
    this.hasOnTopRv = hasOnTopRv;
    this.notOnTopRv = notOnTopRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivcityClassficationOnTopBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.hasOnTopRv;
      RecyclerView hasOnTopRv = ViewBindings.findChildViewById(rootView, id);
      if (hasOnTopRv == null) {
        break missingId;
      }

      id = R.id.notOnTopRv;
      RecyclerView notOnTopRv = ViewBindings.findChildViewById(rootView, id);
      if (notOnTopRv == null) {
        break missingId;
      }

      return new ActivcityClassficationOnTopBinding((LinearLayout) rootView, hasOnTopRv,
          notOnTopRv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
