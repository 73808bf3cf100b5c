/*
 * Shopping cart view that receives address and cart item lists. It has states for an empty cart,
 * an error and a finished refresh, and its own hideLoading hook besides dismissLoading.
 */
package contract;

import com.tellador.customer.model.entity.res.AddressListResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;

import java.util.List;

public interface ShoppingCartView extends BaseView {
    void showAddresses(List<AddressListResult> resultList);

    void hideLoading();

    void showError();

    void showCartItems(List<ShoppingCartResult> resultList);

    void showRefreshComplete();

    void showEmptyCart();
}
