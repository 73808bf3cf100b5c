/*
 * Logs the user in with a phone number and code and, on success, persists the returned profile,
 * reports the login to JAnalytics and notifies the rest of the app. login resolves a Context and
 * the device's unique id, then hands both, with two Kotlin-style callbacks, to
 * VideoModel.foreignLogin. The success callback runs saveLoginInfo before telling the UnlockView
 * that the unlock succeeded. saveLoginInfo is static, so it can be called without a presenter
 * instance.
 */
package com.tellador.customer.presenter;

import android.content.Context;

import cn.jiguang.analytics.android.api.Account;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.LoginEvent;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.tellador.customer.app.MyApplication;
import com.tellador.customer.model.VideoModel;
import com.tellador.customer.model.entity.res.QuickLoginResult;
import com.tellador.customer.model.UserModel;
import com.tellador.customer.persist.PersistKeys;
import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.util.EventBusUtils;
import com.ixsatix.bclient.stores.enhance.AppEt;

import contract.UnlockView;

import kotlin.Unit;

public class LoginPresenter2 extends BasePresenter<UnlockView> {
    private final UserModel loginModel = UserModel.getInstance();

    public LoginPresenter2(UnlockView view) {
        super(view);
    }

    /**
     * Returns Unit.INSTANCE because the model takes Kotlin function types, which a Java method
     * must satisfy by returning Unit. Profile data is stored before the view is told of success.
     */
    private Unit onLoginSuccess(QuickLoginResult result) {
        saveLoginInfo(result);
        view.showUnlockSuccess();
        return Unit.INSTANCE;
    }

    private Unit onLoginFailure(Integer code, String msg) {
        // The message is shown twice: as a toast, and through showStatus together with the
        // server's code.
        ToastUtils.showShort(msg);
        view.showStatus(code, msg);
        return Unit.INSTANCE;
    }

    /**
     * 保存用户个人数据
     */
    public static void saveLoginInfo(QuickLoginResult result) {
        PersistKeys.instance.setUserId(result.getUserId());
        PersistKeys.instance.setTel(result.getTel());
        PersistKeys.instance.setToken(result.getToken());
        PersistKeys.instance.setNickname(result.getNickName());
        PersistKeys.instance.setAvatarUrl(result.getAvatarUrl());
        // getIsReview() is stored as true only when it equals 1; any other value, such as 0 or 2,
        // stores false.
        PersistKeys.instance.setUserReview(result.getIsReview() == 1);
        PersistKeys.instance.setTechVideoTeacherName(result.getTeacherName());
        PersistKeys.instance.setTechVideoTeacherDesc(result.getTeacherIntro());
        PersistKeys.instance.setIndustryPeerTrade(result.getPeerTrade());
        PersistKeys.instance.setCustomLessonKeyword(result.getImportantWord());
        PersistKeys.instance.setGoodsWord(result.getGoodsWord());
        PersistKeys.instance.setRongImLoginToken(result.getLoginToken());
        PersistKeys.instance.setUserBindPhone(result.getBinding());
        LoginEvent loginEvent = new LoginEvent("tel",true);
        JAnalyticsInterface.onEvent(MyApplication.getInstance(),loginEvent);
        // The analytics account id is the user id prefixed with uid#, so user 42 becomes uid#42.
        // The creation time is the moment of this login, not a date taken from the response.
        Account account = new Account("uid#"+result.getUserId());
        account.setCreationTime(System.currentTimeMillis());
        account.setName(result.getNickName());
        account.setPhone(result.getTel());
        JAnalyticsInterface.identifyAccount(MyApplication.getInstance(), account, LoginPresenter2::logIdentify);
        // These notifications run after every PersistKeys write above, so code that reads
        // PersistKeys in response sees the new token and profile.
        EventBusUtils.postLoginEvent();
        MyApplication.getInstance().refreshUserTokenLiveData();
    }

    private static void logIdentify(int i, String s) {
        System.out.println("xxxx identifyAccount code = "+i+", msg = "+s);
    }

    public void login(String tel, String code) {
        Context ctx;
        // A view that is itself a Context is used directly; otherwise the application-wide context
        // from AppEt is used.
        if (view instanceof Context) {
            ctx = (Context) view;
        } else {
            ctx = AppEt.getContext();
        }
        String clientId = DeviceUtils.getUniqueDeviceId();

        VideoModel.INSTANCE.foreignLogin(ctx, tel, code, clientId,
                this::onLoginSuccess,
                this::onLoginFailure);
    }

}
