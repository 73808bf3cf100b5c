/*
 * Keeps an in-memory copy of the shopping cart for the process and sends cart requests to the
 * server. Network methods either go through RequestBuilder or subscribe an API call through
 * HttpClientManager.subscribeUntilDestroy with a caller-supplied observer and lifecycle subject.
 * None of these methods touch cartItems. Inside this class, local state changes only through
 * setCartLists and removeCartItemById. Both end in notifyCartChanged, which pushes a total item
 * count to each registered Consumer and then fires the ObservableState observers. Counts therefore
 * match the server only after a fetched list has been handed to setCartLists.
 */
package com.tellador.customer.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.tellador.customer.model.entity.res.AddShoppingCartResult;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.ShoppingCartListResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.model.net.HttpClientManager;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.LifeCycleEvent;
import com.tellador.customer.model.net.TellaDorApi;
import com.tellador.customer.util.ListUtils;
import com.ixsatix.bclient.stores.util.ObservableState;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;

import okhttp3.RequestBody;

/**
 * 购物车状态管理类
 */
public class ShoppingCartManager {

    /**
     * A flat list of the items from every cart group. It is read and written without
     * synchronization, and getCartItems exposes it directly.
     */
    private final List<ShoppingCartResult> cartItems = new ArrayList<>();
    /**
     * Count listeners; addCartListener rejects an entry already present by equals.
     */
    private final List<Consumer<Integer>> cartListeners = new ArrayList<>();
    /**
     * Holds java.util.Observer registrations. It is notified after the count listeners on every
     * cart change.
     */
    private final ObservableState changeNotifier = new ObservableState();

    /**
     * The instance is created when InstanceHolder is first initialized, which the JVM does only
     * once.
     */
    public static ShoppingCartManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void addObserver(Observer observer) {
        changeNotifier.addObserver(observer);
    }

    public void addCartListener(Consumer<Integer> cartListener) {
        if (!cartListeners.contains(cartListener)) {
            cartListeners.add(cartListener);
        }
    }

    /**
     * Adds one unit with no error callback.
     */
    public void addToCart(Context context, int productId, int goodsId, Consumer<AddShoppingCartResult> callback) {
        addToCartWithCallback(context, productId, goodsId, callback, null);
    }

    public void addToCartWithCallback(Context context, int productId, int goodsId, Consumer<AddShoppingCartResult> callback, Runnable onErrorCallback) {
        // goodsId is sent under the key goodId, and the quantity is fixed at 1.
        new RequestBuilder<AddShoppingCartResult>()
                .withContext(context)
                .addParam("goodId", goodsId)
                .addParam("productId", productId)
                .addParam("number", 1)
                .callWithBody(TellaDorApi::addCartItem)
                .onSuccessOrFinally(callback, onErrorCallback)
                .execute();
    }

    /**
     * productId is sent under the key id. The response is left as a raw JsonElement for the caller
     * to interpret.
     */
    public void fetchCartItem(Context context, int productId, Consumer<JsonElement> callback) {
        new RequestBuilder<JsonElement>()
                .withContext(context)
                .addParam("id", productId)
                .callWithBody(TellaDorApi::getAnotherCart)
                .onSuccess(callback)
                .execute();
    }

    /**
     * The result goes only to the caller's observer; to update local counts, the caller must pass
     * the list to setCartLists.
     */
    public void fetchCartList(HttpResultObserver<List<ShoppingCartListResult>> callback, PublishSubject<LifeCycleEvent> lifeCycleEventSubject) {
        HttpClientManager.
                subscribeUntilDestroy(HttpClientManager.getApiService().listCartItems(),
                        callback,
                        lifeCycleEventSubject);
    }

    /**
     * Linear search matching by productId. It returns the first match's number, or 0 when the
     * product is not in the cart.
     */
    public int getProductCount(int productId) {
        for (ShoppingCartResult shoppingCart : cartItems) {
            if (shoppingCart.getProductId() == productId) {
                return shoppingCart.getNumber();
            }
        }
        return 0;
    }

    public int getCartSize() {
        return cartItems.size();
    }

    /**
     * Returns the live list, so changes made by callers bypass notifyCartChanged.
     */
    public List<ShoppingCartResult> getCartItems() {
        return cartItems;
    }

