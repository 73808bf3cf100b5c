/*
 * Holds typed references to the children of an item layout whose root is a ConstraintLayout: a
 * background view, three image views, a Space and a title text view. bind looks up each child id
 * under the given root in a fixed order and builds the holder only when all six are found.
 * Otherwise it leaves the labeled block at the first absent id, turns that id into its resource
 * name and throws NullPointerException. getRoot returns the same root that was passed to bind.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class ItemLayoutCertificateInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView certFlagIv;

  @NonNull
  public final ImageView contentImgIv;

  @NonNull
  public final ImageView seeBigPicView;

  @NonNull
  public final Space seeCertificateBigPanel;

  @NonNull
  public final TextView titleTv;

  private ItemLayoutCertificateInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgView, @NonNull ImageView certFlagIv, @NonNull ImageView contentImgIv,
      @NonNull ImageView seeBigPicView, @NonNull Space seeCertificateBigPanel,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.certFlagIv = certFlagIv;
    this.contentImgIv = contentImgIv;
    this.seeBigPicView = seeBigPicView;
    this.seeCertificateBigPanel = seeCertificateBigPanel;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutCertificateInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.certFlagIv;
      ImageView certFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (certFlagIv == null) {
        break missingId;
      }

      id = R.id.contentImgIv;
      ImageView contentImgIv = ViewBindings.findChildViewById(rootView, id);
      if (contentImgIv == null) {
        break missingId;
      }

      id = R.id.seeBigPicView;
      ImageView seeBigPicView = ViewBindings.findChildViewById(rootView, id);
      if (seeBigPicView == null) {
        break missingId;
      }

      id = R.id.seeCertificateBigPanel;
      // The declared type is checked at the assignment, so a view with this id that is not a Space
      // throws ClassCastException instead of reaching the break.
      Space seeCertificateBigPanel = ViewBindings.findChildViewById(rootView, id);
      if (seeCertificateBigPanel == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemLayoutCertificateInfoBinding((ConstraintLayout) rootView, bgView, certFlagIv,
          contentImgIv, seeBigPicView, seeCertificateBigPanel, titleTv);
    }
    // This line is reached only through a break, so id holds the lookup that failed. For example,
    // a missing titleTv reports the name of R.id.titleTv after the five earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
