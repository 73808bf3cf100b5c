/*
 * Declares the typed view fields of activity_order_detail for the data binding library. Unlike the
 * view binding classes alongside it, it is abstract and does no lookups itself: every view arrives
 * through the constructor from the concrete subclass. The first three constructor arguments go to
 * ViewDataBinding, and the rest are stored one-to-one in final fields. The fields carry @NonNull
 * but the constructor parameters do not, so it is the caller that keeps them non-null.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of activity_order_detail, handed in by the Impl subclass in its constructor.
 */
public abstract class ActivityOrderDetailBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Fields use fully qualified types because only View and NonNull are imported. Adding a view
   * means adding a field, a matching constructor parameter and its assignment.
   */
  @NonNull
  public final android.widget.TextView activityOrderDetailBtnGray;

  @NonNull
  public final android.widget.TextView activityOrderDetailBtnRed;

  @NonNull
  public final android.widget.ImageView activityOrderDetailCommentImg;

  @NonNull
  public final android.widget.LinearLayout activityOrderDetailCountdownLayout;

  /**
   * activityOrderDetailCountdownValue1 to activityOrderDetailCountdownValue4 are separate TextView
   * fields, not an array, so each has to be addressed by name.
   */
  @NonNull
  public final android.widget.TextView activityOrderDetailCountdownValue1;

  @NonNull
  public final android.widget.TextView activityOrderDetailCountdownValue2;

  @NonNull
  public final android.widget.TextView activityOrderDetailCountdownValue3;

  @NonNull
  public final android.widget.TextView activityOrderDetailCountdownValue4;

  @NonNull
  public final android.widget.TextView activityOrderDetailDesc;

  @NonNull
  public final android.widget.ImageView activityOrderDetailFinishImg;

  @NonNull
  public final android.widget.TextView activityOrderDetailOrderAddress1;

  @NonNull
  public final android.widget.TextView activityOrderDetailOrderAddress2;

  @NonNull
  public final android.widget.TextView activityOrderDetailOrderCreateTime;

  @NonNull
  public final android.widget.TextView activityOrderDetailOrderNo;

  @NonNull
  public final android.widget.TextView activityOrderDetailOrderSendTime;

  @NonNull
  public final android.widget.LinearLayout activityOrderDetailOrderSendTimeLayout;

  @NonNull
  public final android.widget.TextView activityOrderDetailPrice;

  @NonNull
  public final android.widget.TextView activityOrderDetailPriceSave;

  @NonNull
  public final android.widget.LinearLayout activityOrderDetailProductLayout;

  /**
   * The two refund ImageViews and the finish and comment ImageViews are independent fields; this
   * class does not relate them to one another or to activityOrderDetailStatus.
   */
  @NonNull
  public final android.widget.ImageView activityOrderDetailRefundFailImg;

  @NonNull
  public final android.widget.ImageView activityOrderDetailRefundSuccessImg;

  @NonNull
  public final android.widget.TextView activityOrderDetailStatus;

  @NonNull
  public final android.widget.LinearLayout activityOrderDetailSubscribeLayout;

  @NonNull
  public final android.widget.TextView activityOrderDetailSubscribeValue;

  /**
   * dialInfoLayout and discountInfoLayout are AppCompat LinearLayoutCompat, which does not extend
   * android.widget.LinearLayout. Assigning either to a LinearLayout variable will not compile,
   * unlike the other layouts here.
   */
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat dialInfoLayout;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat discountInfoLayout;

  @NonNull
  public final android.widget.TextView dollerLabelTv;

  @NonNull
  public final android.widget.LinearLayout oprButtonLayout;

  @NonNull
  public final android.widget.ImageView phoneDialIv;

  @NonNull
  public final android.widget.LinearLayout shopDetailInfoLayout;

  @NonNull
  public final android.widget.TextView shopNameTv;

  /**
   * The refresh container here is the AndroidX SwipeRefreshLayout, not the SmartRefreshLayout used
   * by other bindings in this package, so their refresh APIs are not interchangeable.
   */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Comes last in both field and parameter order, after the alphabetical run before it, so the
   * subclass must pass it as the final argument.
   */
  @NonNull
  public final android.widget.TextView productInfoTitle;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding, and this class
   * keeps none of them. The 33 view arguments after them must arrive in exactly this order. Many
   * neighbours share a type, such as the four countdown TextViews or the two address TextViews, so
   * a swapped argument compiles and binds the wrong view.
   */
  protected ActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView activityOrderDetailBtnGray,
      android.widget.TextView activityOrderDetailBtnRed,
      android.widget.ImageView activityOrderDetailCommentImg,
      android.widget.LinearLayout activityOrderDetailCountdownLayout,
      android.widget.TextView activityOrderDetailCountdownValue1,
      android.widget.TextView activityOrderDetailCountdownValue2,
      android.widget.TextView activityOrderDetailCountdownValue3,
      android.widget.TextView activityOrderDetailCountdownValue4,
      android.widget.TextView activityOrderDetailDesc,
      android.widget.ImageView activityOrderDetailFinishImg,
      android.widget.TextView activityOrderDetailOrderAddress1,
      android.widget.TextView activityOrderDetailOrderAddress2,
      android.widget.TextView activityOrderDetailOrderCreateTime,
      android.widget.TextView activityOrderDetailOrderNo,
      android.widget.TextView activityOrderDetailOrderSendTime,
      android.widget.LinearLayout activityOrderDetailOrderSendTimeLayout,
      android.widget.TextView activityOrderDetailPrice,
      android.widget.TextView activityOrderDetailPriceSave,
      android.widget.LinearLayout activityOrderDetailProductLayout,
      android.widget.ImageView activityOrderDetailRefundFailImg,
      android.widget.ImageView activityOrderDetailRefundSuccessImg,
      android.widget.TextView activityOrderDetailStatus,
      android.widget.LinearLayout activityOrderDetailSubscribeLayout,
      android.widget.TextView activityOrderDetailSubscribeValue,
      androidx.appcompat.widget.LinearLayoutCompat dialInfoLayout,
      androidx.appcompat.widget.LinearLayoutCompat discountInfoLayout,
      android.widget.TextView dollerLabelTv, android.widget.LinearLayout oprButtonLayout,
      android.widget.ImageView phoneDialIv, android.widget.LinearLayout shopDetailInfoLayout,
      android.widget.TextView shopNameTv,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout,
      android.widget.TextView productInfoTitle) {
    // The super call has to come first in Java. Each final field below must then be assigned
    // exactly once before the constructor returns, or the class will not compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityOrderDetailBtnGray = activityOrderDetailBtnGray;
    this.activityOrderDetailBtnRed = activityOrderDetailBtnRed;
    this.activityOrderDetailCommentImg = activityOrderDetailCommentImg;
    this.activityOrderDetailCountdownLayout = activityOrderDetailCountdownLayout;
    this.activityOrderDetailCountdownValue1 = activityOrderDetailCountdownValue1;
    this.activityOrderDetailCountdownValue2 = activityOrderDetailCountdownValue2;
    this.activityOrderDetailCountdownValue3 = activityOrderDetailCountdownValue3;
    this.activityOrderDetailCountdownValue4 = activityOrderDetailCountdownValue4;
    this.activityOrderDetailDesc = activityOrderDetailDesc;
    this.activityOrderDetailFinishImg = activityOrderDetailFinishImg;
    this.activityOrderDetailOrderAddress1 = activityOrderDetailOrderAddress1;
    this.activityOrderDetailOrderAddress2 = activityOrderDetailOrderAddress2;
    this.activityOrderDetailOrderCreateTime = activityOrderDetailOrderCreateTime;
    this.activityOrderDetailOrderNo = activityOrderDetailOrderNo;
    this.activityOrderDetailOrderSendTime = activityOrderDetailOrderSendTime;
    this.activityOrderDetailOrderSendTimeLayout = activityOrderDetailOrderSendTimeLayout;
    this.activityOrderDetailPrice = activityOrderDetailPrice;
    this.activityOrderDetailPriceSave = activityOrderDetailPriceSave;
    this.activityOrderDetailProductLayout = activityOrderDetailProductLayout;
    this.activityOrderDetailRefundFailImg = activityOrderDetailRefundFailImg;
    this.activityOrderDetailRefundSuccessImg = activityOrderDetailRefundSuccessImg;
    this.activityOrderDetailStatus = activityOrderDetailStatus;
    this.activityOrderDetailSubscribeLayout = activityOrderDetailSubscribeLayout;
    this.activityOrderDetailSubscribeValue = activityOrderDetailSubscribeValue;
    this.dialInfoLayout = dialInfoLayout;
    this.discountInfoLayout = discountInfoLayout;
    this.dollerLabelTv = dollerLabelTv;
    this.oprButtonLayout = oprButtonLayout;
    this.phoneDialIv = phoneDialIv;
    this.shopDetailInfoLayout = shopDetailInfoLayout;
    this.shopNameTv = shopNameTv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.productInfoTitle = productInfoTitle;
  }
}
