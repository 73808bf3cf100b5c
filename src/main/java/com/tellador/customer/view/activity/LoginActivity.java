/*
 * Shows the phone login form and sends a login either through the password presenter or, in code
 * mode, to LoginCodeActivity. Text watchers and the mode toggle keep the login button enabled only
 * for usable input. onLoginClick locks the form, and showStatus or dismissLoading unlock it when
 * the request ends without a session. A success arrives as showUnlockSuccess, either from the
 * presenter or from a UserLoginEvent on the event bus; it closes this page, opens the index, and
 * then opens the nickname screen or schedules an avatar reminder. The code screen reports a
 * finished login with result code 1, and onLoginResult turns that into finish.
 */
package com.tellador.customer.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.os.BundleKt;

import com.aoaojao.app.global.R;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.transition.platform.MaterialFade;
import com.tellador.customer.databinding.ActivityLoginBinding;
import com.tellador.customer.helper.PrefsStore;
import com.tellador.customer.index.NewIndexActivity;
import com.tellador.customer.model.entity.eventbus.UserLoginEvent;
import com.tellador.customer.persist.PersistKeys;
import com.tellador.customer.persist.QuickAccessRegistry;
import com.tellador.customer.presenter.LoginPresenter2;
import com.tellador.customer.user.AlterNickNameActivity;
import com.tellador.customer.util.PasswordUtils;
import com.tellador.customer.util.ThreadUtils2;
import com.tellador.customer.util.EventBusUtils;
import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.view.OneKeyLoginActivity;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.tellador.customer.view.staticL.UserAgreementActivity;
import com.tellador.customer.view.staticL.UserPrivacyActivity;
import com.ixsatix.bclient.stores.enhance.ActivityEt;
import com.ixsatix.bclient.stores.enhance.AppEt;
import com.ixsatix.bclient.stores.util.ActivityNavigator;
import com.ixsatix.bclient.stores.viewmodel.SimpleTextWatcher;
import com.ixsatix.bclient.stores.widget.DensityUtils;

import contract.UnlockView;

import kotlin.Pair;

