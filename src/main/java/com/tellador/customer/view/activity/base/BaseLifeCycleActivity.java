/*
 * Publishes PAUSE, STOP and DESTROY on a PublishSubject as the activity passes those lifecycle
 * points, and completes the subject after DESTROY. Subclasses may hand a layout id to the
 * constructor instead of setting the content view themselves.
 */
package com.tellador.customer.view.activity.base;

import androidx.appcompat.app.AppCompatActivity;

import com.tellador.customer.model.net.LifeCycleEvent;

import io.reactivex.subjects.PublishSubject;

public abstract class BaseLifeCycleActivity extends AppCompatActivity {
    public PublishSubject<LifeCycleEvent> lifeCycleSubject=PublishSubject.create();

    public PublishSubject<LifeCycleEvent> getLifeCycleSubject() {
        return lifeCycleSubject;
    }

    /**
     * AppCompatActivity inflates the given layout as the content view during onCreate.
     */
    public BaseLifeCycleActivity(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lifeCycleSubject.onNext(LifeCycleEvent.DESTROY);
        lifeCycleSubject.onComplete();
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

    public BaseLifeCycleActivity() {
    }
}
