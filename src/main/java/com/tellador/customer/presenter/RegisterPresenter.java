/*
 * Runs the SMS-code step of registration. sendCode asks SmsModel to send a code with type 1, and
 * register checks the phone and code with the same type. The replies drive a SubmitView: a sent
 * code calls showRetry, and a verified code calls showSubmitting. Failures call hideDialog or
 * showSubmitted along with a toast. Each method reads the view's lifecycle subject up front, so
 * the view must be attached when it is called. Callbacks skip the view once it has detached.
 */
package com.tellador.customer.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.tellador.customer.model.SmsModel;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.presenter.base.BasePresenter;

import contract.SubmitView;
import logging.Logger;

public class RegisterPresenter extends BasePresenter<SubmitView> {
    private static final String LOG_TAG = "g";
    private final SmsModel codeModel;

    public RegisterPresenter(SubmitView view) {
        super(view);
        codeModel = SmsModel.getInstance();
    }

    /**
     * Calls SmsModel.verifyCode with type 1; the string the server returns is only used for
     * logging the URL. Inside onFailure, the callback's code parameter hides this method's code
     * argument.
     */
    public void register(String phone, String code) {
        SmsModel.verifyCode(phone, 1, code, new HttpResultObserver<String>() {
            @Override
            public void onFailure(Integer code, String msg) {
                if (view != null) {
                    view.showSubmitted();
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
                    view.showSubmitting();
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * Uses type 1, whereas LoginPresenter.sendCode passes 0.
     */
    public void sendCode(String phone) {
        SmsModel.sendVerifyCode(phone, 1, new HttpResultObserver<String>() {
            @Override
            public void onFailure(Integer code, String msg) {
                if (view != null) {
                    view.hideDialog();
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
                    view.showRetry();
                }
            }
        }, view.getLifeCycleSubject());
    }
}
