/*
 * Withdrawal form that reads the balance and payment accounts from the WealthModel singleton, as
 * last loaded by the wallet screen. It shows the available amount and a default account: WeChat if
 * one exists, otherwise Alipay. The user can switch accounts through a chooser dialog, or tap the
 * total to fill in the whole balance. The submit button stays disabled until AddTextWatchViewModel
 * reports the amount field non-empty, and a successful withdrawal opens the result screen.
 */
package com.tellador.customer.withdraw;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.aoaojao.app.global.R;
import com.tellador.customer.model.WealthModel;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.UserCenterWealthResult;
import com.tellador.customer.util.ThreadUtils2;
import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity;
import com.tellador.customer.view.dialog.UserSelectWithDrawDialog;
import com.ixsatix.bclient.stores.enhance.AppEt;
import com.ixsatix.bclient.stores.util.ActivityNavigator;
import com.ixsatix.bclient.stores.viewmodel.AddTextWatchViewModel;
import com.ixsatix.bclient.stores.widget.RoundTextView;

import java.text.DecimalFormat;

import kotlin.Unit;

public class StartWithDrawActivity extends BaseLifeCycleActivity {

    private ViewGroup changeLayout;

    private AddTextWatchViewModel viewModel;

    private RoundTextView submitButton;

    private TextView availableText;

    private TextView payInfoText;

    private EditText amountInput;

    private TextView totalText;

    /**
     * The balance is copied here in onCreate. It stays 0 when no wealth has been loaded, so
     * fillAmount then writes "0".
     */
    private int amount = 0;

    private void onWithdrawSuccess(EmptyResult emptyResult) {
        ActivityNavigator.INSTANCE.launch(this, AddWithDrawResultActivity.class);
    }

    /**
     * The pay type comes from the label text rather than being stored. A label starting with "微信"
     * gives 1; anything else, including a label never set because no account exists, gives 2.
     * These numbers match findPayment(1) and findPayment(2).
     */
    private int resolvePayType() {
        if (payInfoText.getText().toString().startsWith("微信")) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * The amount must be a whole-number string: "150" sends 150, while "12.5" makes Long.parseLong
     * throw NumberFormatException.
     */
    private void submitWithdraw(String amountStr, WealthModel wealthManager) {
        wealthManager.withdraw(this,
                Long.parseLong(amountStr),
                resolvePayType(),
                this::onWithdrawSuccess);
    }

    private void onSubmitClicked(WealthModel wealthManager, View view) {
        // The text is read at tap time, before posting, so the posted task uses the amount shown
        // when the button was pressed.
        final String amountStr = amountInput.getText().toString();
        ThreadUtils2.post(() -> {
                    submitWithdraw(amountStr, wealthManager);
                }
        );
    }

    // payType is the index picked in the dialog: 0 = WeChat, 1 = Alipay
    private Unit onPaymentTypeSelected(UserCenterWealthResult.PaymentModel wechatModel,
                                       UserCenterWealthResult.PaymentModel alipayModel,
                                       Integer payType) {
        // A choice whose account is null leaves the label unchanged, and so also the pay type that
        // resolvePayType will send. Returning Unit satisfies the Kotlin callback type.
        if (payType == 0 && wechatModel != null) {
            payInfoText.setText("微信 (" + wechatModel.number + ")");
        } else if(payType == 1 && alipayModel != null) {
            payInfoText.setText("支付宝 (" + alipayModel.number + ")");
        }
        return Unit.INSTANCE;
    }

    private void showPaymentChooser(UserCenterWealthResult.PaymentModel wechatModel,
                                    UserCenterWealthResult.PaymentModel alipayModel,
                                    View view) {
        UserSelectWithDrawDialog dialog = new UserSelectWithDrawDialog();
        dialog.setOnSelectListener((Integer payType) ->
                onPaymentTypeSelected(wechatModel, alipayModel, payType));
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Only the length is checked, so "0" counts as valid.
     */
    private static Boolean isAmountValid(String text) {
        return text.length() >= 1;
    }

    /**
     * Returns Unit so the method reference fits the view model's Kotlin function type.
     */
    private Unit enableSubmit() {
        submitButton.setEnabled(true);
        return Unit.INSTANCE;
    }

    private Unit disableSubmit() {
        submitButton.setEnabled(false);
        return Unit.INSTANCE;
    }

    private void fillAmount(View v) {
        amountInput.setText(String.valueOf(amount));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_withdraw);
        ViewUtil.setTitle(this, AppEt.getStringOf(R.string.withdraw_money));

        WealthModel wealthManager = WealthModel.getInstance();

        viewModel = new ViewModelProvider(this).get(AddTextWatchViewModel.class);

        payInfoText = findViewById(R.id.payInfoText);
        totalText = findViewById(R.id.totalWithDrawTv);
        submitButton = findViewById(R.id.submitRt);
        amountInput = findViewById(R.id.inputMoneyEt);
        submitButton.setOnClickListener(v -> onSubmitClicked(wealthManager, v));
        availableText = findViewById(R.id.withDrawMontyTv);
        final UserCenterWealthResult wealthResult = wealthManager.getWealth();

        if (wealthResult != null) {
            amount = wealthResult.balance;
            // With an int amount, "#.##" never shows decimals, so 1500 is shown as "1500".
            final DecimalFormat df = new DecimalFormat("#.##");
            availableText.setText("可提现金额 " + df.format(amount));
        }

        final UserCenterWealthResult.PaymentModel wechatModel =
                wealthManager.findPayment(1);
        final UserCenterWealthResult.PaymentModel alipayModel =
                wealthManager.findPayment(2);

        // WeChat takes precedence; with neither account, the label keeps its layout text.
        if (wechatModel != null) {
            payInfoText.setText("微信 (" + wechatModel.number + ")");
        } else {
            if(alipayModel != null) {
                payInfoText.setText("支付宝 (" + alipayModel.number + ")");
            }
        }

        changeLayout = findViewById(R.id.changeWithDrawFl);
        // The models are captured once here, so an account bound after this screen opened does not
        // appear in the chooser.
        changeLayout.setOnClickListener(v -> showPaymentChooser(wechatModel, alipayModel, v));
        viewModel.addValidator(
                amountInput, StartWithDrawActivity::isAmountValid
        );
        viewModel.setOnAllValid(this::enableSubmit);
        viewModel.setOnInvalid(this::disableSubmit);

        // The button starts disabled until the validator first reports the field valid; the tint
        // is the colour used while disabled.
        submitButton.setEnabled(false);
        submitButton.setDisableColorTint(Color.parseColor("#FFCCCCCC"));
        totalText.setOnClickListener(this::fillAmount);
    }
}
