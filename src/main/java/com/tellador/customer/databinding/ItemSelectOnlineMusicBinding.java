/*
 * Binds an online-music list item with a ConstraintLayout root to six typed children, using the
 * same child ids and field names as ItemSelectLocalMusicBinding. bind locates every child beneath
 * the given root and fails fast on the first missing one. Otherwise it passes all six to the
 * private constructor, after which the caller reads the public final fields and getRoot.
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

public final class ItemSelectOnlineMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView audioPlayerBtn;

  @NonNull
  public final ImageView musicBgView;

  @NonNull
  public final TextView musicDurationTv;

  @NonNull
  public final TextView selectCompositeMusicBtn;

  @NonNull
  public final TextView singerNameTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private and unchecked; the guarantee that no field is null comes entirely from bind.
   */
  private ItemSelectOnlineMusicBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView audioPlayerBtn, @NonNull ImageView musicBgView,
      @NonNull TextView musicDurationTv, @NonNull TextView selectCompositeMusicBtn,
      @NonNull TextView singerNameTv, @NonNull TextView titleTv) {
    this.rootLayout = rootLayout;
    this.audioPlayerBtn = audioPlayerBtn;
    this.musicBgView = musicBgView;
    this.musicDurationTv = musicDurationTv;
    this.selectCompositeMusicBtn = selectCompositeMusicBtn;
    this.singerNameTv = singerNameTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Returns a complete binding or throws; there is no partial result, and this method does not
   * inflate anything itself.
   */
  @NonNull
  public static ItemSelectOnlineMusicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Every failed null check breaks out of this block and skips the return, so control falls to
    // the exception with id still set to the last lookup; e.g. a missing titleTv leaves id as
    // R.id.titleTv after five successful lookups.
    missingId: {
      id = R.id.audioPlayerBtn;
      // A child whose id matches but whose class is not ImageView fails here with
      // ClassCastException, because the generic return is cast on assignment.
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
      TextView selectCompositeMusicBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectCompositeMusicBtn == null) {
        break missingId;
      }

      id = R.id.singerNameTv;
      TextView singerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (singerNameTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Casting the root here means a root that is not a ConstraintLayout is detected only after
      // every child lookup has passed.
      return new ItemSelectOnlineMusicBinding((ConstraintLayout) rootView, audioPlayerBtn,
          musicBgView, musicDurationTv, selectCompositeMusicBtn, singerNameTv, titleTv);
    }
    // The int id is turned into its resource name so the message identifies the layout entry
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
