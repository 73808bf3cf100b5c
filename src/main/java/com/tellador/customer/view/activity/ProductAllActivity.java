/*
 * Shows a product browsing screen with a main-category list, a sub-category strip that can open
 * into a wrapping panel, a product list and a cart bar with a popup. Category selection cascades:
 * when main categories arrive the first is checked and selected, which requests its
 * sub-categories, and the first of those is then selected to load products. Cart results rebuild
 * the popup, update the selected-count text and copy each product's cart quantity onto the loaded
 * rows. initView must create the binding and presenter before any listener or callback runs, and
 * it registers with EventBus, which onDestroy undoes.
 */
package com.tellador.customer.view.activity;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.aoaojao.app.global.R;
import com.library.flowlayout.FlowLayoutManager;
import com.tellador.customer.app.MyApplication;
import com.tellador.customer.databinding.ActivityProductAllBinding;
import com.tellador.customer.model.SearchModel;
import com.tellador.customer.model.entity.eventbus.UserLoginEvent;
import com.tellador.customer.model.entity.res.CategoryListResult;
import com.tellador.customer.model.entity.res.ProductListResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.model.entity.res.SubCategoryListResult;
import com.tellador.customer.presenter.ShopPresenter;
import com.tellador.customer.productsearch.ProductSearchActivity;
import com.tellador.customer.util.DelayHelper;
import com.tellador.customer.util.DialogBuilder;
import com.tellador.customer.util.ListUtils;
import com.tellador.customer.util.ScreenUtils;
import com.tellador.customer.util.StatusBarUtils;
import com.tellador.customer.util.ThreadUtils2;
import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.tellador.customer.view.adapter.ProductAllMainCategoryAdapter;
import com.tellador.customer.view.adapter.ProductAllProductAdapter;
import com.tellador.customer.view.adapter.ProductAllSubCategoryAdapter;
import com.tellador.customer.view.adapter.ShoppingCartAdapter;
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper;
import com.ixsatix.bclient.stores.enhance.ActivityEt;
import com.ixsatix.bclient.stores.enhance.AppEt;
import com.ixsatix.bclient.stores.util.ActivityNavigator;
import com.ixsatix.bclient.stores.util.DrawableFactory;
import com.ixsatix.bclient.stores.widget.DensityUtils;

import contract.ProductView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Unit;

