/*
 * Runs the verification step of a password reset: the user enters a phone number and a code, asks
 * RegisterPresenter to send the code, then submits both and, in showSubmitting, moves on to
 * ForgetPassSetActivity. Text watchers enable the send-code text and the submit button from the
 * current input. The codeSendable flag is shared by the send click, the phone watcher, the
 * countdown and the SubmitView callbacks, and it keeps the watcher from re-enabling sending while
 * a request or the countdown is running.
 */
package com.tellador.customer.view.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.aoaojao.app.global.R;
import com.tellador.customer.databinding.ActivityForgetPassVerifyBinding;
import com.tellador.customer.presenter.RegisterPresenter;
import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.util.PasswordUtils;
import com.tellador.customer.util.StatusBarUtils;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.ixsatix.bclient.stores.enhance.ActivityEt;

import contract.SubmitView;

public class ForgetPassVerifyActivity extends BaseActivity implements SubmitView {
    private RegisterPresenter presenter;
    private ActivityForgetPassVerifyBinding binding;

    /**
     * Counts down 60 s in 1 s ticks. The label shows the whole seconds left, using integer
     * division: for example, l = 45000 shows "(45s)" after the retry text.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            binding.sendCodeText.setText(getStringCompat(R.string.forget_pass_get_code_again) + "(" + l / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the send text is re-enabled only if a phone number is
            // present, and sending is re-armed so the phone watcher takes over again.
            binding.sendCodeText.setText(getStringCompat(R.string.forget_pass_get_code_again));
            if (PasswordUtils.isEmpty(binding.telInput.getText().toString())) {
                binding.sendCodeText.setTextColor(getColorValue(R.color.gray_C5C9D3));
                binding.sendCodeText.setEnabled(false);
            } else {
                binding.sendCodeText.setTextColor(getColorValue(R.color.gray_73767D));
                binding.sendCodeText.setEnabled(true);
            }
            codeSendable = true;
        }
    };

    /**
     * False from the moment a code is requested until hideDialog or the countdown's onFinish sets
     * it back. While it is false, the phone watcher leaves the send-code text disabled.
     */
    private boolean codeSendable = true;


    /**
     * Submit needs both a non-empty phone number and a code that PasswordUtils.isValidCode
     * accepts. Both watchers call this after every edit.
     */
    private void updateSubmitButton() {
        binding.submitButton.setEnabled(!PasswordUtils.isEmpty(binding.telInput.getText().toString()) &&
                PasswordUtils.isValidCode(binding.codeInput.getText().toString()));
    }

    @Override
    protected void bindListeners() {
        binding.backImage.setOnClickListener(view1 -> onBackClick(view1));
        binding.submitButton.setOnClickListener(view1 -> onNextClick(view1));
        binding.telInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watcher does not touch the send text while a request or countdown is in
                // progress, so typing cannot re-enable it early.
                if (codeSendable) {
                    if (PasswordUtils.isEmpty(binding.telInput.getText().toString())) {
                        binding.sendCodeText.setTextColor(getColorValue(R.color.gray_C5C9D3));
                        binding.sendCodeText.setEnabled(false);
                    } else {
                        binding.sendCodeText.setTextColor(getColorValue(R.color.gray_73767D));
                        binding.sendCodeText.setEnabled(true);
                    }
                }
                updateSubmitButton();
            }
        });
        binding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
            }
        });
        binding.sendCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The send text is disabled and codeSendable cleared before the request goes out,
                // so another tap cannot fire a second request until hideDialog or the countdown
                // re-arms it.
                binding.sendCodeText.setTextColor(getColorValue(R.color.gray_C5C9D3));
                binding.sendCodeText.setEnabled(false);
                codeSendable = false;
                presenter.sendCode(binding.telInput.getText().toString());
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onNextClick(View view) {
        // Both inputs are locked while the request runs. showSubmitted unlocks them again.
        binding.telInput.setEnabled(false);
        binding.codeInput.setEnabled(false);
        presenter.register(binding.telInput.getText().toString(), binding.codeInput.getText().toString());
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_forget_pass_verify);
    }

    @Override
    protected void setupStatusBar() {
        // Only below Marshmallow are the immersion bar and the light status bar applied.
        if (ViewUtil.isBelowMarshmallow()) {
            setImmersionBar2(false);
            StatusBarUtils.setLightStatusBar(true, this);
        }
    }

    @Override
    protected void initView() {
        binding = ActivityForgetPassVerifyBinding.bind(ActivityEt.instance.getContentRootView(this));
        presenter = new RegisterPresenter(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void showSubmitting() {
        // The phone number is passed under the "tel" extra. finish() removes this screen from the
        // back stack.
        Intent intent = new Intent(ForgetPassVerifyActivity.this, ForgetPassSetActivity.class);
        intent.putExtra("tel", binding.telInput.getText().toString());
        startActivity(intent);
        finish();
    }

    @Override
    public void showSubmitted() {
        binding.telInput.setEnabled(true);
        binding.codeInput.setEnabled(true);
    }

    @Override
    public void hideDialog() {
        // Re-arms sending right away, without running the countdown.
        binding.sendCodeText.setTextColor(getColorValue(R.color.gray_73767D));
        binding.sendCodeText.setEnabled(true);
        codeSendable = true;
    }

    @Override
    public void showRetry() {
        binding.sendCodeText.setText(getStringCompat(R.string.forget_pass_get_code_again));
        // Starts the 60 s countdown. codeSendable stays false until onFinish.
        countDownTimer.start();

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onDestroy() {
        // Detaches the presenter so it no longer holds this view after destruction.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
