/*
 * Shows a five-tab order list in which each tab pages through the orders of one status, 0 to 4,
 * fetched by OrderListPresenter. The presenter reports back through the OrdersView methods
 * showOrders, appendOrders, showOrderCount and dismissLoading. Each page is built lazily by the
 * ViewPager adapter as a SwipeRefreshLayout around a FrameLayout around a RecyclerView, kept in
 * the parallel arrays refreshLayouts and recyclerViews indexed by tab, which equals status. Tab
 * changes, reselects, pull-to-refresh, search, resume and bus events all end in reloadFirstPage,
 * while scrolling to the end calls loadNextPage. Row actions arrive through
 * OrderListAdapter.OrderActionListener and start activities, show dialogs or call the presenter.
 */
package com.tellador.customer.view.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.ArrayMapKt;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aoaojao.app.global.R;
import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.app.MyApplication;
import com.tellador.customer.model.entity.eventbus.FlushOrdersEvent;
import com.tellador.customer.model.entity.eventbus.UserLoginEvent;
import com.tellador.customer.model.entity.res.OrderInfoBean;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.order.orderSearch.OrderSearchShowHistoryActivity;
import com.tellador.customer.presenter.OrderListPresenter;
import com.tellador.customer.shoppingcart.FindYourLikeActivity;
import com.tellador.customer.util.CameraUtils;
import com.tellador.customer.util.DelayHelper;
import com.tellador.customer.util.DialogBuilder;
import com.tellador.customer.util.ListUtils;
import com.tellador.customer.util.ThreadUtils2;
import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.view.activity.LoginActivity;
import com.tellador.customer.view.activity.OrderDetailActivity;
import com.tellador.customer.view.activity.OrderEvaluateActivity;
import com.tellador.customer.view.activity.PayActivity;
import com.tellador.customer.view.adapter.OrderListAdapter;
import com.tellador.customer.view.adapter.base.LoadMoreBaseAdapter;
import com.tellador.customer.view.adapter.base.OnLoadMoreScrollListener;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.fragment.base.BaseFragment;
import com.tellador.customer.view.listener.SimpleOnPageChangeListener;
import com.tellador.customer.view.widget.SubscribeDateTimeDialog;
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper;
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver;
import com.ixsatix.bclient.stores.enhance.AppEt;
import com.ixsatix.bclient.stores.util.ActivityNavigator;
import com.ixsatix.bclient.stores.widget.DensityUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.order.OrderRefundHelper;

import contract.OrdersView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Unit;

public class OrderFragment extends BaseFragment implements OrdersView, OrderListAdapter.OrderActionListener {
    /**
     * One less than the number of tabs; the page arrays and the pager's getCount use pageCount +
     * 1, which is 5.
     */
    private final int pageCount = 4;
    EditText searchInput;
    TabLayout tabLayout;
    ViewPager viewPager;
    LinearLayout searchLayout;


    /**
     * Titles in tab order; index i is also status i and slot i of the page arrays.
     */
    private final String[] tabTitles = new String[]{AppEt.getStringOf(R.string.all),
            AppEt.getStringOf(R.string.order_pay), AppEt.getStringOf(R.string.order_ship),
            AppEt.getStringOf(R.string.order_receipt), AppEt.getStringOf(R.string.order_evaluate)};
    /**
     * A slot stays null until instantiateItem builds that page, and becomes null again after
     * destroyItem's clearItem runs or in onDestroy.
     */
    private final SwipeRefreshLayout[] refreshLayouts = new SwipeRefreshLayout[pageCount + 1];
    private final RecyclerView[] recyclerViews = new RecyclerView[pageCount + 1];

    /**
     * statuses[i] equals i; pages and showOrdersEmpty pass these values to the presenter.
     */
    private final Integer[] statuses = new Integer[]{0, 1, 2, 3, 4};
    private OrderListPresenter presenter;
    /**
     * Holds one empty-state builder per page RecyclerView, so later setupEmptyLayout calls
     * re-point that builder instead of inflating another empty view; entries are removed in
     * clearItem and onDestroy.
     */
    private final ArrayMap<RecyclerView, EmptyLayoutHelper.Builder> emptyLayoutHelpers = ArrayMapKt.arrayMapOf();

