/*
 * Binds the back image and title text of an inflated toolbar root to final fields, with the same
 * lookup as the other back toolbar bindings. bind checks both ids under the root in order, then
 * casts the root to RelativeLayout for the private constructor. A missing child ends in an
 * exception naming its resource.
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
 * View binding for common_back_toolbar_merge.
 */
public final class CommonBackToolbarMergeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView commonBackIv;

  @NonNull
  public final TextView commonTitle;

  private CommonBackToolbarMergeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView commonBackIv, @NonNull TextView commonTitle) {
    this.rootView = rootView;
    this.commonBackIv = commonBackIv;
    this.commonTitle = commonTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBackToolbarMergeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out keeps id at the failed lookup: if commonBackIv is absent, commonTitle is never
    // searched and the message names commonBackIv.
    missingId: {
      id = R.id.commonBackIv;
      ImageView commonBackIv = ViewBindings.findChildViewById(rootView, id);
      if (commonBackIv == null) {
        break missingId;
      }

      id = R.id.commonTitle;
      TextView commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so neither child passed on is null.
      return new CommonBackToolbarMergeBinding((RelativeLayout) rootView, commonBackIv,
          commonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
