/*
 * Handles phone login with an SMS code: sendCode asks SmsModel to send a code with type 0, and
 * quickLogin exchanges the phone and code for a login result through UserModel with the same type.
 * On login success the session fields are saved to PersistKeys, then the profile is checked. A
 * complete profile also stores the nickname and avatar and closes the view; otherwise showDeleted
 * is called. AppUtils.saveLoginResult is told which branch ran.
 */
package com.tellador.customer.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tellador.customer.model.SmsModel;
import com.tellador.customer.model.UserModel;
import com.tellador.customer.model.entity.res.QuickLoginResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.persist.PersistKeys;
import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.util.AppUtils;

import contract.CheckoutView;
import logging.Logger;

public class LoginPresenter extends BasePresenter<CheckoutView> {
    private static final String LOG_TAG = "g0";
    private final SmsModel codeModel;
    private final UserModel userModel;

    public LoginPresenter(CheckoutView view) {
        super(view);
        codeModel = SmsModel.getInstance();
        this.userModel = UserModel.getInstance();
    }

    /**
     * Type 0 is the value quickLogin also passes, while RegisterPresenter uses 1. On success the
     * view switches to its retry state; on failure it hides its dialog.
     */
    public void sendCode(String mobile) {
        SmsModel.sendVerifyCode(mobile, 0, new HttpResultObserver<String>() {
            @Override
            public void onFailure(Integer code, String msg) {
                if (view != null) {
                    view.hideCheckoutDialog();
                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public void onTokenInvalid(Integer code, String msg) {
                if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String url, String data) {
                Logger.debug(LOG_TAG, "Get" + url + "Success");
                if (view != null) {
                    view.showCheckoutRetry();
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * On failure the view shows its checkout result and a toast; only onSuccess writes to
     * PersistKeys.
     */
    public void quickLogin(String phone, String code) {
        UserModel.loginByCode(phone, 0, code, new HttpResultObserver<QuickLoginResult>() {
            @Override
            public void onFailure(Integer code, String msg) {
                if (view != null) {
                    view.showCheckoutResult();
                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public void onTokenInvalid(Integer code, String msg) {
                if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String url, QuickLoginResult data) {
                Logger.debug(LOG_TAG, "Get" + url + "Success");
                if (view != null) {
                    final PersistKeys settings = PersistKeys.instance;
                    // The session fields are stored before the profile check, so they are kept
                    // even when the user is sent to showDeleted.
                    settings.setUserId(data.getUserId());
                    settings.setTel(data.getTel());
                    settings.setToken(data.getToken());
                    settings.setRongImLoginToken(data.getLoginToken());
                    boolean firstLogin;
                    final String nickname = data.getNickName();
                    final String imageUrl = data.getAvatarUrl();
                    // firstLogin is true when the nickname or the avatar URL is empty.
                    if (StringUtils.isEmpty(nickname) || StringUtils.isEmpty(imageUrl)) {
                        firstLogin = true;
                    } else {
                        firstLogin = false;
                    }
                    // Worked cases: isPrefect 1 with nickname and avatar both set closes the view;
                    // isPrefect 1 with an empty avatar goes to showDeleted; isPrefect 0 goes to
                    // showDeleted even when both are set.
                    if (data.getIsPrefect() == 1 && !firstLogin) {
                        settings.setNickname(nickname);
                        settings.setAvatarUrl(imageUrl);
                        view.close();
                    } else {
                        view.showDeleted();
                        // Forced to true so that saveLoginResult gets false whenever this branch
                        // ran, including the isPrefect != 1 case where firstLogin was still false.
                        firstLogin = true;
                    }
                    // The flag is true only when the close branch above ran.
                    AppUtils.INSTANCE.saveLoginResult(data, !firstLogin);
                }
            }
        }, view.getLifeCycleSubject());
    }
}
