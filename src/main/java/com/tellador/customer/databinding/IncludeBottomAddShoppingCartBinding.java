/*
 * Holds direct references to the views of a bottom cart bar: a FrameLayout, a RoundTextView, a
 * count TextView and an inner LinearLayout, all under a LinearLayout root. The static bind method
 * is the only way to build an instance. It looks each child up by id once and keeps it in a final
 * field, so callers read the views directly instead of searching the tree again. getRoot returns
 * the root that was passed to bind.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

/**
 * View binding for include_bottom_add_shopping_cart.
 */
public final class IncludeBottomAddShoppingCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomCartLayout;

  @NonNull
  public final FrameLayout cartIconLayout;

  @NonNull
  public final RoundTextView confirmBtn;

  @NonNull
  public final TextView selectCountText;

  private IncludeBottomAddShoppingCartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomCartLayout, @NonNull FrameLayout cartIconLayout,
      @NonNull RoundTextView confirmBtn, @NonNull TextView selectCountText) {
    this.rootView = rootView;
    this.bottomCartLayout = bottomCartLayout;
    this.cartIconLayout = cartIconLayout;
    this.confirmBtn = confirmBtn;
    this.selectCountText = selectCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBottomAddShoppingCartBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one shared error path. id is written before
    // each lookup, so after a break it still holds the id that was not found. For example, if
    // confirmBtn is absent, the first two lookups succeed, id is left as R.id.confirmBtn, and the
    // exception names that view.
    missingId: {
      id = R.id.bottomCartLayout;
      LinearLayout bottomCartLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomCartLayout == null) {
        break missingId;
      }

      id = R.id.cartIconLayout;
      FrameLayout cartIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartIconLayout == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      RoundTextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.selectCountText;
      TextView selectCountText = ViewBindings.findChildViewById(rootView, id);
      if (selectCountText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires the given root to be a
      // LinearLayout itself; any other root throws ClassCastException instead of the missing-view
      // error.
      return new IncludeBottomAddShoppingCartBinding((LinearLayout) rootView, bottomCartLayout,
          cartIconLayout, confirmBtn, selectCountText);
    }
    // getResourceName turns the numeric id into its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
