/*
 * Holds typed references to an address list screen under a LinearLayout root: an add row, a back
 * image, the list RecyclerView, an addressLine image and a FrameLayout container. bind resolves
 * the five children in order and returns an instance only when all are present. The first absent
 * one stops the lookup, and its resource name goes into a NullPointerException.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class ActivityAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names differ from the layout ids. addressAddLayout, addressBackIv and addressListRv come
   * from ids beginning with activity_address_, so searching by id name will not find these fields.
   */
  @NonNull
  public final LinearLayout addressAddLayout;

  @NonNull
  public final ImageView addressBackIv;

  @NonNull
  public final RecyclerView addressListRv;

  @NonNull
  public final ImageView addressLine;

  @NonNull
  public final FrameLayout contentFrameContainer;

  /**
   * Private, and the only caller is bind, which has already checked every argument for null.
   */
  private ActivityAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressAddLayout, @NonNull ImageView addressBackIv,
      @NonNull RecyclerView addressListRv, @NonNull ImageView addressLine,
      @NonNull FrameLayout contentFrameContainer) {
    this.rootView = rootView;
    this.addressAddLayout = addressAddLayout;
    this.addressBackIv = addressBackIv;
    this.addressListRv = addressListRv;
    this.addressLine = addressLine;
    this.contentFrameContainer = contentFrameContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.activity_address_add_layout;
      LinearLayout addressAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressAddLayout == null) {
        break missingId;
      }

      id = R.id.activity_address_back;
      ImageView addressBackIv = ViewBindings.findChildViewById(rootView, id);
      if (addressBackIv == null) {
        break missingId;
      }

      id = R.id.activity_address_list_rv;
      RecyclerView addressListRv = ViewBindings.findChildViewById(rootView, id);
      if (addressListRv == null) {
        break missingId;
      }

      id = R.id.addressLine;
      ImageView addressLine = ViewBindings.findChildViewById(rootView, id);
      if (addressLine == null) {
        break missingId;
      }

      id = R.id.contentFrameContainer;
      FrameLayout contentFrameContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentFrameContainer == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws a ClassCastException if the layout root is some
      // other view type.
      return new ActivityAddressBinding((LinearLayout) rootView, addressAddLayout, addressBackIv,
          addressListRv, addressLine, contentFrameContainer);
    }
    // Reached only by a break, so id holds the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
