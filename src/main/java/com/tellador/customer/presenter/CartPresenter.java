/*
 * Backs the cart screen: it loads the user's addresses and the cart, and sends per-entry changes
 * through ShoppingCartManager, updating the ShoppingCartView with each result. cartItems is a
 * local list that loadCart rebuilds from the server's grouped carts, keeping only items whose
 * status is 1. updateCartNumber edits that list in place, and checkoutCart reads it to build its
 * request. Every request reads the view's lifecycle subject at call time, so the view must be
 * attached when a method is called. The callbacks re-check the view because they can run after it
 * is detached.
 */
package com.tellador.customer.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.tellador.customer.model.AddressModel;
import com.tellador.customer.model.ShoppingCartManager;
import com.tellador.customer.model.entity.res.AddressListResult;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.entity.res.ShoppingCartListResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.presenter.base.BasePresenter;

import contract.ShoppingCartView;

import java.util.ArrayList;
import java.util.List;

public class CartPresenter extends BasePresenter<ShoppingCartView> {
    /**
     * Flat list of the kept items across all grouped carts. It stays empty until the first
     * successful loadCart, so getCartCount returns 0 before then.
     */
    private final List<ShoppingCartResult> cartItems = new ArrayList<>();
    private final ShoppingCartManager cartModel;
    private final AddressModel addressModel;


    public CartPresenter(ShoppingCartView view) {
        super(view);
        cartModel = ShoppingCartManager.getInstance();
        addressModel = AddressModel.getInstance();
    }

    public void loadAddresses() {
        // Requests page 1 with a page size of 9999999 so the whole address list arrives in one
        // response. Only the page's list is passed on; its paging fields are not read.
        addressModel.loadAddressPage(1, 9999999, new HttpResultObserver<PageInfoResult<AddressListResult>>() {

            @Override
            public void onFailure(Integer code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onTokenInvalid(Integer code, String message) {
                if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String tag, PageInfoResult<AddressListResult> data) {
                if (view != null) {
                    view.showAddresses(data.getList());
                }
            }
        }, view.getLifeCycleSubject());
    }

    public int getCartCount() {
        return cartItems.size();
    }

    public void loadCart() {
        cartModel.fetchCartList(new HttpResultObserver<List<ShoppingCartListResult>>() {
            @Override
            public void onFailure(Integer code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onTokenInvalid(Integer code, String message) {
                if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String tag, List<ShoppingCartListResult> carts) {
                if (view != null) {
                    // The list is rebuilt from scratch on each successful load, so items gone from
                    // the server disappear locally. It is only touched while a view is attached.
                    cartItems.clear();
                    for (ShoppingCartListResult cart : carts) {
                        for (ShoppingCartResult item : cart.getShoppingCarts()) {
                            if (item.getStatus() == 1) { // 只保留状态为1的商品
                                cartItems.add(item);
                            }
                        }
                    }
                    // The model receives the full grouped carts, including items that the status
                    // filter left out of cartItems.
                    cartModel.setCartLists(carts);
                    view.showCartItems(cartItems);
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * Sends the id to the cart model's updateCartAddress and, on success, shows the empty-cart
     * state. cartItems is not changed by this call.
     */
    public void removeCartItem(Integer cartItemId) {
        cartModel.updateCartAddress(cartItemId, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onTokenInvalid(Integer code, String message) {
                if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String tag, EmptyResult data) {
                if (view != null) {
                    view.showEmptyCart();
                }
            }
        }, view.getLifeCycleSubject());
    }

    public void updateCartNumber(Integer cartId, Integer number) {
        cartModel.updateCartNumber(cartId, number, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onTokenInvalid(Integer code, String message) {
                if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String tag, EmptyResult data) {
                if (view == null) {
                    return;
                }
                // Finds the first item with a matching id. A positive number becomes its new
                // quantity, while zero or less removes the item. The break right after remove ends
                // the loop before the iterator advances again, which would otherwise throw
                // ConcurrentModificationException. If no id matches, the list is shown unchanged.
                for (ShoppingCartResult item : cartItems) {
                    if (item.getId() == cartId) {
                        if (number > 0) {
                            item.setNumber(number);
                        } else {
                            cartItems.remove(item);
                        }
                        break;
                    }
                }
                view.showCartItems(cartItems);
            }
        }, view.getLifeCycleSubject());
    }

    public void checkoutCart() {
        // Builds two parallel lists, pairing each cart id with the flag 1. For example, items with
        // ids 5 and 8 give [5, 8] and [1, 1]. An empty cart still sends two empty lists. After the
        // toast, a failure calls showRefreshComplete, and success calls showError.
        List<Integer> cartIds = new ArrayList<>();
        List<Integer> checkedItems = new ArrayList<>();
        for (ShoppingCartResult cart : cartItems) {
            cartIds.add(cart.getId());
            checkedItems.add(1);
        }
        cartModel.updateCartStatus(cartIds, checkedItems, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer code, String message) {
                ToastUtils.showShort(message);
                if (view != null) {
                    view.showRefreshComplete();
                }
            }

            @Override
            public void onTokenInvalid(Integer code, String message) {
                if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String tag, EmptyResult data) {
                if (view == null) {
                    return;
                }
                view.showError();
            }

        }, view.getLifeCycleSubject());
    }

    /**
     * Sets the cart's delivery time in epoch millis; 0 means as soon as possible.
     */
    public void deleteCartEntry(long cartEntryId) {
        // The id is passed to updateCartSubscribe unchanged. Success only hides the loading
        // indicator, and no local state changes.
        cartModel.updateCartSubscribe(cartEntryId, new HttpResultObserver<EmptyResult>(){

            @Override
            public void onFailure(Integer code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onTokenInvalid(Integer code, String message) {
                if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String tag, EmptyResult data) {
                if (view != null) {
                    view.hideLoading();
                }
            }
        }, view.getLifeCycleSubject());
    }
}
