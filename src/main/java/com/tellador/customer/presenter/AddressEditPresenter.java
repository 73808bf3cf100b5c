/*
 * Sends address delete, add and update requests to the shared AddressModel singleton and turns
 * each outcome into a call on the attached AccountView. Each request gets its own anonymous
 * HttpResultObserver. That observer shows the server message as a toast on failure, dismisses
 * loading when the token is invalid, and calls one view method per outcome. Every callback checks
 * the view for null first, because the response can arrive after the view has been detached. The
 * view's lifecycle subject is read without a null check when a request starts, so the view must be
 * attached whenever one of these methods is called.
 */
package com.tellador.customer.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.tellador.customer.model.AddressModel;
import com.tellador.customer.model.entity.res.AddressListResult;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.presenter.base.BasePresenter;

import contract.AccountView;

public class AddressEditPresenter extends BasePresenter<AccountView> {
    private final AddressModel addressModel = AddressModel.getInstance();

    public AddressEditPresenter(AccountView view) {
        super(view);
    }

    /**
     * The id goes to AddressModel.deleteAddress unchanged. The failure and token-invalid paths
     * both end in onAccountChanged, the token path after dismissing loading. Success calls
     * onPermissionDenied.
     */
    public void deleteAddress(int addressId) {
        addressModel.deleteAddress(addressId, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer code, String message) {
                ToastUtils.showShort(message);
                // Only the view calls are guarded; the toast above is shown even when the view is
                // already gone.
                if (view != null) {
                    view.onAccountChanged();
                }
            }

            @Override
            public void onTokenInvalid(Integer code, String message) {
                if (view != null) {
                    view.dismissLoading();
                    view.onAccountChanged();
                }
            }

            @Override
            public void onSuccess(String tag, EmptyResult data) {
                if (view != null) {
                    view.onPermissionDenied();
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * The address is passed to addAddress as given. The failure and token-invalid paths both end
     * in onLogout, and success calls onPermissionDenied.
     */
    public void saveAddress(AddressListResult address) {
        addressModel.addAddress(address, new HttpResultObserver<EmptyResult>(){

            @Override
            public void onFailure(Integer code, String message) {
                ToastUtils.showShort(message);
                if (view != null) {
                    view.onLogout();
                }
            }

            @Override
            public void onTokenInvalid(Integer code, String message) {
                if (view != null) {
                    view.dismissLoading();
                    view.onLogout();
                }
            }

            @Override
            public void onSuccess(String tag, EmptyResult data) {
                if (view != null) {
                    view.onPermissionDenied();
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * Uses the same callbacks as saveAddress, but the address goes to AddressModel.updateAddress
     * instead of addAddress.
     */
    public void updateAddress(AddressListResult address) {
        addressModel.updateAddress(address,  new HttpResultObserver<EmptyResult>(){

            @Override
            public void onFailure(Integer code, String message) {
                ToastUtils.showShort(message);
                if (view != null) {
                    view.onLogout();
                }
            }

            @Override
            public void onTokenInvalid(Integer code, String message) {
                if (view != null) {
                    view.dismissLoading();
                    view.onLogout();
                }
            }

            @Override
            public void onSuccess(String tag, EmptyResult data) {
                if (view != null) {
                    view.onPermissionDenied();
                }
            }

        }, view.getLifeCycleSubject());
    }
}
