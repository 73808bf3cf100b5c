/*
 * Sends an after-sale application through the shared order model and turns the network outcome
 * into view actions. A failure toasts the server message and switches the view to its timeout
 * state, an invalid token only dismisses loading, and success closes the view. Each callback
 * checks view for null because the base presenter clears it when the hosting activity is
 * destroyed.
 */
package com.tellador.customer.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.tellador.customer.model.OrderModel;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.presenter.base.BasePresenter;

import contract.TimeoutView;

public class FeedbackPresenter extends BasePresenter<TimeoutView> {
    private final OrderModel orderModel;

    public FeedbackPresenter(TimeoutView view) {
        super(view);
        this.orderModel = OrderModel.getInstance();
    }

    public void submit(Integer orderId, String description, String applyReason, Double moneyAmount, String name, String phoneNumber, String remarks, String images) {
        // Must run while the view is attached, since view.getLifeCycleSubject() is read at the
        // moment the request is made.
        orderModel.applyAfterSale(orderId, description, applyReason, moneyAmount, name, phoneNumber, remarks, images, new HttpResultObserver<EmptyResult>() {

            @Override
            public void onFailure(Integer code, String errorMsg) {
                ToastUtils.showShort(errorMsg);
                if (view != null) {
                    view.showTimeout();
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
                if (null != view) {
                    view.close();
                }
            }

        }, view.getLifeCycleSubject());
    }

}
