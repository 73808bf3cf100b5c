/*
 * Binds a LinearLayout root whose only tracked child, toolbarIn, is not a plain widget but a
 * nested layout wrapped by CommonBackToolbarOprBinding. bind finds that child under the root,
 * passes it to that class's own bind, and keeps the nested holder as the public field.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * View binding for simple_activity.
 */
public final class SimpleActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonBackToolbarOprBinding toolbarIn;

  private SimpleActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CommonBackToolbarOprBinding toolbarIn) {
    this.rootView = rootView;
    this.toolbarIn = toolbarIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarIn;
      View toolbarIn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIn == null) {
        break missingId;
      }
      // The nested holder is built from the found child view, not from rootView.
      CommonBackToolbarOprBinding binding_toolbarIn = CommonBackToolbarOprBinding.bind(toolbarIn);

      return new SimpleActivityBinding((LinearLayout) rootView, binding_toolbarIn);
    }
    // There is only one break, so when this runs the message always names toolbarIn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