    /**
     * Returns Unit because OnResumeLifeObserver takes a Kotlin function; the deferred action
     * reloads the selected tab.
     */
    private Unit reloadOnResume() {
        showOrdersEmpty();
        return Unit.INSTANCE;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initData() {

    }

    /**
     * A null adapter counts as empty, so a page built before its first result shows the empty
     * state.
     */
    private static Boolean isListEmpty(OrderListAdapter adapter) {
        return adapter != null ? adapter.isDataEmpty() : Boolean.TRUE;
    }

    private static Boolean isListEmptyForUpdate(OrderListAdapter adapter) {
        return adapter != null ? adapter.isDataEmpty() : Boolean.TRUE;
    }

    /**
     * Attaches the empty view to the FrameLayout that instantiateItem wraps around each
     * RecyclerView, found by its contentFrameContainer id. It does nothing when that parent is
     * absent or the fragment has no context. The first call for a RecyclerView inflates the empty
     * view; later calls give the stored builder the current adapter and a new emptiness check
     * bound to it.
     */
    private void setupEmptyLayout(RecyclerView recyclerView, OrderListAdapter adapter) {
        ViewParent parent = recyclerView.getParent();
        ViewGroup frameLayout = null;
        if (parent instanceof ViewGroup && ((ViewGroup) parent).getId() == R.id.contentFrameContainer) {
            frameLayout = (ViewGroup) parent;
        }
        if (getContext() == null || frameLayout == null) {
            return;
        }

        if (emptyLayoutHelpers.get(recyclerView) == null) {
            EmptyLayoutHelper.Builder builder = (new EmptyLayoutHelper.Builder())
                    .setContext(getContext())
                    .setEmptyIconRes(R.mipmap.ic_empty_order)
                    .setEmptyText(AppEt.getStringOf(R.string.have_no_related_orders))
                    .inflateEmptyView(frameLayout)
                    .setIsEmptyFunc(() -> isListEmpty(adapter))
                    .setAdapter(adapter)
                    .attachTo(frameLayout);
            emptyLayoutHelpers.put(recyclerView, builder);
        } else {
            EmptyLayoutHelper.Builder builder = emptyLayoutHelpers.get(recyclerView);
            if (builder != null) {
                builder.setIsEmptyFunc(() -> isListEmptyForUpdate(adapter))
                        .setAdapter(adapter)
                        .attachTo(frameLayout);
                emptyLayoutHelpers.put(recyclerView, builder);
            }
        }
    }

    /**
     * Bounds-checked read used by showOrders: an index outside the array, such as 5 on a five-slot
     * array, yields null.
     */
    private <T extends View> T getViewAt(T[] views, int position) {
        if (position >= 0 && position < views.length) {
            return views[position];
        }
        return null;
    }

    /**
     * Tab index maps to the same status for 0 to 4; any other index, such as -1 or 7, falls to
     * status 0.
     */
    private int getStatusForTab(int tabIndex) {
        switch (tabIndex) {
            case 0:
            default:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
        }
    }

    /**
     * Moves the pager only when needed. Changing the item also fires onPageSelected, which calls
     * this again with isReselect false. With isReselect true, a status for which the presenter
     * already has a page index is not reloaded. A page that is not built yet, or whose spinner is
     * already running, is skipped so a second request is not started.
     */
    private void selectTabAndLoad(int pageIndex, boolean isReselect) {
        if (pageIndex != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(pageIndex);
        }
        int status = getStatusForTab(pageIndex);
        if (isReselect && presenter.hasPageIndex(status)) return;
        SwipeRefreshLayout refreshLayout = refreshLayouts[pageIndex];
        if (refreshLayout == null || refreshLayout.isRefreshing()) return;
        presenter.reloadFirstPage(searchInput.getText().toString(), status);
    }

    private void applyInsetTop() {
        // Reads the host activity intent's insetTop extra; a missing extra or 0 leaves the padding
        // alone, while a value such as 48 becomes the root view's top padding.
        int topPadding = getActivity().getIntent().getIntExtra("insetTop", 0);
        if (topPadding > 0) {
            ViewUtil.setPaddingTop(getView(), topPadding);
        }
    }

    /**
     * Only the IME search action acts: it opens the search history screen with the typed text,
     * then after 500 ms reloads the current tab with that text and hides the keyboard. Returning
     * true for every action consumes it.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Bundle bundle = new Bundle();
            bundle.putString("keyWord", searchInput.getText().toString());
            ActivityNavigator.INSTANCE.launchWithExtras(v.getContext(), OrderSearchShowHistoryActivity.class, bundle);
            DelayHelper.runDelayed(500L, () -> {
                selectTabAndLoad(viewPager.getCurrentItem(), false);
                CameraUtils.hideSoftInput(getContext(), searchInput);
            });
        }
        return true;
    }

    /**
     * Shared by the search input and its surrounding layout, so a tap on either opens the search
     * history screen with the current text.
     */
    private void openSearchHistory(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("keyWord", searchInput.getText().toString());
        ActivityNavigator.INSTANCE.launchWithExtras(view.getContext(), OrderSearchShowHistoryActivity.class, bundle);
    }

    private void onBackClicked(View view) {
        requireActivity().onBackPressed();
    }

    private void onPageSelected(Integer position) {
        selectTabAndLoad(position, false);
    }

    /**
     * Used only by the initial selection posted from initView.
     */
    private void selectTabWithRefresh(int position) {
        selectTabAndLoad(position, true);
    }

    /**
     * Removes the input, tab and pager listeners and the pager adapter when the view is torn down.
     */
    private void clearListeners() {
        searchInput.setOnEditorActionListener(null);
        searchInput.setOnClickListener(null);
        searchLayout.setOnClickListener(null);
        tabLayout.clearOnTabSelectedListeners();
        viewPager.clearOnPageChangeListeners();
        viewPager.setAdapter(null);
    }

    /**
     * Dismisses the dialog before sending the confirm-receipt request for the row's order id.
     */
    private void confirmReceipt(DialogBuilder dialog, OrderListResult orderItem, View it) {
        dialog.dismiss();
        presenter.confirmReceipt(orderItem.getId());
    }

    private static void dismissDialogOnCancel(DialogBuilder dialog, View it) {
        dialog.dismiss();
    }

    private static void dismissDialogOnClose(DialogBuilder dialog, View it) {
        dialog.dismiss();
    }

    /**
     * A null date sends 0L; otherwise it sends the date's epoch milliseconds, for example 1000 for
     * one second after the epoch.
     */
    private void onDateSelected(OrderListResult orderItem, Date date) {
        if (date == null) {
            presenter.updatePrice(orderItem.getId(), 0L);
        } else {
            presenter.updatePrice(orderItem.getId(), date.getTime());
        }
    }

    /**
     * Replaces the whole list for one status. The first result for a page creates its adapter. For
     * a status outside 0 to 4, or a page not instantiated, the status's page index is reset, so the
     * reselect posted at start loads it again.
     */
    @Override
    public void showOrders(Integer status, List<OrderListResult> orders, boolean isLastPage) {
        // Picks the page slot for the status; a status outside 0 to 4 leaves both views null.
        SwipeRefreshLayout refreshLayout = null;
        RecyclerView recyclerView = null;
        if (status == 0) {
            refreshLayout = getViewAt(refreshLayouts, 0);
            recyclerView = getViewAt(recyclerViews, 0);
        } else if (status == 1) {
            refreshLayout = getViewAt(refreshLayouts, 1);
            recyclerView = getViewAt(recyclerViews, 1);
        } else if (status == 2) {
            refreshLayout = getViewAt(refreshLayouts, 2);
            recyclerView = getViewAt(recyclerViews, 2);
        } else if (status == 3) {
            refreshLayout = getViewAt(refreshLayouts, 3);
            recyclerView = getViewAt(recyclerViews, 3);
        } else if (status == 4) {
            refreshLayout = getViewAt(refreshLayouts, 4);
            recyclerView = getViewAt(recyclerViews, 4);
        }
        if (refreshLayout != null) {
            // Stops the spinner even when the list itself is missing.
            refreshLayout.setRefreshing(false);
        }
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // The first result creates the adapter with these orders and makes this fragment its
            // action listener; later results clear the list and add the new orders.
            if (adapter == null) {
                adapter = new OrderListAdapter(getContext(), orders);
                ((OrderListAdapter)adapter).setActionListener(this);
                recyclerView.setAdapter(adapter);
            } else {
                RecyclerBaseAdapter<OrderListResult> sAdapter = (OrderListAdapter) adapter;
                sAdapter.clearData();
                sAdapter.addData(orders);
            }
            // Sets load state 2 for the last page and 3 otherwise; onLoadMore sets 1 while a next
            // page is requested.
            if (isLastPage) {
                ((LoadMoreBaseAdapter<?>) recyclerView.getAdapter()).setLoadState(2);
            } else {
                ((LoadMoreBaseAdapter<?>) recyclerView.getAdapter()).setLoadState(3);
            }
            // Points the empty layout at the adapter now in use, so its emptiness check reads real
            // data.
            setupEmptyLayout(recyclerView, (OrderListAdapter) adapter);
        } else {
            presenter.resetPageIndex(status);
        }
    }

