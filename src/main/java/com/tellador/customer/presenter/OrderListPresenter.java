/*
 * Drives a paged order list keyed by order status, plus several single-order actions.
 * reloadFirstPage and loadNextPage keep a page index, an in-flight flag and a has-next flag per
 * status in three maps, then call loadOrders with stage 4 (replace the list) or 5 (append).
 * loadOrders uses the order model's search endpoint, or the activity order list model once
 * setUseNewModel(true) is called, and both paths end in the same view calls. Each action method
 * hits one model endpoint and, on success, calls showOrdersEmpty.
 */
package com.tellador.customer.presenter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.tellador.customer.model.NewActivityHttpModel;
import com.tellador.customer.model.OrderModel;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.presenter.base.BasePresenter;
import com.ixsatix.bclient.stores.enhance.AppEt;

import java.util.HashMap;
import java.util.Map;

import contract.OrdersView;
import kotlin.Unit;
import logging.Logger;

public class OrderListPresenter extends BasePresenter<OrdersView> {
    private final static String TAG = "w";
    private final int pageSize = 10;
    private final OrderModel orderModel;
    // 标记每个活动状态（key：activityStatus, value：flag)
    private final Map<Integer, Boolean> loadingFlags = new HashMap<>();
    // 标记每个活动状态列表是否有下一页
    private final Map<Integer, Boolean> hasNextPageMap = new HashMap<>();
    /**
     * Last requested page per status; reloadFirstPage must seed it before loadNextPage, which
     * unboxes it.
     */
    private final Map<Integer, Integer> pageIndexes = new HashMap<>();
    /**
     * Selects the request path in loadOrders; false uses orderModel.searchOrders.
     */
    private boolean useNewModel = false;

    public OrderListPresenter(OrdersView ordersView) {
        super(ordersView);
        orderModel = OrderModel.getInstance();
    }

