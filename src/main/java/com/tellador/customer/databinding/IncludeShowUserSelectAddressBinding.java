/*
 * Wraps an address-picker popup layout whose root is a LinearLayout and that holds an add row,
 * cancel and confirm texts, and a RecyclerView. bind checks the four children by ID in a fixed
 * order and throws a NullPointerException naming the first one that is missing. popupLayout is the
 * root itself, so the object holds the same LinearLayout twice, as rootView and as popupLayout.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class IncludeShowUserSelectAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityConfirmProductAddressPopAdd;

  @NonNull
  public final TextView activityConfirmProductAddressPopCancel;

  @NonNull
  public final TextView activityConfirmProductAddressPopConfirm;

  @NonNull
  public final RecyclerView activityConfirmProductAddressPopRv;

  @NonNull
  public final LinearLayout popupLayout;

  /**
   * The parameter order differs from the field order: popupLayout comes before the RecyclerView. A
   * caller or an edit must keep to this signature, because the two LinearLayout parameters could
   * be swapped without any compile error.
   */
  private IncludeShowUserSelectAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityConfirmProductAddressPopAdd,
      @NonNull TextView activityConfirmProductAddressPopCancel,
      @NonNull TextView activityConfirmProductAddressPopConfirm,
      @NonNull LinearLayout popupLayout, @NonNull RecyclerView activityConfirmProductAddressPopRv) {
    this.rootView = rootView;
    this.activityConfirmProductAddressPopAdd = activityConfirmProductAddressPopAdd;
    this.activityConfirmProductAddressPopCancel = activityConfirmProductAddressPopCancel;
    this.activityConfirmProductAddressPopConfirm = activityConfirmProductAddressPopConfirm;
    this.popupLayout = popupLayout;
    this.activityConfirmProductAddressPopRv = activityConfirmProductAddressPopRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeShowUserSelectAddressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order add, cancel, confirm, RecyclerView, and that order decides which ID
    // the error reports. For example, if both cancel and the RecyclerView are absent, the message
    // names cancel.
    missingId: {
      id = R.id.activity_confirm_product_address_pop_add;
      // findChildViewById is generic, so a view found with the right ID but the wrong widget type
      // fails with a ClassCastException at this assignment, not with the missing-ID error.
      LinearLayout activityConfirmProductAddressPopAdd = ViewBindings.findChildViewById(rootView, id);
      if (activityConfirmProductAddressPopAdd == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_address_pop_cancel;
      TextView activityConfirmProductAddressPopCancel = ViewBindings.findChildViewById(rootView, id);
      if (activityConfirmProductAddressPopCancel == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_address_pop_confirm;
      TextView activityConfirmProductAddressPopConfirm = ViewBindings.findChildViewById(rootView, id);
      if (activityConfirmProductAddressPopConfirm == null) {
        break missingId;
      }

      // popupLayout is not looked up, because findChildViewById searches only the root's children
      // and never matches the root itself. This step cannot fail and does not change id.
      LinearLayout popupLayout = (LinearLayout) rootView;

      id = R.id.activity_confirm_product_address_pop_rv;
      RecyclerView activityConfirmProductAddressPopRv = ViewBindings.findChildViewById(rootView, id);
      if (activityConfirmProductAddressPopRv == null) {
        break missingId;
      }

      // This cast and the one above assume the bound root is a LinearLayout.
      return new IncludeShowUserSelectAddressBinding((LinearLayout) rootView,
          activityConfirmProductAddressPopAdd, activityConfirmProductAddressPopCancel,
          activityConfirmProductAddressPopConfirm, popupLayout, activityConfirmProductAddressPopRv);
    }
    // This runs only after a break, and at that point id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
