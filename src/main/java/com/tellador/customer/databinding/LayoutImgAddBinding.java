/*
 * Wraps a FrameLayout root holding one required ImageView. bind looks that child up and either
 * returns a binding holding both views or throws a NullPointerException naming the missing id.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class LayoutImgAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView takePicAddIv;

  private LayoutImgAddBinding(@NonNull FrameLayout rootView, @NonNull ImageView takePicAddIv) {
    this.rootView = rootView;
    this.takePicAddIv = takePicAddIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImgAddBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.takePicAddIv;
      ImageView takePicAddIv = ViewBindings.findChildViewById(rootView, id);
      if (takePicAddIv == null) {
        break missingId;
      }

      // The root is cast without a check. Passing a view that is not a FrameLayout throws
      // ClassCastException instead of the missing-id error.
      return new LayoutImgAddBinding((FrameLayout) rootView, takePicAddIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
