/*
 * Binds the back button image and title text of an inflated white toolbar layout to final fields.
 * bind searches for both under the root, in that order, then casts the root to RelativeLayout for
 * the private constructor; a missing child throws with its resource name.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * View binding for common_white_toolbar.
 */
public final class CommonWhiteToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView commonTitle;

  private CommonWhiteToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView commonTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.commonTitle = commonTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWhiteToolbarBinding bind(@NonNull View rootView) {
    int id;
    // If backBtn is absent the block is left at once with id still naming it, so commonTitle is
    // not searched and the error names backBtn.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.commonTitle;
      TextView commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      // The cast happens after both lookups, so a wrong root type surfaces as a
      // ClassCastException, not a missing-view error.
      return new CommonWhiteToolbarBinding((RelativeLayout) rootView, backBtn, commonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
