/*
 * Wraps a small layout with a ConstraintLayout root that holds a text label and a RecyclerView,
 * exposed as public final fields. bind checks both children and returns the holder. If either is
 * missing, it throws a NullPointerException that names the missing id.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class FloatingAmapTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tipEmptyLabel;

  @NonNull
  public final RecyclerView tipRecyclerView;

  private FloatingAmapTipsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tipEmptyLabel, @NonNull RecyclerView tipRecyclerView) {
    this.rootView = rootView;
    this.tipEmptyLabel = tipEmptyLabel;
    this.tipRecyclerView = tipRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up tipEmptyLabel first and then tipRecyclerView. If both are absent, only tipEmptyLabel
   * is reported.
   */
  @NonNull
  public static FloatingAmapTipsLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.tipEmptyLabel;
      TextView tipEmptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tipEmptyLabel == null) {
        break missingId;
      }

      id = R.id.tipRecyclerView;
      RecyclerView tipRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tipRecyclerView == null) {
        break missingId;
      }

      // Reached only when both lookups return non-null. A root that is not a ConstraintLayout
      // fails the cast here.
      return new FloatingAmapTipsLayoutBinding((ConstraintLayout) rootView, tipEmptyLabel,
          tipRecyclerView);
    }
    // id still holds the id whose lookup returned null. getResourceName renders it as a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
