/*
 * Backs a ConfirmOrderView. It loads a shop's price list page by page, plus coupons, shop
 * addresses, a shop cart and the user's cart items, and it creates orders. The paging state is
 * shared by loadShopPrices, refresh, setSortType and setLimit: the setters change it, and
 * loadShopPrices reads it both when sending and when the reply arrives. loadCartItems keeps only
 * cart items with status 1. Each load reads the view's lifecycle subject when it is called, so the
 * view must be attached then, and callbacks touch the view only while it remains attached.
 */
package com.tellador.customer.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.tellador.customer.model.OrderModel;
import com.tellador.customer.model.ShopModel;
import com.tellador.customer.model.ShoppingCartManager;
import com.tellador.customer.model.UserRepository;
import com.tellador.customer.model.entity.res.CouponListResult;
import com.tellador.customer.model.entity.res.CreateOrderResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.entity.res.ShopAddressResult;
import com.tellador.customer.model.entity.res.ShopCartResult;
import com.tellador.customer.model.entity.res.ShopPriceListResult;
import com.tellador.customer.model.entity.res.ShoppingCartListResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.presenter.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import contract.ConfirmOrderView;

public class OrderPresenter2 extends BasePresenter<ConfirmOrderView> {
    private final ShopModel shopModel;
    private final ShoppingCartManager cartModel;
    private final UserRepository couponModel;
    private final OrderModel orderModel;
    /**
     * The page size sent with every price-list request.
     */
    private final int pageSize = 10;

    /**
     * Sent as the shop id argument of loadPriceList. Only setLimit writes it; setShopId leaves it
     * unchanged.
     */
    private long shopId;
    /**
     * Only refresh and setSortType write this, and both reset it to 1. At 1, a reply replaces the
     * shown list instead of being appended to it.
     */
    private int pageNo = 1;
    /**
     * Starts at 1, so calling setSortType(1) on a new presenter does nothing.
     */
    private int sortType = 1;
    private boolean hasNextPage;

    /**
     * 状态为1的购物车商品
     */
    private final List<ShoppingCartResult> selectedCarts;

    public OrderPresenter2(ConfirmOrderView view) {
        super(view);
        shopModel = ShopModel.getInstance();
        cartModel = ShoppingCartManager.getInstance();
        couponModel = UserRepository.getInstance();
        orderModel = OrderModel.getInstance();
        selectedCarts = new ArrayList<>();
    }

    /**
     * pageNo is not captured like the sort type: onSuccess reads its value when the reply arrives.
     * Failure, token expiry and success all end with showNoAddress.
     */
    public void loadShopPrices() {
        // Replies come back in any order; one for a sort type changed since is dropped, so the
        // list follows the last sort asked for (the first click on the price tab comes after
        // loadData's loads).
        final int requestedSort = sortType;
        shopModel.loadPriceList(pageNo, pageSize, sortType, shopId, new HttpResultObserver<PageInfoResult<ShopPriceListResult>>() {
            @Override
            public void onFailure(Integer code, String msg) {
                if (view != null) {
                    view.showNoAddress();
                }
                ToastUtils.showShort(msg);
            }

            @Override
            public void onTokenInvalid(Integer code, String msg) {
                if (view != null) {
                    view.showNoAddress();
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String url, PageInfoResult<ShopPriceListResult> data) {
                // hasNextPage is updated only from replies that pass this check, so a dropped
                // stale reply leaves it unchanged.
                if (view != null && requestedSort == sortType) {
                    hasNextPage = data.isHasNextPage();
                    if (pageNo == 1) {
                        view.showPriceList(data.getList(), data.isHasNextPage());
                    } else {
                        view.appendPriceList(data.getList(), data.isHasNextPage());
                    }
                    view.showNoAddress();
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * Forwards all arguments unchanged to OrderModel.createOrder. Here the shopId parameter hides
     * the field of the same name.
     */
    public void createOrder(Integer shopId, Integer addressId, Integer couponId, Integer type,
                            Long taxId, List<Map<String, Object>> orderItemList) {
        orderModel.createOrder(shopId, addressId, couponId, type,
            taxId, orderItemList, new HttpResultObserver<CreateOrderResult>() {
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
                public void onSuccess(String url, CreateOrderResult data) {
                    if (view != null) {
                        // The shop id argument is written into the result so the view receives it
                        // together with the created order.
                        data.setShopId(shopId);
                        view.showOrderCreated(data);
                    }
                }
            }, view.getLifeCycleSubject());
    }

    /**
     * Failure only shows a toast and does not change the view.
     */
    public void loadCoupons() {
        // Passes 2 to listCoupons.
        couponModel.listCoupons(2, new HttpResultObserver<List<CouponListResult>>() {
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
            public void onSuccess(String url, List<CouponListResult> data) {
                if (view != null) {
                    view.showCoupons(data);
                }
            }
        }, view.getLifeCycleSubject());
    }

    public void loadAddress() {
        shopModel.loadAddresses(new HttpResultObserver<ShopAddressResult>() {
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
            public void onSuccess(String url, ShopAddressResult data) {
                if (view != null) {
                    view.showShopAddress(data);
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * Despite its name, this does not store shopId. It fetches the cart for that shop through
     * ShopModel.loadCart and shows the result.
     */
    public void setShopId(int shopId) {
        shopModel.loadCart(shopId, new HttpResultObserver<ShopCartResult>() {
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
            public void onSuccess(String url, ShopCartResult data) {
                if (view != null) {
                    view.showShopCart(data);
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * Resetting to page 1 makes the reply replace the list.
     */
    public void refresh() {
        pageNo = 1;
        loadShopPrices();
    }

    public void loadCartItems() {
        cartModel.fetchCartList(new HttpResultObserver<List<ShoppingCartListResult>>() {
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
            public void onSuccess(String url, List<ShoppingCartListResult> data) {
                if (view != null) {
                    // Cleared first so a repeated load replaces the selection instead of adding to
                    // it. Example: two carts with item statuses [1, 0] and [1] leave two items.
                    selectedCarts.clear();
                    for (ShoppingCartListResult cart : data) {
                        for (ShoppingCartResult item : cart.getShoppingCarts()) {
                            if (item.getStatus() == 1) {
                                selectedCarts.add(item);
                            }
                        }
                    }
                    // The view receives this same list instance, which the next loadCartItems
                    // clears and refills.
                    view.showConfirmCartItems(selectedCarts);
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * Does not reload; the new distance limit (km) is used by the next loadShopPrices.
     */
    public void setLimit(long shopId) {
        // The value reaches loadPriceList as its shop id argument.
        this.shopId = shopId;
    }

    /**
     * Passing the current value does nothing. A changed value resets to page 1, calls
     * showCouponEmpty and reloads, so the reply replaces the list.
     */
    public void setSortType(int sortType) {
        if (this.sortType != sortType) {
            this.sortType = sortType;
            pageNo = 1;
            if (view != null) {
                view.showCouponEmpty();
            }
            loadShopPrices();
        }
    }

    /**
     * showNoAddress is called before super.detachView, while the view is still available.
     */
    @Override
    public void detachView() {
        if (view != null) {
            view.showNoAddress();
        }
        super.detachView();
    }
}
