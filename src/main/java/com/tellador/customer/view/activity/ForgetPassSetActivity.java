/*
 * Second step of password recovery: takes the phone number passed under "tel", lets the user type
 * a new password with a show/hide toggle, and submits both to ChangePasswordPresenter. Submit is
 * enabled only while PasswordUtils accepts the input. From submit on, the field and button stay
 * locked until showDeleteResult unlocks them, and close finishes the screen.
 */
package com.tellador.customer.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.aoaojao.app.global.R;
import com.tellador.customer.databinding.ActivityForgetPassSetBinding;
import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.presenter.ChangePasswordPresenter;
import com.tellador.customer.util.StatusBarUtil;
import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.util.PasswordUtils;
import com.tellador.customer.util.StatusBarUtils;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.ixsatix.bclient.stores.enhance.ActivityEt;

import contract.DeleteView;

public class ForgetPassSetActivity extends BaseActivity implements DeleteView {

    private ActivityForgetPassSetBinding binding;
    private String phone;
    /**
     * True means the field is masked; the next toggle tap reveals the text and sets this to false.
     */
    private boolean passwordVisible = true;
    private ChangePasswordPresenter presenter;

    @Override
    protected void bindListeners() {
        this.binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.binding.toggleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordVisible) {
                    binding.input.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.toggleImage.setImageResource(R.mipmap.common_input_open);
                    passwordVisible = false;
                } else {
                    binding.input.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.toggleImage.setImageResource(R.mipmap.common_input_close);
                    passwordVisible = true;
                }
            }
        });
        this.binding.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Validity is rechecked after every edit, so the button tracks the current text.
                binding.submitButton.setEnabled(PasswordUtils.isValidPassword(binding.input.getText().toString()));
            }
        });
        this.binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field and button are locked so the password cannot change or be sent twice
                // while the request runs; showDeleteResult unlocks them.
                binding.input.setEnabled(false);
                binding.submitButton.setEnabled(false);
                presenter.changePassword(phone, binding.input.getText().toString());
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_forget_pass_set);
    }

    /**
     * Below Marshmallow, uses the immersion bar plus StatusBarUtils' light status bar setting; on
     * newer versions, only makes the status bar transparent.
     */
    @Override
    protected void setupStatusBar() {
        if (ViewUtil.isBelowMarshmallow()) {
            setImmersionBar2(false);
            StatusBarUtils.setLightStatusBar(true, this);
        } else {
            StatusBarUtil.setStatusBarTransparent(this.getWindow());
        }
    }

    @Override
    protected void initView() {
        this.binding = ActivityForgetPassSetBinding.bind(ActivityEt.instance.getContentRootView(this));
        this.presenter = new ChangePasswordPresenter(this);
        // phone may be null if the starting intent has no "tel" extra, and it is sent as is with
        // the new password.
        phone = getIntent().getStringExtra("tel");
    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Unlocks the field and the button again so the user can edit the password and retry.
     */
    @Override
    public void showDeleteResult() {
        this.binding.input.setEnabled(true);
        this.binding.submitButton.setEnabled(true);
    }

    @Override
    public void close() {
        this.finish();
    }

    /**
     * Detaches the presenter from this view when the screen is destroyed; the null check covers
     * destruction before initView ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BasePresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
