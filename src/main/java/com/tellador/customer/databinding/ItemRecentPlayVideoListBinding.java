/*
 * Looks up the five required child views of a LinearLayout root and keeps them in public final
 * fields. bind either returns a complete binding or throws, so callers never see a binding with a
 * missing view.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * View binding for item_recent_play_video_list.
 */
public final class ItemRecentPlayVideoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final TextView teacher;

  @NonNull
  public final TextView title;

  private ItemRecentPlayVideoListBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull ImageView cover, @NonNull ImageView moreButton, @NonNull TextView teacher,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.count = count;
    this.cover = cover;
    this.moreButton = moreButton;
    this.teacher = teacher;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentPlayVideoListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before the search, so a break leaves id naming the view that was
    // not found. The order of lookups decides which id is reported when several are absent.
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.moreButton;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.teacher;
      TextView teacher = ViewBindings.findChildViewById(rootView, id);
      if (teacher == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new ItemRecentPlayVideoListBinding((LinearLayout) rootView, count, cover, moreButton,
          teacher, title);
    }
    // Turns the numeric id into its resource name for the message; this runs only when some lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
