/*
 * Lets the user pay a placed order by WeChat or Alipay within 15 minutes of its creation time.
 * initView reads the order data from intent extras and starts a countdown. When the countdown
 * finishes it sets hasPayTimeout and disables the pay button, and the next onResume shows a toast
 * and, 3 seconds later, returns to NewIndexActivity. The two check boxes act as a radio pair
 * through onCheckedChanged. onPayButtonClick asks PayPresenter for payment data, which comes back
 * through showWechatPay or, for Alipay, showPayError. The Alipay result goes from a background
 * thread to the static PayResultHandler, which opens the home screen on success or shows a toast
 * for the status.
 */
package com.tellador.customer.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.alipay.sdk.app.PayTask;
import com.aoaojao.app.global.R;
import com.blankj.utilcode.util.ToastUtils;
import com.tellador.customer.databinding.ActivityPayBinding;
import com.tellador.customer.helper.PermissionHelper;
import com.tellador.customer.helper.PrefsStore;
import com.tellador.customer.index.NewIndexActivity;
import com.tellador.customer.model.entity.res.AliPayResult;
import com.tellador.customer.model.entity.res.PayOrderWechatResult;
import com.tellador.customer.presenter.PayPresenter;
import com.tellador.customer.util.DelayHelper;
import com.tellador.customer.util.StatusBarUtils;
import com.tellador.customer.util.ThreadUtils;
import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.ixsatix.bclient.stores.enhance.ActivityEt;
import com.ixsatix.bclient.stores.enhance.AppEt;
import com.ixsatix.bclient.stores.util.ActivityNavigator;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Map;

import contract.PayView;

import logging.Logger;

import kotlin.Unit;

/**
 * 支付界面
 * 微信，支付宝支付
 */
public class PayActivity extends BaseActivity implements PayView, CompoundButton.OnCheckedChangeListener {
    private String shopName;
    private int orderId;
    private int shopId;
    private double price;

    /**
     * Static and replaced on every initView. PayResultHandler holds the activity only weakly, so
     * this field does not keep a finished activity alive.
     */
    private static Handler resultHandler;
    private long createTime;
    /**
     * Keyed by the WeChat request sign. The value is 1 for promotion-platform payments and 2
     * otherwise, and isPaymentPending reports true only for 1.
     */
    public static ArrayMap<String, Integer> payStatusMap = new ArrayMap<>();
    private Disposable payCheckDisposable;
    private Disposable timeoutToastDisposable;
    /**
     * Index 0 holds the WeChat box and index 1 the Alipay box, filled in initView.
     * onCheckedChanged walks both.
     */
    private final CheckBox[] payOptions = new CheckBox[2];
    /**
     * 是否是推广推广平台支付
     */
    private boolean isPromote;

    private PayPresenter payPresenter;
    private ActivityPayBinding binding;

    @Override
    protected void bindListeners() {
        binding.wechatCheck.setOnCheckedChangeListener(this);
        binding.alipayCheck.setOnCheckedChangeListener(this);
        binding.backButton.setOnClickListener(this::onCloseClick);
        binding.confirmLayout.setOnClickListener(this::onPayButtonClick);
    }

