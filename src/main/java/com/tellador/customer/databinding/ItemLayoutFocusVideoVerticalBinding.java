/*
 * Holds typed references to seven children of an item layout whose root is a ConstraintLayout:
 * three RoundTextView fields, three TextView fields and one ImageView. bind looks up each id under
 * the root in a fixed order and builds the holder only when all seven are present. The first
 * absent id is converted to its resource name and thrown inside a NullPointerException. getRoot
 * returns the root that bind received.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public final class ItemLayoutFocusVideoVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView cityTextTv;

  @NonNull
  public final TextView descText;

  @NonNull
  public final RoundTextView educationTv;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView peerTrade;

  @NonNull
  public final RoundTextView schoolTv;

  @NonNull
  public final TextView techNameTv;

  private ItemLayoutFocusVideoVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView cityTextTv, @NonNull TextView descText,
      @NonNull RoundTextView educationTv, @NonNull ImageView imgIv, @NonNull TextView peerTrade,
      @NonNull RoundTextView schoolTv, @NonNull TextView techNameTv) {
    this.rootView = rootView;
    this.cityTextTv = cityTextTv;
    this.descText = descText;
    this.educationTv = educationTv;
    this.imgIv = imgIv;
    this.peerTrade = peerTrade;
    this.schoolTv = schoolTv;
    this.techNameTv = techNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutFocusVideoVerticalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.cityTextTv;
      // findChildViewById is generic, so the cast to RoundTextView happens at this assignment. A
      // view with the id cityTextTv that is not a RoundTextView throws ClassCastException rather
      // than reaching the break.
      RoundTextView cityTextTv = ViewBindings.findChildViewById(rootView, id);
      if (cityTextTv == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.educationTv;
      RoundTextView educationTv = ViewBindings.findChildViewById(rootView, id);
      if (educationTv == null) {
        break missingId;
      }

      id = R.id.imgIv;
      ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.peerTrade;
      TextView peerTrade = ViewBindings.findChildViewById(rootView, id);
      if (peerTrade == null) {
        break missingId;
      }

      id = R.id.schoolTv;
      RoundTextView schoolTv = ViewBindings.findChildViewById(rootView, id);
      if (schoolTv == null) {
        break missingId;
      }

      id = R.id.techNameTv;
      TextView techNameTv = ViewBindings.findChildViewById(rootView, id);
      if (techNameTv == null) {
        break missingId;
      }

      return new ItemLayoutFocusVideoVerticalBinding((ConstraintLayout) rootView, cityTextTv,
          descText, educationTv, imgIv, peerTrade, schoolTv, techNameTv);
    }
    // This line is reached only through a break, and id still holds the failed lookup. For
    // example, if educationTv is absent, cityTextTv and descText were already found and the
    // message names educationTv's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
