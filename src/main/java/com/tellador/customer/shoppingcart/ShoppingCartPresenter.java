/*
 * Connects the cart screen to the shared ShoppingCartManager, which holds the cart items the view
 * renders. loadCartList fetches the server list, stores it in the manager and shows the items the
 * manager then returns; updateCount sends a new quantity and, on success, edits the cached item
 * list before showing it again. Adding goes through the manager with the current activity, and its
 * success only hides the cart loading indicator.
 */
package com.tellador.customer.shoppingcart;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.tellador.customer.model.ShoppingCartManager;
import com.tellador.customer.model.entity.res.AddShoppingCartResult;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.ShoppingCartListResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.util.ListUtils;

import java.util.List;

import contract.CartView;

public class ShoppingCartPresenter extends BasePresenter<CartView> {
    private final int startPage = 1;
    private final int defaultQuantity = 1;
    private final int pageSize = 20;
    private final ShoppingCartManager cartModel;

    public ShoppingCartPresenter(CartView view) {
        super(view);
        cartModel = ShoppingCartManager.getInstance();
    }

    private void onAddToCartSuccess(AddShoppingCartResult result) {
        if (null != view) {
            view.hideCartLoading();
        }
    }

    /**
     * 添加至购物车
     */
    public void addToCart(int productId, int number) {
        // activityRef is null unless the view is an activity or a fragment with a live activity,
        // so this presenter must be built from one of those.
        AppCompatActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) return;
        cartModel.addToCart(activity, productId, number, this::onAddToCartSuccess);
    }

    public int getProductCount(int productId) {
        return cartModel.getProductCount(productId);
    }

    /**
     * 购物车 更新列表
     */
    public void loadCartList() {
        cartModel.fetchCartList(new HttpResultObserver<List<ShoppingCartListResult>>() {
            @Override
            public void onFailure(Integer code, String errorMsg) {
                // Toasts even when the view has been detached; the cached list is left unchanged.
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onTokenInvalid(Integer code, String tokenInvalidMsg) {
                if (null != view) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String msg, List<ShoppingCartListResult> result) {
                if (null != view) {
                    // Stored before reading back, so the view receives the manager's item list
                    // built from this response.
                    cartModel.setCartLists(result);
                    view.showCartList(cartModel.getCartItems());
                }
            }

        }, view.getLifeCycleSubject());
    }

    /**
     * 获取购物车的商品列表
     */
    public List<ShoppingCartResult> getCartList() {
        return cartModel.getCartItems();
    }

    /**
     * 更新购物车
     */
    public void updateCount(Integer cartId, Integer num) {
        cartModel.updateCartNumber(cartId, num, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer code, String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onTokenInvalid(Integer code, String tokenInvalidMsg) {
                if (null != view) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String msg, EmptyResult result) {
                if (null != view) {
                    // Updates the list returned by getCartItems instead of refetching the cart
                    // from the server.
                    List<ShoppingCartResult> shoppingCartResults = cartModel.getCartItems();
                    if (ListUtils.isNotEmpty(shoppingCartResults)) {
                        for (ShoppingCartResult shoppingCartItem : shoppingCartResults) {
                            if (shoppingCartItem.getId() != cartId) continue;
                            // A positive num sets the new quantity; zero or less removes the item,
                            // e.g. updateCount(7, 0) drops cart item 7 from the list.
                            if (num > 0) {
                                shoppingCartItem.setNumber(num);
                            } else {
                                shoppingCartResults.remove(shoppingCartItem);
                            }
                            // Stopping right after the match also means the loop never keeps
                            // iterating after remove, which would throw
                            // ConcurrentModificationException on a standard list.
                            break;
                        }
                    }
                    // Shown even when the list is empty or no item matched cartId.
                    view.showCartList(shoppingCartResults);
                }
            }
        }, view.getLifeCycleSubject());
    }
}
