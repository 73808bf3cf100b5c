/*
 * Binds a LinearLayout-rooted sheet with two plain views and one included layout. bind finds
 * bottomDeletePanel, the contentLayout view and topIndicator under the root, and wraps
 * contentLayout in its own ItemLayoutNotifyAllBinding. It then builds the instance, or throws
 * naming the first missing id.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class BottomSheetRemoteNotifyOprBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout bottomDeletePanel;

  @NonNull
  public final ItemLayoutNotifyAllBinding contentLayout;

  @NonNull
  public final ImageView topIndicator;

  private BottomSheetRemoteNotifyOprBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout bottomDeletePanel, @NonNull ItemLayoutNotifyAllBinding contentLayout,
      @NonNull ImageView topIndicator) {
    this.root = root;
    this.bottomDeletePanel = bottomDeletePanel;
    this.contentLayout = contentLayout;
    this.topIndicator = topIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomSheetRemoteNotifyOprBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.bottomDeletePanel;
      LinearLayout bottomDeletePanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomDeletePanel == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      // Looked up as a plain View because only its presence is checked here; the nested bind
      // decides which classes and children it expects.
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // Runs before topIndicator is checked, with contentLayout as the root for the nested
      // lookups; nothing here catches what the nested bind throws, so its failure also ends this
      // bind.
      ItemLayoutNotifyAllBinding binding_contentLayout = ItemLayoutNotifyAllBinding.bind(contentLayout);

      id = R.id.topIndicator;
      ImageView topIndicator = ViewBindings.findChildViewById(rootView, id);
      if (topIndicator == null) {
        break missingId;
      }

      return new BottomSheetRemoteNotifyOprBinding((LinearLayout) rootView, bottomDeletePanel,
          binding_contentLayout, topIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
