/*
 * Lists the user's delivery addresses in a paged RecyclerView and opens AddressEditActivity to add
 * or edit one. The AddressListPresenter is created in initView and calls back into
 * appendAddressList, which installs a new AddressListAdapter, or into showAddressList, which adds
 * rows to the adapter already in place. Scrolling to the end requests the next page. A result code
 * of 1 from the edit screen calls refreshAddressList. An empty-state layout is attached each time
 * a new adapter is installed.
 */
package com.tellador.customer.view.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aoaojao.app.global.R;
import com.tellador.customer.addressrelated.AddressEditActivity;
import com.tellador.customer.databinding.ActivityAddressBinding;
import com.tellador.customer.model.entity.res.AddressListResult;
import com.tellador.customer.presenter.AddressListPresenter;
import com.tellador.customer.util.StatusBarUtils;
import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.tellador.customer.view.adapter.AddressListAdapter;
import com.tellador.customer.view.adapter.base.LoadMoreBaseAdapter;
import com.tellador.customer.view.adapter.base.OnLoadMoreScrollListener;
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper;
import com.ixsatix.bclient.stores.enhance.ActivityEt;

import java.util.List;

import contract.AddressListView;

public class AddressActivity extends BaseActivity implements AddressListView, AddressListAdapter.OnEditListener {

    @Nullable
    private ViewGroup emptyContainer;
    /**
     * This builder is reused across calls to showEmptyLayout, and each call sets it up again for
     * the current adapter.
     */
    private final EmptyLayoutHelper.Builder emptyLayoutBuilder = new EmptyLayoutHelper.Builder();
    private AddressListPresenter addressPresenter;
    private AddressListAdapter addressAdapter;
    ActivityAddressBinding binding;

    private ActivityResultLauncher<Intent> editLauncher;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_address);
    }

    @Override
    protected void setupStatusBar() {
        if (ViewUtil.isBelowMarshmallow()) {
            setImmersionBar2(false);
            StatusBarUtils.setStatusBarMode(true, this);
        }
    }

    @Override
    protected void initView() {
        binding = ActivityAddressBinding.bind(ActivityEt.findContentRootView(this));
        addressPresenter = new AddressListPresenter(this);
        binding.addressListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Result launchers must be registered before the activity is started, so this one is
        // created during setup and shared by the add and edit actions.
        editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onEditResult);
    }

    @Override
    protected void bindListeners() {
        binding.addressBackIv.setOnClickListener(this::onBackClicked);
        binding.addressListRv.addOnScrollListener(new OnLoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // More data is requested only while the presenter reports another page, and the
                // adapter's load state is then set to 1.
                if (addressPresenter.isHasNextPage()) {
                    addressPresenter.loadNextPage();
                    ((LoadMoreBaseAdapter) binding.addressListRv.getAdapter()).setLoadState(1);
                }
            }
        });
        binding.addressAddLayout.setOnClickListener(this::onAddClicked);
    }

    @Override
    protected void loadData() {
        addressPresenter.refreshAddressList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is only created in initView, so it can be null if the activity is
        // destroyed before that step runs.
        if (addressPresenter != null) {
            addressPresenter.detachView();
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onAddClicked(View view) {
        Intent intent = new Intent(this, AddressEditActivity.class);
        // "add" is sent with no "data" extra, while onEdit sends "update" together with the chosen
        // address.
        intent.putExtra("type", "add");
        editLauncher.launch(intent);
    }

    private void onEditResult(ActivityResult result) {
        // Only result code 1 triggers a reload; any other result, a cancel included, leaves the
        // list as it is.
        if (result.getResultCode() == 1) {
            addressPresenter.refreshAddressList();
        }
    }

    /**
     * Adds a further page to the existing adapter, then sets load state 2 while more pages remain
     * and 3 once none are left.
     */
    @Override
    public void showAddressList(List<AddressListResult> addressList, boolean hasNextPage) {
        ((LoadMoreBaseAdapter) binding.addressListRv.getAdapter()).addData(addressList);
        if (hasNextPage) {
            ((LoadMoreBaseAdapter) binding.addressListRv.getAdapter()).setLoadState(2);
        } else {
            ((LoadMoreBaseAdapter) binding.addressListRv.getAdapter()).setLoadState(3);
        }
    }

    /**
     * Replaces the adapter with one built from this list, which drops any earlier rows. The load
     * state follows the same 2/3 rule as showAddressList, and then the empty layout is attached.
     */
    @Override
    public void appendAddressList(List<AddressListResult> addressList, boolean hasNextPage) {
        addressAdapter = new AddressListAdapter(getContext(), addressList);
        addressAdapter.setOnEditListener(this);
        binding.addressListRv.setAdapter(addressAdapter);
        if (hasNextPage) {
            ((LoadMoreBaseAdapter) binding.addressListRv.getAdapter()).setLoadState(2);
        } else {
            ((LoadMoreBaseAdapter) binding.addressListRv.getAdapter()).setLoadState(3);
        }

        showEmptyLayout();
    }

    private Boolean isAdapterEmpty() {
        return addressAdapter.isDataEmpty();
    }

    private void showEmptyLayout() {
        // The container is looked up once and then kept. A null adapter means no list has arrived
        // yet, so there is nothing to attach to.
        if (emptyContainer == null)
            emptyContainer = findViewById(R.id.contentFrameContainer);
        if (addressAdapter == null) {
            return;
        }
        // The emptiness check goes through isAdapterEmpty, which reads the addressAdapter field on
        // every call, so it follows whatever adapter is current.
        emptyLayoutBuilder
                .setContext(this).setEmptyIconRes(R.mipmap.ic_empty_address)
                .setEmptyText(getString(R.string.please_add_delivery_address_when_empty))
                .inflateEmptyView(emptyContainer)
                .setIsEmptyFunc(() -> isAdapterEmpty())
                .setAdapter(addressAdapter)
                .attachTo(emptyContainer);
    }

    @Override
    public void onEdit(AddressListResult data) {
        Intent intent = new Intent(this, AddressEditActivity.class);
        intent.putExtra("type", "update");
        intent.putExtra("data", data);
        editLauncher.launch(intent);
    }

    @Override
    public void dismissLoading() {
        LoginActivity.launch(this);
    }
}