    @Override
    protected void loadData() {
        if (!TextUtils.isEmpty(shopName)) {
            binding.storeNameText.setText(shopName);
        }
        binding.orderLayout.setOnClickListener(this::onOrderClick);
        binding.shopLayout.setOnClickListener(this::onShopClick);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_pay);
    }

    @Override
    protected void setupStatusBar() {
        if (ViewUtil.isBelowMarshmallow()) {
            setImmersionBar2(false);
            StatusBarUtils.setStatusBarMode(true, this);
        } else {
            getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    @Override
    protected void initView() {
        binding = ActivityPayBinding.bind(ActivityEt.instance.getContentRootView(this));
        resultHandler = new PayResultHandler(this);
        payPresenter = new PayPresenter(this);
        Intent intent = getIntent();
        shopName = intent.getStringExtra("shopName");
        orderId = intent.getIntExtra("orderId", 0);
        price = intent.getDoubleExtra("price", 0D);
        createTime = intent.getLongExtra("createTime", 0L);
        // A missing or non-positive createTime falls back to now, which gives the full 15 minutes.
        if (createTime <= 0L) {
            createTime = System.currentTimeMillis();
        }
        shopId = intent.getIntExtra("shopId", 0);
        isPromote = intent.getBooleanExtra("isPromote", isPromote);
        payOptions[0] = binding.wechatCheck;
        payOptions[1] = binding.alipayCheck;
        if (isPromote) {
            binding.shopDetailLayout.setVisibility(View.GONE);
        }

        long currentTimeMillis = new Date().getTime();
        // 15 min * 60 s * 1000 ms = 900000 ms.
        final long limitTime = 15 * 60 * 1000L;
        // A creation time in the future or 15 minutes or more in the past shows "00:00" and starts
        // no timer.
        if (currentTimeMillis < createTime || currentTimeMillis - createTime >= limitTime) {
            //时间格式化错误，或者支付超过15分钟
            binding.timeText.setText("00:00");
        } else {
            //15分钟后的毫秒数减去当前毫秒数
            long startReduceTime = limitTime - (currentTimeMillis - createTime);
            countDownTimer = new CountDownTimer(startReduceTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Converted to whole seconds. For example, 125000 ms is 125 s, which becomes 2
                    // minutes and 5 seconds and is shown as "2:05" because seconds below 10 get a
                    // leading zero.
                    millisUntilFinished /= 1000;
                    int mM = (int) (millisUntilFinished / 60);
                    int mS = (int) (millisUntilFinished % 60);
                    String mMStr = mM + ":";
                    if (mS < 10) {
                        mMStr += "0" + mS;
                    } else {
                        mMStr += mS;
                    }
                    binding.timeText.setText(mMStr);
                }

                @Override
                public void onFinish() {
                    // The flag is consumed by onResume, which then schedules the timeout toast and
                    // the return to the home screen.
                    hasPayTimeout = true;
                    binding.timeText.setText("00:00");
                    //禁止支付
                    binding.confirmLayout.setEnabled(false);
                }
            }.start();
        }
        View.OnClickListener listener = this::onPayOptionClick;
        binding.alipayLayout.setOnClickListener(listener);
        binding.wxPayLayout.setOnClickListener(listener);
        binding.priceText.setText(new DecimalFormat("0.00").format(price));
    }

    /**
     * True only when the key is present and maps to 1, meaning a promotion-platform WeChat
     * payment. A missing key or a value of 2 gives false.
     */
    public static boolean isPaymentPending(String payKey) {
        boolean orig = payStatusMap.containsKey(payKey);
        if (orig) {
            Integer retValue = payStatusMap.get(payKey);
            return retValue != null && retValue == 1;
        }
        return false;
    }

    CountDownTimer countDownTimer;

    private void onCloseClick(View v) {
        finish();
    }

    @Override
    public void showPayLoading() {
        // Re-enables the pay button after the presenter reports back or a WeChat attempt cannot
        // start.
        binding.confirmLayout.setEnabled(true);
    }

    private void onPayOptionClick(View v) {
        // Tapping the whole row clicks its check box, which then goes through onCheckedChanged
        // like a direct tap.
        if (v == binding.wxPayLayout) {
            binding.wechatCheck.performClick();
        }
        if (v == binding.alipayLayout) {
            binding.alipayCheck.performClick();
        }
    }

    /**
     * 预支付
     */
    private void onPayButtonClick(View v) {
        // Promotion-platform orders use payOrder with a payment type. Other orders use the
        // dedicated WeChat call. The button stays disabled until a callback enables it again.
        if (binding.wechatCheck.isChecked()) {
            binding.confirmLayout.setEnabled(false);
            //微信支付
            if (isPromote) {
                payPresenter.payOrder(this, PayPresenter.WECHAT_TYPE, orderId);
            } else {
                payPresenter.payByWeChat(orderId);
            }
        } else if (binding.alipayCheck.isChecked()) {
            // Alipay only proceeds after the phone-state permission request calls back into
            // confirmPay.
            permissionHelper.requestPhoneState(this, this::confirmPay);
        }

    }


    private final PermissionHelper permissionHelper = new PermissionHelper();

    private Unit confirmPay() {
        System.out.println("xxxx activityPayConfirm isReadPhoneStateGranted");
        binding.confirmLayout.setEnabled(false);
        //支付宝
        if (isPromote) {
            payPresenter.payOrder(this, PayPresenter.ALIPAY_TYPE, orderId);
        } else {
            payPresenter.payByAliPay(orderId);
        }
        return Unit.INSTANCE;
    }

    @Override
    public void showWechatPay(PayOrderWechatResult wxorder) {
        // Re-enabled first so the button is usable again whether or not WeChat can be opened.
        binding.confirmLayout.setEnabled(true);
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        //微信支付
        PayReq req = new PayReq();
        req.appId = wxorder.getAppid();
        req.partnerId = wxorder.getPartnerid();
        req.prepayId = wxorder.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxorder.getNoncestr();
        req.timeStamp = wxorder.getTimestamp();
        req.sign = wxorder.getSign();
        req.extData = wxorder.getSign();
        // Without the WeChat app no request is sent and nothing is stored in payStatusMap.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("没有安装微信app");
            showPayLoading();
            return;
        }
        //支付中
        int value = !isPromote ? 2 : 1;
        payStatusMap.put(req.sign, value);
        // The sign and order id are written to preferences on the IO thread in parallel with
        // sendReq.
        ThreadUtils.instance.runOnIo(() -> saveWxPayParams(req));
        api.sendReq(req);

    }

    private Unit saveWxPayParams(PayReq req) {
        PrefsStore prefs = PrefsStore.instance;
        prefs.put("wx_pay_sign", req.sign);
        prefs.put("wx_pay_order_id", orderId);
        return Unit.INSTANCE;
    }

    /**
     * 支付宝支付
     *
     * @param signInfo signInfo
     */
    @Override
    public void showPayError(String signInfo) {
        // Alipay's payV2 blocks until its payment flow returns, so it runs on the IO thread and
        // not on the main thread.
        ThreadUtils.instance.runOnIo(() -> payWithAlipay(signInfo));
    }

    private Unit payWithAlipay(String signInfo) {
        PayTask aliPay = new PayTask(this);
        Map<String, String> result = aliPay.payV2(signInfo, true);
        // What 1 is the only code PayResultHandler acts on. The map result is passed as obj.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        if (resultHandler != null) {
            resultHandler.sendMessage(msg);
        }
        // Posted to the view so the button is re-enabled on the main thread.
        binding.getRoot().post(this::enablePayButton);
        return Unit.INSTANCE;
    }

    private void enablePayButton() {
        binding.confirmLayout.setEnabled(true);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking one box unchecks the other. The unchecking callback has isChecked false and is
        // ignored, so it does not loop. Tapping a checked box clears it, which can leave neither
        // option chosen.
        if (isChecked) {
            for (CheckBox item : payOptions) {
                item.setChecked(item.equals(buttonView));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (payPresenter != null) {
            payPresenter.detachView();
        }
        // Stops a pending close-on-timeout so it cannot fire after the activity is destroyed.
        if (payCheckDisposable != null && !payCheckDisposable.isDisposed()) {
            payCheckDisposable.dispose();
        }
        Log.e("PayTrace", "payActivity onDestroy: ");
    }


    @Override
    protected void onPause() {
        super.onPause();
        Log.e("PayTraceTrace", "onPause: ");
        // While the close-on-timeout is still pending, leaving the screen cancels it together with
        // the toast.
        if (payCheckDisposable != null && !payCheckDisposable.isDisposed()) {
            DelayHelper.cancel(timeoutToastDisposable);
            DelayHelper.cancel(payCheckDisposable);
            ToastUtils.cancel();
        }
    }

    @Override
    public void dismissLoading() {
        LoginActivity.launch(this);
    }


    /**
     * Static with a WeakReference, so a queued result does not hold a destroyed activity.
     * Navigation is skipped once the activity is gone, but the success toast still shows.
     */
    private static class PayResultHandler extends Handler {
        private final WeakReference<PayActivity> activityRef;

        public PayResultHandler(PayActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Map<String, String> result = (Map<String, String>) msg.obj;
                AliPayResult aliResult = new AliPayResult(result);
                String resultInfo = aliResult.getResult();
                String resultStatus = aliResult.getResultStatus();
                String memo = aliResult.getMemo();
                Logger.log("aliPay ret == " + resultInfo + "\t" + resultStatus + "\t memo = " + memo);
                // Result status 9000 brings NewIndexActivity to the top with the order id,
                // clearing the activities above it. Statuses 8000, 4000, 6001 and 6002 map to
                // fixed messages, and any other status shows the memo when it is non-empty.
                if (TextUtils.equals(resultStatus, "9000")) {
                    PayActivity activity = activityRef.get();
                    if (activity != null) {
                        Intent intent = new Intent(activity, NewIndexActivity.class);
                        intent.putExtra("orderId", activity.orderId);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        activity.startActivity(intent);
                    }
                    ToastUtils.showShort(R.string.order_pay_success);
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    //支付结果确认中
                    ToastUtils.showShort(R.string.in_progress);
                } else if (TextUtils.equals(resultStatus, "4000")) {
                    ToastUtils.showShort(AppEt.getStringOf(R.string.order_pay_failed));
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    ToastUtils.showShort(AppEt.getStringOf(R.string.user_pay_cancel));
                } else if (TextUtils.equals(resultStatus, "6002")) {
                    ToastUtils.showShort(R.string.error_internet);
                } else if (!TextUtils.isEmpty(memo)) {
                    ToastUtils.showShort(memo);
                }
            }
        }
    }

    private void onOrderClick(View v) {
        // Order details open only for a positive id. The extra defaults to 0 when it is missing.
        if (orderId > 0) {
            OrderDetailActivity.launch(this, orderId);
        }
    }

    private void onShopClick(View v) {
        ShopDetailsH5Activity.start(this, shopId, shopName);
    }

    /**
     * Set only by the countdown's onFinish and cleared by onResume, so the timeout handling runs
     * once per expiry.
     */
    boolean hasPayTimeout = false;

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("PayTrace", "hasPayTimeout = " + hasPayTimeout);
        // The toast appears after 200 ms and the screen closes after 3000 ms. onPause cancels both
        // if the user leaves before the close.
        if (hasPayTimeout) {
            Log.e("PayTrace", "onResume: pay Timeout code..");
            hasPayTimeout = false;
            DelayHelper.cancel(timeoutToastDisposable);
            timeoutToastDisposable = DelayHelper.delay(200L, PayActivity::showPayTimeoutToast);
            payCheckDisposable = DelayHelper.delay(3000L, this::closeOnTimeout);
        }
    }

    private static void showPayTimeoutToast() {
        ToastUtils.showShort(R.string.paying_timeout_and_close);
    }

    private void closeOnTimeout() {
        Log.e("PayTrace", "onResume: pay Timeout code.. close act..");
        ActivityNavigator.INSTANCE.launchWithFlags(this, NewIndexActivity.class, null, true);
    }
}
