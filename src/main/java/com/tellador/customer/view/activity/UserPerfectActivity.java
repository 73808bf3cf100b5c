/*
 * Collects an account name and a password and submits them through BindPhonePresenter, with the
 * submit button enabled only while both pass the PasswordUtils checks. BaseActivity's onCreate
 * runs setContentLayout, initView and then bindListeners, so the binding and presenter exist
 * before any listener touches them. Pressing submit locks both fields and the button until the
 * presenter calls back through LoadCompleteView: showLoadComplete unlocks them, dismissLoading
 * opens the login screen and close finishes with result code 1. The presenter is detached when the
 * activity is destroyed.
 */
package com.tellador.customer.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.aoaojao.app.global.R;
import com.tellador.customer.databinding.ActivityUserPerfectBinding;
import com.tellador.customer.presenter.BindPhonePresenter;
import com.tellador.customer.util.PasswordUtils;
import com.tellador.customer.util.StatusBarUtils;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.ixsatix.bclient.stores.common.ActivityStackUtil;
import com.ixsatix.bclient.stores.enhance.ActivityEt;

import contract.LoadCompleteView;

public class UserPerfectActivity extends BaseActivity implements LoadCompleteView{
    private ActivityUserPerfectBinding binding;
    /**
     * Starts as true, so the first toggle click shows the password text in plain form and flips
     * the flag to false; the next click masks it again.
     */
    private boolean passwordVisible=true;
    private BindPhonePresenter presenter;

    /**
     * Run after every edit of either field; both must pass, so an empty or invalid account keeps
     * the button disabled whatever the password holds.
     */
    private void updateSubmitButton(){
        binding.activityUserPerfectBtn.setEnabled(PasswordUtils.isValidAccount(binding.activityUserPerfectUsernameInput.getText().toString()) && PasswordUtils.isValidPassword(binding.activityUserPerfectPasswordInput.getText().toString()));
    }

    @Override
    public void dismissLoading() {
        // Called by the presenter through LoadCompleteView; in this screen it opens the login
        // activity.
        LoginActivity.launch(this);
    }

    @Override
    public void showLoadComplete() {
        // The fields were locked while the request ran, so the user has not edited the text that
        // passed validation when submit was pressed.
        binding.activityUserPerfectUsernameInput.setEnabled(true);
        binding.activityUserPerfectPasswordInput.setEnabled(true);
        binding.activityUserPerfectBtn.setEnabled(true);
    }

    @Override
    protected void bindListeners() {
        binding.activityUserPerfectBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.activityUserPerfectClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 1 tells the caller the screen was closed on purpose; the back arrow
                // above finishes without setting any result.
                setResult(1);
                finish();
            }
        });
        binding.activityUserPerfectPasswordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon follows the state: the open-eye image while the text is visible, the
                // closed-eye image while it is masked.
                if(passwordVisible){
                    binding.activityUserPerfectPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.activityUserPerfectPasswordToggle.setImageResource(R.mipmap.common_input_open);
                    passwordVisible=false;
                }else{
                    binding.activityUserPerfectPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.activityUserPerfectPasswordToggle.setImageResource(R.mipmap.common_input_close);
                    passwordVisible=true;
                }
            }
        });
        binding.activityUserPerfectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locking the inputs and the button first stops a second submit or an edit while
                // bindPhone is pending; showLoadComplete reverses these three calls.
                binding.activityUserPerfectUsernameInput.setEnabled(false);
                binding.activityUserPerfectPasswordInput.setEnabled(false);
                binding.activityUserPerfectBtn.setEnabled(false);
                presenter.bindPhone(binding.activityUserPerfectUsernameInput.getText().toString(),binding.activityUserPerfectPasswordInput.getText().toString());
            }
        });
        binding.activityUserPerfectUsernameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing into the account field re-checks both fields, not only this one.
                updateSubmitButton();
            }
        });
        binding.activityUserPerfectPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_user_perfect);
    }

    @Override
    protected void setupStatusBar() {
        // Overrides the base white-bar setup with a non-immersive bar and dark status bar icons.
        setImmersionBar2(false);
        StatusBarUtils.setStatusBarLightMode(true, this);

    }

    @Override
    public void close() {
        setResult(1);
        finish();
    }


    @Override
    protected void initView() {
        // Binds to the root view that setContentLayout already inflated, so this must run after
        // setContentView; the presenter receives this activity as its view.
        binding=ActivityUserPerfectBinding.bind(ActivityEt.INSTANCE.getContentRootView(this));
        presenter=new BindPhonePresenter(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the normal back handling, every LoginCodeActivity in the activity stack is
        // finished too.
        ActivityStackUtil.INSTANCE.finishActivitiesOf(LoginCodeActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created in initView, so the check only matters if the activity is
        // destroyed before that step ran.
        if(presenter!=null){
            presenter.detachView();
        }
    }
}
