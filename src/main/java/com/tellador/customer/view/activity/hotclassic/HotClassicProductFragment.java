/*
 * Shows products in a two-column grid with pull-to-refresh, an empty-state view and a per-product
 * count of items in the cart. Sort type, maximum price, category and the longitude and latitude
 * sort fields are kept on ProductListPresenter, which calls back through ProductListView:
 * showProducts replaces the list, appendProducts adds to it, and showProductCartItems rebuilds the
 * cart counts. Product items and cart entries are held in two collections, and the adapter reads
 * the product list directly. The fragment is on EventBus from onCreate to onDestroy, and each
 * location event, pull-to-refresh and first display pass the current coordinates to the presenter.
 * Adding to the cart while logged out opens the login screen.
 */
package com.tellador.customer.view.activity.hotclassic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.aoaojao.app.global.R;
import com.tellador.customer.app.MyApplication;
import com.tellador.customer.model.entity.eventbus.LocationEvent;
import com.tellador.customer.model.entity.res.ProductListResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.model.SearchModel;
import com.tellador.customer.presenter.ProductListPresenter;
import com.tellador.customer.util.AdapterUtils;
import com.tellador.customer.util.DelayHelper;
import com.tellador.customer.util.ListUtils;
import com.tellador.customer.util.ScreenUtils;
import com.tellador.customer.util.ThreadUtils2;
import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.view.activity.LoginActivity;
import com.tellador.customer.view.adapter.HotClassicAdapter;
import com.tellador.customer.view.adapter.decoration.GridDividerItemDecoration;
import com.tellador.customer.view.fragment.base.BaseFragment;
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper;
import com.ixsatix.bclient.stores.enhance.AppEt;
import com.ixsatix.bclient.stores.widget.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import contract.ProductListView;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotClassicProductFragment extends BaseFragment implements ProductListView {
    private HotClassicAdapter mProductListAdapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private ProductListPresenter mProductListPresenter;
    /**
     * Starting filter values: category -1, price 2500 and sort type 1. They are copied into the
     * presenter when initView creates it; the setters below forward later changes only once it
     * exists.
     */
    private int mCategoryId = -1;
    private float mPrice = 2500.0F;
    private int mSortType = 1;

    private ViewGroup mEmptyLayout;
    private final EmptyLayoutHelper.Builder mEmptyLayoutBuilder = new EmptyLayoutHelper.Builder();

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_recyclerview;
    }

    @Override
    public void dismissLoading() {
        LoginActivity.launch(getActivity());
    }

    /**
     * Quantity of one cart line, stored with its good id and product id.
     */
    private static class CartItem {
        int goodId;
        int productId;
        int number;

        public CartItem(int goodId, int productId, int number) {
            this.goodId = goodId;
            this.productId = productId;
            this.number = number;
        }
    }

    private final List<ProductListResult> mProducts = new ArrayList<>();
    /**
     * Cart entries keyed by product id; this map is rebuilt from scratch on each cart update.
     */
    private final ArrayMap<Integer, CartItem> mCartItems = new ArrayMap<>();

    private Integer getCartCount(ProductListResult itemBean) {
        // Looks up by the list item's getId() and reads number straight from the entry, so it only
        // yields a count for products that have an entry.
        return mCartItems.get(itemBean.getId()).number;
    }

    public void loadCartFromServer() {
        showProductCartItems(mProductListPresenter.getCart());
    }

    @Override
    public void showProductCartItems(List<ShoppingCartResult> results) {
        // Clearing first means products dropped from the server cart lose their count instead of
        // keeping an old value.
        mCartItems.clear();
        for (ShoppingCartResult result : results) {
            CartItem cartItem = new CartItem(result.getGoodId(), result.getProductId(), result.getNumber());
            mCartItems.put(result.getProductId(), cartItem);
        }
        for (ProductListResult result : mProducts) {
            // Each loaded product receives its cart quantity, with 0 given to getOrDefault as the
            // fallback value.
            result.setCartCount(ThreadUtils2.getOrDefault(() -> getCartCount(result), 0));
        }
        // Passing no action here; the list items were changed in place, not added or removed.
        AdapterUtils.applyToAdapter(this.mRecyclerView, null);
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    @Override
    protected void initView() {
        mRecyclerView = ((RecyclerView) findView(R.id.fragmentRecyclerView));
        Activity activity = getActivity();
        // Without a live activity the grid setup is skipped, and so is creation of the presenter
        // and refresh layout.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mProductListAdapter = new HotClassicAdapter(getActivity(), mProducts);
        final int space = DensityUtils.dp2px(activity, 5.0F);
        // Width left after 15dp margins on both sides. Example: with a 1080px screen, 15dp as 45px
        // and 5dp as 15px, this is 990; each item is (990 - 15) / 2 = 487 by integer division, and
        // the leftover 990 - 974 = 16 is passed to the decoration as its spacing.
        final int horizontalPadding = ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 15.0F) * 2;
        final int spanCount = layoutManager.getSpanCount();
        int itemWidth = (horizontalPadding - (spanCount - 1) * space) / spanCount;
        final int finalHorizontalPadding = horizontalPadding - spanCount * itemWidth;
        mProductListAdapter.itemWidth = itemWidth;

        mRecyclerView.setLayoutManager(layoutManager);
        // Bottom space is turned on because the last rows must not sit under the bottom
        // add-to-cart view.
        GridDividerItemDecoration itemDecoration = new GridDividerItemDecoration(activity, finalHorizontalPadding, finalHorizontalPadding, false, true);
        itemDecoration.setBottomSpaceEnabled(true);

        // The bottom spacing equals the measured height of that view; decorations are invalidated
        // so rows already laid out pick up the new space.
        ViewUtil.measureViewHeight(getActivity(), R.id.bottomAddCardView, (value) -> {
            itemDecoration.setBottomSpace(value);
            mRecyclerView.invalidateItemDecorations();
        });

        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(mProductListAdapter);
        mProductListAdapter.addToCartListener = (Integer position) -> {
            // Logged-out users are sent to login; otherwise the product at the tapped position is
            // added to the cart by its id and good id.
            if (!MyApplication.getInstance().isLoggedIn()) {
                dismissLoading();
            } else {
                final ProductListResult itemBean = mProducts.get(position);
                mProductListPresenter.addToCart(itemBean.getId(), itemBean.getGoodId());
            }
        };
        // The presenter is only made once; when initView runs again, the existing presenter with
        // its filters is kept.
        if (mProductListPresenter == null) {
            mProductListPresenter = new ProductListPresenter(this);
            mProductListPresenter.setPrice(mPrice);
            mProductListPresenter.setSortType(mSortType);
            mProductListPresenter.setCategoryId(mCategoryId);
            if(MyApplication.getInstance().isLoggedIn()) {
                // The first load waits 200 ms and only happens for logged-in users.
                DelayHelper.postDelayed(200L, this::requestProducts);
            }
        }
        int color1 = DensityUtils.getColor(R.color.refresh_blue);
        int color2 = DensityUtils.getColor(R.color.refresh_green);
        int color3 = DensityUtils.getColor(R.color.refresh_orange);
        mRefreshLayout = ((SwipeRefreshLayout) findView(R.id.swipeRefreshLayout));
        //设置刷新view颜色变化
        mRefreshLayout.setColorSchemeColors(color1, color2, color3);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestProductsByLocation();
            }
        });

    }

    private ViewGroup findEmptyLayout() {
        return requireView().findViewById(R.id.rv_empty_layout);
    }

    private void requestProducts() {
        // Asks the presenter for the cart, then attaches the empty-state view.
        mProductListPresenter.loadCart();
        showEmptyView();
    }

    private Boolean isAdapterEmpty() {
        boolean flag = mProductListAdapter.getItemCount() == 0;
        Logger.log("mProductListAdapter flag = " + flag);
        return flag;
    }

    private void showEmptyView() {
        // The empty layout is looked up once and cached; getOrDefault is given null as the
        // fallback value.
        if (mEmptyLayout == null) {
            mEmptyLayout = ThreadUtils2.getOrDefault(this::findEmptyLayout, null);
        }
        if (mProductListAdapter == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The helper is given isAdapterEmpty and the adapter so it can decide when to show the
        // no-products icon and text inside the empty layout.
        mEmptyLayoutBuilder.setContext(getContext())
                .setEmptyIconRes(R.mipmap.ic_empty_collect)
                .setEmptyText(AppEt.getStringOf(R.string.no_products))
                .inflateEmptyView(mEmptyLayout)
                .setIsEmptyFunc(this::isAdapterEmpty)
                .setAdapter(mProductListAdapter)
                .attachTo(mEmptyLayout);
    }

    public void setMaxPrice(float maxPrice) {
        this.mPrice = maxPrice;
        // Stored even without a presenter, so the value reaches the presenter when initView
        // creates it.
        if (mProductListPresenter != null) {
            mProductListPresenter.setPrice(maxPrice);
        }
    }

    private void dispatchProducts(List<ProductListResult> productsResultBean, boolean isRefresh) {
        Runnable runnable = () -> appendProducts(productsResultBean);
        runnable.run();
    }

    private void appendProducts(List<ProductListResult> productsResultBean) {
        // The insert position is the list size before adding; a previously empty list gets a full
        // refresh, otherwise only the new range is announced. Example: 10 items plus 6 new ones
        // inserts positions 10 to 15.
        int oldPosition = this.mProducts.size();
        this.mProducts.addAll(productsResultBean);
        AdapterUtils.applyToAdapter(this.mRecyclerView, (adapter) -> notifyAdapterRange(oldPosition, productsResultBean, adapter));
    }

    private static void notifyAdapterRange(int oldPosition, List<ProductListResult> productsResultBean, RecyclerView.Adapter<?> adapter) {
        if (oldPosition == 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemRangeInserted(oldPosition, productsResultBean.size());
        }
    }

    @Override
    public void showProducts(List<ProductListResult> productsResultBean, boolean isRefresh) {
        mRefreshLayout.setRefreshing(false);
        // An empty result only stops the refresh spinner and keeps the products already shown.
        if (ListUtils.isEmpty(productsResultBean)) {
            return;
        }
        // Clearing first sets the insert position to 0, so the append below triggers a full
        // data-set refresh.
        this.mProducts.clear();
        AdapterUtils.applyToAdapter(this.mRecyclerView, null);
        dispatchProducts(productsResultBean, isRefresh);
    }

    /**
     * Delivered on the main thread; events are ignored once the activity is gone or finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationEvent(LocationEvent event) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        requestProductsByLocation();
    }

    @Override
    protected void onFirstVisible() {
        requestProductsByLocation();
    }

    @Override
    public void hideProductLoading() {
        mProductListPresenter.loadCart();
    }

    public void setCategoryId(int mCategoryId) {
        this.mCategoryId = mCategoryId;
        if (mProductListPresenter != null) {
            mProductListPresenter.setCategoryId(mCategoryId);
        }
    }

    /**
     * Despite its name, this stores the sort type and forwards it to the presenter.
     */
    public void setPageNumber(int sortType) {
        this.mSortType = sortType;
        if (mProductListPresenter != null) {
            mProductListPresenter.setSortType(sortType);
        }
    }

    private void requestProductsByLocation() {
        if (mProductListPresenter == null) {
            return;
        }
        // A location held by SearchModel comes first; otherwise the app's own location is used,
        // and with neither the presenter is left unchanged.
        LatLonPoint location = SearchModel.getInstance().location;
        if (location != null) {
            mProductListPresenter.setSortFields(String.valueOf(location.getLongitude()),
                    String.valueOf(location.getLatitude()));
        } else {
            AMapLocation myLocation = MyApplication.getInstance().getLocation();
            if (myLocation == null) {
                return;
            }
            mProductListPresenter.setSortFields(String.valueOf(myLocation.getLongitude()),
                    String.valueOf(myLocation.getLatitude()));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limits location events to the fragment's
        // lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void appendProducts(List<ProductListResult> productsResultBean, boolean isRefresh) {
        // Unlike showProducts, the current list is kept and the new products go after it.
        mRefreshLayout.setRefreshing(false);
        if (ListUtils.isEmpty(productsResultBean)) {
            return;
        }
        dispatchProducts(productsResultBean, isRefresh);
    }
}
