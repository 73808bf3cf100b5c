/*
 * Gives typed access to the views of one inflated layout whose root is a LinearLayout, so callers
 * use fields instead of repeated ID lookups. The static bind method takes that root, looks up
 * forty-three descendant views by resource ID in a fixed order, and hands them with the root to
 * the private constructor, which only stores them. getRoot returns the root as a LinearLayout. If
 * any lookup comes back null, bind stops at that first missing ID and throws a
 * NullPointerException naming it, so a half-filled binding never reaches a caller.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class ActivityOrderComplainDetailBinding implements ViewBinding {
  /**
   * The view passed to bind, kept for getRoot. Unlike every other field it is not found by ID, and
   * it is private because callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView btnGray;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView btnRed;

  @NonNull
  public final TextView complainAgreeTime;

  @NonNull
  public final LinearLayout complainAgreeTimeLayout;

  @NonNull
  public final TextView complainDesc;

  /**
   * Declared as plain View, so bind accepts a view of any class under this ID. Every other field's
   * type is checked when the generic lookup result is assigned, and a mismatch there fails with
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final View complainDivide;

  /**
   * The binding only stores this RecyclerView, and bind sets no layout manager or adapter on it,
   * so whoever uses the binding must supply both before items can show.
   */
  @NonNull
  public final RecyclerView complainImageRv;

  /**
   * The complain fields and the service fields form two parallel sets with matching members:
   * layout, number, price, product layout, reason, description, image list, time, and agree and
   * refuse times with their layouts. Each member has its own ID and its own lookup in bind, so
   * adding a member to one set does not add it to the other.
   */
  @NonNull
  public final LinearLayout complainLayout;

  @NonNull
  public final TextView complainNo;

  @NonNull
  public final TextView complainPrice;

  @NonNull
  public final LinearLayout complainProductLayout;

  @NonNull
  public final TextView complainReason;

  @NonNull
  public final TextView complainRefuseTime;

  @NonNull
  public final LinearLayout complainRefuseTimeLayout;

  @NonNull
  public final TextView complainTime;

  /**
   * bind finds countdownValue1 to countdownValue4 from rootView, not from this layout. The binding
   * therefore does not require the four values to sit inside it; they only need to exist somewhere
   * under the root.
   */
  @NonNull
  public final LinearLayout countdownLayout;

  @NonNull
  public final TextView countdownValue1;

  @NonNull
  public final TextView countdownValue2;

  @NonNull
  public final TextView countdownValue3;

  @NonNull
  public final TextView countdownValue4;

  @NonNull
  public final TextView desc;

  /**
   * imgAgree, imgFail, imgRefuse and imgSuccess have four separate IDs, and all four must be
   * present for bind to succeed, even if the layout shows only one at a time.
   */
  @NonNull
  public final ImageView imgAgree;

  @NonNull
  public final ImageView imgFail;

  @NonNull
  public final ImageView imgRefuse;

  @NonNull
  public final ImageView imgSuccess;

  @NonNull
  public final TextView serviceAgreeTime;

  @NonNull
  public final LinearLayout serviceAgreeTimeLayout;

  @NonNull
  public final TextView serviceDesc;

  @NonNull
  public final RecyclerView serviceImageRv;

  @NonNull
  public final LinearLayout serviceLayout;

  @NonNull
  public final TextView serviceNo;

  @NonNull
  public final TextView servicePrice;

  @NonNull
  public final LinearLayout serviceProductLayout;

  @NonNull
  public final TextView serviceReason;

  @NonNull
  public final TextView serviceRefuseTime;

  @NonNull
  public final LinearLayout serviceRefuseTimeLayout;

  @NonNull
  public final TextView serviceTime;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout subscribeLayout;

  @NonNull
  public final TextView subscribeValue;

  /**
   * Found by the ID swipeRefreshLayout, which lacks the activity_order_complain_detail_ prefix
   * shared by every other ID here. Renaming either the field or that ID means checking the
   * matching line in bind.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Private, so bind is the only way to get an instance and every argument has already passed its
   * null check. Arguments are positional and many share a type (over twenty are TextView), so
   * swapping two of them in the call from bind still compiles but binds each field to the wrong
   * view.
   */
  private ActivityOrderComplainDetailBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView back, @NonNull TextView btnGray, @NonNull LinearLayout btnLayout,
      @NonNull TextView btnRed, @NonNull TextView complainAgreeTime,
      @NonNull LinearLayout complainAgreeTimeLayout, @NonNull TextView complainDesc,
      @NonNull View complainDivide, @NonNull RecyclerView complainImageRv,
      @NonNull LinearLayout complainLayout, @NonNull TextView complainNo,
      @NonNull TextView complainPrice, @NonNull LinearLayout complainProductLayout,
      @NonNull TextView complainReason, @NonNull TextView complainRefuseTime,
      @NonNull LinearLayout complainRefuseTimeLayout, @NonNull TextView complainTime,
      @NonNull LinearLayout countdownLayout, @NonNull TextView countdownValue1,
      @NonNull TextView countdownValue2, @NonNull TextView countdownValue3,
      @NonNull TextView countdownValue4, @NonNull TextView desc, @NonNull ImageView imgAgree,
      @NonNull ImageView imgFail, @NonNull ImageView imgRefuse, @NonNull ImageView imgSuccess,
      @NonNull TextView serviceAgreeTime, @NonNull LinearLayout serviceAgreeTimeLayout,
      @NonNull TextView serviceDesc, @NonNull RecyclerView serviceImageRv,
      @NonNull LinearLayout serviceLayout, @NonNull TextView serviceNo,
      @NonNull TextView servicePrice, @NonNull LinearLayout serviceProductLayout,
      @NonNull TextView serviceReason, @NonNull TextView serviceRefuseTime,
      @NonNull LinearLayout serviceRefuseTimeLayout, @NonNull TextView serviceTime,
      @NonNull TextView status, @NonNull LinearLayout subscribeLayout,
      @NonNull TextView subscribeValue, @NonNull SwipeRefreshLayout refreshLayout) {
    // Only assignments follow: no view is read, changed or given a listener here. Each field is
    // final and set exactly once, so a binding keeps the same view references for its whole life.
    this.rootLayout = rootLayout;
    this.back = back;
    this.btnGray = btnGray;
    this.btnLayout = btnLayout;
    this.btnRed = btnRed;
    this.complainAgreeTime = complainAgreeTime;
    this.complainAgreeTimeLayout = complainAgreeTimeLayout;
    this.complainDesc = complainDesc;
    this.complainDivide = complainDivide;
    this.complainImageRv = complainImageRv;
    this.complainLayout = complainLayout;
    this.complainNo = complainNo;
    this.complainPrice = complainPrice;
    this.complainProductLayout = complainProductLayout;
    this.complainReason = complainReason;
    this.complainRefuseTime = complainRefuseTime;
    this.complainRefuseTimeLayout = complainRefuseTimeLayout;
    this.complainTime = complainTime;
    this.countdownLayout = countdownLayout;
    this.countdownValue1 = countdownValue1;
    this.countdownValue2 = countdownValue2;
    this.countdownValue3 = countdownValue3;
    this.countdownValue4 = countdownValue4;
    this.desc = desc;
    this.imgAgree = imgAgree;
    this.imgFail = imgFail;
    this.imgRefuse = imgRefuse;
    this.imgSuccess = imgSuccess;
    this.serviceAgreeTime = serviceAgreeTime;
    this.serviceAgreeTimeLayout = serviceAgreeTimeLayout;
    this.serviceDesc = serviceDesc;
    this.serviceImageRv = serviceImageRv;
    this.serviceLayout = serviceLayout;
    this.serviceNo = serviceNo;
    this.servicePrice = servicePrice;
    this.serviceProductLayout = serviceProductLayout;
    this.serviceReason = serviceReason;
    this.serviceRefuseTime = serviceRefuseTime;
    this.serviceRefuseTimeLayout = serviceRefuseTimeLayout;
    this.serviceTime = serviceTime;
    this.status = status;
    this.subscribeLayout = subscribeLayout;
    this.subscribeValue = subscribeValue;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers get the root
   * without a cast. The result is the same object given to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Expects a view that is already inflated and whose class is LinearLayout; bind inflates
   * nothing. It checks IDs one at a time in declaration order, from back down to refreshLayout,
   * and only the first missing one is reported even if several are absent.
   */
  @NonNull
  public static ActivityOrderComplainDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it is still in scope after a break. Each step stores
    // its ID here before the lookup, so on failure it holds exactly the ID that came back null.
    int id;
    // Breaking out of this block skips the return and lands on the throw. Java keeps labels apart
    // from variable names, so the label and the String of the same name below do not clash.
    missingId: {
      // Example: if a layout has back but no view with the btn_gray ID, the lookup for btnGray
      // returns null, id still holds the btn_gray ID, and control jumps to the throw without
      // looking up btnLayout or anything after it.
      id = R.id.activity_order_complain_detail_back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_btn_gray;
      TextView btnGray = ViewBindings.findChildViewById(rootView, id);
      if (btnGray == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_btn_layout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_btn_red;
      TextView btnRed = ViewBindings.findChildViewById(rootView, id);
      if (btnRed == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_complain_agree_time;
      TextView complainAgreeTime = ViewBindings.findChildViewById(rootView, id);
      if (complainAgreeTime == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_complain_agree_time_layout;
      LinearLayout complainAgreeTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (complainAgreeTimeLayout == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_complain_desc;
      TextView complainDesc = ViewBindings.findChildViewById(rootView, id);
      if (complainDesc == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_complain_divide;
      // ViewBindings.findChildViewById returns null when nothing under rootView has the ID, which
      // is what each null check catches. A view that exists but has another class is not caught by
      // the null check.
      View complainDivide = ViewBindings.findChildViewById(rootView, id);
      if (complainDivide == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_complain_image_rv;
      RecyclerView complainImageRv = ViewBindings.findChildViewById(rootView, id);
      if (complainImageRv == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_complain_layout;
      LinearLayout complainLayout = ViewBindings.findChildViewById(rootView, id);
      if (complainLayout == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_complain_no;
      TextView complainNo = ViewBindings.findChildViewById(rootView, id);
      if (complainNo == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_complain_price;
      TextView complainPrice = ViewBindings.findChildViewById(rootView, id);
      if (complainPrice == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_complain_product_layout;
      LinearLayout complainProductLayout = ViewBindings.findChildViewById(rootView, id);
      if (complainProductLayout == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_complain_reason;
      TextView complainReason = ViewBindings.findChildViewById(rootView, id);
      if (complainReason == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_complain_refuse_time;
      TextView complainRefuseTime = ViewBindings.findChildViewById(rootView, id);
      if (complainRefuseTime == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_complain_refuse_time_layout;
      LinearLayout complainRefuseTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (complainRefuseTimeLayout == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_complain_time;
      TextView complainTime = ViewBindings.findChildViewById(rootView, id);
      if (complainTime == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_countdown_layout;
      LinearLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_countdown_value1;
      TextView countdownValue1 = ViewBindings.findChildViewById(rootView, id);
      if (countdownValue1 == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_countdown_value2;
      TextView countdownValue2 = ViewBindings.findChildViewById(rootView, id);
      if (countdownValue2 == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_countdown_value3;
      TextView countdownValue3 = ViewBindings.findChildViewById(rootView, id);
      if (countdownValue3 == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_countdown_value4;
      TextView countdownValue4 = ViewBindings.findChildViewById(rootView, id);
      if (countdownValue4 == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_img_agree;
      ImageView imgAgree = ViewBindings.findChildViewById(rootView, id);
      if (imgAgree == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_img_fail;
      ImageView imgFail = ViewBindings.findChildViewById(rootView, id);
      if (imgFail == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_img_refuse;
      ImageView imgRefuse = ViewBindings.findChildViewById(rootView, id);
      if (imgRefuse == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_img_success;
      ImageView imgSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imgSuccess == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_service_agree_time;
      TextView serviceAgreeTime = ViewBindings.findChildViewById(rootView, id);
      if (serviceAgreeTime == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_service_agree_time_layout;
      LinearLayout serviceAgreeTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceAgreeTimeLayout == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_service_desc;
      TextView serviceDesc = ViewBindings.findChildViewById(rootView, id);
      if (serviceDesc == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_service_image_rv;
      RecyclerView serviceImageRv = ViewBindings.findChildViewById(rootView, id);
      if (serviceImageRv == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_service_layout;
      LinearLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_service_no;
      TextView serviceNo = ViewBindings.findChildViewById(rootView, id);
      if (serviceNo == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_service_price;
      TextView servicePrice = ViewBindings.findChildViewById(rootView, id);
      if (servicePrice == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_service_product_layout;
      LinearLayout serviceProductLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceProductLayout == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_service_reason;
      TextView serviceReason = ViewBindings.findChildViewById(rootView, id);
      if (serviceReason == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_service_refuse_time;
      TextView serviceRefuseTime = ViewBindings.findChildViewById(rootView, id);
      if (serviceRefuseTime == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_service_refuse_time_layout;
      LinearLayout serviceRefuseTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceRefuseTimeLayout == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_service_time;
      TextView serviceTime = ViewBindings.findChildViewById(rootView, id);
      if (serviceTime == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_subscribe_layout;
      LinearLayout subscribeLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscribeLayout == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_subscribe_value;
      TextView subscribeValue = ViewBindings.findChildViewById(rootView, id);
      if (subscribeValue == null) {
        break missingId;
      }

      // Last lookup before construction. Its ID follows a different naming pattern from the
      // others, so it breaks the prefix used by every other lookup in this method.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when all forty-three lookups found a view. The root is cast here rather than
      // looked up by ID, so a root of any class other than LinearLayout throws ClassCastException
      // at this point instead of the missing-view exception.
      return new ActivityOrderComplainDetailBinding((LinearLayout) rootView, back, btnGray,
          btnLayout, btnRed, complainAgreeTime, complainAgreeTimeLayout, complainDesc,
          complainDivide, complainImageRv, complainLayout, complainNo, complainPrice,
          complainProductLayout, complainReason, complainRefuseTime, complainRefuseTimeLayout,
          complainTime, countdownLayout, countdownValue1, countdownValue2, countdownValue3,
          countdownValue4, desc, imgAgree, imgFail, imgRefuse, imgSuccess, serviceAgreeTime,
          serviceAgreeTimeLayout, serviceDesc, serviceImageRv, serviceLayout, serviceNo,
          servicePrice, serviceProductLayout, serviceReason, serviceRefuseTime,
          serviceRefuseTimeLayout, serviceTime, status, subscribeLayout, subscribeValue,
          refreshLayout);
    }
    // Turns the numeric ID left by the failed step into its resource name, which Resources formats
    // as package:type/entry, for example ending in id/activity_order_complain_detail_btn_gray.
    // This needs the ID to be known to the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException although nothing was dereferenced; callers that
    // handle a missing view must catch this type. The message carries one name only, the first ID
    // that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
