/*
 * Keeps the view a presenter reports to and clears it when the hosting activity is destroyed. The
 * constructor takes the activity from the view itself, or from a Fragment view whose activity
 * exists and is not finishing, then registers an OnDestroyLifeObserver whose callback calls
 * detachView. If no activity is found, activityRef stays null and nothing here clears view.
 */
package com.tellador.customer.presenter.base;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver;

import java.lang.ref.WeakReference;

import contract.BaseView;
import kotlin.Unit;

public abstract class BasePresenter<T extends BaseView> {
    protected WeakReference<AppCompatActivity> activityRef;
    protected T view;

    @SuppressWarnings("unchecked")
    public BasePresenter(T view) {
        this.view = view;
        if (view instanceof AppCompatActivity) {
            activityRef = new WeakReference<>((AppCompatActivity) view);
        } else if (view instanceof Fragment) {
            Activity act = ((Fragment) view).getActivity();
            if (act != null && !act.isFinishing()) {
                // Assumes the fragment's activity is an AppCompatActivity; any other Activity
                // fails this cast.
                activityRef = new WeakReference<>((AppCompatActivity) act);
            }
        }
        if (activityRef != null) {
            AppCompatActivity act = activityRef.get();
            if (act != null && !act.isFinishing()) {
                act.getLifecycle().addObserver(new OnDestroyLifeObserver(() -> {
                    detachView();
                    return Unit.INSTANCE;
                }));
            }
        }
    }

    public void detachView() {
        view = null;
    }
}