import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity implements UnlockView {

    // ========== 公开接口 ==========
    public static void launchLoginPage(Context context, boolean simpleLogin) {
        // With simpleLogin true the one-key login screen opens and this class is not started at
        // all. Otherwise a scene-transition options bundle is built only when the context is an
        // Activity, because makeSceneTransitionAnimation needs one; a plain Context starts the
        // page with null options.
        if (simpleLogin) {
            OneKeyLoginActivity.Companion.start(context);
            return;
        }
        if (context instanceof Activity) {
            Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, null).toBundle();
            ActivityNavigator.INSTANCE.start(context, LoginActivity.class, null, true, options);
            return;
        }
        ActivityNavigator.INSTANCE.start(context, LoginActivity.class, null, true, null);
    }

    public static void launch(Context context) {
        // Always takes the simpleLogin branch, so callers of launch, such as
        // LoginCodeActivity.dismissLoading, land on OneKeyLoginActivity rather than on this form.
        launchLoginPage(context, true);
    }

    // ========== 字段 ==========
    public static final int DEFAULT_RESULT = Activity.RESULT_CANCELED;
    private ActivityLoginBinding binding;
    private LoginPresenter2 presenter;

    /**
     * False means password mode. toggleLoginMode flips it, and onLoginClick and
     * updateLoginButtonState branch on it.
     */
    private boolean isCodeMode = false;
    private boolean isPasswordHidden = true;
    /**
     * Width of passwordToggleContainer after layout, used as the password field's right padding
     * while it is unfocused; it stays zero until the measurement posted in onCreate runs.
     */
    private int measuredWidth = 0;

    // ========== Life Cycle ==========
    @Override
    protected void setupStatusBar() {
        // The white status bar with the 0x7F argument is applied only when the page is not
        // immersive and the version is below Marshmallow; the back-key hook is set in every case.
        if (!isImmersive() && ViewUtil.isBelowMarshmallow()) {
            setImmersionBar2(false);
            setStatusBarColor2(Color.WHITE, 0x7F);
        }
        setBackKeyListener(this::onBackPressed);
    }

    @Override
    public void finish() {
        super.finish();
        // On Android 10 and later the exit animation is turned off by passing 0 for both animation
        // resources, after super.finish().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        // bind looks up views that already exist under the content root, so activity_login must be
        // set before this runs.
        binding = ActivityLoginBinding.bind(ActivityEt.INSTANCE.getContentRootView(this));
        presenter = new LoginPresenter2(this);
        // Clears any drawables the layout places on the login button, on all four sides.
        binding.loginButton.setCompoundDrawablesRelative(null, null, null, null);
    }

    @Override
    protected void loadData() {
        String phone = PersistKeys.INSTANCE.getTel();
        // Prefills the last stored phone number and puts the cursor at its end; a null or empty
        // value leaves the field as laid out.
        if (!TextUtils.isEmpty(phone)) {
            binding.telInput.setText(phone);
            binding.telInput.setSelection(phone.length());
        }
    }

    @Override
    protected void bindListeners() {
        // 关闭按钮
        binding.closeButton.setOnClickListener(this::onCloseClicked);
        // 密码显隐切换
        binding.passwordToggle.setOnClickListener(this::togglePasswordVisibility);
        // 账号/验证码切换
        binding.modeSwitchLabel.setOnClickListener(this::toggleLoginMode);

        // 密码输入框软键盘回车 -> 点登录
        binding.passwordInput.setOnEditorActionListener(this::onEditorAction);

        // 输入框文本变化监听（控制登录按钮启用）
        binding.telInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Each edit re-evaluates the button, so pasting or deleting digits enables or
                // disables it at once.
                updateLoginButtonState();
            }
        });
        binding.passwordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateLoginButtonState();
            }
        });

        binding.forgetPasswordLabel.setOnClickListener(LoginActivity::openForgetPassword);
        // 用户协议 + 隐私协议文案，设置点击高亮
        int colorPrimary = DensityUtils.getColor(R.color.colorAccent);
        // Builds the agreement line as 《service，privacy》 with each title in its own click span in
        // the accent color, so tapping either name opens its own page.
        SpanUtils.with(binding.userAgreementLabel)
                .append("《")
                .append(AppEt.getStringOf(R.string.user_service))
                .setClickSpan(colorPrimary, false, this::openUserAgreement)
                .append("，")
                .append(AppEt.getStringOf(R.string.privacy_policy))
                .setClickSpan(colorPrimary, false, this::openPrivacyPolicy)
                .append("》")
                .create();

        // 登录按钮
        ActivityResultLauncher<Intent> loginModeLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onLoginResult);
        // The launcher is registered during setup because registerForActivityResult must be called
        // before the activity is started; the click lambda only carries it into onLoginClick.
        binding.loginButton.setOnClickListener(v -> onLoginClick(loginModeLauncher, v));
    }

    // ========== Click Handlers ==========
    private void onCloseClicked(View view) {
        finish();
    }

    private void togglePasswordVisibility(View view) {
        // The flag tracks the current transformation: HideReturnsTransformationMethod shows the
        // text, PasswordTransformationMethod masks it, and the icon is swapped to match.
        if (isPasswordHidden) {
            binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.passwordToggle.setImageResource(R.mipmap.common_input_open);
            isPasswordHidden = false;
        } else {
            binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.passwordToggle.setImageResource(R.mipmap.common_input_close);
            isPasswordHidden = true;
        }
    }

    private void toggleLoginMode(View view) {
        // Leaving code mode restores both title lines and the password row. Entering it hides the
        // first title and the password row and labels the button as next. The button state is
        // recomputed afterwards because the two modes have different enable rules.
        if (isCodeMode) {

            binding.titleLabel1.setVisibility(View.VISIBLE);
            binding.titleLabel1.setText(R.string.login_title_hello);
            binding.titleLabel2.setText(R.string.login_title_welcome);

            binding.passwordLayout.setVisibility(View.VISIBLE);

            binding.modeSwitchLabel.setText(R.string.login_mode_quick);
            binding.loginButton.setText(R.string.login_btn_login);
            isCodeMode = false;
        } else {
            binding.titleLabel1.setVisibility(View.GONE);
            binding.titleLabel2.setText(R.string.login_mode_quick);

            binding.passwordLayout.setVisibility(View.GONE);

            binding.modeSwitchLabel.setText(R.string.login_mode_account);
            binding.loginButton.setText(R.string.login_btn_next);
            isCodeMode = true;
        }
        updateLoginButtonState();
    }

    private static void openForgetPassword(View view) {
        // Uses the clicked view's context because this method is static.
        ActivityNavigator.INSTANCE.launchWithFlags(view.getContext(), ForgetPassVerifyActivity.class, null, true);
    }

    private void openUserAgreement(View v) {
        ActivityNavigator.INSTANCE.launch(this, UserAgreementActivity.class);
    }

    private void openPrivacyPolicy(View v) {
        ActivityNavigator.INSTANCE.launch(this, UserPrivacyActivity.class);
    }

    // 验证码页返回 1 表示已完成登录
    private void onLoginResult(ActivityResult result) {
        // Only result code 1 closes this page. Backing out of the code screen returns
        // RESULT_CANCELED, which is 0, so the form stays open.
        if (result.getResultCode() == 1) {
            finish();
        }
    }

    private void onLoginClick(ActivityResultLauncher<Intent> launcher, View view) {
        // Code mode passes the typed phone to LoginCodeActivity as the tel extra and waits on the
        // launcher. Password mode locks both fields and the button, so a second tap cannot start
        // another request until showStatus unlocks them.
        if (isCodeMode) {
            // 验证码登录
            Intent it = new Intent(this, LoginCodeActivity.class);
            it.putExtra("tel", binding.telInput.getText().toString());
            launcher.launch(it);
        } else {
            binding.telInput.setEnabled(false);
            binding.passwordInput.setEnabled(false);
            binding.loginButton.setEnabled(false);
            presenter.login(binding.telInput.getText().toString(),
                    binding.passwordInput.getText().toString());
        }
    }

    @Override
    public void showStatus(Integer t1, String s) {
        // Undoes the lock set in onLoginClick and clears the password. Clearing fires the password
        // watcher, which re-runs updateLoginButtonState with an empty password.
        binding.telInput.setEnabled(true);
        binding.passwordInput.setEnabled(true);
        binding.loginButton.setEnabled(true);
        binding.passwordInput.setText("");
    }

    private boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
        // The Done key on the password keyboard acts as a login tap only when the button is
        // enabled. It returns true and so consumes the action even when nothing happens; any other
        // action returns false and falls through.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (binding.loginButton.isEnabled()) {
                binding.loginButton.performClick();
            }
            return true;
        }
        return false;
    }

    // ========== 状态更新 ==========
    private void updateLoginButtonState() {
        String phone = binding.telInput.getText().toString();
        String password = binding.passwordInput.getText().toString();

        // Example: in code mode a phone of 138 enables the button, while in password mode the same
        // phone still needs PasswordUtils to accept the password.
        if (isCodeMode) {
            // 验证码模式：只要有手机号就可以点“下一步”
            binding.loginButton.setEnabled(!phone.isEmpty());
        } else {
            // 密码模式：需要 手机号非空 且 【密码合法】
            boolean phoneValid = !phone.isEmpty();
            boolean passwordValid = PasswordUtils.isValidPassword(password);

            binding.loginButton.setEnabled(phoneValid && passwordValid);
        }
    }

    // ========== 密码框 padding ==========
    private void onLayoutMeasured(View view) {
        // Runs from a post in onCreate, after the container has been laid out; a zero width skips
        // the padding update.
        measuredWidth = view.getMeasuredWidth();
        if (measuredWidth > 0) {
            updatePasswordPadding();
        }
    }

    private void onFocusChanged(View v, boolean hasFocus) {
        updatePasswordPadding();
    }

    private void updatePasswordPadding() {
        TextView et = binding.passwordInput;
        // Right padding is 0 while the field is focused and the container width otherwise. With a
        // 120 px container, the unfocused field gets 120 px on the right and regains the full
        // width when focused; the left, top and bottom padding are kept.
        et.setPadding(
                et.getPaddingLeft(),
                et.getPaddingTop(),
                et.isFocused() ? 0 : measuredWidth,
                et.getPaddingBottom()
        );
    }

    // ========== 生命周期 & EventBus ==========
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fade transitions are installed on the window before super.onCreate runs, and only on
        // Marshmallow and later.
        if (ViewUtil.isMarshmallowOrLater()) {
            Window window = getWindow();
            window.setEnterTransition(new MaterialFade());
            window.setReenterTransition(new MaterialFade());
        }
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy, so onUserLogin receives UserLoginEvent for as long
        // as the page exists.
        EventBusUtils.register(this);
        // These lines read binding, which initView assigns, so binding must already be set when
        // they run after super.onCreate.
        LinearLayout frame = binding.passwordToggleContainer;
        frame.post(() -> onLayoutMeasured(frame));
        binding.passwordInput.setOnFocusChangeListener(this::onFocusChanged);
    }

    @Override
    public void onBackPressed() {
        // When QuickAccessRegistry reports no availability, the result is set explicitly to
        // RESULT_CANCELED and an error is logged before the normal back handling.
        if (!QuickAccessRegistry.INSTANCE.isAvailable()) {
            setResult(DEFAULT_RESULT);
            AppEt.logErrorWithTag("haoge", "user has no login..");
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityEt.INSTANCE.forkTransitionReenterNoStart(this);
    }

    @Subscribe
    public void onUserLogin(UserLoginEvent event) {
        // Any delivered UserLoginEvent ends this page through the same path the presenter uses on
        // success.
        showUnlockSuccess();
    }

    /**
     * The request ended without a session; the form is usable again.
     */
    @Override
    public void dismissLoading() {
        // Reuses showStatus, so the fields, the button and the cleared password end up as they do
        // after a failed attempt.
        showStatus(null, "");
    }

    @Override
    public void showUnlockSuccess() {
        // Finishes first, then opens NewIndexActivity. A null or empty nickname then opens
        // AlterNickNameActivity with forceSet true. The avatar is checked only when a nickname
        // exists, and an empty avatar URL schedules showUploadPicTip on a background thread.
        finish();
        ActivityNavigator navigator = ActivityNavigator.INSTANCE;
        navigator.launchWithFlags(this, NewIndexActivity.class, null, true);
        PersistKeys store = PersistKeys.INSTANCE;
        String nickname = store.nicknameOrNull();
        if (nickname == null || nickname.isEmpty()) {
            navigator.launchWithFlags(this,
                    AlterNickNameActivity.class,
                    BundleKt.bundleOf(new Pair<>("forceSet", true)),
                    true);
        } else {
            String headImg = store.avatarUrlOrNull();
            if (headImg == null || headImg.isEmpty()) {
                ThreadUtils2.runInBackground(LoginActivity::showUploadPicTip);
            }
        }
    }

    private static void showUploadPicTip() {
        PrefsStore store = PrefsStore.INSTANCE;
        Object value = store.get("remine_user_upload_pic", Boolean.TYPE);
        // The tip shows only when the stored flag exists and is false, and storing true makes
        // later calls skip it. A stored false gives one toast and becomes true; a stored true or a
        // null gives nothing.
        if (value != null && !(Boolean) value) {
            store.put("remine_user_upload_pic", true);
            ToastUtils.showShort(R.string.upload_profile_img_when_empty);
        }
    }
}
