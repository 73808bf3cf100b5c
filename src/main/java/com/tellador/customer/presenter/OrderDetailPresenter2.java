/*
 * Manages one order's detail screen: it loads the order from either the activity-order API or the
 * regular order API, and sends order actions whose success closes the OrderView. Order loads are
 * serialized by the loading flag. While a load is running, loadOrderWhenIdle parks a one-shot
 * observer on updateNotifier, which each finished load, successful or failed, fires through
 * notifyObservers. setUseNewActivityApi has to be called before loadOrder for the choice of API to
 * take effect, and detachView drops any parked observers.
 */
package com.tellador.customer.presenter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.tellador.customer.model.NewActivityHttpModel;
import com.tellador.customer.model.OrderModel;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.presenter.base.BasePresenter;
import com.ixsatix.bclient.stores.enhance.AppEt;
import com.ixsatix.bclient.stores.util.ObservableState;

import contract.OrderView;

import logging.Logger;

import kotlin.Unit;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 订单详情
 */

public class OrderDetailPresenter2 extends BasePresenter<OrderView> {
    private static final String TAG = "t";
    /** 当前是否为线下活动订单，确定详情API.*/
    private boolean useNewActivityApi = false;
    /**
     * True from the moment loadOrder starts a request until its callback runs. loadOrder and
     * loadOrderWhenIdle read it to avoid overlapping loads.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Carries the signal that a load has finished to callers waiting in loadOrderWhenIdle.
     */
    private final ObservableState updateNotifier = new ObservableState();
    private final OrderModel orderModel = OrderModel.getInstance();

    public OrderDetailPresenter2(OrderView view) {
        super(view);
    }

