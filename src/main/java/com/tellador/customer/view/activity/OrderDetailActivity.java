/*
 * Shows the detail screen for one order. onResume asks OrderDetailPresenter2 to load the order
 * named by the "orderId" extra, and the presenter calls back showOrderItem through OrderView.
 * showOrderItem stores the order, resets the header views and the two action buttons, then picks
 * the texts, countdown and click actions by status code, 1 through 7. fillOrderItems then builds
 * one row per product, with refund and after-sale labels, and fillOrderInfo fills in the number,
 * times and address. One countDownTimer field serves both the payment and the delivery countdowns,
 * and user actions become presenter calls or launches of other activities that carry the order as
 * an extra.
 */
package com.tellador.customer.view.activity;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.aoaojao.app.global.R;
import com.tellador.customer.databinding.ActivityOrderDetailBinding;
import com.tellador.customer.databinding.ItemShopPriceShopCartInfoBinding;
import com.tellador.customer.model.entity.eventbus.FlushOrdersEvent;
import com.tellador.customer.model.entity.res.OrderInfoBean;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.model.entity.res.RefundListBean;
import com.tellador.customer.presenter.OrderDetailPresenter2;
import com.tellador.customer.shoppingcart.FindYourLikeActivity;
import com.tellador.customer.util.DateUtils;
import com.tellador.customer.util.DialogBuilder;
import com.tellador.customer.util.EventBusUtils;
import com.tellador.customer.util.ListUtils;
import com.tellador.customer.util.ScreenUtils;
import com.tellador.customer.util.StatusBarUtils;
import com.tellador.customer.util.ThreadUtils2;
import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.tellador.customer.view.widget.SubscribeDateTimeDialog;
import com.ixsatix.bclient.stores.enhance.ActivityEt;
import com.ixsatix.bclient.stores.enhance.AppEt;
import com.ixsatix.bclient.stores.widget.DensityUtils;

import app.order.OrderRefundHelper;

import contract.OrderView;

import kotlin.jvm.functions.Function0;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import imageloader.ImageLoader2;

