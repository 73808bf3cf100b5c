/*
 * Shared base of the contract views: a lifecycle event subject plus a dismiss-loading hook.
 */
package contract;

import com.tellador.customer.model.net.LifeCycleEvent;

import io.reactivex.subjects.PublishSubject;

public interface BaseView {
    PublishSubject<LifeCycleEvent> getLifeCycleSubject();

    void dismissLoading();
}
