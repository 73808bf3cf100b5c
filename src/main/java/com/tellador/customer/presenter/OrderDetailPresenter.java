/*
 * Fetches one order by id from the shared OrderModel and passes it to the OrderDetailView for
 * display. A failure only shows a toast, and an invalid token only dismisses the loading
 * indicator. The success path skips the view when it has been detached. The view must be attached
 * when loadOrderDetail is called, because its lifecycle subject is read without a null check.
 */
package com.tellador.customer.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.tellador.customer.model.OrderModel;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.presenter.base.BasePresenter;

import contract.OrderDetailView;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {
    private final OrderModel orderModel = OrderModel.getInstance();


    public OrderDetailPresenter(OrderDetailView view) {
        super(view);
    }

    public void loadOrderDetail(Integer orderId) {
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
            public void onSuccess(String tag, OrderListResult order) {
                if (view != null) {
                    view.showOrderDetail(order);
                }
            }
        }, view.getLifeCycleSubject());
    }
}
