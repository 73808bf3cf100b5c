/*
 * Singleton store of the customer's delivery addresses. Each request method puts its parameters in
 * a map, serialises it with Gson into a JSON RequestBody and passes the ApiService call, an
 * observer and a lifecycle subject to HttpClientManager.subscribeUntilDestroy. Only
 * loadAddressPage writes to the cached addressList: it clears the list on page 1, appends each
 * page and then notifies registered java.util.Observer instances. getAddressList and
 * getDefaultAddress read that cache. Add, update and delete calls leave the cache unchanged, so
 * callers reload pages to see their effect.
 */
package com.tellador.customer.model;

import android.content.Context;

import androidx.core.util.Consumer;

import com.google.gson.Gson;
import com.tellador.customer.model.entity.res.AddressListResult;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.net.ApiService;
import com.tellador.customer.model.net.HttpClientManager;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.LifeCycleEvent;
import com.tellador.customer.shoppingcart.LoginAwareCallback;
import com.tellador.customer.util.ListUtils;
import com.ixsatix.bclient.stores.util.ObservableState;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;

import okhttp3.RequestBody;

public class AddressModel {
    /**
     * Observers are told of cache additions through this object, with the update argument 1.
     */
    private final ObservableState observable = new ObservableState();

    public static AddressModel getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The holder class is initialised on the first getInstance call, so the single instance is
     * created lazily and once, under the JVM's class-initialisation rules.
     */
    private static class InstanceHolder {
        private static final AddressModel instance = new AddressModel();
    }

    private void notifyAddressChanged() {
        if (null != observable) {
            observable.setChanged();
            observable.notifyObservers(1);
        }
    }

    /**
     * Uses RequestBuilder with a call that takes no body. The result goes only to onSuccess and is
     * not added to the cache.
     */
    public void fetchAddresses(Context context, Consumer<AddressListResult> onSuccess) {
        new RequestBuilder<AddressListResult>()
            .withContext(context)
            .callService(ApiService::getDefaultAddress)
            .onSuccess(onSuccess)
            .execute();
    }

    public void addObserver(Observer observer) {
        observable.addObserver(observer);
    }

    public void removeObserver(Observer observer) {
        observable.deleteObserver(observer);
    }

    /**
     * The cache is appended to and observers are notified only when ListUtils.isNotEmpty accepts
     * the list. Clearing the cache on page 1 therefore notifies nobody unless that page has
     * entries.
     */
    public void addAddresses(List<AddressListResult> addresses) {
        if (ListUtils.isNotEmpty(addresses)) {
            addressList.addAll(addresses);
            notifyAddressChanged();
        }
    }

    private final ArrayList<AddressListResult> addressList = new ArrayList<>();
    /**
     * Returns the cache list itself, so changes made by a caller alter the cache directly and
     * trigger no notification.
     */
    public ArrayList<AddressListResult> getAddressList() {
        return addressList;
    }
    /**
     * Returns the first cached entry, which after a page-1 load is the entry marked checked, or
     * null when the cache is empty.
     */
    public AddressListResult getDefaultAddress(){
        if (ListUtils.isNotEmpty(addressList))
        return addressList.get(0);
        return null;
    }

    /**
     * The id key identifies the address to change. Gson omits map entries whose value is null, so
     * any null field is left out of the JSON rather than sent as null.
     */
    public void updateAddress(AddressListResult address,
                              HttpResultObserver<EmptyResult> observer,
                              PublishSubject<LifeCycleEvent> lifeCycle) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", address.getId());
        params.put("address", address.getAddress());
        params.put("addressDetail", address.getAddressDetail());
        params.put("receiver", address.getReceiver());
        params.put("tel", address.getTel());
        params.put("tag", address.getTag());
        params.put("longitude", address.getLongitude());
        params.put("latitude", address.getLatitude());
        RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(params));
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().updateAddress(body), observer, lifeCycle);
    }

    /**
     * Sends the same keys as updateAddress except id.
     */
    public void addAddress(AddressListResult address,
                           HttpResultObserver<EmptyResult> observer,
                           PublishSubject<LifeCycleEvent> lifeCycle) {
        Map<String, Object> params = new HashMap<>();
        params.put("address", address.getAddress());
        params.put("addressDetail", address.getAddressDetail());
        params.put("receiver", address.getReceiver());
        params.put("tel", address.getTel());
        params.put("tag", address.getTag());
        params.put("longitude", address.getLongitude());
        params.put("latitude", address.getLatitude());
        RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(params));

        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().addAddress(body), observer, lifeCycle);
    }

    /**
     * Only the id is sent. The local cache keeps the deleted entry until the next page-1 load
     * clears it.
     */
    public void deleteAddress(int addressId,
                              HttpResultObserver<EmptyResult> observer,
                              PublishSubject<LifeCycleEvent> lifeCycle) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", addressId);
        RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(params));

        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().deleteAddress(body), observer, lifeCycle);
    }

    /**
     * Page results are routed through a LoginAwareCallback that updates the cache before the
     * caller's observer is notified. This wrapper forwards only the success path to observer.
     */
    public void loadAddressPage(Integer page,
                                Integer pageSize,
                                HttpResultObserver<PageInfoResult<AddressListResult>> observer,
                                PublishSubject<LifeCycleEvent> lifeCycle) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(params));

        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().listAddresses(body),
            new LoginAwareCallback<PageInfoResult<AddressListResult>>() {
            @Override
            public void onSuccess(String msg, PageInfoResult<AddressListResult> data) {
                //首页加载的时候，请先清空数据缓存
                if (page == 1) {
                    addressList.clear();
                }
                if (ListUtils.isNotEmpty(data.getList())) {
                    List<AddressListResult> addressList = data.getList();
                    // Marks the first entry of the received page as checked before it is appended.
                    // When several pages load, the first entry of each page is marked.
                    if (addressList.size() > 0) addressList.get(0).setChecked(true);
                    addAddresses(data.getList());
                }
                // The caller hears of success only after the cache holds the new page, so
                // getAddressList already includes it.
                if (observer != null) observer.onSuccess(msg, data);
            }
        }, lifeCycle);


    }

}
