/*
 * Order action view for a cancel result with code and message, order info, or an empty state.
 */
package contract;

import com.tellador.customer.model.entity.res.OrderListResult;

public interface OrderActionView extends BaseView {
    void showCancelResult(Integer code, String message);

    void showOrderInfo(OrderListResult orderInfo);

    void showEmpty();
}
