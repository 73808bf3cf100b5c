/*
 * Binds a stage selection dialog rooted at a LinearLayout to a close image, a ProgressBar, a
 * RecyclerView and a title. bind looks up exitDialog, progressBar, recyclerView and titleTv in
 * that order and throws at the first missing one, naming its resource. When all are present, it
 * casts the root and returns the binding.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class FragmentDialogUpvideoSelectStageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView exitImageView;

  /**
   * Bound like every other child, so the layout must contain R.id.progressBar for bind to succeed,
   * whether or not the bar is ever shown.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  private FragmentDialogUpvideoSelectStageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView exitImageView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.exitImageView = exitImageView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each step assigns id and then searches for it, and a null result breaks out of the labeled
   * block with id at the failing step. So with only titleTv absent, the message names titleTv.
   */
  @NonNull
  public static FragmentDialogUpvideoSelectStageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exitDialog;
      ImageView exitImageView = ViewBindings.findChildViewById(rootView, id);
      if (exitImageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all four lookups succeed.
      return new FragmentDialogUpvideoSelectStageBinding((LinearLayout) rootView, exitImageView,
          progressBar, recyclerView, titleText);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