    public void notifyCartChanged() {
        try {
            // Iterating a copy lets a listener add or remove listeners during its callback without
            // breaking this loop.
            List<Consumer<Integer>> tmpList = new ArrayList<>(cartListeners);
            for (Consumer<Integer> cartListener : tmpList) {
                if (cartListener != null) {
                    // The total is recomputed for each listener, and negative numbers are skipped:
                    // items numbered 2, 3 and -1 give 5.
                    int count = 0;
                    if (ListUtils.isNotEmpty(cartItems)) {
                        for (ShoppingCartResult shoppingCartResult : cartItems) {
                            if (shoppingCartResult.getNumber() >= 0) {
                                count += shoppingCartResult.getNumber();
                            }
                        }
                    }
                    cartListener.accept(count);
                }
            }
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
        // Observers are notified even if a ConcurrentModificationException cut the listener loop
        // short.
        if (changeNotifier != null) {
            changeNotifier.setChanged();
            changeNotifier.notifyObservers();
        }
    }

    /**
     * Matches by getId, not productId. The loop does not break, so when two items share id 7 the
     * later one is removed and the other stays.
     */
    public void removeCartItemById(int goodId) {
        final int size = cartItems.size();
        ShoppingCartResult target = null;
        for (int i = 0; i < size; i++) {
            if (cartItems.get(i).getId() == goodId) {
                target = cartItems.get(i);
            }
        }
        try {
            // Listeners hear about the change only when an item was actually removed.
            if (target != null && cartItems.remove(target)) {
                notifyCartChanged();
            }
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
    }

    public void deleteCartItems(AppCompatActivity context, List<Integer> idList,
                                @NonNull Consumer<EmptyResult> onSuccess, PublishSubject<LifeCycleEvent> lifeCycleEventSubject) {
        // The id list is serialized as a JSON array under idList.
        String body = new RequestUtils.ParamBuilder().add("idList", idList).build();
        // Built through requestWithConsumer, so a failed delete calls back nothing and shows no
        // toast.
        final HttpResultObserver<EmptyResult> observer = RequestUtils.
                requestWithConsumer(context, onSuccess);
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().
                        removeCartItem(RequestUtils.createJsonBody(body)),
                observer, lifeCycleEventSubject);
    }

    /**
     * Clears the cart on the server only; cartItems keeps its contents until setCartLists runs.
     */
    public void clearCart(HttpResultObserver<EmptyResult> emptyResultHttpResultObserver, PublishSubject<LifeCycleEvent> lifeCycleEventSubject) {
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().
                        removeAllCartItems(),
                emptyResultHttpResultObserver,
                lifeCycleEventSubject);
    }

    public void removeObserver(Observer observer) {
        changeNotifier.deleteObserver(observer);
    }

    public void removeCartListener(Consumer<Integer> cartListener) {
        cartListeners.remove(cartListener);
    }

    public void updateCartAddress(Integer addressId, HttpResultObserver<EmptyResult> emptyResultHttpResultObserver, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        //请求参数
        Map<String, Object> itemMap = new HashMap<>();
        // Gson omits null values by default, so a null addressId is sent as {}.
        itemMap.put("addressId", addressId);
        Gson gson = new Gson();
        String params = gson.toJson(itemMap);
        RequestBody body = RequestUtils.createJsonBody(params);
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().
                        updateCartAddress(body),
                emptyResultHttpResultObserver,
                lifecycleSubject);
    }

    public void updateCartNumber(Integer productId, Integer number, HttpResultObserver<EmptyResult> emptyResultHttpResultObserver, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        //请求参数
        Map<String, Object> itemMap = new HashMap<>();
        // The product id goes under the key id, next to the new number.
        itemMap.put("id", productId);
        itemMap.put("number", number);
        Gson gson = new Gson();
        String params = gson.toJson(itemMap);
        RequestBody body = RequestUtils.createJsonBody(params);
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().
                        updateCartNumber(body),
                emptyResultHttpResultObserver,
                lifecycleSubject);
    }

    public void updateCartStatus(List<Integer> idList, List<Integer> statusList, HttpResultObserver<EmptyResult> callback, PublishSubject<LifeCycleEvent> lifeCycleEventSubject) {
        //请求参数
        Map<String, Object> params = new HashMap<>();
        // Both lists are sent as JSON arrays in one object, exactly as given.
        params.put("idList", idList);
        params.put("statusList", statusList);
        Gson gson = new Gson();
        String paramsStr = gson.toJson(params);
        RequestBody body = RequestUtils.createJsonBody(paramsStr);
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().
                        updateCartStatus(body),
                callback,
                lifeCycleEventSubject);
    }

    public void updateCartSubscribe(Long value, HttpResultObserver<EmptyResult> emptyResultHttpResultObserver, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        //请求参数
        Map<String, Object> itemMap = new HashMap<>();
        // The Long value goes under the key subscribe; like the other update calls, this method
        // leaves local state unchanged.
        itemMap.put("subscribe", value);
        Gson gson = new Gson();
        String params = gson.toJson(itemMap);
        RequestBody body = RequestUtils.createJsonBody(params);
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().
                        updateCartSubscribe(body),
                emptyResultHttpResultObserver,
                lifecycleSubject);
    }

    public void setCartLists(List<ShoppingCartListResult> result) {
        // Replaces rather than merges: the list is cleared, each group's items are appended in
        // order, and listeners are notified once at the end.
        cartItems.clear();
        for (ShoppingCartListResult shoppingCartListResult : result) {
            cartItems.addAll(shoppingCartListResult.getShoppingCarts());
        }
        notifyCartChanged();
    }


    /**
     * Lazy holder for the singleton.
     */
    private static class InstanceHolder {
        private static final ShoppingCartManager INSTANCE = new ShoppingCartManager();
    }


}
