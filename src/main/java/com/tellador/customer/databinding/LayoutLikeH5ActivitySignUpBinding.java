/*
 * Binds the views of a sign-up screen: a date text, a NestedScrollView, a submit button, and an
 * included toolbar that gets its own nested binding. bind looks up each id in order and throws on
 * the first missing one with its resource name. The toolbar differs from the rest: its view is
 * found as a plain View and then passed to CommonBackToolbarBinding.bind. The resulting binding,
 * not the view, is stored in toolbarIn.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

/**
 * View binding for layout_like_h5_activity_sign_up.
 */
public final class LayoutLikeH5ActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actDateTv;

  @NonNull
  public final NestedScrollView firstNestedScrollView;

  @NonNull
  public final RoundTextView startSubmitTv;

  /**
   * Holds a binding for the included layout, so its inner views are reached through this object
   * and not through fields of this class.
   */
  @NonNull
  public final CommonBackToolbarBinding toolbarIn;

  private LayoutLikeH5ActivitySignUpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actDateTv, @NonNull NestedScrollView firstNestedScrollView,
      @NonNull RoundTextView startSubmitTv, @NonNull CommonBackToolbarBinding toolbarIn) {
    this.rootView = rootView;
    this.actDateTv = actDateTv;
    this.firstNestedScrollView = firstNestedScrollView;
    this.startSubmitTv = startSubmitTv;
    this.toolbarIn = toolbarIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLikeH5ActivitySignUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actDateTv;
      TextView actDateTv = ViewBindings.findChildViewById(rootView, id);
      if (actDateTv == null) {
        break missingId;
      }

      id = R.id.firstNestedScrollView;
      NestedScrollView firstNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (firstNestedScrollView == null) {
        break missingId;
      }

      id = R.id.startSubmitTv;
      RoundTextView startSubmitTv = ViewBindings.findChildViewById(rootView, id);
      if (startSubmitTv == null) {
        break missingId;
      }

      id = R.id.toolbarIn;
      // Only the included layout's root is checked here. Its inner views are resolved by the
      // nested bind below.
      View toolbarIn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIn == null) {
        break missingId;
      }
      // Runs only after the included root was found. If this nested call throws, its exception
      // propagates out of this method in place of the missing-id message built below.
      CommonBackToolbarBinding binding_toolbarIn = CommonBackToolbarBinding.bind(toolbarIn);

      return new LayoutLikeH5ActivitySignUpBinding((LinearLayout) rootView, actDateTv,
          firstNestedScrollView, startSubmitTv, binding_toolbarIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
