/*
 * Drives the home screen by loading banners, special lists, the unread message count, the shopping
 * cart and the "you like" list from their model singletons and pushing each result into the
 * HomeView; it also adds products to the cart. Every network call pairs an HttpResultObserver with
 * the view's lifecycle subject. Failures are toasted, and an invalid token dismisses loading,
 * except for the unread count, where it clears the stored user data. loadSpecials splits one
 * response into up to three view calls by item type, and loadShoppingCart stores the fetched list
 * in ShoppingCartManager before showing it.
 */
package com.tellador.customer.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.tellador.customer.app.MyApplication;
import com.tellador.customer.model.BannerModel;
import com.tellador.customer.model.HomeModel;
import com.tellador.customer.model.MessageModel;
import com.tellador.customer.model.ShoppingCartManager;
import com.tellador.customer.model.entity.res.AddShoppingCartResult;
import com.tellador.customer.model.entity.res.BannerResult;
import com.tellador.customer.model.entity.res.ShoppingCartListResult;
import com.tellador.customer.model.entity.res.SpecialResult;
import com.tellador.customer.model.entity.res.YouLikeResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.presenter.base.BasePresenter;

import contract.HomeView;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends BasePresenter<HomeView> {
    private static final String TAG = "i";
    private final HomeModel specialModel = HomeModel.getInstance();
    private final BannerModel bannerModel = BannerModel.getInstance();
    private final MessageModel userModel = MessageModel.getInstance();
    private final ShoppingCartManager cartModel = ShoppingCartManager.getInstance();

    public HomePresenter(HomeView view) {
        super(view);
    }

    public void loadBanners() {
        // The first argument 2 is passed to the model as given. On success the view is updated
        // only when at least one banner came back, so an empty response keeps any banners already
        // shown.
        bannerModel.loadBanners(2, new HttpResultObserver<List<BannerResult>>() {
            @Override
            public void onFailure(Integer code, String msg) {
                if (view != null) {
                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public void onTokenInvalid(Integer code, String msg) {
                if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String url, List<BannerResult> bannerResult) {
                Logger.info(TAG, "Get" + url + "Success");
                if (view != null && bannerResult.size() > 0) {
                    view.showBanners(bannerResult);
                }
            }
        }, view.getLifeCycleSubject());
    }

    public void loadSpecials(Integer pageIndex, Integer pageSize, String tradeId, String typeId) {
        this.specialModel.loadSpecials(pageIndex, pageSize, tradeId, typeId, new HttpResultObserver<List<SpecialResult>>() {
            @Override
            public void onFailure(Integer code, String msg) {
                if (view != null) {
                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public void onTokenInvalid(Integer code, String msg) {
                if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String url, List<SpecialResult> specialResult) {
                Logger.info(TAG, "Get" + url + "Success");
                if (view != null) {
                    // Sorts the response into three lists by getType(): type 1 goes to
                    // showSpecialList, 2 to appendSpecials and 3 to showSpecials, while any other
                    // type is dropped. For types [1, 3, 3, 7], showSpecialList gets one item and
                    // showSpecials gets two. appendSpecials is not called, because its list is
                    // empty.
                    List<SpecialResult> cartData = new ArrayList<>();
                    List<SpecialResult> ybData = new ArrayList<>();
                    List<SpecialResult> pfData = new ArrayList<>();
                    for (SpecialResult r:specialResult) {
                        if(r.getType()==1){
                            cartData.add(r);
                        }else if(r.getType()==2){
                            ybData.add(r);
                        } else if(r.getType()==3){
                            pfData.add(r);
                        }
                    }
                    if(cartData.size()>0) {
                        view.showSpecialList(cartData);
                    }
                    if(ybData.size()>0) {
                        view.appendSpecials(ybData);
                    }
                    if(pfData.size()>0) {
                        view.showSpecials(pfData);
                    }
                }
            }
        }, view.getLifeCycleSubject());
    }

    public void loadUserCount() {
        userModel.loadUnreadCount(new HttpResultObserver<Integer>() {
            @Override
            public void onFailure(Integer code, String msg) {
                if (view != null) {
                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public void onTokenInvalid(Integer code, String msg) {
                // Unlike the other requests, an invalid token here clears the user's stored data
                // through the application instead of touching the view.
                MyApplication.getInstance().clearUserData();
            }

            @Override
            public void onSuccess(String url, Integer count) {
                if (view != null) {
                    view.showUnreadCount(count);
                }
            }
        }, view.getLifeCycleSubject());
    }

    public void loadShoppingCart() {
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
            public void onSuccess(String url, List<ShoppingCartListResult> list) {
                if (view != null) {
                    ShoppingCartManager st = ShoppingCartManager.getInstance();
                    // The fetched list is written into the cart manager first and the items are
                    // then read back with getCartItems. The view therefore shows what the manager
                    // holds after setCartLists, not the raw response.
                    ShoppingCartManager.getInstance().setCartLists(list);
                    view.showHomeCartItems(st.getCartItems());

                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * Callback for addToCart: whatever the result, it only stops the view's refresh indicator, and
     * only while the view is attached.
     */
    private void onAddCartResult(AddShoppingCartResult result) {
        if (view != null) {
            view.hideRefresh();
        }
    }

    public void addToCart(int productId,int count) {
        // activityRef comes from BasePresenter and is read at call time. The cart manager gets
        // that activity, the product id and the count, and reports back through onAddCartResult.
        cartModel.addToCart(activityRef.get(),productId, count, this::onAddCartResult);
    }

    /**
     * page and size are passed on as strings, unchanged. The whole list, even an empty one, goes
     * to showYouLike.
     */
    public void loadYouLike(String page,String size){
        this.specialModel.loadYouLike(page, size, new HttpResultObserver<List<YouLikeResult>>() {
            @Override
            public void onFailure(Integer code, String msg) {
                if (view != null) {
                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public void onTokenInvalid(Integer code, String msg) {
                if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(String url, List<YouLikeResult> specialResult) {
                Logger.info(TAG, "Get" + url + "Success");
                if (view != null) {
                    view.showYouLike(specialResult);
                }
            }
        }, view.getLifeCycleSubject());
    }

    public void onTabSelected(int tabPos) {
        // Position 9 makes tabPos + 1 equal 10 and shows the home error. Every other position is
        // passed on to showHeaderHeight.
        if (tabPos + 1 == 10) {
            view.showHomeError();
        } else {
            view.showHeaderHeight(tabPos);
        }
    }
}