    @Override
    public void onRemindShipping(OrderListResult orderItem) {
        // Sends a remind request for the row's order id.
        presenter.remindOrder(orderItem.getId());
    }

    @Override
    public void onCancelShipping(OrderListResult orderItem) {
        // Despite the method name, the confirm button calls presenter.confirmReceipt for this
        // order; the cancel and close buttons only dismiss the dialog.
        DialogBuilder dialog = new DialogBuilder(getContext());
        dialog.setCancelable(true)
                .setLayout(R.layout.dialog_base)
                .setText(R.id.dialog_base_title, AppEt.getStringOf(R.string.prompt))
                .setText(R.id.dialog_base_content, AppEt.getStringOf(R.string.carfully_ensure_product_that_lose_money))
                .setText(R.id.dialog_base_confirm, AppEt.getStringOf(R.string.confirm_receipt))
                .applyConfirmStyle()
                .setText(R.id.dialog_base_cancel, AppEt.getStringOf(R.string.cancel_recript))
                .applyCancelStyle()
                .setOnClickListener(R.id.dialog_base_confirm, it -> confirmReceipt(dialog, orderItem, it))
                .setOnClickListener(R.id.dialog_base_cancel, it -> dismissDialogOnCancel(dialog, it))
                .setOnClickListener(R.id.dialog_base_close, it -> dismissDialogOnClose(dialog, it))
                .show();
    }

