/*
 * Payment view callbacks for pay loading, a WeChat pay result and error messages.
 */
package contract;

import com.tellador.customer.model.entity.res.PayOrderWechatResult;

public interface PayView extends BaseView {
    void showPayLoading();

    void showWechatPay(PayOrderWechatResult result);

    void showPayError(String message);
}