import kotlin.Unit;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements OrderView {


    /**
     * Bound in initView and checked for null by showOrderItem, fillOrderInfo and fillOrderItems,
     * so a callback that arrives before initView does nothing.
     */
    protected ActivityOrderDetailBinding binding;
    /**
     * Latest order passed to showOrderItem. Click handlers such as openShopDetail,
     * openProductDetail and confirmReceiptConfirmed read this field rather than a captured copy,
     * so they act on the most recent load.
     */
    protected OrderListResult orderResult;

    /**
     * Created in initView. onResume uses it without a null check, so initView must run before the
     * first onResume.
     */
    protected OrderDetailPresenter2 presenter;
    /**
     * Created or cleared only in the status 3 branch of showOrderItem, where both lists are handed
     * to OrderRefundHelper.collectRefundBlocking. For any other status they keep whatever an
     * earlier load left; fillOrderItems and updateButtonsForStatus read complainRefunds to decide
     * on after-sale display.
     */
    private ArrayList<RefundListBean> complainRefunds;
    private ArrayList<RefundListBean> serviceRefunds;

    @Override
    protected void setupStatusBar() {
        // The light status bar mode is set only when ViewUtil.isBelowMarshmallow() is true;
        // otherwise the base class behaviour is left unchanged.
        if (ViewUtil.isBelowMarshmallow()){
            setImmersionBar2(false);
            StatusBarUtils.setLightMode(true,this);
        }
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_order_detail);
    }

    /**
     * The binding attaches to the content root, so setContentLayout must have set the layout before this
     * runs.
     */
    @Override
    protected void initView() {
        binding = DataBindingUtil.bind(ActivityEt.INSTANCE.getContentRootView(this));
        presenter = new OrderDetailPresenter2(this);
        initListeners();
    }

    @Override
    protected void loadData() {
        // The order loads in onResume, so it is loaded again whenever the screen returns.
    }

    @Override
    protected void bindListeners() {
        // The title is set here and not in initView, so it depends on the base class calling
        // bindListeners after initView has bound the views.
        String orderDetailsString = AppEt.getStringOf(R.string.order_details);
        ViewUtil.setTitle(this,orderDetailsString);
        //拨号电话
        binding.phoneDialIv.setOnClickListener(this::dialPhone);
        //打开店铺详情
        binding.shopNameTv.setOnClickListener(this::openShopDetail);


        // The three colours become the swipe-refresh spinner colours in blue, green, orange order;
        // a pull calls refreshOrder, and showOrderItem stops the spinner when the reload arrives.
        int orangeColor = DensityUtils.getColor(R.color.refresh_orange);
        int blueColor = DensityUtils.getColor(R.color.refresh_blue );
        int greenColor = DensityUtils.getColor(R.color.refresh_green);

        binding.swipeRefreshLayout.setColorSchemeColors(blueColor,greenColor,orangeColor);

        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshOrder);
    }


    /**
     * Reads the orderResult field, so it relies on showOrderItem having run before the shop name
     * can be tapped.
     */
    private void openShopDetail(View v) {
        ShopDetailsH5Activity.start(this,orderResult.getShopId(),
            orderResult.getShopName());
    }

    /**
     * The number comes from a view tag keyed by the view's own id, which showOrderItem sets only
     * when the presenter does not need a login. Without a String tag the intent carries no number.
     */
    private void dialPhone(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL);

        // getTag(int) with the view id matches the setTag(R.id.phoneDialIv, ...) call in
        // showOrderItem; a plain getTag() would not see that value.
        Object tagObj = v.getTag(v.getId());

        if (tagObj instanceof String) {
            intent.setData(Uri.parse("tel:" + tagObj));
        }
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // involved; the start is routed through ThreadUtils2.runOnMain.
        ThreadUtils2.runOnMain(() -> startIntent(intent));
    }

    private void startIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * One timer is shared by the unpaid countdown, the paid countdown and the delivering
     * countdown. Callers cancel the old one before a new one replaces it, and onDestroy cancels
     * it, so at most one ticks into the countdown views.
     */
    private CountDownTimer countDownTimer;

    /**
     * Part of the OrderView contract; here the presenter's dismissLoading callback opens the login
     * screen through LoginActivity.launch instead of hiding a spinner.
     */
    @Override
    public void dismissLoading() {
        LoginActivity.launch(this);
    }

    /**
     * Called by the presenter and by countdown onFinish. Posting FlushOrdersEvent after finish
     * lets order lists elsewhere refresh once this screen goes away.
     */
    @Override
    public void close() {
        finish();
        EventBusUtils.post(new FlushOrdersEvent());
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void showOrderItem(OrderListResult orderListResult) {
        // The presenter may answer before initView has bound the views; in that case the order is
        // dropped and orderResult stays unchanged.
        if (binding == null) {
            return;
        }
        binding.swipeRefreshLayout.setRefreshing(false);

        orderResult = orderListResult;
        // Shop name and dial tag are filled only when no login is needed; otherwise the dial
        // button keeps any tag from an earlier load.
        if(!presenter.needsLogin()){
            binding.shopNameTv.setText(orderListResult.getShopName());
            binding.phoneDialIv.setTag(R.id.phoneDialIv,orderListResult.getShopTel());
        }

        binding.activityOrderDetailCountdownLayout.setVisibility(View.GONE);

        binding.activityOrderDetailCountdownLayout.setVisibility(View.GONE);
        binding.activityOrderDetailCommentImg.setVisibility(View.GONE);
        binding.activityOrderDetailFinishImg.setVisibility(View.GONE);
        binding.activityOrderDetailSubscribeLayout.setVisibility(View.GONE);

        // Both buttons are made visible on every load because several branches below hide one of
        // them. Without this reset, a button hidden for an earlier status would stay hidden after
        // the status changes.
        binding.activityOrderDetailBtnGray.setVisibility(View.VISIBLE);
        binding.activityOrderDetailBtnRed.setVisibility(View.VISIBLE);

        //状态：1未付款，2已付款，3配送中，4待评论，5交易完成，6交易关闭
        switch (orderListResult.getStatus()) {
            case 1:
                //未付款
                binding.activityOrderDetailCountdownLayout.setVisibility(View.VISIBLE);

                // Unpaid: startCountdown gets -1 as the total, which it replaces with 900000 ms
                // (15 minutes) measured from createTime. Created 5 minutes ago, it starts at 10:00
                // and closes the screen at zero.
                long status1CurrentTime = new Date().getTime();
                long status1CreateTime = orderListResult.getCreateTime();

                // startCountdown never cancels the existing timer itself, so the caller must do it
                // here or two timers would both write the digits and call close.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                startCountdown(status1CurrentTime, status1CreateTime, -1L);
                setStatusTitle(AppEt.getStringOf(R.string.wait_for_payment));
                setButtonAText(AppEt.getStringOf(R.string.cancel_order));
                setButtonBText(AppEt.getStringOf(R.string.pay_now));
                setStatusSubtitle(AppEt.getStringOf(R.string.pay_timeout_will_cancel));
                // The Kotlin-style actions return Unit, so cancelOrderAsUnit and payOrderAsUnit
                // wrap the void methods for setButtonAAction and setButtonBAction.
                setButtonAAction(() -> cancelOrderAsUnit(orderListResult));
                setButtonBAction(() -> payOrderAsUnit(orderListResult));

                break;
            case 2:
                //已付款
                binding.activityOrderDetailCountdownLayout.setVisibility(View.VISIBLE);

                long status2CurrentTime = new Date().getTime();
                long status2PayTime = orderListResult.getPayTime();
                // Paid: the countdown runs from payTime over needTime, and a needTime of zero or
                // less falls back to 600000 ms (10 minutes). Paid 4 minutes ago with no needTime,
                // it starts at 06:00.
                long status2Need = orderListResult.getNeedTime();
                if (status2Need <= 0) {
                    status2Need = 600000;
                }

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                startCountdown(status2CurrentTime, status2PayTime, status2Need);
                setStatusTitle(AppEt.getStringOf(R.string.merchant_pending_shipping));
                setStatusSubtitle("下单3分钟后，用户可点击催单");
                setButtonAText(AppEt.getStringOf(R.string.cancel_order));
                // urge 0 means a reminder can still be sent. Any other value hides the red button
                // and attaches no new listener, so the hidden button keeps whatever listener it
                // had.
                if (orderListResult.getUrge() == 0) {
                    setButtonBText(AppEt.getStringOf(R.string.remind_now));
                }else{
                    binding.activityOrderDetailBtnRed.setVisibility(View.GONE);
                }
                binding.activityOrderDetailBtnGray.setOnClickListener(v -> showCancelOrderDialog(orderListResult,v));
                if(orderListResult.getUrge() == 0){
                    binding.activityOrderDetailBtnRed.setOnClickListener(v -> urgeOrder(orderListResult,v));
                }
                break;
            case 3:
                //配送中
                if(complainRefunds != null && serviceRefunds != null){
                    complainRefunds.clear();
                    serviceRefunds.clear();
                }else{
                    complainRefunds = new ArrayList<>();
                    serviceRefunds = new ArrayList<>();
                }
                OrderRefundHelper.INSTANCE.collectRefundBlocking(orderResult,
                        (complain, appeal) -> updateStatusAsUnit(orderListResult, complain, appeal),
                        complainRefunds,serviceRefunds);
                break;
            case 4:
                //待评论
                binding.activityOrderDetailCommentImg.setVisibility(View.VISIBLE);
                binding.activityOrderDetailStatus.setText(AppEt.getStringOf(R.string.order_pending_evaluate));
                binding.activityOrderDetailDesc.setText("评价一下叭，邻居需要您的意见");
                binding.activityOrderDetailBtnGray.setText(AppEt.getStringOf(R.string.similar_products));
                binding.activityOrderDetailBtnRed.setText(R.string.rate_now);

                binding.activityOrderDetailBtnGray.setOnClickListener(this::onSimilarProducts);
                binding.activityOrderDetailBtnRed.setOnClickListener(v -> evaluateOrder(orderListResult,v));

                break;
            case 5:
                //交易完成
                binding.activityOrderDetailFinishImg.setVisibility(View.VISIBLE);
                binding.activityOrderDetailStatus.setText(AppEt.getStringOf(R.string.order_is_complete));
                binding.activityOrderDetailDesc.setText("谢谢，期待您的再次光临");

                binding.activityOrderDetailBtnGray.setText(AppEt.getStringOf(R.string.similar_products));
                binding.activityOrderDetailBtnRed.setText(AppEt.getStringOf(R.string.another_order));

                binding.activityOrderDetailBtnGray.setOnClickListener(this::onSimilarProductsDone);
                binding.activityOrderDetailBtnRed.setOnClickListener(v -> anotherOrder(orderListResult,v));

                break;
            case 6:

                //交易关闭
                binding.activityOrderDetailStatus.setText(AppEt.getStringOf(R.string.order_is_cancel));
                binding.activityOrderDetailDesc.setText("");

                // Closed: drawback 1, 2 or 4 picks an in-progress, succeeded or failed refund
                // text, shown after "订单已超时，". Any other drawback value leaves refundState at 0 and
                // falls through to the refund list below.
                int status6Drawback = orderListResult.getDrawback();
                int refundState = 0;
                String st = "";

                if (status6Drawback == 1 || status6Drawback == 2 || status6Drawback == 4) {
                    refundState = 1;
                    if (status6Drawback == 1) {
                        st = AppEt.getStringOf(R.string.refund_in_progress);
                    }
                    if (status6Drawback == 2) {
                        st = AppEt.getStringOf(R.string.refund_successfully);
                    }
                    if (status6Drawback == 4) {
                        st = AppEt.getStringOf(R.string.refund_failed);
                    }
                }


                if (refundState != 0) {
                    binding.activityOrderDetailStatus.setText(AppEt.getStringOf(R.string.has_canceled));
                    binding.activityOrderDetailDesc.setText("订单已超时，" + st);
                } else {

                    if (orderListResult.getRefundList() != null && orderListResult.getRefundList().size() > 0) {//退款列表
                        // Every item is checked and each match overwrites the texts, so the last
                        // matching refund in the list decides what is shown. Type 1 reads
                        // refundStatus 1, 2 or 3 directly; types 2 and 3 only count once their
                        // complaint or service status is 3.
                        for (RefundListBean item : orderListResult.getRefundList()) {
                            int type = item.getType();
                            int complainStatus = item.getComplainStatus();
                            int afterSaleStatus = item.getServiceStatus();
                            int orderStatus = item.getRefundStatus();
                            if (type == 1) {
                                if (item.getRefundStatus() == 1) {
                                    binding.activityOrderDetailStatus.setText(R.string.pending_refund_as_order_cancel);
                                    binding.activityOrderDetailDesc.setText("退款将在1-3个工作日原路退至您的 支付账户中");
                                } else if (item.getRefundStatus() == 2) {
                                    binding.activityOrderDetailRefundSuccessImg.setVisibility(View.VISIBLE);
                                    binding.activityOrderDetailStatus.setText(R.string.order_cancel_refund_success);
                                    binding.activityOrderDetailDesc.setText(R.string.refund_return_same_way_please_check);
                                } else if (item.getRefundStatus() == 3) {
                                    binding.activityOrderDetailRefundFailImg.setVisibility(View.VISIBLE);
                                    binding.activityOrderDetailStatus.setText(R.string.order_cancel_refund_failed);
                                    binding.activityOrderDetailDesc.setText("");
                                }
                            } else if (type == 2) {
                                if (complainStatus == 3) {
                                    showRefundStatus(orderStatus);
                                }
                            } else if (type == 3) {
                                if (afterSaleStatus == 3) {
                                    showRefundStatus(orderStatus);
                                }
                            }
                        }
                    } else {
                        // With no refunds listed, a payTime of 0 means the order was never paid,
                        // so the text suggests ordering again; a paid order keeps the empty
                        // description set above.
                        if (orderListResult.getPayTime() == 0) {
                            binding.activityOrderDetailDesc.setText(R.string.order_pay_timeout_reorder);
                        }
                    }
                }
                // Closed orders get a single gray action that passes the order id to
                // presenter.applyRefund; the red button is hidden.
                binding.activityOrderDetailBtnGray.setText(AppEt.getStringOf(R.string.delete_order));
                binding.activityOrderDetailBtnRed.setVisibility(View.GONE);

                binding.activityOrderDetailBtnGray.setOnClickListener(v -> deleteOrder(orderListResult,v));
                break;
            case 7:
                //已预约
                binding.activityOrderDetailSubscribeLayout.setVisibility(View.VISIBLE);
                binding.activityOrderDetailSubscribeValue.setText(DateUtils.format(new Date(orderListResult.getSubscribeTime()),
                        "yyyy/MM/dd HH:mm"));
                setStatusTitle(AppEt.getStringOf(R.string.booked));
                setStatusSubtitle("预约送达时间前半个小时外可更改");
                setButtonAText(AppEt.getStringOf(R.string.cancel_order));
                setButtonBText(AppEt.getStringOf(R.string.modify_time));

                binding.activityOrderDetailBtnGray.setOnClickListener(v -> showCancelOrderWarning(orderListResult, v));
                binding.activityOrderDetailBtnRed.setOnClickListener(v -> showTimePicker(orderListResult, v));
                break;
            default:
                break;
        }
        // These run after the switch. Any click listener fillOrderItems sets on binding.activityOrderDetailBtnGray replaces
        // the one set by the status branch above.
        fillOrderItems(orderListResult);
        fillOrderInfo(orderListResult);
    }

    /**
     * Expects a string of at least four characters and shows its first four, one per digit view.
     * For example "0930" shows 0, 9, 3, 0 as minutes 09 and seconds 30.
     */
    private void showCountdown(String time) {
        binding.activityOrderDetailCountdownValue1.setText(String.valueOf(time.charAt(0)));
        binding.activityOrderDetailCountdownValue2.setText(String.valueOf(time.charAt(1)));
        binding.activityOrderDetailCountdownValue3.setText(String.valueOf(time.charAt(2)));
        binding.activityOrderDetailCountdownValue4.setText(String.valueOf(time.charAt(3)));
    }

    /**
     * Adapts the helper's Kotlin callback, which gives Boolean objects and expects Unit, to
     * updateButtonsForStatus, which takes primitive booleans.
     */
    private Unit updateStatusAsUnit(OrderListResult orderListResult,Boolean complain,Boolean appeal){
        updateButtonsForStatus(orderListResult,complain,appeal);
        return Unit.INSTANCE;
    }
    private void updateButtonsForStatus(OrderListResult orderListResult,boolean haveComplainProducts,boolean haveAppealProducts){
        // Plain delivering status is shown when there is a complaint or appeal product and no
        // pending refund. Otherwise a complaint product shows after-sale (or appeal, if both flags
        // are set). With neither flag, after-sale is shown if complainRefunds is non-empty, else
        // delivering.
        if(!((!haveComplainProducts && !haveAppealProducts) || OrderRefundHelper.INSTANCE.hasPendingRefund(orderListResult.getRefundList()))){
            showDeliveringStatus(orderListResult);
        }else if(haveComplainProducts){
            binding.activityOrderDetailStatus.setText(AppEt.getStringOf(R.string.product_after_saling));
            binding.activityOrderDetailDesc.setText(R.string.product_aftersale_then_confirm_receipt);
            // When both flags are set, the appeal texts overwrite the after-sale texts set just
            // before them.
            if(haveAppealProducts){
                binding.activityOrderDetailStatus.setText(AppEt.getStringOf(R.string.product_appealing));
                binding.activityOrderDetailDesc.setText(R.string.product_appeal_then_confirm_receipt);
            }

            // If some products still have no refund, gray stays available for a new after-sale
            // request; otherwise it is hidden and only confirm receipt is left.
            if(OrderRefundHelper.INSTANCE.hasOrdersWithoutRefund(orderListResult)){
                binding.activityOrderDetailBtnGray.setText(AppEt.getStringOf(R.string.apply_after_sale));
                binding.activityOrderDetailBtnGray.setOnClickListener(v -> openComplainPageDirect(orderListResult,v));
            } else {
                binding.activityOrderDetailBtnGray.setVisibility(View.GONE);
            }

            // Made visible explicitly because the paid branch of an earlier load may have hidden
            // the red button.
            binding.activityOrderDetailBtnRed.setVisibility(View.VISIBLE);
            binding.activityOrderDetailBtnRed.setText(AppEt.getStringOf(R.string.confirm_receipt));
            binding.activityOrderDetailBtnRed.setOnClickListener(this::onConfirmReceipt);
        }else {
            if(ListUtils.isNotEmpty(complainRefunds)){
                binding.activityOrderDetailStatus.setText(AppEt.getStringOf(R.string.product_after_saling));
                binding.activityOrderDetailDesc.setText(R.string.product_aftersale_then_confirm_receipt);
                binding.activityOrderDetailBtnGray.setVisibility(View.GONE);

                binding.activityOrderDetailBtnRed.setText(AppEt.getStringOf(R.string.confirm_receipt));
                binding.activityOrderDetailBtnRed.setOnClickListener(this::onConfirmReceiptAfterSale);
            }else{
                showDeliveringStatus(orderListResult);
            }
        }
    }

    private Unit cancelOrderAsUnit(OrderListResult result){
        showCancelDialog(result);
        return Unit.INSTANCE;
    }

    /**
     * 付款
     */
    private Unit payOrderAsUnit(OrderListResult result){
        startPayActivity(result);
        return Unit.INSTANCE;
    }

    /**
     * The dialog only confirms. The actual cancel happens in cancelOrderConfirmed, which dismisses
     * first and then asks the presenter to cancel by order id.
     */
    public void showCancelDialog(OrderListResult result) {
        DialogBuilder dialog = new DialogBuilder(getContext());
        dialog.setCancelable(true)
                .setLayoutRes(R.layout.dialog_base)
                .setText(R.id.dialog_base_title, AppEt.getStringOf(R.string.prompt))
                .setText(R.id.dialog_base_content, AppEt.getStringOf(R.string.warning_cancel_order_try_other_business))
                .setText(R.id.dialog_base_confirm, AppEt.getStringOf(R.string.confirm_cancel))
                .asConfirmButton()
                .setText(R.id.dialog_base_cancel, AppEt.getStringOf(R.string.not_cancel))
                .asCancelButton()
                .setButtonClick(R.id.dialog_base_confirm, v -> cancelOrderConfirmed(dialog, result, v))
                .setButtonClick(R.id.dialog_base_cancel, v -> dismissCancelDialog(dialog, v))
                .setButtonClick(R.id.dialog_base_close, v -> dismissCloseDialog(dialog, v))
                .show();
    }

    /**
     * Returns without a dialog until an order has been shown, because confirmReceiptConfirmed
     * reads the id from orderResult.
     */
    public void showReceiptConfirmDialog() {
        if(orderResult == null){
            return;
        }
        DialogBuilder dialog = new DialogBuilder(getContext());
        dialog.setCancelable(true)
                .setLayoutRes(R.layout.dialog_base)
                .setText(R.id.dialog_base_title, AppEt.getStringOf(R.string.prompt))
                .setText(R.id.dialog_base_content, AppEt.getStringOf(R.string.carfully_ensure_product_that_lose_money))
                .setText(R.id.dialog_base_confirm, AppEt.getStringOf(R.string.confirm_receipt))
                .asConfirmButton()
                .setText(R.id.dialog_base_cancel, AppEt.getStringOf(R.string.cancel_recript))
                .asCancelButton()
                .setButtonClick(R.id.dialog_base_confirm, v -> confirmReceiptConfirmed(dialog, v))
                .setButtonClick(R.id.dialog_base_cancel, v -> dismissCancelDialog(dialog, v))
                .setButtonClick(R.id.dialog_base_close, v -> dismissCloseDialog(dialog, v))
                .show();
        // Window sizing is queued after show(), so it works on the dialog's window rather than on
        // the builder.
        ThreadUtils2.runOnMain(() -> setDialogWindow(dialog));
    }

    private void confirmReceiptConfirmed(DialogBuilder dialogBuilder, View v) {
        dialogBuilder.dismiss();
        presenter.confirmReceipt(orderResult.getId());
    }

    /**
     * Sets the width to the full screen width and uses a transparent InsetDrawable background with
     * 30 dp left and right insets, so the visible dialog sits 30 dp in from each edge.
     */
    private void setDialogWindow(DialogBuilder dialog) {
        Window window = dialog.getDialog().getWindow();
        if (window != null) {

            int margin = DensityUtils.dpToPx(30.0F);

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtils.getScreenWidth(getContext());
            window.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), margin, 0, margin, 0));
            window.setAttributes(params);
        }
    }

    /**
     * Used for closed orders whose complaint or service refund is complete. The title is always
     * the cancelled text; only refund statuses 1, 2 and 3 change the description, and other values
     * leave both texts as they were.
     */
    private void showRefundStatus(int refundStatus) {
        if (refundStatus == 1) {
            binding.activityOrderDetailStatus.setText(AppEt.getStringOf(R.string.order_is_cancel));
            binding.activityOrderDetailDesc.setText("退款将在1-3个工作日原路退至您的 支付账户中");
        } else if (refundStatus == 2) {
            binding.activityOrderDetailStatus.setText(AppEt.getStringOf(R.string.order_is_cancel));
            binding.activityOrderDetailDesc.setText(AppEt.getStringOf(R.string.order_refund_success_reorder));
        } else if (refundStatus == 3) {
            binding.activityOrderDetailStatus.setText(AppEt.getStringOf(R.string.order_is_cancel));
            binding.activityOrderDetailDesc.setText(AppEt.getStringOf(R.string.order_refund_failed));
        }
    }

    protected void initListeners() {

    }

    /**
     * Cancelling the timer here stops a pending onFinish from calling close on an activity that is
     * already destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Loading here instead of in loadData reloads the order every time the screen comes back, for
     * example after PayActivity or the complaint screens. A missing extra gives order id 0.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int orderId = getIntent().getIntExtra("orderId", 0);
        presenter.loadOrder(orderId);
    }

    /**
     * A totalPayTime of zero or less becomes 900000 ms. When the elapsed time is already at or
     * past the total, or the start time is in the future, "0000" is shown and no timer starts.
     */
    public void startCountdown(long nowTime, long orderCreateTime, long totalPayTime) {
        if(totalPayTime<=0){
            totalPayTime = 900000;
        }

        if(nowTime > orderCreateTime){
            long status1ItemShowTime = nowTime - orderCreateTime;

            if (status1ItemShowTime < totalPayTime) {
                //没有超时
                long showTime = totalPayTime - status1ItemShowTime;

                // Ticks every 1000 ms over the time left. For example, with 900000 total and
                // 300000 elapsed, it runs 600000 ms and the first tick shows about "1000".
                CountDownTimer countDownTimer1 = new CountDownTimer(showTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each padded to two digits. For example, 754000
                        // ms is 754 s, which gives mi 12 and st 34 and the text "1234".
                        int mi = (int) (millisUntilFinished / 1000 / 60);
                        int st = (int) ((millisUntilFinished / 1000) % 60);

                        String showTime = mi < 10 ? "0" + mi : "" + mi;
                        showTime += st < 10 ? "0" + st : "" + st;
                        showCountdown(showTime);
                    }

                    @Override
                    public void onFinish() {
                        showCountdown("0000");
                        OrderDetailActivity.this.close();
                    }
                };
                countDownTimer1.start();
                // Stored so the next load and onDestroy can cancel it; callers must already have
                // cancelled the previous timer.
                this.countDownTimer = countDownTimer1;

            } else {
                //已经超时
                showCountdown("0000");
            }
        } else {
            showCountdown("0000");
        }
    }

    // 刷新订单
    private void refreshOrder() {
        // Same order id as onResume, but the load goes through loadOrderWhenIdle on a
        // pull-to-refresh.
        int orderId = getIntent().getIntExtra("orderId", 0);
        presenter.loadOrderWhenIdle(orderId);
    }

    // 确认收货
    private void onConfirmReceiptAfterSale(View view) {
        showReceiptConfirmDialog();
    }

    private void onConfirmReceipt(View view){
        showReceiptConfirmDialog();
    }

    private void onSimilarProductsDone(View view){
        openProductDetail();
    }

    /**
     * getAddress() is dereferenced without a check, so the order must carry an address. The first
     * line joins address and detail with no separator; the second joins receiver and phone with
     * two spaces.
     */
    public void fillOrderInfo(OrderListResult orderInfo) {
        if (binding == null) {
            return;
        }
        binding.activityOrderDetailOrderNo.setText(orderInfo.getOrderNo());
        binding.activityOrderDetailOrderCreateTime.setText(DateUtils.format(new Date(orderInfo.getCreateTime()), "yyyy/MM/dd HH:mm"));
        // the delivery slot chosen on the confirm screen; an order delivered at once has none
        binding.activityOrderDetailOrderSendTimeLayout.setVisibility(orderInfo.getSubscribeTime() > 0 ? View.VISIBLE : View.GONE);
        binding.activityOrderDetailOrderSendTime.setText(DateUtils.format(new Date(orderInfo.getSubscribeTime()), "yyyy/MM/dd HH:mm"));
        binding.activityOrderDetailOrderAddress1.setText(orderInfo.getAddress().getAddress() + orderInfo.getAddress().getAddressDetail());
        binding.activityOrderDetailOrderAddress2.setText(orderInfo.getAddress().getReceiver() + "  " + orderInfo.getAddress().getTel());
    }
    /**
     * Rebuilds the product list from scratch on each load by clearing the container first, so
     * repeated loads never stack rows.
     */
    @SuppressLint("SetTextI18n")
    public void fillOrderItems(OrderListResult orderResult) {
        if (binding == null) {
            return;
        }

        binding.activityOrderDetailProductLayout.removeAllViews();
        int itemSize = orderResult.getOrderInfoList().size();

        // Prices show exactly two decimals: 12.5 becomes "12.50" and 3 becomes "3.00". The
        // original price gets a ¥ prefix and a strike-through.
        DecimalFormat df = new DecimalFormat("0.00");

        int orderStatus = orderResult.getStatus();

        for (int i = 0; i < itemSize; i++) {
            OrderInfoBean orderInfoBean = orderResult.getOrderInfoList().get(i);

            View view = this.getLayoutInflater().inflate(R.layout.item_shop_price_shop_cart_info, null, false);
            ItemShopPriceShopCartInfoBinding bind = DataBindingUtil.bind(view);

            ImageLoader2.INSTANCE.load(bind.itemShopPriceShopCartInfoImg,orderInfoBean.getImg());

            bind.itemShopPriceShopCartInfoName.setText(orderInfoBean.getName());

            bind.itemShopPriceShopCartInfoPriceNone.setVisibility(View.GONE);
            bind.itemShopPriceShopCartInfoPriceLayout.setVisibility(View.VISIBLE);
            bind.itemShopPriceShopCartInfoPrice.setText(df.format(orderInfoBean.getTotalPrice()));
            bind.itemShopPriceShopCartInfoCount.setText("数量：" + orderInfoBean.getNumber());
            bind.itemShopPriceShopCartInfoPriceOrigin.setText("¥" + df.format(orderInfoBean.getOriginalPrice()));
            // setFlags replaces the paint's flags with strike-through only, rather than adding to
            // them.
            bind.itemShopPriceShopCartInfoPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            //最后一项不显示分割线
            if (i == orderResult.getOrderInfoList().size() - 1) {
                bind.itemShopPriceShopCartInfoDivide.setVisibility(View.GONE);
            }
            // Refund labels and per-item clicks apply only when complainRefunds holds entries,
            // which only the status 3 branch of showOrderItem sets up.
            if(ListUtils.isNotEmpty(complainRefunds)){
                int orderProductId = orderInfoBean.getId();
                RefundListBean complainRefund = OrderRefundHelper.findComplainRefund(orderProductId, orderResult.getRefundList());
                RefundListBean serviceRefund = OrderRefundHelper.findServiceRefund(orderProductId,orderResult.getRefundList());

                String refundStatusText = "";
                if (complainRefund != null) {
                    int complainStatus = complainRefund.getComplainStatus();
                    if (complainStatus == 1 || complainStatus == 2) {
                        refundStatusText = AppEt.getStringOf(R.string.after_saling);
                    } else if (complainStatus == 4) {
                        refundStatusText = AppEt.getStringOf(R.string.after_sale_failed);
                    }else if(complainStatus == 3) {
                        refundStatusText = AppEt.getStringOf(R.string.after_sale_complete);
                    }
                }
                // The service check runs after the complaint check, so a matching service status
                // overwrites the complaint text. A complaint at status 1 plus a service at status
                // 3 shows after-sale complete.
                if(serviceRefund != null){
                    int afterSaleStatus = serviceRefund.getServiceStatus();
                    if(afterSaleStatus == 1 || afterSaleStatus == 2){
                        refundStatusText = AppEt.getStringOf(R.string.appealing);
                    }else if(afterSaleStatus == 3){
                        refundStatusText = AppEt.getStringOf(R.string.after_sale_complete);
                    }else if(afterSaleStatus == 4){
                        refundStatusText = AppEt.getStringOf(R.string.after_sale_failed);
                    }
                }
                //有退款信息
                if(refundStatusText.length() > 0){
                    bind.itemShopPriceShopCartInfoComplainLayout.setVisibility(View.VISIBLE);
                    bind.itemShopPriceShopCartInfoComplain.setText(refundStatusText);
                }
                // The runnable captures this row's complaint and service refunds, so tapping the
                // row opens that product's refund detail, or a new complaint page when it has no
                // complaint refund.
                Runnable runnable = () -> openComplainDetail(complainRefund,orderResult,serviceRefund);
                // For a single-item order, binding.activityOrderDetailBtnGray also opens this product's refund page,
                // replacing the listener the status branch set.
                if(itemSize == 1){
                    binding.activityOrderDetailBtnGray.setOnClickListener(v -> runSingleItemClick(runnable,v));
                }
                view.setOnClickListener(v -> runItemClick(runnable,v));
            } else if(orderStatus == 3){
                //配送中
                view.setOnClickListener(v -> openComplainIfAllowed(orderResult,v));
            }

            binding.activityOrderDetailProductLayout.addView(view);
        }

        // Saved amount and total price use the same two-decimal format as the rows.
        binding.activityOrderDetailPriceSave.setText(df.format(orderResult.getSaveMoney()));
        binding.activityOrderDetailPrice.setText(df.format(orderResult.getPrice()));
    }

    private void evaluateOrder(OrderListResult orderListResult,View v) {
        Intent intent = new Intent(this,OrderEvaluateActivity.class);
        intent.putExtra("orderId",orderListResult.getId());
        startActivity(intent);
    }

    private void anotherOrder(OrderListResult orderListResult,View v) {
        // Only the order id is passed; what happens next is left to
        // OrderRefundHelper.showCartPrompt.
        OrderRefundHelper.INSTANCE.showCartPrompt(this,orderListResult.getId());
    }

    private void onSimilarProducts(View v){
        openProductDetail();
    }

    private void deleteOrder(OrderListResult orderListResult,View v) {
        // The delete button of a closed order calls presenter.applyRefund with the order id; no
        // confirmation dialog is shown first.
        presenter.applyRefund(orderListResult.getId());
    }

    /**
     * Used for booked orders. The confirm action shares cancelOrderConfirmed with
     * showCancelDialog, so both dismiss the dialog and then call presenter.cancelOrder.
     */
    private void showCancelOrderWarning(OrderListResult orderListResult,View v) {
            DialogBuilder dialog = new DialogBuilder(getContext());
        dialog.setCancelable(true)
                .setLayoutRes(R.layout.dialog_base)
                .setText(R.id.dialog_base_title, AppEt.getStringOf(R.string.prompt))
                .setText(R.id.dialog_base_content, AppEt.getStringOf(R.string.warning_cancel_order_try_other_business))
                .setText(R.id.dialog_base_confirm, AppEt.getStringOf(R.string.confirm_cancel))
                .asConfirmButton()
                .setText(R.id.dialog_base_cancel, AppEt.getStringOf(R.string.not_cancel))
                .asCancelButton()
                .setButtonClick(R.id.dialog_base_confirm, view -> cancelOrderConfirmed(dialog,orderListResult, view))
                .setButtonClick(R.id.dialog_base_cancel, view -> dismissWarningDialog(dialog, view))
                .setButtonClick(R.id.dialog_base_close, view -> dismissWarningCloseDialog(dialog, view))
                .show();
    }

    private static void dismissWarningDialog(DialogBuilder dialog, View view) {
        dialog.dismiss();
    }

    private static void dismissWarningCloseDialog(DialogBuilder dialog, View view) {
        dialog.dismiss();
    }


    /**
     * The picker's listener sends the chosen date to onSubscribeTimePicked, which passes it as
     * epoch milliseconds to the presenter.
     */
    private void showTimePicker(OrderListResult orderListResult,View v) {
        SubscribeDateTimeDialog dialog = new SubscribeDateTimeDialog(getContext());
        dialog.setListener(date -> onSubscribeTimePicked(orderListResult,date));
        dialog.showDatePicker();
    }

    /**
     * Invokes the action and ignores its Unit result; the clicked view is unused.
     */
    private static void runAction(Function0<Unit> action, View v) {
        action.invoke();
    }

    /**
     * PayActivity receives the order id, price, createTime, shop name and shop id as extras.
     * createTime lets it work out the same payment window the countdown shows.
     */
    public void startPayActivity(OrderListResult orderInfo) {
        Intent intent = new Intent(OrderDetailActivity.this, PayActivity.class);
        intent.putExtra("orderId", orderInfo.getId());
        intent.putExtra("price", orderInfo.getPrice());
        intent.putExtra("createTime", orderInfo.getCreateTime());
        intent.putExtra("shopName", orderInfo.getShopName());
        intent.putExtra("shopId", orderInfo.getShopId());
        startActivity(intent);
    }

    private void cancelOrderConfirmed(DialogBuilder dialogBuilder,OrderListResult orderResult,View v) {
        dialogBuilder.dismiss();
        presenter.cancelOrder(orderResult.getId());
    }

    private static void dismissCancelDialog(DialogBuilder dialogBuilder,View v) {
        dialogBuilder.dismiss();
    }

    private static void dismissCloseDialog(DialogBuilder dialogBuilder,View v) {
        dialogBuilder.dismiss();
    }

    /**
     * The helpers below write straight to the bound header views and buttons, so they must not run
     * before initView has bound them.
     */
    public void setSubtitleVisible(boolean isVisible){
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        binding.activityOrderDetailDesc.setVisibility(visibility);
    }

    public void setStatusSubtitle(String text){
        binding.activityOrderDetailDesc.setText(text);
    }

    public void setButtonAText(String text){
        binding.activityOrderDetailBtnGray.setText(text);
    }
    public void setButtonAVisible(boolean show){
        int visibility = show ? View.VISIBLE : View.GONE;
        binding.activityOrderDetailBtnGray.setVisibility(visibility);
    }
    /**
     * Each call replaces the gray button's listener, so the last setter or branch to run decides
     * the click action.
     */
    public void setButtonAAction(Function0<Unit> function0){
        binding.activityOrderDetailBtnGray.setOnClickListener(v -> runAction(function0,v));
    }
    public void setButtonBText(String text){
        binding.activityOrderDetailBtnRed.setText(text);
    }
    public void setButtonBAction(Function0<Unit> function0){
        binding.activityOrderDetailBtnRed.setOnClickListener(v -> runAction(function0,v));
    }
    public void setButtonBVisible(boolean show){
        int visibility = show ? View.VISIBLE : View.GONE;
        binding.activityOrderDetailBtnRed.setVisibility(visibility);
    }
    public void setStatusTitle(String text){
        binding.activityOrderDetailStatus.setText(text);
    }

    public static void launch(Context context,int orderId){
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        // An Application context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is added for
        // that case; an Activity context starts the screen in its current task.
        if(context instanceof Application){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The urge button of a paid order calls presenter.remindPay with the order id.
     */
    private void urgeOrder(OrderListResult orderListResult,View view) {
        presenter.remindPay(orderListResult.getId());
    }

    private void showCancelOrderDialog(OrderListResult result,View v) {
        showCancelDialog(result);
    }

    // 未选择时间时传 0
    private void onSubscribeTimePicked(OrderListResult result, Date value) {
        if(value == null){
            presenter.updateSubscribeTime(result.getId(), 0L);
        }else{
            presenter.updateSubscribeTime(result.getId(), value.getTime());
        }
    }

    /**
     * OrderComplainActivity gets the whole order under "data", which the intent extras require to
     * be Parcelable or Serializable.
     */
    private void openComplainPageDirect(OrderListResult orderResult,View v) {
        Intent intent = new Intent(OrderDetailActivity.this,OrderComplainActivity.class);
        intent.putExtra("data",orderResult);
        startActivity(intent);
    }

    /**
     * Counts down from sendTime over needTime minus 300000 ms. For needTime 1800000 and a send 10
     * minutes ago, the 1500000 ms window leaves 900000 and the first tick shows "1500". A needTime
     * of 300000 or less shows "0000" at once.
     */
    private void showDeliveringStatus(OrderListResult orderResult){
        binding.activityOrderDetailCountdownLayout.setVisibility(View.VISIBLE);
        long status2CurrentTime = new Date().getTime();
        long status2PayTime = orderResult.getSendTime();

        long assumeTime = orderResult.getNeedTime();
        long status2Need = assumeTime - 300000L;

        if(status2CurrentTime > status2PayTime){
            long status2ItemShowTime = status2CurrentTime - status2PayTime;

            if (status2ItemShowTime < status2Need) {

                // The old timer is cancelled only when a new one starts, so in the "0000" paths a
                // timer from an earlier load can keep running.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                countDownTimer = new CountDownTimer(status2Need - status2ItemShowTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        int mi = (int) (millisUntilFinished / 1000 / 60);
                        int st = (int) ((millisUntilFinished / 1000) % 60);

                        String showTime = mi < 10 ? "0" + mi : "" + mi;
                        showTime += st < 10 ? "0" + st : "" + st;

                        showCountdown(showTime);
                    }

                    @Override
                    public void onFinish() {
                        showCountdown("0000");
                        OrderDetailActivity.this.close();
                    }
                };
                countDownTimer.start();
            } else {
                showCountdown("0000");
            }
        } else {
            showCountdown("0000");
        }

        // These texts and listeners are set whether or not the timer started, so the delivering
        // buttons are always the same.
        binding.activityOrderDetailStatus.setText(R.string.in_delivery);
        binding.activityOrderDetailDesc.setText(R.string.wait_merchant_delivery);
        binding.activityOrderDetailBtnGray.setText(R.string.apply_after_sale);
        binding.activityOrderDetailBtnRed.setText(R.string.confirm_receipt);

        binding.activityOrderDetailBtnGray.setOnClickListener(v -> openComplainPage(orderResult,v));
        binding.activityOrderDetailBtnRed.setOnClickListener(this::showConfirmReceiptDialog);
    }

    /**
     * Row click for delivering orders; nothing opens while the presenter reports a login is
     * needed.
     */
    private  void openComplainIfAllowed(OrderListResult orderResult,View v) {
        if(presenter.needsLogin()){
            return;
        }
        Intent intent = new Intent(OrderDetailActivity.this,OrderComplainActivity.class);
        intent.putExtra("data",orderResult);
        startActivity(intent);
    }

    /**
     * Uses the first item as the seed product. With several items, every product id is joined with
     * commas, so ids 11, 12 and 13 give "11,12,13" for launchWithIds. An empty list does nothing.
     */
    private void openProductDetail(){
        List<OrderInfoBean> beanList = orderResult.getOrderInfoList();
        if(ListUtils.isNotEmpty(beanList)){
            int count = beanList.size();
            OrderInfoBean firstBean = beanList.get(0);
            int id = firstBean.getProductId();

            if(count == 1){
                FindYourLikeActivity.Companion.launch(this,id,firstBean.convertToProductResult());
            }else{
                StringBuilder builder = new StringBuilder();
                builder.append(id);
                for (int i = 1;i<count;i++) {
                    OrderInfoBean bean = beanList.get(i);
                    builder.append(",").append(bean.getProductId());
                }
                FindYourLikeActivity.Companion.launchWithIds(this,builder.toString(),firstBean.convertToProductResult());
            }
        }
    }

    private void openComplainPage(OrderListResult orderResult,View v){
        Intent intent = new Intent(OrderDetailActivity.this,OrderComplainActivity.class);
        intent.putExtra("data",orderResult);
        startActivity(intent);
    }

    private void showConfirmReceiptDialog(View v){
        showReceiptConfirmDialog();
    }

    /**
     * Both row and single-item clicks just run the captured runnable; the view argument only fits
     * the listener signature.
     */
    private static void runItemClick(Runnable r,View v){
        r.run();
    }

    private static void runSingleItemClick(Runnable r,View v){
        r.run();
    }

    /**
     * With no complaint refund, this opens a new complaint page unless a login is needed.
     * Otherwise the detail page gets the order, both refunds, the shop phone and the filtered
     * items as extras "list0", "list1" and so on, counted by "listCount".
     */
    private void openComplainDetail(RefundListBean complainBean,OrderListResult orderResult,RefundListBean serviceBean) {
        if (complainBean == null) {
            if(presenter.needsLogin()){
                return;
            }
            Intent intent = new Intent(OrderDetailActivity.this,OrderComplainActivity.class);
            intent.putExtra("data",orderResult);
            startActivity(intent);
        } else {
            Intent intent = new Intent(OrderDetailActivity.this,OrderComplainDetailActivity.class);
            intent.putExtra("data",orderResult);
            intent.putExtra("complain",complainBean);

            intent.putExtra("service",serviceBean);
            intent.putExtra("shopTel",orderResult.getShopTel());

           // Each element is cast to Serializable when stored, so everything filterOrdersByRefund
           // returns must implement it.
           List<?> list = OrderRefundHelper.filterOrdersByRefund(orderResult,complainBean);
            intent.putExtra("listCount",list.size());
            for(int i = 0;i<list.size();i++){
                intent.putExtra("list"+i,(Serializable) list.get(i));
            }

            startActivity(intent);
        }
    }


}