    @Override
    public void showOrdersEmpty() {
        // Despite its name, this reloads the first page of the selected tab using the current
        // search text; -1 means no tab is selected, so nothing is requested.
        int index = tabLayout.getSelectedTabPosition();
        if (index != -1) {
            presenter.reloadFirstPage(searchInput.getText().toString(), statuses[index]);
        }
    }

    @Override
    public void onOrderClick(OrderListResult orderItem) {
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        intent.putExtra("orderId", orderItem.getId());
        startActivity(intent);
    }

    @Override
    public void dismissLoading() {
        // Stops the selected page's spinner, then starts LoginActivity.
        SwipeRefreshLayout refreshLayout = refreshLayouts[tabLayout.getSelectedTabPosition()];
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        LoginActivity.launch(getContext());
    }

    @Override
    public void onBuyAgain(OrderListResult orderItem) {
        // Passes the order id to OrderRefundHelper.showCartPrompt.
        OrderRefundHelper.INSTANCE.showCartPrompt(getActivity(), orderItem.getId());
    }

    @Override
    public void appendOrders(Integer status, List<OrderListResult> images, boolean isLastPage) {
        SwipeRefreshLayout refreshLayout = null;
        RecyclerView recyclerView = null;
        if (status == 0) {
            refreshLayout = refreshLayouts[0];
            recyclerView = recyclerViews[0];
        } else if (status == 1) {
            refreshLayout = refreshLayouts[1];
            recyclerView = recyclerViews[1];
        } else if (status == 2) {
            refreshLayout = refreshLayouts[2];
            recyclerView = recyclerViews[2];
        } else if (status == 3) {
            refreshLayout = refreshLayouts[3];
            recyclerView = recyclerViews[3];
        } else if (status == 4) {
            refreshLayout = refreshLayouts[4];
            recyclerView = recyclerViews[4];
        }
        if (recyclerView != null) {
            ((LoadMoreBaseAdapter) recyclerView.getAdapter()).addData(images);
            if (isLastPage) {
                ((LoadMoreBaseAdapter<?>) recyclerView.getAdapter()).setLoadState(2);
            } else {
                ((LoadMoreBaseAdapter<?>) recyclerView.getAdapter()).setLoadState(3);
            }
            setupEmptyLayout(recyclerView, (OrderListAdapter) recyclerView.getAdapter());
        }
    }

