/*
 * Wraps a LinearLayout root and its single required RoundTextView button. bind finds the button by
 * id and throws a NullPointerException with that id's resource name if it is missing.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

/**
 * View binding for layout_stranger_top_panel.
 */
public final class LayoutStrangerTopPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView actionButton;

  private LayoutStrangerTopPanelBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStrangerTopPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      RoundTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root that is not a LinearLayout raises
      // ClassCastException only when the button was found.
      return new LayoutStrangerTopPanelBinding((LinearLayout) rootView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
