/*
 * Binds a LinearLayout root with a required EditText and a TextView. bind resolves the children
 * one by one and throws a NullPointerException naming the first id it cannot find.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class LayoutInputHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText inputTextEt;

  @NonNull
  public final TextView titleTv;

  private LayoutInputHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull EditText inputTextEt, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.container = container;
    this.inputTextEt = inputTextEt;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputHorizontalBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // container is the root itself, cast before any lookup. id is only assigned below, and every
      // break comes after an assignment, so a value always exists when the block is left.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.inputTextEt;
      EditText inputTextEt = ViewBindings.findChildViewById(rootView, id);
      if (inputTextEt == null) {
        break missingId;
      }

      // titleTv is looked up with an id from another package's R class, not the app's. The layout
      // must therefore give this view that library's title id.
      id = io.rong.imlib.R.id.title;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Both container and the first constructor argument are the same root object.
      return new LayoutInputHorizontalBinding((LinearLayout) rootView, container, inputTextEt,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
