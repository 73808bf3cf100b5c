/*
 * Drives the product shopping screen: categories and subcategories, a filtered and sorted product
 * list, and a local copy of the cart whose quantities are merged into each product page. The
 * filter state lives in fields: category, price, sort field, sort order, sort type and load mode.
 * The setters store their value and reload only once setSortBy has marked the filter ready and a
 * category above 0 is set. Product and subcategory requests keep their observer, so a newer
 * request or detachView can reach the one still in flight. Cart changes go through
 * ShoppingCartManager and update cartItems, which the view receives as the cart.
 */
package com.tellador.customer.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.tellador.customer.model.CategoryModel;
import com.tellador.customer.model.ProductModel;
import com.tellador.customer.model.ShoppingCartManager;
import com.tellador.customer.model.entity.res.AddShoppingCartResult;
import com.tellador.customer.model.entity.res.CategoryListResult;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.entity.res.ProductListResult;
import com.tellador.customer.model.entity.res.ShoppingCartListResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.model.entity.res.SubCategoryListResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.presenter.base.BasePresenter;

import contract.BaseView;
import contract.ProductView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ShopPresenter extends BasePresenter<ProductView> {

    /**
     * Page size sent with every product request.
     */
    private final int pageSize = 20;
    /**
     * These filter values are sent unchanged with each loadProducts call. price and sortType keep
     * their default of 0 until their setters run.
     */
    private double price;
    private int categoryId;
    private int sortType;
    private String sortField;
    private String sortOrder;
    /**
     * A value of 1 replaces the product list and any other value appends. Only
     * loadProducts(categoryId) sets it.
     */
    private int loadMode;
    /**
     * setSortBy sets this. Until then loadProducts(categoryId), setPrice and setSortType only store
     * their value and do not load.
     */
    private boolean filterReady;
    /**
     * Holds every item of every grouped cart, without the status filter that CartPresenter
     * applies. It feeds the per-product cart counts and getCartCount.
     */
    private final List<ShoppingCartResult> cartItems = new ArrayList<>();
    private final CategoryModel categoryModel;
    private final ProductModel productModel;
    /**
     * Set from each product response, even after the view has detached.
     */
    private boolean hasNextPage;
    private final ShoppingCartManager cartModel;

    /**
     * Observers of the subcategory and product requests, stored in their onSubscribe. They stay
     * null until a request subscribes.
     */
    private HttpResultObserver subCategoryCall;
    private HttpResultObserver productCall;

    public ShopPresenter(ProductView view) {
        super(view);
        categoryModel = CategoryModel.getInstance();
        productModel = ProductModel.getInstance();
        cartModel = ShoppingCartManager.getInstance();
    }

    /**
     * The add-to-cart result is not read. An attached view only gets hideProductView.
     */
    private void onAddToCartSuccess(AddShoppingCartResult addShoppingCart) {
        BaseView baseView = view;
        if (baseView != null) {
            view.hideProductView();
        }
    }

    public void addToCart(int productId, int count) {
        // Uses the activity held by activityRef from BasePresenter. The callback runs
        // onAddToCartSuccess, and cartItems is not updated by this call.
        cartModel.addToCart(activityRef.get(), productId, count, (it) -> onAddToCartSuccess(it));
    }

    public void loadCategories() {
        categoryModel.loadCategories(new HttpResultObserver<List<CategoryListResult>>() {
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
            public void onSuccess(String tag, List<CategoryListResult> categories) {
                if (view != null) {
                    view.showProductCategories(categories);
                }
            }
        }, view.getLifeCycleSubject());
    }

    public void loadProducts() {
        // productCall is cleared right away, so neither detachView nor another call touches the
        // old observer until the new request subscribes.
        if (productCall != null) {
            // 取消上一次调用
            productCall.disposeCurrent();
            productCall = null;
        }
        productModel.loadNearbyProducts(categoryId, price, sortField, sortOrder,
                sortType, loadMode, pageSize, new HttpResultObserver<PageInfoResult<ProductListResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The observer is stored only once subscription happens. From then on, the
                        // next loadProducts or detachView can reach this request.
                        productCall = this;

                    }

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
                    public void onSuccess(String tag, PageInfoResult<ProductListResult> pageData) {
                        // Updated before the view check, so hasNextPage tracks the latest response
                        // even after detachment.
                        hasNextPage = pageData.isHasNextPage();
                        if (view == null) {
                            return;
                        }
                        List<ProductListResult> list = pageData.getList();
                        // 补上购物车中商品的数量
                        if (list != null) {
                            // Each product takes the number of the first cart item with the same
                            // product id. For example, a cart item for product 7 with number 3
                            // gives that product a cart count of 3. Products not in cartItems keep
                            // the count they came with, so counts reflect only what the last
                            // loadCart returned. A null list skips the merge but is still passed
                            // to the view.
                            for (ProductListResult product : list) {
                                for (ShoppingCartResult item : cartItems) {
                                    if (item.getProductId() == product.getId()) {
                                        product.setCartCount(item.getNumber());
                                        break;
                                    }
                                }
                            }
                        }

                        if (loadMode == 1) {
                            view.showProductList(pageData.getList(), hasNextPage);
                        } else {
                            view.appendProductList(pageData.getList(), hasNextPage);
                        }
                    }
                }, view.getLifeCycleSubject());
    }

    /**
     * Switches to replace mode and stores the category. The parameter is unboxed into the int
     * field, so null throws NullPointerException. Before setSortBy has run nothing loads:
     * loadProducts(3) only stores 3, and the later setSortBy starts the load.
     */
    public void loadProducts(Integer categoryId) {
        loadMode = 1;
        this.categoryId = categoryId;
        if (this.filterReady) {
            loadProducts();
        }
    }

    public int getCartCount() {
        return cartItems.size();
    }

    /**
     * Keeps every cart item regardless of status and replaces the whole local list each time.
     */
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
                    cartItems.clear();
                    for (ShoppingCartListResult cart : carts) {
                        cartItems.addAll(cart.getShoppingCarts());
                    }
                    view.showProductCart(cartItems);
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * Same cancel-and-replace scheme as loadProducts, using subCategoryCall.
     */
    public void loadSubCategories(int categoryId) {
        if (subCategoryCall != null) {
            subCategoryCall.disposeCurrent();
            subCategoryCall = null;
        }
        categoryModel.loadSubCategories(categoryId, new HttpResultObserver<List<SubCategoryListResult>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                subCategoryCall = this;
            }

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
            public void onSuccess(String tag, List<SubCategoryListResult> subCategories) {
                if (view != null) {
                    view.showProductSubCategories(subCategories);
                }
            }
        }, view.getLifeCycleSubject());
    }

    public void clearCart() {
        cartModel.clearCart(new HttpResultObserver<EmptyResult>() {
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
                // The local list is emptied on success even when no view is attached, so
                // getCartCount drops to 0.
                cartItems.clear();
                if (view != null) {
                    view.showSearchEmpty();
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * Stores the price and reloads only when a category above 0 is set and setSortBy has already
     * run. loadMode is left unchanged.
     */
    public void setPrice(double price) {
        this.price = price;
        if (this.categoryId > 0 && this.filterReady) {
            loadProducts();
        }
    }

    /**
     * The only place filterReady becomes true, and nothing sets it back to false. After this,
     * setPrice and setSortType reload directly once a category is set.
     */
    public void setSortBy(String sortField, String sortOrder) {
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        this.filterReady = true;

        if (this.categoryId > 0) {
            loadProducts();
        }
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
        if (this.categoryId > 0 && this.filterReady) {
            loadProducts();
        }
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

                // Works as in CartPresenter. The first matching item gets the new number, or is
                // removed when number is 0 or less. The break stops the loop right after a
                // removal, so the iterator does not advance over the changed list.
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
                view.showProductCart(cartItems);

            }
        }, view.getLifeCycleSubject());
    }

    /**
     * Disposes both stored observers after the base detach. The fields keep their references
     * afterwards.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (subCategoryCall != null) {
            subCategoryCall.disposeCurrent();
        }
        if (productCall != null) {
            productCall.disposeCurrent();
        }
    }

    /**
     * Sends every locally held cart item with the flag 1 in one request, as CartPresenter does. A
     * failure calls showProductRefreshed after the toast, and success calls
     * showProductEmptyCategory.
     */
    public void checkoutCart() {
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
                    view.showProductRefreshed();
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
                if (view != null) {
                    view.showProductEmptyCategory();
                }
            }

        }, view.getLifeCycleSubject());
    }
}
