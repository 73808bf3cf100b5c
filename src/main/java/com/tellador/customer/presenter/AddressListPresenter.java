/*
 * Loads the address list through AddressModel ten entries per page. It tracks the current page
 * number and whether the server reports a further page. refreshAddressList restarts at page 1, and
 * loadNextPage advances only while hasNextPage is true. Both go through loadAddressPage, which
 * hands each page's list and has-next flag to the AddressListView.
 */
package com.tellador.customer.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.tellador.customer.model.AddressModel;
import com.tellador.customer.model.entity.res.AddressListResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.presenter.base.BasePresenter;

import contract.AddressListView;

public class AddressListPresenter extends BasePresenter<AddressListView> {
    private final int pageSize = 10;
    private int pageNum = 1;
    private final AddressModel addressModel;
    /**
     * Starts false, so loadNextPage does nothing until a successful response reports a further
     * page. It is only updated while a view is attached.
     */
    private boolean hasNextPage;

    public AddressListPresenter(AddressListView view) {
        super(view);
        addressModel = AddressModel.getInstance();
    }

    private void loadAddressPage() {
        addressModel.loadAddressPage(pageNum, pageSize, new HttpResultObserver<PageInfoResult<AddressListResult>>(){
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
            public void onSuccess(String tag, PageInfoResult<AddressListResult> pageInfo) {
                if (view != null) {
                    hasNextPage = pageInfo.isHasNextPage();
                    // Page 1 goes to appendAddressList and every later page goes to
                    // showAddressList.
                    if (pageNum == 1) {
                        view.appendAddressList(pageInfo.getList(), pageInfo.isHasNextPage());
                    } else  {
                        view.showAddressList(pageInfo.getList(), pageInfo.isHasNextPage());
                    }
                }
            }
        }, view.getLifeCycleSubject());
    }

    public void refreshAddressList() {
        pageNum = 1;
        loadAddressPage();
    }

    public void loadNextPage() {
        if (hasNextPage) {
            // The page number advances before the request and is not reset if the request fails.
            // For example, from page 2 a failed load leaves pageNum at 3.
            pageNum++;
            loadAddressPage();
        }
    }

    public boolean isHasNextPage () {
        return hasNextPage;
    }

}
