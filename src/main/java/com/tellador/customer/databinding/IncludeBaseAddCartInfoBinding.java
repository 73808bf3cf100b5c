/*
 * Binds include_base_add_cart_info, a LinearLayout root holding a TextView named selectedCountText
 * and a RoundTextView named submitButton. bind looks for selectedCountText and then submitButton
 * below the root, and the first absent id ends the search. That id is reported by resource name in
 * a NullPointerException; on success, the root and both views are wrapped in a new binding.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

/**
 * View binding for include_base_add_cart_info.
 */
public final class IncludeBaseAddCartInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; this field stays private while the two child views are public.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectedCountText;

  @NonNull
  public final RoundTextView submitButton;

  private IncludeBaseAddCartInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectedCountText, @NonNull RoundTextView submitButton) {
    this.rootView = rootView;
    this.selectedCountText = selectedCountText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBaseAddCartInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selectedCountText;
      TextView selectedCountText = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      // Reached only if selectedCountText was found; a missing submitButton leaves id at
      // R.id.submitButton for the message.
      RoundTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout, or it throws ClassCastException.
      return new IncludeBaseAddCartInfoBinding((LinearLayout) rootView, selectedCountText,
          submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
