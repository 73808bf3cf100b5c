/*
 * Holds typed references to an item layout whose root is a ConstraintLayout, with two image views
 * and three text views. bind searches under the root for each child id in a fixed order:
 * audioPlayerBtn, musicBgView, musicDurationTv, selectCompositeMusicBtn, titleTv. It builds the
 * holder once all five are found, and otherwise throws NullPointerException with the resource name
 * of the first absent id. getRoot returns the root that was passed to bind.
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

public final class ItemLocalExtractMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioPlayerBtn;

  @NonNull
  public final ImageView musicBgView;

  @NonNull
  public final TextView musicDurationTv;

  @NonNull
  public final TextView selectCompositeMusicBtn;

  @NonNull
  public final TextView titleTv;

  private ItemLocalExtractMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioPlayerBtn, @NonNull ImageView musicBgView,
      @NonNull TextView musicDurationTv, @NonNull TextView selectCompositeMusicBtn,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.audioPlayerBtn = audioPlayerBtn;
    this.musicBgView = musicBgView;
    this.musicDurationTv = musicDurationTv;
    this.selectCompositeMusicBtn = selectCompositeMusicBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalExtractMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.audioPlayerBtn;
      ImageView audioPlayerBtn = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerBtn == null) {
        break missingId;
      }

      id = R.id.musicBgView;
      ImageView musicBgView = ViewBindings.findChildViewById(rootView, id);
      if (musicBgView == null) {
        break missingId;
      }

      id = R.id.musicDurationTv;
      TextView musicDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (musicDurationTv == null) {
        break missingId;
      }

      id = R.id.selectCompositeMusicBtn;
      // The lookup is assigned as a TextView, so a view with this id of an unrelated type throws
      // ClassCastException here.
      TextView selectCompositeMusicBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectCompositeMusicBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemLocalExtractMusicBinding((ConstraintLayout) rootView, audioPlayerBtn,
          musicBgView, musicDurationTv, selectCompositeMusicBtn, titleTv);
    }
    // This line is reached only through a break. For example, a missing musicDurationTv after both
    // image views were found puts its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
