/*
 * Wraps an already inflated activity_local_video_process root in a binding holding a ProgressBar
 * and a RoundTextView. bind checks both ids in order and either returns the binding or throws
 * naming the first id it could not find. There is no inflate method, so the caller inflates first.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

/**
 * View binding for activity_local_video_process.
 */
public final class ActivityLocalVideoProcessBinding implements ViewBinding {
  /**
   * Unlike most bindings here the root is a FrameLayout, and bind casts it as one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final RoundTextView selectVideoFileBtn;

  private ActivityLocalVideoProcessBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar mProgressBar, @NonNull RoundTextView selectVideoFileBtn) {
    this.rootView = rootView;
    this.mProgressBar = mProgressBar;
    this.selectVideoFileBtn = selectVideoFileBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalVideoProcessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mProgressBar;
      // findChildViewById is generic, so no cast is written. A view of the wrong type at this id
      // still fails with ClassCastException at this assignment.
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      id = R.id.selectVideoFileBtn;
      RoundTextView selectVideoFileBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectVideoFileBtn == null) {
        break missingId;
      }

      return new ActivityLocalVideoProcessBinding((FrameLayout) rootView, mProgressBar,
          selectVideoFileBtn);
    }
    // Example: if mProgressBar exists but selectVideoFileBtn does not, id is
    // R.id.selectVideoFileBtn, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
