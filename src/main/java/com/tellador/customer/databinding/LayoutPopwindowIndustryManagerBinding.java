/*
 * Binds a popup row's text and icon views beneath a LinearLayout root. bind looks up the text
 * first and the icon second. On the first miss it throws a NullPointerException carrying that
 * view's resource name. getRoot returns the root that was passed to bind.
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
 * View binding for layout_popwindow_industry_manager.
 */
public final class LayoutPopwindowIndustryManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView iconIv;

  private LayoutPopwindowIndustryManagerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTv, @NonNull ImageView iconIv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.iconIv = iconIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopwindowIndustryManagerBinding bind(@NonNull View rootView) {
    // Holds the last id tried, which is the missing one whenever control leaves the labelled block
    // by break.
    int id;
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      // Reached only when both views were found, which is what lets both fields be marked
      // @NonNull.
      return new LayoutPopwindowIndustryManagerBinding((LinearLayout) rootView, contentTv, iconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
