/*
 * Binds a loading-wrapper layout rooted at a FrameLayout. It holds a content frame, a loading
 * panel with an icon, text and a LoadingSurfaceView, and a toolbar container with an included
 * back-toolbar binding. bind looks up each child by id, binds the included toolbar through its own
 * bind, and reuses the root as rootFrame. The first absent id ends the lookups with a
 * NullPointerException naming it. Otherwise getRoot returns the root, which is the same object as
 * rootFrame.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.tellador.customer.view.widget.LoadingSurfaceView;

public final class FragmentSmVideoBaseLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout actualContent;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView loadingTextView;

  /**
   * Binding of the included toolbar layout, not the toolbar view itself.
   */
  @NonNull
  public final CommonBackToolbarLoadingBinding loadingToolbarLayout;

  /**
   * Same object as the private root, so no separate lookup is made for it.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final LoadingSurfaceView surfaceLoading;

  @NonNull
  public final LinearLayoutCompat toolbarContainerLL;

  private FragmentSmVideoBaseLoadingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout actualContent, @NonNull ImageView loadingIcon,
      @NonNull LinearLayout loadingLayout, @NonNull TextView loadingTextView,
      @NonNull CommonBackToolbarLoadingBinding loadingToolbarLayout, @NonNull FrameLayout rootFrame,
      @NonNull LoadingSurfaceView surfaceLoading, @NonNull LinearLayoutCompat toolbarContainerLL) {
    this.rootView = rootView;
    this.actualContent = actualContent;
    this.loadingIcon = loadingIcon;
    this.loadingLayout = loadingLayout;
    this.loadingTextView = loadingTextView;
    this.loadingToolbarLayout = loadingToolbarLayout;
    this.rootFrame = rootFrame;
    this.surfaceLoading = surfaceLoading;
    this.toolbarContainerLL = toolbarContainerLL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmVideoBaseLoadingLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Two fields differ from their ids: actualContent uses actualContentFL and loadingIcon uses
      // loadingDr.
      id = R.id.actualContentFL;
      FrameLayout actualContent = ViewBindings.findChildViewById(rootView, id);
      if (actualContent == null) {
        break missingId;
      }

      id = R.id.loadingDr;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loadingTextView;
      TextView loadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextView == null) {
        break missingId;
      }

      id = R.id.loadingToolbarLayout;
      // Checked here as a plain View. Its inner views are then resolved by
      // CommonBackToolbarLoadingBinding.bind, which reports its own missing ids.
      View loadingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingToolbarLayout == null) {
        break missingId;
      }
      CommonBackToolbarLoadingBinding binding_loadingToolbarLayout = CommonBackToolbarLoadingBinding.bind(loadingToolbarLayout);

      // The cast happens here, between lookups. A root that is not a FrameLayout therefore throws
      // ClassCastException only if the first five lookups succeed, and it does so before
      // surfaceLoading and toolbarContainerLL are checked.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.surfaceLoading;
      LoadingSurfaceView surfaceLoading = ViewBindings.findChildViewById(rootView, id);
      if (surfaceLoading == null) {
        break missingId;
      }

      id = R.id.toolbarContainerLL;
      LinearLayoutCompat toolbarContainerLL = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainerLL == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootFrame and getRoot refer to one view.
      return new FragmentSmVideoBaseLoadingLayoutBinding((FrameLayout) rootView, actualContent,
          loadingIcon, loadingLayout, loadingTextView, binding_loadingToolbarLayout, rootFrame,
          surfaceLoading, toolbarContainerLL);
    }
    // For example, a missing loadingDr view ends the lookups at the second step, so the message
    // names loadingDr rather than loadingIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
