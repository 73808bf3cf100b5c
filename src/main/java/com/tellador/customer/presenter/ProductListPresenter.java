/*
 * Loads products for a category page by page and keeps cart counts on them in step with the cart
 * cached by ShoppingCartManager. The filter fields are set through setters. setSortFields marks
 * the parameters ready and loads once categoryId is positive. setPrice and setSortType load only
 * after that point, so setCategoryId and setSortFields must come first. The requesting flag allows
 * one product request at a time; calls made while one is in flight are dropped, not queued.
 * loadCart refreshes the cached cart that later product pages are matched against.
 */
package com.tellador.customer.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.tellador.customer.model.ProductModel;
import com.tellador.customer.model.ShoppingCartManager;
import com.tellador.customer.model.entity.res.AddShoppingCartResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.entity.res.ProductListResult;
import com.tellador.customer.model.entity.res.ShoppingCartListResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.util.ListUtils;
import com.tellador.customer.util.ThreadUtils2;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import contract.ProductListView;

public class ProductListPresenter extends BasePresenter<ProductListView> {
    private final ProductModel productModel;
    private final ShoppingCartManager cartModel;
    private final int pageSize = 20;
    /**
     * True while a product request is outstanding; it is cleared by every callback and by
     * detachView.
     */
    private final AtomicBoolean requesting;

    /**
     * The page number sent with each request; at 1 the reply replaces the shown products,
     * otherwise it is appended.
     */
    private int pageNo = 1;
    private int categoryId;
    private int sortType = 1;
    private double price;
    private String sortField;
    private String sortOrder;

    /**
     * Set only by setSortFields, and it gates the loads started by setPrice and setSortType.
     */
    private boolean paramsReady;
    private boolean hasNextPage;

    public ProductListPresenter(ProductListView view) {
        super(view);
        requesting = new AtomicBoolean(false);
        productModel = ProductModel.getInstance();
        cartModel = ShoppingCartManager.getInstance();
    }

    private void loadProducts() {
        // 正在请求中则忽略
        if (requesting.get()) {
            return;
        }
        // The flag is set before the request goes out, so calls made before a reply arrives return
        // early.
        requesting.compareAndSet(false, true);
        productModel.loadNearbyProducts(categoryId, price, sortField, sortOrder, sortType, pageNo, pageSize,
            new HttpResultObserver<PageInfoResult<ProductListResult>>() {
                @Override
                public void onFailure(Integer code, String msg) {
                    requesting.compareAndSet(true, false);
                    ToastUtils.showShort(msg);
                }

                @Override
                public void onTokenInvalid(Integer code, String msg) {
                    requesting.compareAndSet(true, false);
                    if (view != null) {
                        view.dismissLoading();
                    }
                }

                @Override
                public void onSuccess(String url, PageInfoResult<ProductListResult> data) {
                    requesting.compareAndSet(true, false);
                    // Stored even when the view has detached.
                    hasNextPage = data.isHasNextPage();
                    if (view != null) {
                        List<ProductListResult> items = data.getList();
                        if (items != null) {
                            // Example: a cart item with productId 7 and number 3 sets cartCount 3
                            // on product 7. Products not in the cart keep their own count. The
                            // break means the first matching cart item wins.
                            final List<ShoppingCartResult> cartItems = cartModel.getCartItems();
                            if (ListUtils.isNotEmpty(cartItems)) {
                                for (ProductListResult item : items) {
                                    for (ShoppingCartResult cartItem : cartItems) {
                                        if (cartItem.getProductId() == item.getId()) {
                                            item.setCartCount(cartItem.getNumber());
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        if (pageNo == 1) {
                            view.showProducts(data.getList(), hasNextPage);
                        } else {
                            view.appendProducts(data.getList(), hasNextPage);
                        }
                    }
                }
            }, view.getLifeCycleSubject());
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void detachView() {
        // Clearing the flag keeps a request whose view has gone from blocking a later
        // loadProducts.
        super.detachView();
        requesting.compareAndSet(true, false);
    }

    /**
     * activityRef is read through ThreadUtils2.getOrDefault with null as the default; with no
     * activity, nothing is added to the cart.
     */
    public void addToCart(int productId, int count) {
        final AppCompatActivity activity = ThreadUtils2.getOrDefault(activityRef::get, null);
        if (activity == null) {
            return;
        }
        cartModel.addToCart(activity, productId, count, result -> onAddToCartSuccess(result));
    }

    /**
     * Only hides the product loading indicator; the result is not read.
     */
    private void onAddToCartSuccess(AddShoppingCartResult result) {
        if (view != null) {
            view.hideProductLoading();
        }
    }

    /**
     * Failure only shows a toast; the cached cart is left as it was.
     */
    public void loadCart() {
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
                    // The fetched lists are stored in ShoppingCartManager, and only while the view
                    // is attached, before the items are read back. Product pages loaded afterwards
                    // are then matched against this cart.
                    cartModel.setCartLists(data);
                    final List<ShoppingCartResult> cartItems = cartModel.getCartItems();
                    view.showProductCartItems(cartItems);
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * Returns whatever cartModel.getCartItems currently holds, so the result reflects the last
     * loadCart.
     */
    public List<ShoppingCartResult> getCart() {
        return cartModel.getCartItems();
    }

    /**
     * Example: setCategoryId(5) followed by setPrice(10) does not load. A later setSortFields call
     * then loads with price 10.
     */
    public void setPrice(double price) {
        this.price = price;
        if (this.categoryId > 0 && paramsReady) {
            loadProducts();
        }
    }

    /**
     * The only setter that loads without checking paramsReady, because it is the one that sets it.
     */
    public void setSortFields(String sortField, String sortOrder) {
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        paramsReady = true;
        if (this.categoryId > 0) {
            loadProducts();
        }
    }

    /**
     * The stored value is kept even when no load follows, and the next load uses it.
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
        if (this.categoryId > 0 && paramsReady) {
            loadProducts();
        }
    }
}
