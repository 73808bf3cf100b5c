/*
 * Wraps a classification item: bind finds the clickable ConstraintLayout, the image, the name text
 * and a state view under a FrameLayout root and exposes them as fields. Construction goes only
 * through bind, which either returns a binding with all four views or throws.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * View binding for layout_item_set_ontop_classification.
 */
public final class LayoutItemSetOntopClassificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clickView;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView nameTv;

  /**
   * Typed as View, so the lookup accepts any widget with this id, and only View methods apply
   * without a cast.
   */
  @NonNull
  public final View selectStateView;

  private LayoutItemSetOntopClassificationBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clickView, @NonNull ImageView imgIv, @NonNull TextView nameTv,
      @NonNull View selectStateView) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.imgIv = imgIv;
    this.nameTv = nameTv;
    this.selectStateView = selectStateView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSetOntopClassificationBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so after a break, id names the view that was not
    // found. For example, a missing nameTv exits with id equal to R.id.nameTv and leaves
    // selectStateView unchecked.
    missingId: {
      id = R.id.clickView;
      ConstraintLayout clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.imgIv;
      ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.selectStateView;
      View selectStateView = ViewBindings.findChildViewById(rootView, id);
      if (selectStateView == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new LayoutItemSetOntopClassificationBinding((FrameLayout) rootView, clickView, imgIv,
          nameTv, selectStateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
