/*
 * Base for screens that follow a fixed setup order in onCreate: register on the shared
 * ActivityStack, set the layout, style the status bar, build views, load data, then bind
 * listeners. Each instance publishes PAUSE, STOP and DESTROY events on a PublishSubject so other
 * code can tie work to the screen's lifetime; DESTROY is followed by completion. It also keeps one
 * lazily built loading dialog and one UltimateBar per instance, and it takes over the hardware
 * back key.
 */
package com.tellador.customer.view.activity.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.github.zackratos.ultimatebar.UltimateBar;
import com.bumptech.glide.Glide;
import com.tellador.customer.model.net.LifeCycleEvent;
import com.tellador.customer.util.ActivityStack;
import com.tellador.customer.view.widget.LoadingDialog2;

import io.reactivex.subjects.PublishSubject;

import logging.Logger;

/**
 * 基类
 */

public abstract class BaseActivity extends AbstractActivity {
    private ActivityStack lifeCycleBinder;
    protected LayoutInflater layoutInflater;

    private void init() {
        // Every BaseActivity is pushed onto the shared ActivityStack on creation and popped in
        // onDestroy, so the stack holds the live instances.
        lifeCycleBinder = ActivityStack.getInstance();
        lifeCycleBinder.pushActivity(this);
    }
    /**
     * A PublishSubject only delivers to observers subscribed at the moment an event is sent;
     * nothing is replayed to late subscribers.
     */
    public PublishSubject<LifeCycleEvent> lifeCycleSubject = PublishSubject.create();

    public PublishSubject<LifeCycleEvent> getLifeCycleSubject() {
        return lifeCycleSubject;
    }

    /**
     * 获取颜色值
     */
    public final int getColorCompat(@ColorRes int colorId) {
        return ContextCompat.getColor(BaseActivity.this, colorId);
    }

    private LoadingDialog2 loadingDialog;

    public void showLoading() {
        // Built on first use and reused, so repeated showLoading calls show the same dialog
        // instead of stacking new ones.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getContext());
        }
        loadingDialog.show();
    }

    public int getColorValue(@ColorRes int colorId) {
        return ResourcesCompat.getColor(getResources(), colorId, null);
    }

    public Drawable getDrawableCompat(@DrawableRes int id) {
        return ResourcesCompat.getDrawable(getResources(), id, null);
    }

    public String getStringCompat(@StringRes int id) {
        return getResources().getString(id);
    }

    private UltimateBar ultimateBar;

    public UltimateBar getUltimateBar() {
        if (ultimateBar == null) {
            ultimateBar = new UltimateBar(this);
        }
        return ultimateBar;
    }

    protected void setupStatusBar() {
        //白色状态栏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setColorBar2(Color.WHITE, 0, Color.WHITE, 0);
        }
    }

    /**
     * 设置状态栏与导航栏颜色
     */
    public void setColorBar2(
            int statusBarColor,
            int statusBarAlpha,
            int navigationBarColor,
            int navigationBarAlpha) {
        getUltimateBar().setColorBar(statusBarColor, statusBarAlpha, navigationBarColor, navigationBarAlpha);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initView can rely on the layout set by setContentLayout, and
        // bindListeners runs last, so the views and objects made in initView already exist when
        // listeners are attached.
        super.onCreate(savedInstanceState);
        layoutInflater = getLayoutInflater();
        init();
        setContentLayout();
        setupStatusBar();
        initView();
        loadData();
        bindListeners();
    }

    public interface BackKeyListener {
        void onBack();
    }

    BackKeyListener backKeyListener;

    public void setBackKeyListener(BackKeyListener backKeyListener) {
        this.backKeyListener = backKeyListener;
    }

    public void setStatusBarColor2(
            int statusBarColor,
            int statusBarAlpha
    ) {
        getUltimateBar().setColorStatusBar(statusBarColor, statusBarAlpha);
    }

    public void setImmersionBar2(boolean immersionBar) {
        getUltimateBar().setImmersionBar(immersionBar);
    }


    @Override
    protected void onDestroy() {
        // The activity leaves the stack before teardown; DESTROY is then sent and the subject
        // completed, so no event can follow DESTROY.
        lifeCycleBinder.popActivity(this);
        super.onDestroy();
        lifeCycleSubject.onNext(LifeCycleEvent.DESTROY);
        lifeCycleSubject.onComplete();
    }


    public void hideLoading2() {
        // Creates the dialog when none exists yet, so dismiss is always called on an object that
        // is not null.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getContext());
        }
        loadingDialog.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here: a registered BackKeyListener decides what happens,
        // otherwise the activity finishes with its exit transition; other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backKeyListener != null) {
                backKeyListener.onBack();
            } else {
                finishAfterTransition();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLowMemory() {
        Logger.log("insufficient memory");
        Glide.with(this).onLowMemory();
        super.onLowMemory();
    }

    @Override
    protected void onPause() {
        lifeCycleSubject.onNext(LifeCycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifeCycleSubject.onNext(LifeCycleEvent.STOP);
        super.onStop();
    }

    public Context getContext() {
        return this;
    }
}
