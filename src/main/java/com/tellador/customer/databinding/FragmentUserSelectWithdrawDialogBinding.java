/*
 * Wraps an inflated view tree in typed final fields so callers can reach its views without their
 * own id lookups. The static bind method is the only way to build an instance. It looks up five
 * required views under the given root in a fixed order and wraps two of them in
 * IncludeUserSelectWithdrawItemLayoutBinding. It then hands everything to the private constructor.
 * If any lookup finds nothing, no object is made and bind throws, naming the missing view; getRoot
 * returns the same root that bind received.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class FragmentUserSelectWithdrawDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a raw View: it wraps the view found under R.id.aliPayLL, so
   * the item's inner views are reached through this object.
   */
  @NonNull
  public final IncludeUserSelectWithdrawItemLayoutBinding aliPay;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final View firstVerticalDivider;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final IncludeUserSelectWithdrawItemLayoutBinding weChat;

  private FragmentUserSelectWithdrawDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeUserSelectWithdrawItemLayoutBinding aliPay, @NonNull ImageView closeIv,
      @NonNull View firstVerticalDivider, @NonNull TextView titleTv,
      @NonNull IncludeUserSelectWithdrawItemLayoutBinding weChat) {
    this.rootView = rootView;
    this.aliPay = aliPay;
    this.closeIv = closeIv;
    this.firstVerticalDivider = firstVerticalDivider;
    this.titleTv = titleTv;
    this.weChat = weChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserSelectWithdrawDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
      id = R.id.aliPayLL;
      // findChildViewById returns null when no view under rootView carries the id, which the check
      // below turns into a jump out of the block.
      View aliPay = ViewBindings.findChildViewById(rootView, id);
      if (aliPay == null) {
        break missingId;
      }
      // Wrapping happens right after the lookup, so a failure inside the nested bind surfaces
      // before any later view is searched.
      IncludeUserSelectWithdrawItemLayoutBinding binding_aliPay = IncludeUserSelectWithdrawItemLayoutBinding.bind(aliPay);

      id = R.id.closeIv;
      // The generic result is cast to ImageView on assignment, so a view of another class under
      // this id raises ClassCastException rather than a null.
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.firstVerticalDivider;
      View firstVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstVerticalDivider == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.weChatLL;
      View weChat = ViewBindings.findChildViewById(rootView, id);
      if (weChat == null) {
        break missingId;
      }
      IncludeUserSelectWithdrawItemLayoutBinding binding_weChat = IncludeUserSelectWithdrawItemLayoutBinding.bind(weChat);

      // The cast needs the root passed to bind to be a ConstraintLayout; a root of any other class
      // fails here even though every lookup succeeded.
      return new FragmentUserSelectWithdrawDialogBinding((ConstraintLayout) rootView, binding_aliPay,
          closeIv, firstVerticalDivider, titleTv, binding_weChat);
    }
    // Reached only by a break, with id still holding the failed lookup; if weChatLL alone is
    // missing, the message ends with that id's full resource name as getResourceName formats it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