    @Override
    public void onDeleteOrder(OrderListResult orderItem) {
        // Sends a delete request for the row's order id.
        presenter.deleteOrder(orderItem.getId());
    }

    @Override
    protected void initEvent() {
        System.out.println("orderFragment initEvent...");
        // applyInsetTop goes through ThreadUtils2.runOnUiThread because it pads the fragment's
        // root view.
        ThreadUtils2.runOnUiThread(this::applyInsetTop);

        searchInput.setOnEditorActionListener(this::onSearchAction);
        View.OnClickListener listener = this::openSearchHistory;
        searchInput.setOnClickListener(listener);
        searchLayout.setOnClickListener(listener);
    }

    @Override
    protected void initView() {
        // Detaches any earlier presenter before creating its replacement, so repeated initView
        // calls do not leave two presenters attached to this view.
        if (presenter != null) {
            presenter.detachView();
        }
        presenter = new OrderListPresenter(this);
        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View appbarLayout = getView().findViewById(R.id.appbarLayout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appbarLayout.setElevation(0);
        }
        final int refreshColor1 = DensityUtils.getColor(R.color.refresh_blue);
        final int refreshColor2 = DensityUtils.getColor(R.color.refresh_green);
        final int refreshColor3 = DensityUtils.getColor(R.color.refresh_orange);

        findView(R.id.backExit).setOnClickListener(this::onBackClicked);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                presenter.resetPageIndex(getStatusForTab(position));
                container.removeView((View) object);

                ThreadUtils2.runOnUiThread(() -> clearItem(position));
            }

            // Clearing the slots makes instantiateItem build a fresh page next time and drops that
            // page's empty-state builder.
            private void clearItem(int position) {
                if (recyclerViews[position] != null) {
                    emptyLayoutHelpers.remove(recyclerViews[position]);
                }
                recyclerViews[position] = null;
                refreshLayouts[position] = null;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view.equals(object);
            }

