/*
 * Sends a password and a code through UserModel.loginByPassword and reports the outcome to a
 * DeleteView. Failure shows the delete-result state with a toast, an invalid token dismisses
 * loading, and success closes the view; each callback skips the view once it has detached.
 */
package com.tellador.customer.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.tellador.customer.model.UserModel;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.presenter.base.BasePresenter;

import contract.DeleteView;
import logging.Logger;

public class ChangePasswordPresenter extends BasePresenter<DeleteView> {
    private static final String LOG_TAG = "f";
    private final UserModel userModel;

    public ChangePasswordPresenter(DeleteView view) {
        super(view);
        userModel = UserModel.getInstance();
    }

    /**
     * Passes password and code unchanged, in that order. Inside onFailure the callback's own code
     * parameter hides this method's code argument. The view must be attached when this is called,
     * because its lifecycle subject is read here.
     */
    public void changePassword(String password, String code) {
        UserModel.loginByPassword(password, code, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer code, String msg) {
                if (view != null) {
                    view.showDeleteResult();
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
            public void onSuccess(String url, EmptyResult data) {
                Logger.debug(LOG_TAG, "Get" + url + "Success");
                if (view != null) {
                    view.close();
                }
            }
        }, view.getLifeCycleSubject());
    }
}