public class ProductAllActivity extends BaseActivity implements ProductView,
        ProductAllMainCategoryAdapter.MainCategorySelectListener,
        ProductAllSubCategoryAdapter.SubCategorySelectListener,
        ShoppingCartAdapter.CartCountListener, ProductAllProductAdapter.ProductActionListener {

    /**
     * Gate for the distance expand toggle. It is cleared when the expand rotation starts and set
     * again by ExpandAnimatorListener when that animation ends or is cancelled, so taps made
     * during it are ignored.
     */
    final AtomicBoolean expandEnabled = new AtomicBoolean(true);
    private final int spanCount = 2;
    /**
     * Shared builder for the product container's empty view. The scroll listener keeps changing
     * its bottom padding after it has been attached.
     */
    private final EmptyLayoutHelper.Builder emptyLayoutBuilder = new EmptyLayoutHelper.Builder();
    /**
     * Measured height of scrollContent, cached after layout. It stays 0 until then, and the scroll
     * listener treats 0 as not yet measured.
     */
    private int listHeight = 0;
    private ActivityProductAllBinding binding;
    private ShopPresenter presenter;
    private ProductAllSubCategoryAdapter subCategoryAdapter;
    private ProductAllProductAdapter productAdapter;
    /**
     * Last selected main category id. -1 means none yet, so the first selection always counts as a
     * change.
     */
    private int mainCategoryId = -1;
    private int subCategoryId = -1;

    /**
     * Sends taps on both sort labels to onSortClick. initView calls this once directly and once
     * again after 200 ms, and the second call just sets the same handler again.
     */
    private void bindSortListeners() {
        final TextView saleVolumeTextView = findViewById(R.id.saleVolumeTv);
        final TextView discountTextView = findViewById(R.id.discountTv);
        final View.OnClickListener clickEnabler = this::onSortClick;
        binding.saleVolumeText.setOnClickListener(clickEnabler);
        binding.discountText.setOnClickListener(clickEnabler);
    }

    private void hideSubCategoryEmpty(View view) {
        binding.subCategoryLayout2.setVisibility(View.GONE);
    }

    /**
     * Static helper so the click lambda can capture the popup root. The clicked view is not used.
     */
    private static void hideLayout(final FrameLayout layout, View view) {
        layout.setVisibility(View.GONE);
    }

    /**
     * Flips the cart popup between VISIBLE and GONE. Any other state, such as INVISIBLE, counts as
     * hidden and becomes VISIBLE.
     */
    private static void toggleLayoutVisibility(final FrameLayout layout, View view) {
        if (layout.getVisibility() == View.VISIBLE) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound to the popup's clear button. It only asks the presenter to clear the cart.
     */
    private void reloadProducts(View view) {
        presenter.clearCart();
    }

    /**
     * Builds the shape of the checkout button's ripple background. With these values the top-right
     * and bottom-right corners get the 30 dp radius and the two left corners stay square. It
     * returns Unit because it is handed to DrawableFactory as a Kotlin function.
     */
    private static Unit setRoundedTopCorners(final GradientDrawable it) {
        final int cornerRadius = DensityUtils.dp2px(30f);
        // Radius pairs in order: top-left, top-right, bottom-right, bottom-left
        final float[] radii = new float[]{
                0f,
                0f,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                0f, 0f
        };
        it.setCornerRadii(radii);
        return Unit.INSTANCE;
    }

    /**
     * The confirm and close buttons of the empty-cart prompt both just dismiss the dialog.
     */
    private static void confirmDialogAction(final DialogBuilder dialog, View view) {
        dialog.dismiss();
    }

    private static void closeDialogAction(final DialogBuilder dialog, View view) {
        dialog.dismiss();
    }

    /**
     * With at least one item in the cart, the button is disabled to block repeat taps until
     * showProductRefreshed or showProductEmptyCategory enables it again. With an empty cart, a
     * dismissible prompt dialog is shown instead.
     */
    private void onCheckoutClick(final View view) {
        if (presenter.getCartCount() > 0) {
            binding.bottomShopCartBinding.confirmBtn.setEnabled(false);
            presenter.checkoutCart();
        } else {
            final DialogBuilder dialog = new DialogBuilder(getContext());
            dialog.setCancelable(true).setLayout(R.layout.dialog_base)
                    .setText(R.id.dialog_base_title, AppEt.getStringOf(R.string.prompt))
                    .setText(R.id.dialog_base_content, AppEt.getStringOf(R.string.please_add_product_to_shopcart))
                    .setText(R.id.dialog_base_confirm, AppEt.getStringOf(R.string.ok)).create()
                    .setOnClickListener(R.id.dialog_base_confirm, (v) -> confirmDialogAction(dialog, v)) // 确定
                    .setOnClickListener(R.id.dialog_base_close, (v) -> closeDialogAction(dialog, v)).show();
        }
    }

    private void onBackClick(final View view) {
        finish();
    }

    /**
     * Runs from a post in bindListeners so the height is read after layout, when it is no longer
     * 0.
     */
    private void cacheListHeight() {
        listHeight = binding.scrollContent.getMeasuredHeight();
    }

    private void showSubCategoryPanel(View view) {
        binding.subCategoryLayout2.setVisibility(View.VISIBLE);
    }

    private void collapseSubCategory(View view) {
        binding.subCategoryLayout2.setVisibility(View.GONE);
    }

    /**
     * Maps the tapped label to a sort type: 1 for sale volume and 2 for discount. Any other view
     * changes nothing, and nothing happens while the presenter is null.
     */
    private void onSortClick(View v) {
        if (presenter == null) {
            return;
        }
        final ActivityProductAllBinding binding = this.binding;
        if (v == binding.saleVolumeText) {
            presenter.setSortType(1);
        } else if (v == binding.discountText) {
            presenter.setSortType(2);
        }
    }

    /**
     * Forwards a tap on the distance text to the distance view, so both share that view's click
     * handling.
     */
    private static void performClickOn(View distanceView, View view) {
        distanceView.performClick();
    }

    /**
     * Expand/collapse toggle for the distance panel, keyed on the icon's rotation, where 0 means
     * collapsed. Expanding rotates the icon to 180 and shows the panel; collapsing hides the panel
     * and rotates the icon back to 0.
     */
    private void onExpandToggleClick(final View view) {
        if (expandEnabled.get()) {
            if (binding.distanceIcon.getRotation() == 0f) {
                // compareAndSet lets only one expand animation start at a time.
                // ExpandAnimatorListener sets the flag back on end or cancel.
                if (expandEnabled.compareAndSet(true, false)) {
                    binding.distanceIcon.animate().rotation(180f).setListener(new ExpandAnimatorListener(this)).start();
                }
                setDetailPanelVisibility(true);
            } else {
                // The collapse animation leaves expandEnabled alone, so a tap during it is still
                // handled. Because the rotation is then between 0 and 180, that tap takes this
                // branch again.
                setDetailPanelVisibility(false);
                //close
                binding.distanceIcon.animate().rotation(0f).start();
            }
        }
    }

    /**
     * Sizes bottomLayout to reach from scrollContent's top edge to the screen bottom, less a 12 dp
     * margin; hostWidth holds the screen height. Example: a 2000 px screen, scrollContent at y =
     * 600 and 12 dp = 36 px give 2000 - 600 - 36 = 1364 px. It is posted from initView so the
     * on-screen location is known.
     */
    private void adjustListHeight() {
        int listViewHeight = binding.scrollContent.getMeasuredHeight();
        int[] outLocation = new int[2];
        binding.scrollContent.getLocationOnScreen(outLocation);
        final int hostWidth = ScreenUtils.getScreenHeight(getContext());
        final int realHeight = hostWidth - outLocation[1] - DensityUtils.dp2px(12f);
        binding.bottomLayout.getLayoutParams().height = realHeight;
    }

    private static void openProductSearch(final View v) {
        ActivityNavigator.INSTANCE.launchWithFlags(v.getContext(), ProductSearchActivity.class, null, true);
    }

    /**
     * Predicate for the empty-layout helper. It is true when the product adapter has no rows, and
     * every check is logged.
     */
    private Boolean isProductListEmpty() {
        boolean boolValue = productAdapter.getItemCount() == 0;
        Logger.log("mProductListAdapter flag = " + boolValue);
        return boolValue;
    }

    /**
     * Replaces rather than appends: the adapter is cleared before the new rows go in. Appending is
     * done by appendProductList.
     */
    private void updateProductList(final List<ProductListResult> list) {
        productAdapter.clearData();
        productAdapter.addData(list);
    }

    private void updateSubCategoryList(final List<SubCategoryListResult> list) {
        subCategoryAdapter.clearData();
        subCategoryAdapter.addData(list);
    }

    /**
     * Attaches the empty view to rightContainer. It is called from initView and after every
     * product list, and does nothing while no product adapter exists.
     */
    private void updateEmptyView() {
        if (productAdapter != null) {

            emptyLayoutBuilder.setContext(this).setEmptyIconRes(R.mipmap.ic_empty_collect)
                    .setEmptyText(AppEt.getStringOf(R.string.no_products)).inflateEmptyView(binding.rightContainer)
                    .setIsEmptyFunc(() -> isProductListEmpty()).setAdapter(productAdapter)
                    .attachTo(binding.rightContainer);
        }
    }

    /**
     * Shows or hides the child with id adjustDisInfoPanel and every child after it in
     * scrollContent, leaving earlier children alone. Example: with children [A, panel, B] and b
     * false, panel and B become GONE and A keeps its state. If no child has that id, nothing
     * changes.
     */
    private void setDetailPanelVisibility(boolean b) {
        int itemCount = binding.scrollContent.getChildCount();
        int switchIndex = -1;
        for (int i = 0; i < itemCount; i++) {
            View child = binding.scrollContent.getChildAt(i);
            if (child.getId() == R.id.adjustDisInfoPanel) {
                switchIndex = i;
            }
            if (switchIndex != -1 && i >= switchIndex) {
                child.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * A different main category empties both lists right away, so old rows do not stay on screen
     * while the new sub-categories load. Re-selecting the same id keeps them but still reloads.
     * The expanded panel is closed in both cases.
     */
    @Override
    public void onMainCategorySelected(int selectMainCategoryId) {
        if (selectMainCategoryId != mainCategoryId) {
            if (subCategoryAdapter != null) subCategoryAdapter.clearData();
            if (productAdapter != null) productAdapter.clearData();
        }
        binding.subCategoryLayout2.setVisibility(View.GONE);
        presenter.loadSubCategories(selectMainCategoryId);
        mainCategoryId = selectMainCategoryId;
    }

    @Override
    public void onSubtract(int productId, int count) {
        presenter.updateCartNumber(productId, count);
    }

    /**
     * Presenter callback that, here, opens the login screen.
     */
    @Override
    public void dismissLoading() {
        LoginActivity.launch(ProductAllActivity.this);
    }

    @Override
    public void onAdd(int productId, int count) {
        presenter.updateCartNumber(productId, count);
    }

    /**
     * Wires the toolbar, scroll tracking, the sub-category panel, the cart popup and the checkout
     * button. It reads binding, so it relies on initView having set it.
     */
    @Override
    protected void bindListeners() {
        binding.toolbarBinding.activityProductAllBack.setOnClickListener(this::onBackClick);
        binding.mainCategoryRv.setNestedScrollingEnabled(true);
        binding.productRv.setNestedScrollingEnabled(true);
        binding.scrollContent.post(this::cacheListHeight);
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(final NestedScrollView v, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
                // Shrinks the empty view's bottom padding as the page scrolls: listHeight * (1 -
                // scrollY / listHeight), which equals listHeight - scrollY. Example: listHeight
                // 1000 and scrollY 250 give 750. It is skipped until the height has been cached.
                if (listHeight > 0) {
                    final float percent = scrollY / (float) listHeight;
                    final int paddingLeft = (int) (listHeight * (1f - percent));
                    emptyLayoutBuilder.setBottomPadding(paddingLeft);
                }
            }
        });
        binding.subCategoryMore.setOnClickListener(this::showSubCategoryPanel);
        binding.subCategoryMore2.animate().rotation(180).start();
        binding.subCategoryMore2.setOnClickListener(this::collapseSubCategory);
        // Tapping the panel's backdrop closes it, the same as the collapse arrow.
        binding.subCategoryLayout2.findViewById(R.id.subCategoryEmptyBg).setOnClickListener(this::hideSubCategoryEmpty);

        FrameLayout root = binding.shopCartPopBinding.getRoot();
        // Tapping the popup's own backdrop hides it, while the cart icon toggles it.
        root.setOnClickListener((v) -> hideLayout(root, v));
        binding.bottomShopCartBinding.cartIconLayout.setOnClickListener((v) -> toggleLayoutVisibility(root, v));
        binding.shopCartPopBinding.clearLayout.setOnClickListener(this::reloadProducts);
        // The rounded ripple background is set only when ViewUtil.isMarshmallowOrLater() is true;
        // otherwise the layout's background stays.
        if (ViewUtil.isMarshmallowOrLater()) {
            RippleDrawable rippleDrawable = DrawableFactory.createRippleWithRes(Color.BLACK, R.drawable.bg_shopping_cart_red, (it) -> setRoundedTopCorners(it));
            binding.bottomShopCartBinding.confirmBtn.setBackground(rippleDrawable);
        }
        binding.bottomShopCartBinding.confirmBtn.setOnClickListener(this::onCheckoutClick);
    }

    /**
     * Presenter callback answered by reloading the cart.
     */
    @Override
    public void hideProductView() {
        presenter.loadCart();
    }

    @Override
    protected void loadData() {
        // Starts the category cascade that ends in a product load; see showProductCategories.
        presenter.loadCategories();
        //如果已经登录才去请求购物车
        if (MyApplication.getInstance().isLoggedIn()) {
            presenter.loadCart();
        }
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_product_all);
    }

    /**
     * Same pattern as onMainCategorySelected: a changed id clears the products first, and the
     * products are always reloaded.
     */
    @Override
    public void onSubCategorySelected(int selectSubCategoryId) {
        if (selectSubCategoryId != subCategoryId) {
            if (productAdapter != null) productAdapter.clearData();
        }
        presenter.loadProducts(selectSubCategoryId);
        subCategoryId = selectSubCategoryId;
    }

    @Override
    public void onProductAdd(int productId, int count) {
        presenter.addToCart(productId, count);
    }

    @Override
    public void showProductCart(List<ShoppingCartResult> data) {
        // A new adapter is built for each cart result, with this activity as its listener.
        ShoppingCartAdapter shoppingCartAdapter = new ShoppingCartAdapter(getContext(), data);
        shoppingCartAdapter.setListener(this);
        binding.shopCartPopBinding.shoppingCartList.setAdapter(shoppingCartAdapter);
        // Adds up the item quantities and skips negative ones. Example: numbers 2, -1 and 3 give
        // 5.
        int count = 0;
        if (ListUtils.isNotEmpty(data)) {
            for (ShoppingCartResult shopcart : data) {
                if (shopcart.getNumber() >= 0) {
                    count += shopcart.getNumber();
                }
            }
        }
        String src = getString(R.string.has_select_count_products, count);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(src);
        // Colours the count inside the formatted text. The span starts at character 3 and is as
        // long as the count's decimal digits, so it covers the number only when the formatted
        // string puts it at index 3. Example: count 12 colours characters 3 to 5.
        builder.setSpan(new ForegroundColorSpan(getColorCompat(R.color.color_FF2B6D)), 3, String.valueOf(count).length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.bottomShopCartBinding.selectCountText.setText(builder);
        // The cart bar is made visible by the first cart result and is never hidden again here.
        binding.bottomShopCartBinding.bottomCartLayout.setVisibility(View.VISIBLE);

        // Copies cart quantities onto the loaded product rows by matching productId to the
        // product's id. Rows with no cart entry, and every row when the cart is empty, get 0.
        // Example: a cart holding {productId 7, number 2} and products 5 and 7 give counts 0 and
        // 2. The adapter is then refreshed in full.
        if (productAdapter != null) {
            List<ProductListResult> productListResults = productAdapter.getData();
            if (ListUtils.isNotEmpty(productListResults)) {
                for (ProductListResult productListResult : productListResults) {
                    if (data.size() == 0) {
                        productListResult.setCartCount(0);
                    } else {
                        boolean flag = false;
                        for (ShoppingCartResult shopcart : data) {
                            if (shopcart.getProductId() == productListResult.getId()) {
                                productListResult.setCartCount(shopcart.getNumber());
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            productListResult.setCartCount(0);
                        }
                    }
                }
                productAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Presenter callback answered by reloading the cart.
     */
    @Override
    public void showSearchEmpty() {
        presenter.loadCart();
    }

    /**
     * Re-enables the checkout button that onCheckoutClick disabled.
     */
    @Override
    public void showProductRefreshed() {
        binding.bottomShopCartBinding.confirmBtn.setEnabled(true);
    }

    /**
     * Only when ViewUtil.isBelowMarshmallow() is true does it turn off setImmersionBar2 and ask
     * for a dark status bar; otherwise nothing is changed here.
     */
    @Override
    protected void setupStatusBar() {
        if (ViewUtil.isBelowMarshmallow()) {
            setImmersionBar2(false);
            StatusBarUtils.setStatusBarDarkMode(true, this);
        }
    }

    /**
     * Checks the first sub-category and creates, on first use, one adapter shared by the
     * horizontal strip and the expanded panel, so both show the same items and checks. It then
     * swaps in the list on the main thread and selects the first entry to load its products. An
     * empty list only clears the strip, and no product load follows.
     */
    @Override
    public void showProductSubCategories(List<SubCategoryListResult> list) {
        if (list.size() > 0) {
            list.get(0).setChecked(true);
        }
        if (subCategoryAdapter == null) {
            subCategoryAdapter = new ProductAllSubCategoryAdapter(getContext(), new ArrayList<>());
            subCategoryAdapter.setSelectListener(this);
            binding.subCategoryRv.setAdapter(subCategoryAdapter);
            binding.subCategoryRv2.setAdapter(subCategoryAdapter);
        }
        ThreadUtils2.runOnMain(() -> updateSubCategoryList(list));
        if (list.size() > 0) onSubCategorySelected(list.get(0).getId());
    }

    /**
     * Re-enables the checkout button and opens ConfirmProductActivity.
     */
    @Override
    public void showProductEmptyCategory() {
        binding.bottomShopCartBinding.confirmBtn.setEnabled(true);
        startActivity(new Intent(ProductAllActivity.this, ConfirmProductActivity.class));
    }

    /**
     * A new main-category adapter is built for each result. The first category is checked and
     * selected, which starts its sub-category load; an empty list loads nothing further.
     */
    @Override
    public void showProductCategories(List<CategoryListResult> result) {
        if (result.size() > 0) {
            result.get(0).setChecked(true);
        }
        final ProductAllMainCategoryAdapter mainCategoryAdapter = new ProductAllMainCategoryAdapter(getContext(), result);
        mainCategoryAdapter.setSelectListener(this);
        binding.mainCategoryRv.setAdapter(mainCategoryAdapter);
        if (result.size() > 0) {
            onMainCategorySelected(result.get(0).getId());
        }
    }

    /**
     * Whatever isLoadMore says, the rows are replaced. The adapter is created on the first result
     * and reused after that.
     */
    @Override
    public void showProductList(List<ProductListResult> data, boolean isLoadMore) {
        if (productAdapter == null) {
            productAdapter = new ProductAllProductAdapter(getContext(), new ArrayList<>());
            productAdapter.setProductListener(this);
            binding.productRv.setAdapter(productAdapter);
        }
        ThreadUtils2.runOnMain(() -> updateProductList(data));
        updateEmptyView();
    }

    /**
     * Creates the binding and presenter before anything else because every listener and callback
     * uses them. It then sets the sort location, the distance seek bar, the default price and
     * sort, and the list layouts.
     */
    @Override
    protected void initView() {
        binding = ActivityProductAllBinding.bind(ActivityEt.instance.getContentRootView(this));
        presenter = new ShopPresenter(this);

        EventBus.getDefault().register(this);

        // The sort location comes first from the search model's stored point and otherwise from
        // the app's last AMap fix; with neither, none is set. Longitude is passed before latitude.
        LatLonPoint latLonPoint = SearchModel.getInstance().location;
        if (latLonPoint != null) {
            presenter.setSortBy(String.valueOf(latLonPoint.getLongitude()), String.valueOf(latLonPoint.getLatitude()));
        } else {
            AMapLocation aMapLocation = MyApplication.getInstance().getLocation();
            if (null != aMapLocation) {
                presenter.setSortBy(String.valueOf(aMapLocation.getLongitude()), String.valueOf(aMapLocation.getLatitude()));
            }
        }

        final View distanceView = findViewById(R.id.userSelectDistanceV);
        binding.searchDisText.setOnClickListener(v -> performClickOn(distanceView, v));
        binding.distanceIcon.setOnClickListener(this::onExpandToggleClick);
        // Range 0 to 100, starting at 100.
        binding.distanceSeekBar.setMax(100);
        binding.distanceSeekBar.setProgress(100);
        binding.distanceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps progress 0 to 100 linearly onto 1.0 to 3.0, as progress * 2 / 100 + 1.
                // Example: progress 50 gives 2.0, shown as 2.00. It is applied only when the thumb
                // is released.
                float val = (float) seekBar.getProgress() * 2 / 100.0f + 1f;
                presenter.setPrice(val);
                AppEt.logError("mPresenter.setKilometer(" + val + ")", "AABB");
                binding.searchDisText.setText(new DecimalFormat("0.00").format(val));
            }
        });
        // These defaults match the seek bar's starting position (100 maps to 3.0) and the
        // sale-volume sort (1).
        presenter.setPrice(3.0);
        presenter.setSortType(1);
        binding.mainCategoryRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.mainCategoryRv.setNestedScrollingEnabled(false);

        // One horizontal row, so sub-categories scroll sideways, with a 10 dp gap left of each
        // item.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        binding.subCategoryRv.setLayoutManager(manager);
        binding.subCategoryRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = DensityUtils.dp2px(getContext(), 10f);
            }
        });

        // The expanded panel wraps items onto several lines, with 10 dp gaps to the left of and
        // below each item.
        FlowLayoutManager manager2 = new FlowLayoutManager();
        binding.subCategoryRv2.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = DensityUtils.dp2px(getContext(), 10f);
                outRect.bottom = DensityUtils.dp2px(getContext(), 10f);
            }
        });
        binding.subCategoryRv2.setLayoutManager(manager2);
        binding.productRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.productRv.setNestedScrollingEnabled(false);
        // Posted so scrollContent has been laid out before its on-screen position is read.
        binding.scrollContent.post(this::adjustListHeight);
        binding.toolbarBinding.activityProductAllTopSearchLayout.setOnClickListener(ProductAllActivity::openProductSearch);

        updateEmptyView();
        DelayHelper.postDelayed(200L, this::bindSortListeners);
        bindSortListeners();
    }

    /**
     * Adds to the existing rows. Rows that arrive before any showProductList are dropped, because
     * no adapter exists yet.
     */
    @Override
    public void appendProductList(List<ProductListResult> data, boolean isLoadMore) {
        if (productAdapter != null) {
            productAdapter.addData(data);
        }
    }

    /**
     * Detaches the presenter and undoes the EventBus registration made in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the cart each time the screen returns to the front while the user is logged in.
        if (MyApplication.getInstance().isLoggedIn()) {
            presenter.loadCart();
        }
    }

    /**
     * Reloads the cart on the main thread whenever a login event arrives, without checking the
     * login state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginEvent(UserLoginEvent userLoginEvent) {
        presenter.loadCart();
    }

    /**
     * Listener for the expand rotation that holds the activity so it can set expandEnabled again.
     * Start and repeat need no action.
     */
    private static class ExpandAnimatorListener implements Animator.AnimatorListener {
        final ProductAllActivity activity;

        ExpandAnimatorListener(ProductAllActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            this.activity.expandEnabled.set(true);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            this.activity.expandEnabled.set(true);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
