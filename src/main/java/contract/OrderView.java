/*
 * Order view that shows a single order item and can close the screen.
 */
package contract;

import com.tellador.customer.model.entity.res.OrderListResult;

public interface OrderView extends BaseView {
    void close();

    void showOrderItem(OrderListResult order);
}
