/*
 * Updates the user's nickname and avatar URL on the server through UserModel and drives a
 * LoadCompleteView from the reply. On success both values are saved to PersistKeys, a
 * user-info-changed event is posted and the view closes. On failure the view ends its loading
 * state and the server message is shown as a toast. Callbacks use the view only while it is still
 * attached.
 */
package com.tellador.customer.presenter;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.RegisterEvent;

import com.blankj.utilcode.util.ToastUtils;
import com.tellador.customer.app.MyApplication;
import com.tellador.customer.model.UserModel;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.persist.PersistKeys;
import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.util.EventBusUtils;

import contract.LoadCompleteView;
import logging.Logger;

public class BindPhonePresenter extends BasePresenter<LoadCompleteView> {
    private static final String LOG_TAG = "i0";
    private final UserModel userModel;

    public BindPhonePresenter(LoadCompleteView view) {
        super(view);
        this.userModel = UserModel.getInstance();
    }

    /**
     * Passes nickname and avatarUrl, in that order, to the static
     * UserModel.setNicknameAndPassword. The view's lifecycle subject is read when the call is
     * made, so the view must be attached at that moment.
     */
    public void bindPhone(String nickname, String avatarUrl) {
        UserModel.setNicknameAndPassword(nickname, avatarUrl, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer code, String msg) {
                if (view != null) {
                    view.showLoadComplete();
                    ToastUtils.showShort(msg);
                }
            }

            // An invalid token only dismisses loading and shows no toast.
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
                    // The values are stored before the event is posted, so anything reacting to
                    // the event that reads PersistKeys sees the new nickname and avatar.
                    final PersistKeys settings = PersistKeys.instance;
                    settings.setNickname(nickname);
                    settings.setAvatarUrl(avatarUrl);
                    EventBusUtils.notifyUserInfoChanged();
                    view.close();
                }
                // This sits outside the null check, so the analytics event is sent even when the
                // view has already detached; it records a register event with method "tel" and
                // success true.
                RegisterEvent event = new RegisterEvent("tel", true);
                JAnalyticsInterface.onEvent(MyApplication.getInstance(), event);
            }
        }, view.getLifeCycleSubject());
    }
}
