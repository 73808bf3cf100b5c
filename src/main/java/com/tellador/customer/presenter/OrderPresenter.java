/*
 * Sends order actions for an OrderActionView through the shared OrderModel. submitRefund posts
 * three scores, a description and upload ids, and loadOrders fetches a single order's details.
 * Each request binds to the view's lifecycle subject at call time, so the view must be attached
 * then. The callbacks re-check the view before using it.
 */
package com.tellador.customer.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.tellador.customer.model.OrderModel;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.presenter.base.BasePresenter;

import contract.OrderActionView;

public class OrderPresenter extends BasePresenter<OrderActionView> {
    private final OrderModel orderModel = OrderModel.getInstance();

    public OrderPresenter(OrderActionView view) {
        super(view);
    }

    /**
     * The three int scores, the description and the upload id string go straight to
     * submitEvaluation without any checks here. A failure shows a toast and also hands the code
     * and message to showCancelResult. Success calls showEmpty.
     */
    public void submitRefund(Integer orderId, int total, int packaging, int shipping, String description, String uploadFileIds) {
        orderModel.submitEvaluation(orderId, total, packaging, shipping, description, uploadFileIds, new HttpResultObserver<EmptyResult>(){

            @Override
            public void onFailure(Integer code, String message) {
                ToastUtils.showShort(message);
                if (view != null) {
                    view.showCancelResult(code, message);
                }
            }

            @Override
            public void onTokenInvalid(Integer code, String message) {
                if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String tag, EmptyResult data) {
                if (view != null) {
                    view.showEmpty();
                }
            }

        }, view.getLifeCycleSubject());
    }

    /**
     * Calls getOrderDetail with the id and passes the single OrderListResult it returns to
     * showOrderInfo. A failure only shows a toast.
     */
    public void loadOrders(Integer orderId) {
        orderModel.getOrderDetail(orderId, new HttpResultObserver<OrderListResult>(){

            @Override
            public void onFailure(Integer code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onTokenInvalid(Integer code, String message) {
                if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String tag, OrderListResult orderList) {
                if (view != null) {
                    view.showOrderInfo(orderList);
                }
            }
        }, view.getLifeCycleSubject());
    }
}
