/*
 * Gives callers the back image, title text and centre logo image of an inflated toolbar layout as
 * final fields. bind looks them up under the given root in that order and builds the instance only
 * when all three exist. Otherwise it throws a NullPointerException naming the first missing id,
 * and the later views are not searched.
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
 * View binding for common_back_toolbar_loading.
 */
public final class CommonBackToolbarLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView loadingBackIv;

  @NonNull
  public final TextView loadingTitle;

  @NonNull
  public final ImageView centerLogoIv;

  private CommonBackToolbarLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView loadingBackIv, @NonNull TextView loadingTitle,
      @NonNull ImageView centerLogoIv) {
    this.rootView = rootView;
    this.loadingBackIv = loadingBackIv;
    this.loadingTitle = loadingTitle;
    this.centerLogoIv = centerLogoIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBackToolbarLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the remaining lookups and the return; id keeps the last id tried, and the
    // code after the block uses it for the message, for example centerLogoIv when only the logo is
    // absent.
    missingId: {
      id = R.id.loadingBackIv;
      ImageView loadingBackIv = ViewBindings.findChildViewById(rootView, id);
      if (loadingBackIv == null) {
        break missingId;
      }

      id = R.id.loadingTitle;
      TextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.centerLogoIv;
      ImageView centerLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (centerLogoIv == null) {
        break missingId;
      }

      // The cast needs the root itself to be a RelativeLayout; finding the children does not check
      // this, so a different root type still fails here with a ClassCastException.
      return new CommonBackToolbarLoadingBinding((RelativeLayout) rootView, loadingBackIv,
          loadingTitle, centerLogoIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
