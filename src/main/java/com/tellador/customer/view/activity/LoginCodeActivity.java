/*
 * Runs the six-box SMS code login for the phone number passed in the tel extra. A code is
 * requested as soon as data loads. Each box moves focus forward on input and back on delete from
 * an empty box, and once all six hold one character the boxes lock and LoginPresenter.quickLogin
 * receives the joined code. The presenter drives the rest through the CheckoutView callbacks:
 * resetting the boxes, starting the 60 second resend countdown, re-enabling resend, or closing.
 * Closing sets result 1, which LoginActivity reads as a finished login, and showDeleted detours
 * through UserPerfectActivity, closing only if that screen also returns 1.
 */
package com.tellador.customer.view.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.aoaojao.app.global.R;
import com.tellador.customer.databinding.ActivityLoginCodeBinding;
import com.tellador.customer.presenter.LoginPresenter;
import com.tellador.customer.util.StatusBarUtils;
import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.ixsatix.bclient.stores.enhance.ActivityEt;

import contract.CheckoutView;

/**
 * 验证码登录界面
 */
public class LoginCodeActivity extends BaseActivity implements CheckoutView {

    private LoginPresenter presenter;
    /**
     * The raw number from the tel extra, which may be null; it is passed unchanged to sendCode and
     * quickLogin.
     */
    private String phone;
    private ActivityLoginCodeBinding binding;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_login_code);
    }

    /**
     * Counts down 60 seconds in one-second ticks. showCheckoutRetry starts it, and onFinish makes
     * resend tappable again in cyan.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds are truncated by integer division, so 42,700 ms remaining shows (42s).
            binding.resendLabel.setText(getStringCompat(R.string.login_code_resend) + "(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            binding.resendLabel.setText(getStringCompat(R.string.login_code_resend));
            binding.resendLabel.setClickable(true);
            binding.resendLabel.setTextColor(getColorValue(R.color.cyan_59A8AE));
        }
    };

    @Override
    public void showDeleted() {
        // Request code 1 is what onActivityResult checks to know that the profile screen has
        // returned.
        startActivityForResult(new Intent(this, UserPerfectActivity.class), 1);
    }

    @Override
    public void dismissLoading() {
        // Goes through LoginActivity.launch, which always opens OneKeyLoginActivity rather than
        // the password form.
        LoginActivity.launch(this);
    }

    @Override
    protected void setupStatusBar() {
        // Only below Marshmallow is the status bar made non-immersive, with dark mode set to true.
        if (ViewUtil.isBelowMarshmallow()) {
            setImmersionBar2(false);
            StatusBarUtils.setStatusBarDarkMode(true, this);
        }
    }

    @Override
    protected void bindListeners() {
        binding.resendLabel.setOnClickListener(v -> {
            // Resend becomes untappable before the request, so repeated taps do not send more
            // codes. It comes back only through the timer's onFinish or through
            // hideCheckoutDialog.
            binding.resendLabel.setClickable(false);
            presenter.sendCode(phone);
        });
        // Back finishes without a result, so LoginActivity sees RESULT_CANCELED and stays open;
        // the close button sets 1, so LoginActivity finishes too.
        binding.backButton.setOnClickListener(v -> finish());
        binding.closeButton.setOnClickListener((v) -> {
            setResult(1);
            finish();
        });
        binding.codeInput1.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Any non-empty text moves focus to the next box and checks for
                        // completion; emptying the box does nothing here.
                        if (s.length() > 0) {
                            binding.codeInput2.requestFocus();
                            checkCodeComplete();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                }
        );
        binding.codeInput2.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() > 0) {
                            binding.codeInput3.requestFocus();
                            checkCodeComplete();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                }
        );
        binding.codeInput3.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() > 0) {
                            binding.codeInput4.requestFocus();
                            checkCodeComplete();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                }
        );
        binding.codeInput4.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() > 0) {
                            binding.codeInput5.requestFocus();
                            checkCodeComplete();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                }
        );
        binding.codeInput5.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() > 0) {
                            binding.codeInput6.requestFocus();
                            checkCodeComplete();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                }
        );
        binding.codeInput6.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The last box has no box after it, so it only checks for completion.
                        if (s.length() > 0) {
                            checkCodeComplete();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                }
        );
        binding.codeInput2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Backspace in an empty box moves focus to the previous box. Returning false
                // leaves the key to the box's own handling, so in a non-empty box it deletes as
                // usual.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && binding.codeInput2.getText().length() == 0) {
                    binding.codeInput1.requestFocus();
                }
                return false;
            }
        });
        binding.codeInput3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && binding.codeInput3.getText().length() == 0) {
                    binding.codeInput2.requestFocus();
                }
                return false;
            }
        });
        binding.codeInput4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && binding.codeInput4.getText().length() == 0) {
                    binding.codeInput3.requestFocus();
                }
                return false;
            }
        });
        binding.codeInput5.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && binding.codeInput5.getText().length() == 0) {
                    binding.codeInput4.requestFocus();
                }
                return false;
            }
        });
        binding.codeInput6.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && binding.codeInput6.getText().length() == 0) {
                    binding.codeInput5.requestFocus();
                }
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        binding = ActivityLoginCodeBinding.bind(ActivityEt.INSTANCE.getContentRootView(this));
        presenter = new LoginPresenter(this);
        Intent it = getIntent();
        phone = it.getStringExtra("tel");
        // Formatting needs exactly 11 characters: 13812345678 becomes +86 138 1234 5678, built
        // from substrings 0–3, 3–7 and 7–11. Any other length, or null, leaves the tip as laid
        // out.
        if (phone != null && phone.length() == 11) {
            String phoneFormatted = "+86 " + phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7, 11);
            binding.tipLabel.setText(getStringCompat(R.string.login_code_tip) + " " + phoneFormatted);
        }
    }

    @Override
    protected void loadData() {
        // A code is requested as soon as the page opens. The countdown starts only when the
        // presenter later calls showCheckoutRetry.
        presenter.sendCode(phone);
    }

    private void checkCodeComplete() {
        // Each box must hold exactly one character, and the code is joined in box order, so boxes
        // holding 4, 8, 1, 0, 2 and 7 send 481027. The boxes are disabled first so they cannot be
        // edited while the request runs; showCheckoutResult enables them again.
        if (binding.codeInput1.getText().length() == 1 && binding.codeInput2.getText().length() == 1 &&
                binding.codeInput3.getText().length() == 1 && binding.codeInput4.getText().length() == 1 &&
                binding.codeInput5.getText().length() == 1 && binding.codeInput6.getText().length() == 1) {
            binding.codeInput1.setEnabled(false);
            binding.codeInput2.setEnabled(false);
            binding.codeInput3.setEnabled(false);
            binding.codeInput4.setEnabled(false);
            binding.codeInput5.setEnabled(false);
            binding.codeInput6.setEnabled(false);
            presenter.quickLogin(phone, binding.codeInput1.getText().toString() + binding.codeInput2.getText().toString() +
                    binding.codeInput3.getText().toString() + binding.codeInput4.getText().toString() +
                    binding.codeInput5.getText().toString() + binding.codeInput6.getText().toString());
        }
    }

    @Override
    public void showCheckoutResult() {
        // Re-enables and clears all six boxes, then focuses the first. Clearing sets every length
        // to zero, so the watchers neither move focus nor resubmit.
        binding.codeInput1.setEnabled(true);
        binding.codeInput2.setEnabled(true);
        binding.codeInput3.setEnabled(true);
        binding.codeInput4.setEnabled(true);
        binding.codeInput5.setEnabled(true);
        binding.codeInput6.setEnabled(true);
        binding.codeInput1.setText("");
        binding.codeInput2.setText("");
        binding.codeInput3.setText("");
        binding.codeInput4.setText("");
        binding.codeInput5.setText("");
        binding.codeInput6.setText("");
        binding.codeInput1.requestFocus();
    }

    @Override
    public void close() {
        // Result 1 is what LoginActivity.onLoginResult treats as a finished login.
        setResult(1);
        finish();
    }

    @Override
    public void hideCheckoutDialog() {
        // Puts the resend label back in its idle state, tappable and cyan, which is the same state
        // the timer's onFinish sets.
        binding.resendLabel.setText(getStringCompat(R.string.login_code_resend));
        binding.resendLabel.setClickable(true);
        binding.resendLabel.setTextColor(getColorValue(R.color.cyan_59A8AE));
    }

    @Override
    public void showCheckoutRetry() {
        // The label shows the plain resend text in gray until the first tick adds the seconds.
        binding.resendLabel.setClickable(false);
        binding.resendLabel.setText(R.string.login_code_resend);
        binding.resendLabel.setTextColor(getColorValue(R.color.gray_66));
        countDownTimer.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {//修改完用户资料返回
            // Only a result of 1 from the profile screen closes this page; any other result leaves
            // the code screen open.
            if (resultCode == 1) {
                close();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has assigned the presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
