/*
 * Product list view that receives cart items and product lists. showProducts and appendProducts
 * both take a next flag, and hideProductLoading ends the loading state.
 */
package contract;

import com.tellador.customer.model.entity.res.ProductListResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;

import java.util.List;

public interface ProductListView extends BaseView {
    void showProductCartItems(List<ShoppingCartResult> cartItems);

    void hideProductLoading();

    void showProducts(List<ProductListResult> products, boolean next);

    void appendProducts(List<ProductListResult> products, boolean next);
}
