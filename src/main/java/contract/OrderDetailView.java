/*
 * Order detail view that receives a single order list result to display.
 */
package contract;

import com.tellador.customer.model.entity.res.OrderListResult;

public interface OrderDetailView extends BaseView {
    void showOrderDetail(OrderListResult result);
}
