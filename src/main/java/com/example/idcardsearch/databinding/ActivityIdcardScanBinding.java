/*
 * Wraps a FrameLayout root together with the scanner view and title text inside it, both found by
 * id. bind checks scanView and then tvTitle; the first missing one stops the lookup and its
 * resource name goes into a NullPointerException, so a returned binding always has both views.
 */
package com.example.idcardsearch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.bradero.scanner.ScannerView;

/**
 * View binding for activity_idcard_scan.
 */
public final class ActivityIdcardScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScannerView scanView;

  @NonNull
  public final TextView tvTitle;

  private ActivityIdcardScanBinding(@NonNull FrameLayout rootView, @NonNull ScannerView scanView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.scanView = scanView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdcardScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scanView;
      ScannerView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only after both children are found, so a root of another
      // type throws ClassCastException here instead of the missing-view error.
      return new ActivityIdcardScanBinding((FrameLayout) rootView, scanView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
