/*
 * Exposes the back image, title and edit text of an inflated toolbar layout as final fields. bind
 * resolves the three children under the given root, in the order back, title, edit, and constructs
 * the binding only when all are present. Otherwise it reports the first absent id in a
 * NullPointerException.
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
 * View binding for common_back_toolbar_opr.
 */
public final class CommonBackToolbarOprBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView commonBackIv;

  @NonNull
  public final TextView commonTitle;

  @NonNull
  public final TextView editTv;

  private CommonBackToolbarOprBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView commonBackIv, @NonNull TextView commonTitle, @NonNull TextView editTv) {
    this.rootView = rootView;
    this.commonBackIv = commonBackIv;
    this.commonTitle = commonTitle;
    this.editTv = editTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBackToolbarOprBinding bind(@NonNull View rootView) {
    int id;
    // The label lets every failed lookup share one error path; id is reassigned just before each
    // search, so after a break it always identifies the view that was not found.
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

      id = R.id.editTv;
      TextView editTv = ViewBindings.findChildViewById(rootView, id);
      if (editTv == null) {
        break missingId;
      }

      // Argument order must match the private constructor, which stores each view unchanged in the
      // field of the same name.
      return new CommonBackToolbarOprBinding((RelativeLayout) rootView, commonBackIv, commonTitle,
          editTv);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
