/*
 * Checks whether an order is paid, and submits refund requests for a SuccessView, through the
 * OrderModel singleton. checkOrderPaid reports its answer through the supplied Consumer rather
 * than through the view. It does so only on success, so after a failure the caller gets no answer
 * apart from the toast.
 */
package com.tellador.customer.presenter;

import androidx.core.util.Consumer;

import com.blankj.utilcode.util.ToastUtils;
import com.tellador.customer.model.OrderModel;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.presenter.base.BasePresenter;

import contract.SuccessView;

public class OrderStatusPresenter extends BasePresenter<SuccessView> {
    private final OrderModel orderModel = OrderModel.getInstance();

    public OrderStatusPresenter(SuccessView view) {
        super(view);
    }

    /**
     * valueConsumer is called only from onSuccess; the failure and invalid-token paths never call
     * it.
     */
    public void checkOrderPaid(int orderId, Consumer<Boolean> valueConsumer) {
        orderModel.getOrderDetail(orderId, new HttpResultObserver<OrderListResult>() {
            @Override
            public void onFailure(Integer code, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onTokenInvalid(Integer code, String msg) {
                if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String url, OrderListResult order) {
                // Any status of 1 or higher counts as paid: status 0 gives false, while status 1
                // or 3 gives true.
                final boolean isPaid = order.getStatus() >= 1;
                valueConsumer.accept(isPaid);
            }
        }, view.getLifeCycleSubject());
    }

    public void submitOrder(Integer orderId, String reason, String refundExplain, Double refundAmount, String refundContact, String refundFiles) {
        // All refund fields go to applyRefund as given, with no checks here. A successful submit
        // closes the view.
        orderModel.applyRefund(orderId, reason, refundExplain, refundAmount, refundContact, refundFiles, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer code, String msg) {
                ToastUtils.showShort(msg);
                if (view != null) {
                    view.showSuccess();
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
                if (view != null) {
                    view.close();
                }
            }
        }, view.getLifeCycleSubject());
    }
}
