/*
 * Binds the three child views of an item whose root is a LinearLayout: bind looks up
 * hasOnTopImgIv, imgIv and titleTv in that order under the given root and returns an instance
 * holding them, or throws naming the first id it could not find.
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

public final class AdapterLayoutItemSelectGradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView hasOnTopImgIv;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView titleTv;

  /**
   * Reached only from bind, after all three lookups returned non-null views.
   */
  private AdapterLayoutItemSelectGradeBinding(@NonNull LinearLayout root,
      @NonNull ImageView hasOnTopImgIv, @NonNull ImageView imgIv, @NonNull TextView titleTv) {
    this.root = root;
    this.hasOnTopImgIv = hasOnTopImgIv;
    this.imgIv = imgIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterLayoutItemSelectGradeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.hasOnTopImgIv;
      ImageView hasOnTopImgIv = ViewBindings.findChildViewById(rootView, id);
      if (hasOnTopImgIv == null) {
        break missingId;
      }

      id = R.id.imgIv;
      ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast only here; a root that is not a LinearLayout throws ClassCastException
      // even though all three children were found.
      return new AdapterLayoutItemSelectGradeBinding((LinearLayout) rootView, hasOnTopImgIv, imgIv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
