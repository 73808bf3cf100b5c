/*
 * Cart view that receives shopping cart results and hides its own loading indicator.
 */
package contract;

import com.tellador.customer.model.entity.res.ShoppingCartResult;

import java.util.List;

public interface CartView extends BaseView {
    void showCartList(List<ShoppingCartResult> list);

    void hideCartLoading();
}
