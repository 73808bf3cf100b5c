/*
 * Wallet screen showing the balance, one row per payment account, and links to withdraw, to the
 * withdrawal list and to coupons. onCreate registers with the event bus, styles the status bar and
 * calls initView, which wires both rows before calling loadData. Each loaded wealth result is
 * handed to the shared WealthModel singleton, where StartWithDrawActivity later reads balance and
 * accounts. Its accounts are bound into the WeChat row (payment 1) and the Alipay row (payment 2).
 * The balance is loaded again on onRestart and whenever a ThirdPayBindSuccessEvent arrives after
 * loadData has run.
 */
package com.tellador.customer.withdraw;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.aoaojao.app.global.R;
import com.github.zackratos.ultimatebar.UltimateBar;
import com.tellador.customer.model.WealthModel;
import com.tellador.customer.model.entity.eventbus.ThirdPayBindSuccessEvent;
import com.tellador.customer.model.entity.res.UserCenterWealthResult;
import com.tellador.customer.util.EventBusUtils;
import com.tellador.customer.util.StatusBarUtil;
import com.tellador.customer.util.StatusBarUtils;
import com.tellador.customer.util.ThreadUtils2;
import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity;
import com.ixsatix.bclient.stores.util.ActivityNavigator;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletDetailActivity extends BaseLifeCycleActivity {

    private final UltimateBar immersionBar = new UltimateBar(this);

    private View toolbarView;

    private TextView seeCaseInfoText;

    private TextView moneyText;

    private TextView withDrawText;

    private ViewGroup couponTitleLayout;

    private ViewGroup couponListLayout;

    /**
     * Shared singleton: onWealthLoaded passes each result to setWealth before calling findPayment,
     * so the rows are bound from that same result.
     */
    private final WealthModel wealthManager = WealthModel.getInstance();

    private View weChatItem;

    private View alipayItem;

    /**
     * Stays null until loadData runs; afterwards it only calls loadWealth, so onThirdBindSuccess
     * refreshes only once the screen has been set up.
     */
    private Runnable pendingRefresh;

    private static void setNumberText(UserCenterWealthResult.PaymentModel paymentModel, View view) {
        TextView tagTv = (TextView) view;
        tagTv.setText(paymentModel.number);
    }

    private static void setNameText(UserCenterWealthResult.PaymentModel paymentModel, View view) {
        TextView tagTv = (TextView) view;
        tagTv.setText("姓名：" + paymentModel.name);
    }

    /**
     * Leaves the row untouched when the row is not set up yet or the account is missing, so an
     * unbound Alipay row keeps the placeholder texts from setupAlipayItem. Both rows use the
     * weChatTv and weChatDescTv ids, so a bound account replaces those placeholders with its
     * number and "姓名：" plus its name.
     */
    private void bindPaymentItem(View itemView, UserCenterWealthResult.PaymentModel model) {
        if (itemView == null || model == null) {
            return;
        }
        ViewUtil.acceptViewIn(itemView, R.id.weChatTv, v -> {
            MyWalletDetailActivity.setNumberText(model, v);
        });
        ViewUtil.acceptViewIn(itemView, R.id.weChatDescTv, v -> {
            MyWalletDetailActivity.setNameText(model, v);
        });
    }

    /**
     * Before Marshmallow, UltimateBar turns off immersion and tints the status bar white at alpha
     * 127. From Marshmallow on, the adaptive helper is applied to the window, and this step is
     * skipped if there is no window.
     */
    protected void applyStatusBar() {
        if (ViewUtil.isBelowMarshmallow()) {
            immersionBar.setImmersionBar(false);
            immersionBar.setColorStatusBar(Color.WHITE, 127);
        } else {
            Window window = getWindow();
            if (window != null) {
                StatusBarUtil.setStatusBarAdaptive(window);
            }
        }
    }

    /**
     * Pushes the toolbar down by the status bar height; initView runs this through
     * ThreadUtils2.post rather than calling it inline.
     */
    private void applyToolbarPadding() {
        final int statusHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewUtil.setTopMargin(toolbarView, statusHeight);
    }

    private static void setAlipayTitle(View view) {
        TextView tagTv = (TextView) view;
        tagTv.setText(R.string.alipay);
    }

    private static void setAlipayDesc(View view) {
        TextView tagTv = (TextView) view;
        tagTv.setText("Alipay Payment");
    }

    private static void setWithDrawTitle(View view) {
        TextView tagTv = (TextView) view;
        tagTv.setText(R.string.withdrawal_method);
    }

    private static void onRecordsLoaded(List<?> records) {

    }

    private void openCoupons(View v) {
        ActivityNavigator.INSTANCE.launchWithFlags(this, AllCouponsActivity.class, null, true);
    }


    private void openStartWithdraw(View v) {
        ActivityNavigator.INSTANCE.launch(this, StartWithDrawActivity.class);
    }

    private void openWithdrawList(View v) {
        ActivityNavigator.INSTANCE.launch(this, WithDrawListActivity.class);
    }

    /**
     * bindType 1 matches findPayment(1). payModel is added only for an existing account, so
     * BindPaymentActivity gets no model when nothing is bound yet. openAlipayBind does the same
     * with 2.
     */
    private void openWeChatBind(View itemView) {
        UserCenterWealthResult.PaymentModel model =
                wealthManager.findPayment(1);
        Bundle bundle = new Bundle();
        bundle.putInt("bindType", 1);
        if (model != null) {
            bundle.putParcelable("payModel", model);
        }
        ActivityNavigator.INSTANCE.launchWithExtras(
                itemView.getContext(),
                BindPaymentActivity.class, bundle);
    }

    /**
     * Keeps the row so onWealthLoaded can bind it; initView sets up both rows before calling
     * loadData.
     */
    private void setupWeChatItem(View view) {
        this.weChatItem = view;
        ViewUtil.setImageViewResource(view, R.id.imgIv, R.mipmap.pay_wechat);
        view.setOnClickListener(this::openWeChatBind);
    }

    private void openAlipayBind(View itemView) {
        UserCenterWealthResult.PaymentModel model =
                wealthManager.findPayment(2);
        Bundle bundle = new Bundle();
        bundle.putInt("bindType", 2);
        if (model != null) {
            bundle.putParcelable("payModel", model);
        }
        ActivityNavigator.INSTANCE.launchWithExtras(
                itemView.getContext(),
                BindPaymentActivity.class, bundle);
    }

    private void setupAlipayItem(View view) {
        this.alipayItem = view;
        ViewUtil.setImageViewResource(view, R.id.imgIv, R.mipmap.pay_alipay);
        ViewUtil.acceptViewIn(view, R.id.weChatTv, MyWalletDetailActivity::setAlipayTitle);
        ViewUtil.acceptViewIn(view, R.id.weChatDescTv, MyWalletDetailActivity::setAlipayDesc);
        view.setOnClickListener(this::openAlipayBind);
    }

    /**
     * The balance is shown as its plain decimal value, so 1500 appears as "1500" with no
     * formatting.
     */
    private void onWealthLoaded(UserCenterWealthResult result) {
        wealthManager.setWealth(result);
        moneyText.setText(String.valueOf(result.balance));
        bindPaymentItem(weChatItem, wealthManager.findPayment(1));
        bindPaymentItem(alipayItem, wealthManager.findPayment(2));
    }

    private void loadWealth() {
        wealthManager.loadWealth(this, this::onWealthLoaded);
    }

    /**
     * The assignment both stores the refresh action for later bind events and runs it once now.
     * Coupon results go to onRecordsLoaded.
     */
    private void loadData() {
        wealthManager.loadCoupons(this, 0, 1,
                20, MyWalletDetailActivity::onRecordsLoaded);
        (pendingRefresh = () ->
                loadWealth()).run();
    }

    /**
     * Delivered on the main thread, so the refresh's view updates happen there.
     */
    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void onThirdBindSuccess(ThirdPayBindSuccessEvent evt) {
        if (pendingRefresh != null) {
            pendingRefresh.run();
        }
    }

    protected void initView() {
        ViewUtil.setTitle(this, "");
        ImageView leftIv = findViewById(R.id.commonBackIv);
        leftIv.setImageResource(R.mipmap.common_back_white);
        toolbarView = findViewById(R.id.toolbarIn);
        toolbarView.setBackgroundColor(Color.TRANSPARENT);
        seeCaseInfoText = findViewById(R.id.seeCaseInfoTv);
        moneyText = findViewById(R.id.moneyTv);
        withDrawText = findViewById(R.id.withDrawTv);
        couponTitleLayout = findViewById(R.id.couponTitleLL);
        ViewUtil.acceptViewIn(couponTitleLayout, R.id.titleTv,
                MyWalletDetailActivity::setWithDrawTitle);
        couponListLayout = findViewById(R.id.couponListLL);

        ThreadUtils2.post(this::applyToolbarPadding);
        withDrawText.setOnClickListener(this::openStartWithdraw);
        seeCaseInfoText.setOnClickListener(this::openWithdrawList);
        ViewUtil.acceptView(this, R.id.payWeChatIL, this::setupWeChatItem);
        ViewUtil.acceptView(this, R.id.payAlipyIL, this::setupAlipayItem);

        couponListLayout.setOnClickListener(this::openCoupons);
        loadData();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet_detail);
        // Paired with unregister in onDestroy; without this registration onThirdBindSuccess is
        // never called.
        EventBusUtils.register(this);
        applyStatusBar();
        initView();
    }

    /** Back from a withdrawal (or any screen above), the balance is loaded again. */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadWealth();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
