/*
 * Wraps the bottom sheet's root and its four children, which are three text options and an inner
 * container, all found by id so callers reach them as fields. bind builds the binding, and getRoot
 * hands back the outer view.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * View binding for layout_bottom_user_select_pic.
 */
public final class LayoutBottomUserSelectPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView firstOptionView;

  @NonNull
  public final TextView secondOptionView;

  @NonNull
  public final LinearLayout sheetView;

  private LayoutBottomUserSelectPicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelView, @NonNull TextView firstOptionView,
      @NonNull TextView secondOptionView, @NonNull LinearLayout sheetView) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.firstOptionView = firstOptionView;
    this.secondOptionView = secondOptionView;
    this.sheetView = sheetView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order and stop at the first missing view. For example, if
   * firstOptionView is absent, id still holds R.id.firstOptionView when the block exits, and
   * secondOptionView and sheetView are never searched.
   */
  @NonNull
  public static LayoutBottomUserSelectPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelView;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.firstOptionView;
      TextView firstOptionView = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionView == null) {
        break missingId;
      }

      id = R.id.secondOptionView;
      TextView secondOptionView = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionView == null) {
        break missingId;
      }

      id = R.id.sheetView;
      LinearLayout sheetView = ViewBindings.findChildViewById(rootView, id);
      if (sheetView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root must be a LinearLayout or
      // the cast throws.
      return new LayoutBottomUserSelectPicBinding((LinearLayout) rootView, cancelView,
          firstOptionView, secondOptionView, sheetView);
    }
    // Turns the numeric id into its resource name, so the NullPointerException identifies the view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
