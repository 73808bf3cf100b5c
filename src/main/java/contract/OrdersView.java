/*
 * Orders view. Each show or append call carries the order status it belongs to and a next flag. It
 * also has an empty state and a count display.
 */
package contract;

import com.tellador.customer.model.entity.res.OrderListResult;

import java.util.List;

public interface OrdersView extends BaseView {
    void showOrders(Integer orderStatus, List<OrderListResult> orders, boolean next);

    void appendOrders(Integer orderStatus, List<OrderListResult> orders, boolean next);

    void showOrdersEmpty();

    void showOrderCount(Integer count);
}
