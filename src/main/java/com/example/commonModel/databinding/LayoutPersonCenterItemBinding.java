/*
 * Holds a root view and five child views found in it by id. bind looks each id up among the root's
 * descendants in field order; the first one not found breaks out of the labelled block with id
 * still holding it, and its resource name goes into a NullPointerException. The private
 * constructor runs only when all five are found, so every field is non-null.
 */
package com.example.commonModel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * View binding for layout_person_center_item.
 */
public final class LayoutPersonCenterItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomLineV;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ImageView rightArrowIv;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView text;

  private LayoutPersonCenterItemBinding(@NonNull View rootView, @NonNull View bottomLineV,
      @NonNull ImageView iconIv, @NonNull ImageView rightArrowIv, @NonNull TextView subText,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.bottomLineV = bottomLineV;
    this.iconIv = iconIv;
    this.rightArrowIv = rightArrowIv;
    this.subText = subText;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonCenterItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any missing view jump straight to the error below, with id naming
    // the view that failed; the views found before it are discarded.
    missingId: {
      id = R.id.bottomLineV;
      // findChildViewById searches only below rootView, so rootView's own id never satisfies a
      // lookup.
      View bottomLineV = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineV == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.rightArrowIv;
      ImageView rightArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIv == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new LayoutPersonCenterItemBinding((View) rootView, bottomLineV, iconIv, rightArrowIv,
          subText, text);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
