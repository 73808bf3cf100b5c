/*
 * Fetches category and sub-category lists through the CategoryModel singleton and hands them to
 * the CategoryView, and sends the current shopping cart contents through ShoppingCartManager. Each
 * request takes an HttpResultObserver together with the view's lifecycle subject. The observer
 * toasts failures, dismisses loading on an invalid token, and passes results to the view only
 * while it is still attached.
 */
package com.tellador.customer.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.tellador.customer.model.CategoryModel;
import com.tellador.customer.model.ShoppingCartManager;
import com.tellador.customer.model.entity.res.CategoryListResult;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.model.entity.res.SubCategoryListResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.presenter.base.BasePresenter;

import contract.CategoryView;

import java.util.ArrayList;
import java.util.List;

public class CategoryPresenter extends BasePresenter<CategoryView> {
    /**
     * Both models come from getInstance(), so this presenter shares their state with any other
     * presenter that uses the same singletons. The cart manager in particular holds the items that
     * submitCart reads.
     */
    private final CategoryModel categoryModel = CategoryModel.getInstance();
    private final ShoppingCartManager cartStore = ShoppingCartManager.getInstance();

    public CategoryPresenter(CategoryView view) {
        super(view);
    }

    /**
     * The view is checked for null inside the callbacks because the response can arrive after the
     * view has gone. The lifecycle subject, however, is read from the view when the request is
     * made.
     */
    public void loadCategories() {
        categoryModel.loadCategories(new HttpResultObserver<List<CategoryListResult>>() {
            @Override
            public void onFailure(Integer code, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onTokenInvalid(Integer code, String msg) {
                if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String url, List<CategoryListResult> categories) {
                if (view != null) {
                    view.showCategories(categories);
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * tradeId goes to the model unchanged and results come back through showSubCategories. A
     * failure only toasts the message and leaves the view's content as it was.
     */
    public void loadSubCategories(int tradeId) {
        categoryModel.loadSubCategories(tradeId, new HttpResultObserver<List<SubCategoryListResult>>() {
            @Override
            public void onFailure(Integer code, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onTokenInvalid(Integer code, String msg) {
                if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String url, List<SubCategoryListResult> categories) {
                if (view != null) {
                    view.showSubCategories(categories);
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * Builds two parallel lists from the cart items, where index i of mallIds pairs with index i
     * of counts, and every count is 1 whatever the item. For a cart holding items with ids 5 and 8
     * this sends [5, 8] and [1, 1]; an empty cart still sends two empty lists.
     */
    public void submitCart() {
        List<ShoppingCartResult> cartListResults = cartStore.getCartItems();
        List<Integer> mallIds = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        for (ShoppingCartResult cartListResult : cartListResults) {
            mallIds.add(cartListResult.getId());
            counts.add(1);
        }
        cartStore.updateCartStatus(mallIds, counts, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer code, String msg) {
                ToastUtils.showShort(msg);

                // On failure the category loading indicator is also hidden here, whereas the load
                // methods above only toast.
                if (view != null) {
                    view.hideCategoryLoading();
                }
            }

            @Override
            public void onTokenInvalid(Integer code, String msg) {
                if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String url, EmptyResult ignored) {
                if (view != null) {
                    view.showEmptyCategory();
                }
            }
        }, view.getLifeCycleSubject());

    }
}