    /**
     * @param orderId 过单标识
     */
    public void confirmReceipt(Integer orderId) {
        // Sends the id to orderModel.remindShipment. On success the view is closed; on failure it
        // stays open and the message is toasted.
        orderModel.remindShipment(orderId, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer code, String msg) {
                if (view != null) {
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
            public void onSuccess(String url, EmptyResult ignored) {
                Logger.info(TAG, "Get" + url + "Success");
                if (view != null) {
                    view.close();
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * Starts from the application context and replaces it with the view when the view is a
     * Context, or with the host activity when the view is a Fragment. A Fragment that is not
     * attached returns null from getActivity, so the result can be null in that case.
     */
    private Context resolveContext() {
        Context context = AppEt.getContext();
        if (view instanceof Context) {
            context = (Context) view;
        } else if (view instanceof Fragment) {
            context = ((Fragment) view).getActivity();
        }
        return context;
    }

    private Unit onOrderLoaded(OrderListResult order) {
        // Success callback for the activity-order API. It clears the loading flag before
        // notifying, so a waiting observer's loadOrder call is not turned away by the guard.
        loading.compareAndSet(true, false);
        if (view != null) {
            view.showOrderItem(order);
        }
        notifyObservers();
        return Unit.INSTANCE;
    }

    private Unit onOrderError(String msg) {
        loading.compareAndSet(true, false);
        ToastUtils.showShort(msg);
        // The error path notifies observers too, so a parked reload still runs after a failed
        // load.
        notifyObservers();
        return Unit.INSTANCE;
    }

    private void notifyObservers() {
        // setChanged must come first: as with java.util.Observable, notifyObservers does nothing
        // unless the changed flag is set, and it clears the flag afterwards.
        updateNotifier.setChanged();
        updateNotifier.notifyObservers();
    }

    @Override
    public void detachView() {
        super.detachView();
        // Removes parked observers so that no reload starts for a view that has gone.
        updateNotifier.deleteObservers();
    }

    /**
     * 加载订单信息
     *
     * @param orderId 订单标识
     */
    public void loadOrder(Integer orderId) {
        // A second call while a request is pending returns without doing anything.
        // loadOrderWhenIdle is the way to have such a load run afterwards.
        if (loading.get()) {
            //正在加载订单数据
            return;
        }
        loading.compareAndSet(false, true);
        if (this.useNewActivityApi) {
            //使用线下活动订单详情API.
            Context ctx = resolveContext();
            NewActivityHttpModel.INSTANCE.fetchOrderDetail(ctx, orderId,
                    this::onOrderLoaded,
                    this::onOrderError);
        } else {
            orderModel.getOrderDetail(orderId, new HttpResultObserver<OrderListResult>() {
                @Override
                public void onFailure(Integer code, String msg) {
                    loading.compareAndSet(true, false);
                    ToastUtils.showShort(msg);
                    notifyObservers();
                }

                @Override
                public void onTokenInvalid(Integer code, String msg) {
                    // The invalid-token path clears the flag but does not call notifyObservers. A
                    // parked observer therefore stays registered until a later load finishes.
                    loading.compareAndSet(true, false);
                    if (view != null) {
                        view.dismissLoading();
                    }
                }

                @Override
                public void onSuccess(String url, OrderListResult c) {
                    loading.compareAndSet(true, false);
                    if (view != null) {
                        view.showOrderItem(c);
                    }
                    notifyObservers();
                }
            }, view.getLifeCycleSubject());
        }
    }

    /**
     * 是否为线下活动订单.
     * @return true表示使用新API.
     */
    public boolean needsLogin() {
        // Returns the flag set by setUseNewActivityApi and nothing else.
        return useNewActivityApi;
    }

    /**
     * 有的时候当前正在加载订单中，就添加监听后续开始加载订单详情
     * @param orderId 订单ID.
     */
    public void loadOrderWhenIdle(Integer orderId) {
        // If two callers are parked when a load finishes, the first observer's loadOrder sets the
        // flag again and starts a request. The second finds the flag set and returns. Both
        // observers remove themselves, so only one reload happens.
        if (!loading.get()) {
            loadOrder(orderId);
        } else {
            //正在刷新中订单详情数据.
            updateNotifier.addObserver(new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    // Removing itself from inside update works because java.util.Observable
                    // notifies from a copy of its observer list. The flag was cleared before
                    // notification, so this call starts a new request.
                    loadOrder(orderId);
                    //刷新完成后删除当前监听者
                    updateNotifier.deleteObserver(this);
                }
            });
        }
    }

    /**
     * 设置是否使用新的线下活动订单专用的API.
     * @param useNewActivityApi 传递true表示当前是线下活动订单，默认api为当前是商城订单.
     */
    public void setUseNewActivityApi(boolean useNewActivityApi) {
        this.useNewActivityApi = useNewActivityApi;
    }

    /**
     * @param orderId 过单标识
     * @param time    订阅时间
     */
    public void updateSubscribeTime(Integer orderId, Long time) {
        // The time is passed to changeSubscribeTime unchanged; a successful change closes the
        // view.
        orderModel.changeSubscribeTime(orderId, time, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer code, String msg) {
                if (view != null) {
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
            public void onSuccess(String url, EmptyResult ignored) {
                Logger.info(TAG, "Get" + url + "Success");
                if (view != null) {
                    view.close();
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * @param orderId 过单标识
     */
    public void remindPay(Integer orderId) {
        // Sends the id to orderModel.deleteOrderRecord. Success closes the view, and failure only
        // toasts.
        orderModel.deleteOrderRecord(orderId, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer code, String msg) {
                if (view != null) {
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
            public void onSuccess(String url, EmptyResult ignored) {
                Logger.info(TAG, "Get" + url + "Success");
                if (view != null) {
                    view.close();
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * @param orderId 过单标识
     */
    public void cancelOrder(Integer orderId) {
        // Sends the id to orderModel.deleteOrder. Success closes the view, and failure only
        // toasts.
        orderModel.deleteOrder(orderId, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer code, String msg) {
                if (view != null) {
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
            public void onSuccess(String url, EmptyResult ignored) {
                Logger.info(TAG, "Get" + url + "Success");
                if (view != null) {
                    view.close();
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * @param orderId 过单标识
     */
    public void applyRefund(Integer orderId) {
        // Sends the id to orderModel.confirmDelivery. Success closes the view, and failure only
        // toasts.
        orderModel.confirmDelivery(orderId, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer code, String msg) {
                if (view != null) {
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
            public void onSuccess(String url, EmptyResult ignored) {
                Logger.info(TAG, "Get" + url + "Success");
                if (view != null) {
                    view.close();
                }
            }
        }, view.getLifeCycleSubject());
    }
}
