/*
 * Gives typed access to a layout with a RelativeLayout root and a top bar holding a back arrow, a
 * title and a progress bar. bind looks up the four child views by resource ID and takes
 * contentLayout to be the root itself. It throws with the first missing ID's resource name; when
 * all are found it builds the binding.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backArrowImage;

  @NonNull
  public final TextView commonTitle;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout topBarLL;

  @NonNull
  public final ProgressBar topProgressBar;

  private ActivityWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backArrowImage, @NonNull TextView commonTitle,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout topBarLL,
      @NonNull ProgressBar topProgressBar) {
    this.rootView = rootView;
    this.backArrowImage = backArrowImage;
    this.commonTitle = commonTitle;
    this.contentLayout = contentLayout;
    this.topBarLL = topBarLL;
    this.topProgressBar = topProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Some ID names differ from their fields: backArrowIv for backArrowImage, topProgressbar
      // for topProgressBar. Renames must keep each pair matched.
      id = R.id.backArrowIv;
      // A null result breaks out of the block with id still on the failing ID.
      ImageView backArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (backArrowImage == null) {
        break missingId;
      }

      id = R.id.commonTitle;
      TextView commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      // No lookup: contentLayout is the root cast, so it is the same object getRoot returns and is
      // never reported missing. If the root is not a RelativeLayout, this cast throws
      // ClassCastException before topBarLL is checked.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.topBarLL;
      LinearLayout topBarLL = ViewBindings.findChildViewById(rootView, id);
      if (topBarLL == null) {
        break missingId;
      }

      id = R.id.topProgressbar;
      ProgressBar topProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (topProgressBar == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((RelativeLayout) rootView, backArrowImage, commonTitle,
          contentLayout, topBarLL, topProgressBar);
    }
    // getResourceName turns the numeric ID left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
