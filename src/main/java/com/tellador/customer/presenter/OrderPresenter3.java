/*
 * Runs order-list actions for an OrderListView: loading orders by status, cancelling an order, and
 * a context-based call through orderModel.confirmReceipt. Loads follow the same pattern as the
 * order detail presenter. An AtomicBoolean blocks overlapping loads, and loadOrderListWhenIdle
 * parks a one-shot observer on updateNotifier, which reruns the load once notifyObservers reports
 * that the current load has finished.
 */
package com.tellador.customer.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.tellador.customer.model.OrderModel;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.presenter.base.BasePresenter;
import com.ixsatix.bclient.stores.util.ObservableState;

import contract.OrderListView;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

public class OrderPresenter3 extends BasePresenter<OrderListView> {
    private final AtomicBoolean loading = new AtomicBoolean(false);
    private final ObservableState updateNotifier = new ObservableState();
    private final OrderModel orderModel = OrderModel.getInstance();

    public OrderPresenter3(OrderListView view) {
        super(view);
    }

    public void refundOrder(Context c, Integer orderId) {
        // The context and id go to orderModel.confirmReceipt, whose result arrives in
        // onCancelDone.
        orderModel.confirmReceipt(c, orderId, this::onCancelDone);
    }

    private void onCancelDone(final EmptyResult result) {
        // Ignores the result's content: any completion shows the empty-order state.
        view.showOrderEmpty();
    }

    public void cancelOrder(Integer orderId) {
        orderModel.cancelOrder(orderId, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer code, String msg) {
                ToastUtils.showShort(msg);
                // Besides the toast, the failure goes to the view with its code, so the view can
                // show the order's status.
                view.showOrderStatus(code, msg);
            }

            @Override
            public void onTokenInvalid(Integer code, String msg) {
                if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String url, EmptyResult ignored) {
                if (view != null) {
                    view.close();
                }
            }
        }, view.getLifeCycleSubject());
    }

    private void notifyObservers() {
        // setChanged comes first, because notifyObservers only reaches observers when the changed
        // flag is set.
        updateNotifier.setChanged();
        updateNotifier.notifyObservers();
    }

    public void loadOrderList(Integer status) {
        if (loading.get()) {
            //正在加载订单列表数据
            return;
        }
        loading.compareAndSet(false, true);
        // status is passed as the id argument of getOrderDetail, and the result is shown as a
        // single OrderListResult.
        orderModel.getOrderDetail(status, new HttpResultObserver<OrderListResult>() {
            @Override
            public void onFailure(Integer code, String msg) {
                loading.compareAndSet(true, false);
                ToastUtils.showShort(msg);
                notifyObservers();
            }

            @Override
            public void onTokenInvalid(Integer code, String msg) {
                // Clears the flag without notifying, so parked observers wait for a later
                // completed load.
                loading.compareAndSet(true, false);
                if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String url, OrderListResult order) {
                loading.compareAndSet(true, false);
                if (view != null) {
                    view.showOrder(order);
                }
                notifyObservers();
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * 加载订单信息
     *
     * @param orderId 订单标识
     */
    public void loadOrderListWhenIdle(Integer orderId) {
        if (!loading.get()) {
            // orderId is forwarded as the status argument of loadOrderList.
            loadOrderList(orderId);
        } else {
            updateNotifier.addObserver(new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    // The finished load cleared the flag before notifying, so this call starts a
                    // new request. Self-removal inside update works because Observable iterates
                    // over a copy of its observers.
                    loadOrderList(orderId);
                    //删除观察者
                    updateNotifier.deleteObserver(this);
                }
            });
        }
    }
}
