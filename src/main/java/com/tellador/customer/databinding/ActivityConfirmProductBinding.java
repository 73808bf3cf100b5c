/*
 * Gives typed access to a FrameLayout-rooted layout. It covers a dozen views under snake_case IDs
 * (among them a ScrollListView and a NestedScrollView), a plain shadow View, a RelativeLayout, and
 * three included layouts that are wrapped in their own binding classes. bind checks the IDs one by
 * one in field order. For each include, it first confirms that the view exists and then hands it
 * to that include's bind, so the outer object holds bindings rather than raw views. The first ID
 * that cannot be found aborts the whole process with an exception naming it, and no partly filled
 * instance is ever returned.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.tellador.customer.view.widget.ScrollListView;

public final class ActivityConfirmProductBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the incoming root to that class; any other root class
   * fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field names are camelCase, while bind looks these views up under snake_case R.id constants. A
   * change to a layout ID must be made to the constant used in bind, not to the field name.
   */
  @NonNull
  public final TextView activityConfirmProductAddressFullDetail;

  @NonNull
  public final LinearLayout activityConfirmProductAddressFullLayout;

  @NonNull
  public final TextView activityConfirmProductAddressFullName;

  @NonNull
  public final ImageView activityConfirmProductAddressFullTag;

  @NonNull
  public final TextView activityConfirmProductAddressFullTel;

  /**
   * This field and the two other address LinearLayouts are separate lookups, and each one must be
   * present for bind to succeed.
   */
  @NonNull
  public final LinearLayout activityConfirmProductAddressLayout;

  @NonNull
  public final LinearLayout activityConfirmProductAddressNoneLayout;

  @NonNull
  public final Button activityConfirmProductBtn;

  @NonNull
  public final ScrollListView activityConfirmProductShoppingCartList;

  @NonNull
  public final TextView activityConfirmProductSubscribeDatetime;

  @NonNull
  public final LinearLayout activityConfirmProductSubscribeLayout;

  @NonNull
  public final NestedScrollView activityProductAllScroll;

  /**
   * Typed as plain View, so a view of any class may carry this ID and no cast can fail for it.
   */
  @NonNull
  public final View shadowBgView;

  /**
   * showAddress and showTime hold bindings of included layouts rather than views, and their inner
   * views are reached through these objects.
   */
  @NonNull
  public final IncludeShowUserSelectAddressBinding showAddress;

  @NonNull
  public final IncludeUserSetSendProductTimeBinding showTime;

  @NonNull
  public final RelativeLayout toolbarContainer;

  /**
   * Same nested toolbar binding type as in ActivityCompositeMusicBinding, filled from the
   * R.id.toolbarIn view.
   */
  @NonNull
  public final CommonWhiteToolbarBinding toolbarIn;

  /**
   * Private, so bind is the only source of instances. The eighteen arguments must follow the order
   * of bind's call, because several share the TextView or LinearLayout type and a swap would still
   * compile.
   */
  private ActivityConfirmProductBinding(@NonNull FrameLayout rootView,
      @NonNull TextView activityConfirmProductAddressFullDetail,
      @NonNull LinearLayout activityConfirmProductAddressFullLayout,
      @NonNull TextView activityConfirmProductAddressFullName,
      @NonNull ImageView activityConfirmProductAddressFullTag,
      @NonNull TextView activityConfirmProductAddressFullTel,
      @NonNull LinearLayout activityConfirmProductAddressLayout,
      @NonNull LinearLayout activityConfirmProductAddressNoneLayout,
      @NonNull Button activityConfirmProductBtn,
      @NonNull ScrollListView activityConfirmProductShoppingCartList,
      @NonNull TextView activityConfirmProductSubscribeDatetime,
      @NonNull LinearLayout activityConfirmProductSubscribeLayout,
      @NonNull NestedScrollView activityProductAllScroll, @NonNull View shadowBgView,
      @NonNull IncludeShowUserSelectAddressBinding showAddress,
      @NonNull IncludeUserSetSendProductTimeBinding showTime,
      @NonNull RelativeLayout toolbarContainer, @NonNull CommonWhiteToolbarBinding toolbarIn) {
    this.rootView = rootView;
    this.activityConfirmProductAddressFullDetail = activityConfirmProductAddressFullDetail;
    this.activityConfirmProductAddressFullLayout = activityConfirmProductAddressFullLayout;
    this.activityConfirmProductAddressFullName = activityConfirmProductAddressFullName;
    this.activityConfirmProductAddressFullTag = activityConfirmProductAddressFullTag;
    this.activityConfirmProductAddressFullTel = activityConfirmProductAddressFullTel;
    this.activityConfirmProductAddressLayout = activityConfirmProductAddressLayout;
    this.activityConfirmProductAddressNoneLayout = activityConfirmProductAddressNoneLayout;
    this.activityConfirmProductBtn = activityConfirmProductBtn;
    this.activityConfirmProductShoppingCartList = activityConfirmProductShoppingCartList;
    this.activityConfirmProductSubscribeDatetime = activityConfirmProductSubscribeDatetime;
    this.activityConfirmProductSubscribeLayout = activityConfirmProductSubscribeLayout;
    this.activityProductAllScroll = activityProductAllScroll;
    this.shadowBgView = shadowBgView;
    this.showAddress = showAddress;
    this.showTime = showTime;
    this.toolbarContainer = toolbarContainer;
    this.toolbarIn = toolbarIn;
  }

  /**
   * Returns the FrameLayout root that bind received, narrowed from the ViewBinding return type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Example: if the first ten lookups succeed and activity_confirm_product_subscribe_layout is
   * absent, the exception names that ID. None of the six lookups after it run, including the three
   * nested binds.
   */
  @NonNull
  public static ActivityConfirmProductBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that the last ID tried is still available after a break.
    int id;
    missingId: {
      id = R.id.activity_confirm_product_address_full_detail;
      TextView activityConfirmProductAddressFullDetail = ViewBindings.findChildViewById(rootView, id);
      if (activityConfirmProductAddressFullDetail == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_address_full_layout;
      LinearLayout activityConfirmProductAddressFullLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityConfirmProductAddressFullLayout == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_address_full_name;
      TextView activityConfirmProductAddressFullName = ViewBindings.findChildViewById(rootView, id);
      if (activityConfirmProductAddressFullName == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_address_full_tag;
      ImageView activityConfirmProductAddressFullTag = ViewBindings.findChildViewById(rootView, id);
      if (activityConfirmProductAddressFullTag == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_address_full_tel;
      TextView activityConfirmProductAddressFullTel = ViewBindings.findChildViewById(rootView, id);
      if (activityConfirmProductAddressFullTel == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_address_layout;
      LinearLayout activityConfirmProductAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityConfirmProductAddressLayout == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_address_none_layout;
      LinearLayout activityConfirmProductAddressNoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityConfirmProductAddressNoneLayout == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_btn;
      // Cast to Button by the generic lookup, so a view of another class with this ID throws
      // ClassCastException rather than returning null.
      Button activityConfirmProductBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityConfirmProductBtn == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_shopping_cart_list;
      // ScrollListView is a project widget; the lookup casts the found view to that class.
      ScrollListView activityConfirmProductShoppingCartList = ViewBindings.findChildViewById(rootView, id);
      if (activityConfirmProductShoppingCartList == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_subscribe_datetime;
      TextView activityConfirmProductSubscribeDatetime = ViewBindings.findChildViewById(rootView, id);
      if (activityConfirmProductSubscribeDatetime == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_subscribe_layout;
      LinearLayout activityConfirmProductSubscribeLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityConfirmProductSubscribeLayout == null) {
        break missingId;
      }

      id = R.id.activity_product_all_scroll;
      NestedScrollView activityProductAllScroll = ViewBindings.findChildViewById(rootView, id);
      if (activityProductAllScroll == null) {
        break missingId;
      }

      id = R.id.shadowBgView;
      View shadowBgView = ViewBindings.findChildViewById(rootView, id);
      if (shadowBgView == null) {
        break missingId;
      }

      id = R.id.showAddress;
      // Only presence is checked here. The included layout's own views are resolved by the nested
      // bind below, and only after this null check passes.
      View showAddress = ViewBindings.findChildViewById(rootView, id);
      if (showAddress == null) {
        break missingId;
      }
      // Runs in the middle of the outer sequence. If it throws, the lookups for showTime,
      // toolbarContainer and toolbarIn never happen.
      IncludeShowUserSelectAddressBinding binding_showAddress = IncludeShowUserSelectAddressBinding.bind(showAddress);

      // Assigned before the search like every other ID, so a missing include is reported by name
      // just like a missing plain view.
      id = R.id.showTime;
      View showTime = ViewBindings.findChildViewById(rootView, id);
      if (showTime == null) {
        break missingId;
      }
      // Receives a non-null view because of the preceding check; its own inner lookups are
      // separate from this block.
      IncludeUserSetSendProductTimeBinding binding_showTime = IncludeUserSetSendProductTimeBinding.bind(showTime);

      id = R.id.toolbarContainer;
      RelativeLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbarIn;
      View toolbarIn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIn == null) {
        break missingId;
      }
      // The last lookup. After it succeeds, every required view and nested binding is available
      // for the constructor.
      CommonWhiteToolbarBinding binding_toolbarIn = CommonWhiteToolbarBinding.bind(toolbarIn);

      // Passes the three nested bindings in place of their raw include views, in the order the
      // constructor expects.
      return new ActivityConfirmProductBinding((FrameLayout) rootView,
          activityConfirmProductAddressFullDetail, activityConfirmProductAddressFullLayout,
          activityConfirmProductAddressFullName, activityConfirmProductAddressFullTag,
          activityConfirmProductAddressFullTel, activityConfirmProductAddressLayout,
          activityConfirmProductAddressNoneLayout, activityConfirmProductBtn,
          activityConfirmProductShoppingCartList, activityConfirmProductSubscribeDatetime,
          activityConfirmProductSubscribeLayout, activityProductAllScroll, shadowBgView,
          binding_showAddress, binding_showTime, toolbarContainer, binding_toolbarIn);
    }
    // Runs only after a break. id still holds the ID whose lookup returned null, and
    // getResourceName turns it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces a missing view as a NullPointerException at bind time rather than on first use of a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
