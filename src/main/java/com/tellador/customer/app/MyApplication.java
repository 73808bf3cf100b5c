/*
 * Holds the process-wide application instance, the login token as LiveData and the last location.
 * onCreate configures package names, the server, networking, activity tracking and location. The
 * push, analytics, verification and IM SDKs are set up separately by initSdks. initSdks runs under
 * a lock, and only its first successful call does the work; it then notifies observers added
 * through addAppObserver. The static instance fields are assigned inside onCreate, so every static
 * accessor returns null before it runs.
 */
package com.tellador.customer.app;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.Utils;
import com.example.videoplaymodule.ExoPlayerConfig;
import com.aoaojao.app.global.BuildConfig;
import com.haohaohu.cachemanage.CacheUtil;
import com.ixsatix.bclient.stores.common.ActivityStackUtil;
import com.ixsatix.bclient.stores.enhance.ActivityEt;
import com.ixsatix.bclient.stores.enhance.IdFetcherEt;
import com.ixsatix.bclient.stores.util.DialogThemeHelper;
import com.tellador.customer.KeyHolder;
import com.tellador.customer.model.AddressModel;
import com.tellador.customer.model.net.HttpClientManager;
import com.tellador.customer.persist.PersistKeys;
import com.tellador.customer.util.LocationHelper;

import java.util.Observable;
import java.util.Observer;

import app.config.AppConfig;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;
import io.rong.imlib.RongIMClient;

/**
 * 应用入口：保存应用实例、用户登录状态与当前定位，启动时配置服务器地址与网络，
 * 第三方 SDK 在启动页通过 {@link #initSdks()} 于子线程初始化。
 */
public class MyApplication extends Application {
    /**
     * 应用实例；AppEt 通过反射读取这个字段，所以字段名不能改。
     */
    public static MyApplication instance;
    /**
     * 应用上下文，与 {@link #instance} 相同。
     */
    public static MyApplication appContext;

    /** SDK 初始化完成后通知一次观察者 */
    private final AppObservable appObservable = new AppObservable();
    /** 是否已完成其它组件（SDK）的初始化 */
    private volatile boolean otherComponentInited = false;
    /** 最近一次定位结果 */
    private volatile AMapLocation location;
    /** 当前登录 token，登录或退出后刷新 */
    private final MutableLiveData<String> userTokenLiveData = new MutableLiveData<>();

    /**
     * Same as getInstance and peekInstance: it returns the static field, which is null before
     * onCreate.
     */
    public static MyApplication instance() {
        return instance;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Null before {@link #onCreate()} has run.
     */
    public static MyApplication peekInstance() {
        return instance;
    }

    /**
     * Throws when the application has not been created yet.
     */
    @NonNull
    public static MyApplication requireInstance() {
        if (instance == null) {
            throw new IllegalStateException("MyApplication has not been created yet");
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the setup below, so code reached from these calls that reads the static
        // instance already finds it.
        instance = this;
        appContext = this;
        // ActivityEt and IdFetcherEt look resources up by name in the package DialogThemeHelper names
        DialogThemeHelper.INSTANCE.setThemeName(getPackageName());
        ActivityEt.INSTANCE.refreshPackageName();
        IdFetcherEt.INSTANCE.refreshPackageName();
        // On a device the utilcodex provider (manifest) makes this call before onCreate; Robolectric creates providers only on first use
        Utils.init(this);
        // The dev flavour talks to the test server until its hidden switch stores the release choice
        // (AboutUsActivity); every other flavour uses the production server.
        boolean releaseChosen = Boolean.TRUE.equals(CacheUtil.get("customHttpInterfaceCheckRelease", Boolean.class));
        // Boolean.TRUE.equals makes a null from the cache count as false instead of failing to
        // unbox. With the dev flavour and nothing stored, the argument is false; in every other
        // case it is true.
        AppConfig.INSTANCE.switchProduction(!"dev".equals(BuildConfig.FLAVOR) || releaseChosen);
        HttpClientManager.init(this);
        ActivityStackUtil.INSTANCE.registerLifecycleCallbacks();
        LocationHelper.init(this);
        // 视频播放的 http 数据源带缓存策略
        ExoPlayerConfig.installMediaSourceInterceptor();
        // Publishes the stored token so observers have an initial value. postValue delivers later
        // on the main thread, so getValue right after may still be the old value.
        refreshUserTokenLiveData();
    }

    /**
     * 初始化第三方 SDK；耗时操作，在子线程调用。只执行一次，完成后通知 {@link #addAppObserver} 加入的观察者。
     */
    public void initSdks() {
        // The lock makes concurrent callers wait. A caller that finds the flag already set returns
        // without notifying, so observers are told only once.
        synchronized (this) {
            if (otherComponentInited) {
                return;
            }
            JPushInterface.init(this);
            JAnalyticsInterface.init(this);
            JVerificationInterface.init(this);
            RongIMClient.init(this, KeyHolder.INSTANCE.getKey());
            // The flag is set only after all four init calls return. If one throws, the flag stays
            // false and a later call runs all four again from the start.
            otherComponentInited = true;
        }
        // Notification happens outside the lock, so observers run on the calling thread without
        // holding it. Observers added after this point are never told.
        appObservable.notifyInited();
    }

    public boolean isSdkInitialized() {
        // The field is volatile, so this read needs no lock to see a value written inside initSdks
        // on another thread.
        return otherComponentInited;
    }

    public boolean isOtherComponentInited() {
        return isSdkInitialized();
    }

    /**
     * The observer is told once, when {@link #initSdks()} completes; it removes itself.
     */
    public void addAppObserver(Observer observer) {
        appObservable.addObserver(observer);
    }

    /**
     * 是否已登录：本地保存了 token
     */
    public boolean isLoggedIn() {
        // Logged in means PersistKeys.getToken2() returns a non-empty string.
        return !PersistKeys.INSTANCE.getToken2().isEmpty();
    }

    /**
     * 退出登录：清除本地保存的用户信息
     */
    public void clearUserData() {
        PersistKeys keys = PersistKeys.INSTANCE;
        keys.setToken("");
        keys.setUserId(0);
        keys.setTel("");
        keys.setNickname("");
        keys.setAvatarUrl("");
        keys.setGender(0);
        keys.setUserReview(false);
        keys.setUserBindPhone(0);
        // the next user's addresses are loaded afresh, not the cached ones of this user
        AddressModel.getInstance().getAddressList().clear();
        // Republished after the fields are cleared, so token observers see the logged-out value.
        refreshUserTokenLiveData();
    }

    public LiveData<String> getUserTokenLiveData() {
        return userTokenLiveData;
    }

    public void refreshUserTokenLiveData() {
        // postValue may be called from any thread. Several quick posts can merge, so observers may
        // see only the last value.
        userTokenLiveData.postValue(PersistKeys.INSTANCE.getToken2());
    }

    public AMapLocation getLocation() {
        return location;
    }

    public void setLocation(AMapLocation location) {
        // The field is volatile, so a location written on one thread is visible to readers on
        // other threads.
        this.location = location;
    }

    /**
     * 当前定位，未定位时为 null
     */
    public AMapLocation currentLocation() {
        return getLocation();
    }

    private static class AppObservable extends Observable {
        void notifyInited() {
            // Observable.notifyObservers does nothing unless setChanged was called first, and it
            // clears the flag again afterwards.
            setChanged();
            notifyObservers();
        }
    }
}