            @Override
            public int getCount() {
                return pageCount + 1;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A page is built only when its slot is empty; otherwise the stored layout is
                // added back to the container as is.
                if (recyclerViews[position] == null) {
                    SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(getContext());
                    refreshLayout.setColorSchemeColors(refreshColor1, refreshColor2, refreshColor3);
                    // Pull-to-refresh reloads the first page of this page's status with the
                    // current search text.
                    refreshLayout.setOnRefreshListener(() -> refreshPage(position));

                    FrameLayout frameContainer = new FrameLayout(getContext());
                    frameContainer.setId(R.id.contentFrameContainer);

                    RecyclerView recyclerView = new RecyclerView(getContext());
                    recyclerView.addOnScrollListener(new OnLoadMoreScrollListener() {
                        @Override
                        public void onLoadMore() {
                            // Requests the next page only when the presenter reports one, then
                            // sets load state 1 on the adapter.
                            if (presenter.hasNextPage(statuses[position])) {
                                presenter.loadNextPage(searchInput.getText().toString(), statuses[position]);
                                ((LoadMoreBaseAdapter<?>) recyclerView.getAdapter()).setLoadState(1);
                            }
                        }
                    });
                    frameContainer.addView(recyclerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    refreshLayout.addView(frameContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    refreshLayouts[position] = refreshLayout;
                    recyclerViews[position] = recyclerView;

                    // Passes a null adapter, so the empty state shows until showOrders supplies an
                    // adapter.
                    setupEmptyLayout(recyclerView, null);
                }
                container.addView(refreshLayouts[position]);
                return refreshLayouts[position];
            }

            private void refreshPage(int position) {
                presenter.reloadFirstPage(searchInput.getText().toString(), statuses[position]);
            }
        });
        // Every page change loads the newly selected tab.
        viewPager.addOnPageChangeListener(new SimpleOnPageChangeListener((Integer position) -> onPageSelected(position)));

