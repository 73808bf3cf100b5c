/*
 * Binds one inflated layout with a LinearLayout root to a CheckBox, a nested LinearLayout, a label
 * TextView and a RecyclerView. bind looks up the four children in order and either builds the
 * instance or throws naming the first missing id.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class LayoutItemProductCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox categoryAllChecked;

  @NonNull
  public final LinearLayout labelItemContainerLL;

  @NonNull
  public final TextView labelTv;

  /**
   * Only the reference is held. No adapter or layout manager is set here, so the caller must
   * attach both before the list shows rows.
   */
  @NonNull
  public final RecyclerView productListRv;

  private LayoutItemProductCartBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox categoryAllChecked, @NonNull LinearLayout labelItemContainerLL,
      @NonNull TextView labelTv, @NonNull RecyclerView productListRv) {
    this.rootView = rootView;
    this.categoryAllChecked = categoryAllChecked;
    this.labelItemContainerLL = labelItemContainerLL;
    this.labelTv = labelTv;
    this.productListRv = productListRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemProductCartBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // id is updated before each lookup, so the break leaves it on the first missing view. For
    // example, if labelTv is absent, categoryAllChecked and labelItemContainerLL have already been
    // found and the message names labelTv.
    missingId: {
      id = R.id.categoryAllChecked;
      CheckBox categoryAllChecked = ViewBindings.findChildViewById(rootView, id);
      if (categoryAllChecked == null) {
        break missingId;
      }

      id = R.id.labelItemContainerLL;
      LinearLayout labelItemContainerLL = ViewBindings.findChildViewById(rootView, id);
      if (labelItemContainerLL == null) {
        break missingId;
      }

      id = R.id.labelTv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.productListRv;
      RecyclerView productListRv = ViewBindings.findChildViewById(rootView, id);
      if (productListRv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutItemProductCartBinding((LinearLayout) rootView, categoryAllChecked,
          labelItemContainerLL, labelTv, productListRv);
    }
    // Builds the error text from the resource name of the failing id, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
