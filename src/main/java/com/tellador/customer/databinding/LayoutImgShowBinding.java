/*
 * Binds a FrameLayout root with three required children: two ImageViews and a ProgressBar. bind
 * looks them up in a fixed order and stops at the first one that is absent. Only that first
 * missing id is reported, even when several are missing.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class LayoutImgShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final ProgressBar showProgress;

  @NonNull
  public final ImageView takePicIv;

  private LayoutImgShowBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeImg,
      @NonNull ProgressBar showProgress, @NonNull ImageView takePicIv) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.showProgress = showProgress;
    this.takePicIv = takePicIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImgShowBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.showProgress;
      ProgressBar showProgress = ViewBindings.findChildViewById(rootView, id);
      if (showProgress == null) {
        break missingId;
      }

      id = R.id.takePicIv;
      ImageView takePicIv = ViewBindings.findChildViewById(rootView, id);
      if (takePicIv == null) {
        break missingId;
      }

      // Reaching this line means all three lookups returned non-null views.
      return new LayoutImgShowBinding((FrameLayout) rootView, closeImg, showProgress, takePicIv);
    }
    // getResourceName turns the last assigned id into its package:type/entry name. For example, if
    // closeImg is found but showProgress is not, id still holds showProgress, and that name is
    // what gets thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