        tabLayout.clearOnTabSelectedListeners();
        tabLayout.setupWithViewPager(viewPager);
        // Only reselecting a tab does anything here: it reloads that tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                showOrdersEmpty();
            }
        });

        int position = 0;
        // The starting tab comes from the "status" argument and defaults to 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("status", 0);
        }

        int currentPosition = viewPager.getCurrentItem();
        if (position == currentPosition) {
            position = currentPosition;
        }

        int finalPosition = position;
        // Posted so the pager has laid out and built its pages first; selectTabWithRefresh then
        // skips a status the presenter has already loaded.
        viewPager.post(() -> selectTabWithRefresh(finalPosition));
    }


    @Override
    public void onSimilarProducts(OrderListResult orderItem) {
        // Nothing happens when ListUtils reports the list as empty or the fragment has no context.
        // One item launches with its product id; several are joined with commas, for example ids
        // 12, 34 and 56 give "12,34,56". Either way the first item is converted into the product
        // result that is passed along.
        List<OrderInfoBean> orderInfoBean = orderItem.getOrderInfoList();
        if (ListUtils.isNotEmpty(orderInfoBean)) {
            if (getContext() == null) {
                return;
            }

            int len = orderInfoBean.size();
            OrderInfoBean info = orderInfoBean.get(0);
            int first = info.getProductId();

            if (len == 1) {
                FindYourLikeActivity.Companion.launch(getContext(), first, info.convertToProductResult());
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(first);
                for (int i = 1; i < len; i++) {
                    stringBuilder.append(",").append(orderInfoBean.get(i).getProductId());
                }
                FindYourLikeActivity.Companion.launchWithIds(getContext(), stringBuilder.toString(), info.convertToProductResult());
            }

        }
    }

    @Override
    public void onPayOrder(OrderListResult orderItem) {
        // Passes the order id, price, create time, shop name and shop id as extras to the payment
        // screen.
        Intent intent = new Intent(getActivity(), PayActivity.class);
        intent.putExtra("orderId", orderItem.getId());
        intent.putExtra("price", orderItem.getPrice());
        intent.putExtra("createTime", orderItem.getCreateTime());
        intent.putExtra("shopName", orderItem.getShopName());
        intent.putExtra("shopId", orderItem.getShopId());
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus, removes each page's adapter and disables the page, empties
        // both arrays and detaches the presenter.
        emptyLayoutHelpers.clear();
        EventBus.getDefault().unregister(this);
        Arrays.fill(refreshLayouts, null);
        for (RecyclerView recyclerView : recyclerViews) {
            if (recyclerView != null) {
                recyclerView.setAdapter(null);
                recyclerView.setEnabled(false);
            }
        }
        Arrays.fill(recyclerViews, null);
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onDestroyView() {
        // Listener removal goes through ThreadUtils2 before the base class tears down the view.
        ThreadUtils2.runOnUiThread(this::clearListeners);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderListEvent(FlushOrdersEvent flushOrdersEvent) {
        // Reloads at once when the fragment is resumed; otherwise it adds an OnResumeLifeObserver
        // that reloads on resume, one observer for each such event.
        if (flushOrdersEvent != null) {
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                showOrdersEmpty();
            } else {
                getLifecycle().addObserver(new OnResumeLifeObserver(this::reloadOnResume));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the selected tab on every resume, but only while a user is logged in.
        if (MyApplication.getInstance().isLoggedIn()) {
            showOrdersEmpty();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the four views that initView, initEvent and the callbacks use.
        final View rootView = requireView();
        searchInput = rootView.findViewById(R.id.fragment_order_top_search_input);
        tabLayout = rootView.findViewById(R.id.fragment_order_tab_bar);
        viewPager = rootView.findViewById(R.id.fragment_order_viewpager);
        searchLayout = rootView.findViewById(R.id.fragment_order_top_search_layout);
    }

    @Override
    public void onCancelOrder(OrderListResult b) {
        // The confirm button dismisses the dialog and then cancels the order by id; the cancel and
        // close buttons only dismiss it. The content text is a fixed literal, not a resource.
        final DialogBuilder dialog = new DialogBuilder(getContext());
        dialog.setCancelable(true)
                .setLayout(R.layout.dialog_base)
                .setText(R.id.dialog_base_title, AppEt.getStringOf(R.string.prompt))
                .setText(R.id.dialog_base_content, "是否确认取消该订单，试试其他商家的报价吧")
                .setText(R.id.dialog_base_confirm, AppEt.getStringOf(R.string.confirm_cancel))
                .applyConfirmStyle()
                .setText(R.id.dialog_base_cancel, AppEt.getStringOf(R.string.not_cancel))
                .applyCancelStyle()
                .setOnClickListener(R.id.dialog_base_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        presenter.cancelOrder(b.getId());
                    }
                })
                .setOnClickListener(R.id.dialog_base_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.dialog_base_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onModifyTime(OrderListResult orderItem) {
        // The chosen date, or null, goes to onDateSelected together with this order.
        SubscribeDateTimeDialog dateTimeDialog = new SubscribeDateTimeDialog(getContext());
        dateTimeDialog.setListener(date -> onDateSelected(orderItem, date));
        dateTimeDialog.showDatePicker();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginEvent(UserLoginEvent loginEvent) {
        // Shows the selected page's spinner before reloading, so the reload is visible after
        // login.
        SwipeRefreshLayout refreshLayout = refreshLayouts[tabLayout.getSelectedTabPosition()];
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        showOrdersEmpty();
    }

    @Override
    public void showOrderCount(Integer status) {
        // Only stops the spinner for the status's page; a status outside 0 to 4 leaves nothing to
        // stop.
        SwipeRefreshLayout refreshLayout = null;
        RecyclerView recyclerView = null;

        if (status == 0) {
            refreshLayout = refreshLayouts[0];
            recyclerView = recyclerViews[0];
        } else if (status == 1) {
            refreshLayout = refreshLayouts[1];
            recyclerView = recyclerViews[1];
        } else if (status == 2) {
            refreshLayout = refreshLayouts[2];
            recyclerView = recyclerViews[2];
        } else if (status == 3) {
            refreshLayout = refreshLayouts[3];
            recyclerView = recyclerViews[3];
        } else if (status == 4) {
            refreshLayout = refreshLayouts[4];
            recyclerView = recyclerViews[4];
        }

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onEvaluate(OrderListResult orderItem) {
        // Opens the evaluation screen with the order id as its only extra.
        Intent intent = new Intent(getActivity(), OrderEvaluateActivity.class);
        intent.putExtra("orderId", orderItem.getId());
        startActivity(intent);
    }
}
