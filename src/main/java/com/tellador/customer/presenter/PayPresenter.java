/*
 * Starts payment for an order and routes the payment data the server returns to the PayView.
 * payOrder goes through NewActivityHttpModel and decides by the JSON shape of the reply. An object
 * is parsed as PayOrderWechatResult and passed to showWechatPay. A primitive has its string passed
 * to showPayError, but only when payType is ALIPAY_TYPE. payByAliPay and payByWeChat request the
 * same data through OrderModel with typed observers and forward it to those same two view methods.
 * All three payment paths show failures as a toast and then call showPayLoading.
 */
package com.tellador.customer.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonElement;
import com.tellador.customer.model.GsonModel;
import com.tellador.customer.model.NewActivityHttpModel;
import com.tellador.customer.model.OrderModel;
import com.tellador.customer.model.entity.res.PayOrderWechatResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.presenter.base.BasePresenter;

import contract.PayView;

import kotlin.Unit;

public class PayPresenter extends BasePresenter<PayView> {
    private final OrderModel orderModel = OrderModel.getInstance();


    public PayPresenter(PayView view) {
        super(view);
    }


    /**
     * Compared with payType in handlePayResult. payOrder forwards payType to the model as given.
     */
    public static int WECHAT_TYPE = 1;
    public static int ALIPAY_TYPE = 2;

    /**
     * Both callbacks delegate to the private handlers below and return their Unit.INSTANCE result.
     */
    public void payOrder(Context context, int payType, Integer orderId) {
        // The model takes orderId before payType, the reverse of this method's parameter order.
        NewActivityHttpModel.INSTANCE.payOrder(context,orderId,payType, (jsonElement) -> handlePayResult(payType, jsonElement), (s)->handlePayError(s));
    }
    /**
     * An object body is parsed with the Gson from GsonModel.getInstance3 regardless of payType.
     * Any other shape, such as a JSON array or null, is ignored. Parse and view errors are caught
     * and printed, so the Kotlin callback always gets Unit back.
     */
    private Unit handlePayResult(int payType, JsonElement jsonElement) {
        if (view != null) {
            try {
                if (jsonElement.isJsonObject()) {
                    PayOrderWechatResult wechatPayInfo = GsonModel.getInstance3().getGson().fromJson(jsonElement, PayOrderWechatResult.class);
                    view.showWechatPay(wechatPayInfo);
                } else if (payType == PayPresenter.ALIPAY_TYPE && jsonElement.isJsonPrimitive()) {
                    String payStr = jsonElement.getAsJsonPrimitive().getAsString();
                    view.showPayError(payStr);
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }
    private Unit handlePayError(String message) {
        ToastUtils.showShort(message);
        view.showPayLoading();
        return Unit.INSTANCE;
    }

    public void payByAliPay(Integer orderId) {
        System.out.println("xxxx payOrderAliPay $orderId");
        // Success hands the returned string to showPayError, the same view call payOrder uses for
        // an Alipay primitive.
        orderModel.payWithAlipay(orderId, new HttpResultObserver<String>(){

            @Override
            public void onFailure(Integer code, String message) {
                ToastUtils.showShort(message);
                view.showPayLoading();
            }

            @Override
            public void onTokenInvalid(Integer code, String message) {
                if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String tag, String data) {
                if (view != null) {
                    view.showPayError(data);
                }
            }
        }, view.getLifeCycleSubject());
    }

    public void payByWeChat(Integer orderId) {
        System.out.println("xxxx payOrderWeChat $orderId");
        // Here the reply arrives already deserialized as PayOrderWechatResult by the observer's
        // type, instead of being parsed from a JsonElement as in payOrder.
        orderModel.payWithWechat(orderId, new HttpResultObserver<PayOrderWechatResult>() {
            @Override
            public void onFailure(Integer code, String message) {
                ToastUtils.showShort(message);
                view.showPayLoading();
            }

            @Override
            public void onTokenInvalid(Integer code, String message) {
                if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String tag, PayOrderWechatResult data) {
                if (view != null) {
                    view.showWechatPay(data);
                }
            }
        }, view.getLifeCycleSubject());
    }
}
