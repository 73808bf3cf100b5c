/*
 * Product screen view that joins category browsing, product paging and cart display. It receives
 * categories, subcategories or an empty-category state, product lists through show and append
 * methods with a next flag, and cart contents. It also has a search-empty state and hooks for a
 * finished refresh and for hiding the view.
 */
package contract;

import com.tellador.customer.model.entity.res.CategoryListResult;
import com.tellador.customer.model.entity.res.ProductListResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.model.entity.res.SubCategoryListResult;

import java.util.List;

public interface ProductView extends BaseView {
    void showSearchEmpty();

    void showProductCart(List<ShoppingCartResult> cartList);

    void hideProductView();

    void showProductRefreshed();

    void showProductSubCategories(List<SubCategoryListResult> subCategories);

    void showProductEmptyCategory();

    void showProductCategories(List<CategoryListResult> categories);

    void showProductList(List<ProductListResult> products, boolean next);

    void appendProductList(List<ProductListResult> products, boolean next);
}