    /**
     * Success handler for the new-model path, matching searchOrders' onSuccess: records has-next,
     * clears the in-flight flag, then replaces (stage 4) or appends (stage 5) rows; any other
     * stage only updates the maps. Returns Unit so it can be the result of a Kotlin lambda.
     */
    private Unit onPageResult(Integer enrollStatus, Integer stage, PageInfoResult result) {
        if (null != view) {
            hasNextPageMap.put(enrollStatus, result.isHasNextPage());
            loadingFlags.put(enrollStatus, false);
            if (stage == 4) {
                view.showOrders(enrollStatus, result.getList(), result.isHasNextPage());
            } else if (stage == 5) {
                view.appendOrders(enrollStatus, result.getList(), result.isHasNextPage());
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Error handler for the new-model path; clears the in-flight flag so the next scroll can
     * retry, but leaves pageIndexes as it is.
     */
    private Unit onPageError(Integer enrollStatus, String err) {
        loadingFlags.put(enrollStatus, false);
        if (null != view) {
            view.showOrderCount(enrollStatus);
            ToastUtils.showShort(err);
        }
        return Unit.INSTANCE;
    }

    /**
     * 取消订单
     */
    public void cancelOrder(Integer orderId) {
        // Calls the model's deleteOrder endpoint; on success the view is only asked to show its
        // empty state, and the list is not reloaded here.
        orderModel.deleteOrder(orderId, new HttpResultObserver<EmptyResult>() {

            @Override
            public void onFailure(Integer code, String errorMsg) {
                if (null != view) {
                    ToastUtils.showShort(errorMsg);
                }
            }

            @Override
            public void onTokenInvalid(Integer code, String tokenInvalidMsg) {
                if (null != view) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String msg, EmptyResult result) {
                Logger.debug(TAG, "Get" + msg + "Success");
                if (null != view) {
                    view.showOrdersEmpty();
                }
            }

        }, view.getLifeCycleSubject());
    }

    /**
     * 删除订单
     */
    public void deleteOrder(Integer orderId) {
        // Calls the model's confirmDelivery endpoint with the same callback shape as cancelOrder.
        orderModel.confirmDelivery(orderId, new HttpResultObserver<EmptyResult>() {

            @Override
            public void onFailure(Integer code, String errorMsg) {
                if (null != view) {
                    ToastUtils.showShort(errorMsg);
                }
            }

            @Override
            public void onTokenInvalid(Integer code, String tokenInvalidMsg) {
                if (null != view) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String msg, EmptyResult result) {
                Logger.debug(TAG, "Get" + msg + "Success");
                if (null != view) {
                    view.showOrdersEmpty();
                }
            }

        }, view.getLifeCycleSubject());
    }

    public void confirmReceipt(Integer orderId) {
        // Calls the model's remindShipment endpoint with the same callback shape as cancelOrder.
        orderModel.remindShipment(orderId, new HttpResultObserver<EmptyResult>() {

            @Override
            public void onFailure(Integer code, String errorMsg) {
                if (null != view) {
                    ToastUtils.showShort(errorMsg);
                }
            }

            @Override
            public void onTokenInvalid(Integer code, String tokenInvalidMsg) {
                if (null != view) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String msg, EmptyResult result) {
                Logger.debug(TAG, "Get" + msg + "Success");
                if (null != view) {
                    view.showOrdersEmpty();
                }
            }

        }, view.getLifeCycleSubject());
    }

    /**
     * @param stage 4 加载第一页，5 加载下一页
     */
    @SuppressWarnings("unchecked")
    public void loadOrders(String orderNumber, Integer orderStatus, Integer page, final Integer pageSize, final Integer stage) {
        // The new-model path ignores orderNumber and uses orderStatus only as the map key for its
        // results.
        if (useNewModel) {
            // Prefers the view's own context: the view itself if it is a Context, otherwise a
            // Fragment's activity, falling back to the application-wide context.
            Context ctx = AppEt.getContext();
            if (view instanceof Context) {
                ctx = (Context) view;
            } else if (view instanceof Fragment) {
                ctx = ((Fragment) view).getActivity();
            }
            NewActivityHttpModel.INSTANCE.fetchActivityOrderList(ctx, page, pageSize, result -> onPageResult(orderStatus, stage, result), err -> onPageError(orderStatus, err));
        } else {
            // As with every request here, view.getLifeCycleSubject() is read immediately, so
            // loadOrders must be called while the view is attached.
            orderModel.searchOrders(orderNumber, orderStatus, page, pageSize, new HttpResultObserver<PageInfoResult<OrderListResult>>() {
                @Override
                public void onFailure(Integer code, String errorMsg) {
                    loadingFlags.put(orderStatus, false);
                    // Rolls back a failed next-page load so the next scroll requests the same page
                    // again: index 1, loadNextPage sets 2, page 2 fails, index returns to 1. The
                    // equals check skips this if reloadFirstPage has reset the index meanwhile.
                    if (stage == 5 && page.equals(pageIndexes.get(orderStatus))) {
                        pageIndexes.put(orderStatus, page - 1);
                    }
                    if (null != view) {
                        view.showOrderCount(orderStatus);
                        ToastUtils.showShort(errorMsg);
                    }
                }

                @Override
                public void onTokenInvalid(Integer code, String tokenInvalidMsg) {
                    if (null != view) {
                        view.dismissLoading();
                    }
                }

                @Override
                public void onSuccess(String msg, PageInfoResult<OrderListResult> result) {
                    Logger.debug(TAG, "Get" + msg + "Success");
                    if (null != view) {
                        hasNextPageMap.put(orderStatus, result.isHasNextPage());
                        loadingFlags.put(orderStatus, false);
                        if (stage == 4) {
                            view.showOrders(orderStatus, result.getList(), result.isHasNextPage());
                        } else if (stage == 5) {
                            view.appendOrders(orderStatus, result.getList(), result.isHasNextPage());
                        }
                    }
                }
            }, view.getLifeCycleSubject());
        }
    }

    /**
     * False before the first reloadFirstPage and after resetPageIndex, which stores null rather
     * than removing the key.
     */
    public boolean hasPageIndex(int orderStatus) {
        return null != pageIndexes.get(orderStatus);
    }

    /**
     * Unboxes the stored Boolean, so the status needs an entry from reloadFirstPage or a loaded
     * page first, otherwise this throws NullPointerException.
     */
    public boolean hasNextPage(Integer orderStatus) {
        return hasNextPageMap.get(orderStatus);
    }

    public void loadNextPage(String name, final Integer orderStatus) {
        // Skips the request while a page for this status is in flight; a missing flag counts as
        // idle.
        if (null == loadingFlags.get(orderStatus) || !loadingFlags.get(orderStatus)) {
            // Advances the index before the call, e.g. 1 to 2, so the onFailure rollback can tell
            // that this request's page is still the current one.
            pageIndexes.put(orderStatus, pageIndexes.get(orderStatus) + 1);
            // Cleared by the success and failure handlers; reloadFirstPage does not set it.
            loadingFlags.put(orderStatus, true);
            loadOrders(name, orderStatus, pageIndexes.get(orderStatus), pageSize, 5);
        }
    }

    public void reloadFirstPage(String name, final Integer orderStatus) {
        pageIndexes.put(orderStatus, 1);
        hasNextPageMap.put(orderStatus, false);
        loadOrders(name, orderStatus, 1, pageSize, 4);
    }

    public void resetPageIndex(int orderStatus) {
        // Keeps the key with a null value; a loadNextPage after this would unbox null, so
        // reloadFirstPage has to run first.
        pageIndexes.put(orderStatus, null);
    }

    public void setUseNewModel(boolean flag) {
        this.useNewModel = flag;
    }

    public void updatePrice(Integer orderId, Long subscribeTime) {
        // Sends orderId and subscribeTime to the model's changeSubscribeTime endpoint; no price
        // value is passed.
        orderModel.changeSubscribeTime(orderId, subscribeTime, new HttpResultObserver<EmptyResult>() {

            @Override
            public void onFailure(Integer code, String errorMsg) {
                if (null != view) {
                    ToastUtils.showShort(errorMsg);
                }
            }

            @Override
            public void onTokenInvalid(Integer code, String tokenInvalidMsg) {
                if (null != view) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String msg, EmptyResult result) {
                Logger.debug(TAG, "Get" + msg + "Success");
                if (null != view) {
                    view.showOrdersEmpty();
                }
            }

        }, view.getLifeCycleSubject());
    }

    public void remindOrder(Integer id) {
        // Calls the model's deleteOrderRecord endpoint for the given id, with the same callback
        // shape as cancelOrder.
        orderModel.deleteOrderRecord(id, new HttpResultObserver<EmptyResult>() {

            @Override
            public void onFailure(Integer code, String errorMsg) {
                if (null != view) {
                    ToastUtils.showShort(errorMsg);
                }
            }

            @Override
            public void onTokenInvalid(Integer code, String tokenInvalidMsg) {
                if (null != view) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String msg, EmptyResult result) {
                Logger.debug(TAG, "Get" + msg + "Success");
                if (null != view) {
                    view.showOrdersEmpty();
                }
            }

        }, view.getLifeCycleSubject());
    }

}
