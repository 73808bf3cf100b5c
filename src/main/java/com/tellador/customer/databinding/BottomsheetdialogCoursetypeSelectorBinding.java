/*
 * Holds direct references to the views of an inflated bottom sheet layout, so callers can reach
 * them without repeated lookups. Instances come only from the static bind method. It looks up each
 * required child of the given root by id, in a fixed order, and hands them all to the private
 * constructor, or stops at the first absent one and throws.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

/**
 * View binding for bottomsheetdialog_coursetype_selector.
 */
public final class BottomsheetdialogCoursetypeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView exitDialog;

  @NonNull
  public final ImageView leftExitIv;

  @NonNull
  public final RoundTextView saveSubmitClickView;

  @NonNull
  public final FrameLayout submitLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so every instance has passed the null checks in bind; that is what makes the non-null
   * markings on the fields hold.
   */
  private BottomsheetdialogCoursetypeSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView exitDialog, @NonNull ImageView leftExitIv,
      @NonNull RoundTextView saveSubmitClickView, @NonNull FrameLayout submitLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.exitDialog = exitDialog;
    this.leftExitIv = leftExitIv;
    this.saveSubmitClickView = saveSubmitClickView;
    this.submitLayout = submitLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetdialogCoursetypeSelectorBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id being sought,
    // so the message names the first missing view; if exitDialog is found but leftExitIv is not,
    // it names leftExitIv and the later views are never looked up.
    missingId: {
      id = R.id.exitDialog;
      ImageView exitDialog = ViewBindings.findChildViewById(rootView, id);
      if (exitDialog == null) {
        break missingId;
      }

      id = R.id.leftExitIv;
      ImageView leftExitIv = ViewBindings.findChildViewById(rootView, id);
      if (leftExitIv == null) {
        break missingId;
      }

      id = R.id.saveSubmitClickView;
      RoundTextView saveSubmitClickView = ViewBindings.findChildViewById(rootView, id);
      if (saveSubmitClickView == null) {
        break missingId;
      }

      id = R.id.submitLayout;
      FrameLayout submitLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root that is not a
      // LinearLayout fails here with a ClassCastException, not the missing-view message.
      return new BottomsheetdialogCoursetypeSelectorBinding((LinearLayout) rootView, exitDialog,
          leftExitIv, saveSubmitClickView, submitLayout, titleText);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
