/*
 * Order list view for a status code and message, a single order, an empty state, and closing.
 */
package contract;

import com.tellador.customer.model.entity.res.OrderListResult;

public interface OrderListView extends BaseView {
    void close();

    void showOrderStatus(Integer code, String message);

    void showOrder(OrderListResult order);

    void showOrderEmpty();
}
