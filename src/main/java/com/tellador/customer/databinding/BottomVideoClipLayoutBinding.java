/*
 * Binds a LinearLayout-rooted bar with two TextViews, addTextButton and clipButton. bind looks
 * both up under the given root, in that order, and returns an instance holding them, or throws
 * with the resource name of the first one missing.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class BottomVideoClipLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView addTextButton;

  @NonNull
  public final TextView clipButton;

  private BottomVideoClipLayoutBinding(@NonNull LinearLayout root,
      @NonNull TextView addTextButton, @NonNull TextView clipButton) {
    this.root = root;
    this.addTextButton = addTextButton;
    this.clipButton = clipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomVideoClipLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.addTextButton;
      TextView addTextButton = ViewBindings.findChildViewById(rootView, id);
      if (addTextButton == null) {
        break missingId;
      }

      id = R.id.clipButton;
      TextView clipButton = ViewBindings.findChildViewById(rootView, id);
      if (clipButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root cast here throws ClassCastException if
      // rootView is not a LinearLayout.
      return new BottomVideoClipLayoutBinding((LinearLayout) rootView, addTextButton, clipButton);
    }
    // id is left at whichever lookup failed first, so a missing addTextButton is reported even
    // when clipButton is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
