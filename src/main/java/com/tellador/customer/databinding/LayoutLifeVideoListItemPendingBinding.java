/*
 * Finds six required child views of a list item's pending-upload state under a given root and
 * keeps them as typed final fields. bind is the only way to build an instance. It searches for
 * each id in a fixed order, and on the first view not found it leaves the labelled block with id
 * still holding that id. It then turns that id into a resource name and throws a
 * NullPointerException. The root is kept as a plain View, so no cast is done, and getRoot returns
 * that same view.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * View binding for layout_life_video_list_item_pending.
 */
public final class LayoutLifeVideoListItemPendingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView giveUpButton;

  @NonNull
  public final View overlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView uploadedStatus;

  @NonNull
  public final TextView uploadingStatus;

  private LayoutLifeVideoListItemPendingBinding(@NonNull View rootView,
      @NonNull TextView cancelButton, @NonNull TextView giveUpButton, @NonNull View overlay,
      @NonNull ProgressBar progressBar, @NonNull TextView uploadedStatus,
      @NonNull TextView uploadingStatus) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.giveUpButton = giveUpButton;
    this.overlay = overlay;
    this.progressBar = progressBar;
    this.uploadedStatus = uploadedStatus;
    this.uploadingStatus = uploadingStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLifeVideoListItemPendingBinding bind(@NonNull View rootView) {
    // Declared outside the block and overwritten before each lookup, so after a break it still
    // names the view that was missing.
    int id;
    // Each failed lookup breaks out of this block. The return inside it runs only when all six
    // views are found, so the code after the block is reached only on failure.
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.giveUpButton;
      TextView giveUpButton = ViewBindings.findChildViewById(rootView, id);
      if (giveUpButton == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.uploadedStatus;
      TextView uploadedStatus = ViewBindings.findChildViewById(rootView, id);
      if (uploadedStatus == null) {
        break missingId;
      }

      id = R.id.uploadingStatus;
      TextView uploadingStatus = ViewBindings.findChildViewById(rootView, id);
      if (uploadingStatus == null) {
        break missingId;
      }

      return new LayoutLifeVideoListItemPendingBinding(rootView, cancelButton,
          giveUpButton, overlay, progressBar, uploadedStatus, uploadingStatus);
    }
    // Example: if the progress bar is absent, the three earlier lookups succeeded and id was last
    // set to R.id.progressBar. The message then ends with that id's full resource name, in the
    // form package:id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
