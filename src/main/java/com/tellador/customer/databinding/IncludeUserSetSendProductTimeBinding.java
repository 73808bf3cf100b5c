/*
 * Wraps a delivery-time picker popup whose root is a LinearLayout and that holds cancel and
 * confirm TextViews and two RecyclerViews, one for dates and one for times. bind finds the four
 * children by ID in order and throws a NullPointerException naming the first one absent.
 * popupLayout is set to the root itself, so rootView and popupLayout refer to the same
 * LinearLayout.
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

public final class IncludeUserSetSendProductTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityConfirmProductSubscribePopCancel;

  @NonNull
  public final TextView activityConfirmProductSubscribePopConfirm;

  /**
   * This RecyclerView and the time one below have the same type, so only their IDs tell them
   * apart; swapping the IDs would compile and bind without error.
   */
  @NonNull
  public final RecyclerView activityConfirmProductSubscribePopDateRv;

  @NonNull
  public final LinearLayout popupLayout;

  @NonNull
  public final RecyclerView activityConfirmProductSubscribePopTimeRv;

  /**
   * The parameters run cancel, confirm, date list, popupLayout, time list, which is not the same
   * as the field declaration order. Since the two RecyclerView parameters share a type, a call
   * with them swapped would still compile.
   */
  private IncludeUserSetSendProductTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityConfirmProductSubscribePopCancel,
      @NonNull TextView activityConfirmProductSubscribePopConfirm,
      @NonNull RecyclerView activityConfirmProductSubscribePopDateRv,
      @NonNull LinearLayout popupLayout,
      @NonNull RecyclerView activityConfirmProductSubscribePopTimeRv) {
    this.rootView = rootView;
    this.activityConfirmProductSubscribePopCancel = activityConfirmProductSubscribePopCancel;
    this.activityConfirmProductSubscribePopConfirm = activityConfirmProductSubscribePopConfirm;
    this.activityConfirmProductSubscribePopDateRv = activityConfirmProductSubscribePopDateRv;
    this.popupLayout = popupLayout;
    this.activityConfirmProductSubscribePopTimeRv = activityConfirmProductSubscribePopTimeRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUserSetSendProductTimeBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is cancel, confirm, date list, time list, and it fixes which ID is reported
    // when several are missing. For example, with both lists absent, the date list's ID is the one
    // named.
    missingId: {
      id = R.id.activity_confirm_product_subscribe_pop_cancel;
      // The generic lookup checks the type on assignment, so a view with this ID that is not a
      // TextView throws a ClassCastException instead of reaching the missing-ID path.
      TextView activityConfirmProductSubscribePopCancel = ViewBindings.findChildViewById(rootView, id);
      if (activityConfirmProductSubscribePopCancel == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_subscribe_pop_confirm;
      TextView activityConfirmProductSubscribePopConfirm = ViewBindings.findChildViewById(rootView, id);
      if (activityConfirmProductSubscribePopConfirm == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_subscribe_pop_date_rv;
      RecyclerView activityConfirmProductSubscribePopDateRv = ViewBindings.findChildViewById(rootView, id);
      if (activityConfirmProductSubscribePopDateRv == null) {
        break missingId;
      }

      // The root is reused here rather than looked up, because findChildViewById only searches the
      // root's children. This step always succeeds and leaves id pointing at the date list's ID.
      LinearLayout popupLayout = (LinearLayout) rootView;

      id = R.id.activity_confirm_product_subscribe_pop_time_rv;
      RecyclerView activityConfirmProductSubscribePopTimeRv = ViewBindings.findChildViewById(rootView, id);
      if (activityConfirmProductSubscribePopTimeRv == null) {
        break missingId;
      }

      // The root is cast again for rootView, so a root that is not a LinearLayout would already
      // have failed at the popupLayout cast above.
      return new IncludeUserSetSendProductTimeBinding((LinearLayout) rootView,
          activityConfirmProductSubscribePopCancel, activityConfirmProductSubscribePopConfirm,
          activityConfirmProductSubscribePopDateRv, popupLayout,
          activityConfirmProductSubscribePopTimeRv);
    }
    // This is reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
