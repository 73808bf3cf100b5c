/*
 * Category screen view that receives top categories and subcategories. It also has an
 * empty-category state and a hook to hide category loading.
 */
package contract;

import com.tellador.customer.model.entity.res.CategoryListResult;
import com.tellador.customer.model.entity.res.SubCategoryListResult;

import java.util.List;

public interface CategoryView extends BaseView {
    void hideCategoryLoading();

    void showSubCategories(List<SubCategoryListResult> subCategories);

    void showEmptyCategory();

    void showCategories(List<CategoryListResult> categories);
}
