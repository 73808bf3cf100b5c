/*
 * Drives a checkout screen that compares shops' quotes for the user's cart, lets the user pick a
 * shop, choose among alternative products for each cart line and apply coupons, and then creates
 * the order. The presenter delivers data through the ConfirmOrderView callbacks: price list,
 * address, coupons, cart items and shop cart. Taps on the sort tabs, either shop list and the
 * coupon popup feed choices back into it. Each shop cart it delivers is drawn into the sticky
 * panel, and refreshPrice recomputes totals from the shared cart, selection and coupon fields. The
 * pay button turns those fields into a createOrder request, and showOrderCreated hands off to
 * PayActivity and closes this screen.
 */
package com.tellador.customer.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewGroupKt;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aoaojao.app.global.R;
import com.tellador.customer.databinding.ActivityShopPriceBinding;
import com.tellador.customer.model.entity.eventbus.FlushOrdersEvent;
import com.tellador.customer.model.entity.eventbus.PayActionEvent;
import com.tellador.customer.model.entity.res.AddressListResult;
import com.tellador.customer.model.entity.res.CouponListResult;
import com.tellador.customer.model.entity.res.CreateOrderResult;
import com.tellador.customer.model.entity.res.ShopAddressResult;
import com.tellador.customer.model.entity.res.ShopCartResult;
import com.tellador.customer.model.entity.res.ShopPriceListResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.model.entity.type.PriceSortType;
import com.tellador.customer.presenter.OrderPresenter2;
import com.tellador.customer.util.DateUtils;
import com.tellador.customer.util.EventBusUtils;
import com.tellador.customer.util.StatusBarUtils;
import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.tellador.customer.view.adapter.ShopPriceCouponAdapter;
import com.tellador.customer.view.adapter.ShopPriceHorizontalListAdapter;
import com.tellador.customer.view.adapter.ShopPriceListAdapter;
import com.tellador.customer.view.adapter.ShopPriceShoppingCartAdapter;
import com.tellador.customer.view.widget.StickyView;
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper;
import com.ixsatix.bclient.stores.enhance.ActivityEt;
import com.ixsatix.bclient.stores.enhance.AppEt;
import com.ixsatix.bclient.stores.widget.DensityUtils;

import contract.ConfirmOrderView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.sequences.SequencesKt;

import imageloader.ImageLoader2;

import kotlin.Unit;

public class ShopPriceActivity extends BaseActivity implements ConfirmOrderView, StickyView.OnStickyListener, ShopPriceListAdapter.OnItemClickListener, ShopPriceCouponAdapter.CouponSelectListener, ShopPriceHorizontalListAdapter.ShopPriceSelectListener {

    private ActivityShopPriceBinding binding;
    /**
     * Order matters: index 0 is price, 1 time, 2 sold count and 3 score. sortIcons and sortTexts
     * are filled in this order, and onSortClick reads sortIcons by these fixed indices.
     */
    List<View> sortTabs;
    private OrderPresenter2 presenter;
    private ShopPriceListAdapter listAdapter;
    private ShopPriceHorizontalListAdapter horizontalAdapter;
    private EmptyLayoutHelper.Builder emptyLayoutHelper;
    /**
     * Parallel to sortTabs: the first ImageView child and the first TextView child of each tab, or
     * null where a tab has none.
     */
    View[] sortIcons;
    View[] sortTexts;
    private final int tabHeightDp = 44;
    private final int itemHeightDp = 60;
    private final int bottomBarHeightDp = 50;
    private ShopPriceListResult selectedShop;
    /**
     * One entry per shopping cart line, holding the chosen position in that line's shop products.
     * Lines whose lack is 1 keep 0, and no code reads this array for them.
     */
    private int[] selectedIndexes;
    /**
     * Per cart line, that line's alternative check boxes in shop-product order, so a box's
     * position equals its product index. The entry is null for lines whose lack is 1.
     */
    private List<CheckBox>[] checkBoxGroups;
    /**
     * One listener per cart line, shared by all of that line's check boxes; it finds the line from
     * the box's tag.
     */
    private CompoundButton.OnCheckedChangeListener[] checkListeners;
    private ShopAddressResult address;
    private List<ShopCartResult.ShoppingCartsBean> shoppingCarts;
    private List<ShopCartResult.ShopCouponBean> shopCoupons;
    private List<CouponListResult> coupons;
    /**
     * The coupon highlighted in the popup. It is copied into chosenCoupon only when the user taps
     * confirm.
     */
    private CouponListResult pendingCoupon;
    /**
     * The user coupon that refreshPrice deducts and the pay button sends as userCouponId.
     */
    private CouponListResult chosenCoupon;
    /**
     * Chosen by refreshPrice, not by the user: it is the first shop coupon whose threshold the
     * current total meets, or null.
     */
    private ShopCartResult.ShopCouponBean chosenShopCoupon;
    /**
     * Taken from the "selectAddress" extra and possibly null. It is only passed on to the shop
     * details page.
     */
    private AddressListResult initialAddress;

    // sort state stored in the icon's tag
    final int SORT_NONE = 0;
    /**
     * getSortState treats any tag outside 0 to 2 as SORT_NONE. setSortTag writes only 1 or 2, so a
     * tab reads as SORT_NONE only until it has been tapped once.
     */
    final int SORT_ASC = 1;
    final int SORT_DESC = 2;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_shop_price);
    }

    @Override
    protected void setupStatusBar() {
        // Adjusts the status bar only below Marshmallow; on newer versions this override leaves it
        // unchanged.
        if (ViewUtil.isBelowMarshmallow()) {
            setImmersionBar2(false);
            StatusBarUtils.setStatusBarMode(true, this);
        }
    }

    @Override
    protected void initView() {
        // Every later step uses binding, so this must run first. The remaining views are found
        // under the content root view that ActivityEt reports.
        binding = ActivityShopPriceBinding.bind(ActivityEt.instance.getContentRootView(this));
        sortTabs = new ArrayList<>();
        sortTabs.add(binding.sortByPriceLL);
        sortTabs.add(binding.sortByTime);
        sortTabs.add(binding.sortBySoldCount);
        sortTabs.add(binding.sortByScore);
        // If the extra is absent, initialAddress stays null, and openShopDetails passes that null
        // on.
        if (getIntent() != null) {
            initialAddress = (AddressListResult) getIntent().getSerializableExtra("selectAddress");
        }
        presenter = new OrderPresenter2(this);
        presenter.setLimit(3L);
        binding.activityShopPriceRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.activityShopPriceHorizontalRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Draws the divider image between neighbouring cards of the horizontal shop strip.
        DividerItemDecoration divider = new DividerItemDecoration(this, RecyclerView.HORIZONTAL);
        divider.setDrawable(getDrawableCompat(R.mipmap.divider_shop_price));
        binding.activityShopPriceHorizontalRv.addItemDecoration(divider);
        binding.activityShopPriceShoppingCartRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.activityShopPriceBottomPopCouponRv.setLayoutManager(new LinearLayoutManager(getContext()));
        View scrollContent = findViewById(R.id.scrollContenViewLL);
        // Posted so the page has been laid out before the panel's space becomes the sticky view's
        // maximum.
        scrollContent.post(() -> limitStickyHeight(scrollContent));
        // onHeightChanged compares the panel's current height against this 240dp minimum to decide
        // when to hide its content.
        binding.activityShopPriceSticky.setMinHeight(DensityUtils.dpToPx(getContext(), 240.0F));
        binding.activityShopPriceSticky.setOnStickyListener(this);
    }

    @Override
    protected void bindListeners() {
        binding.activityShopPriceBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The content and the close button are hidden before the panel animates to state 1.
        // onStateChanged brings them back only when the panel reaches state 2.
        binding.activityShopPriceStickyClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.scrollContenLL.setVisibility(View.GONE);
                binding.activityShopPriceStickyClose.setVisibility(View.INVISIBLE);
                binding.activityShopPriceSticky.animateToState(1);
            }
        });
        binding.activityShopPriceShopInfoCouponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCouponList();
            }
        });
        binding.activityShopPriceShopInfoCouponValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCouponList();
            }
        });
        // Tapping the backdrop or cancel closes the popup without touching chosenCoupon, so the
        // applied coupon and the price stay as they were.
        binding.activityShopPriceBottomPopCouponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.activityShopPriceBottomPopCouponLayout.setVisibility(View.GONE);
            }
        });
        binding.activityShopPriceBottomPopCouponCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.activityShopPriceBottomPopCouponLayout.setVisibility(View.GONE);
            }
        });
        // If the filtered list was empty, pendingCoupon is null, so confirming removes any coupon
        // that was applied before.
        binding.activityShopPriceBottomPopCouponConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.activityShopPriceBottomPopCouponLayout.setVisibility(View.GONE);
                chosenCoupon = pendingCoupon;
                refreshPrice();
            }
        });
        binding.activityShopPriceBottomPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens until a shop has been chosen, a shop cart has been shown and an
                // address has arrived.
                if (selectedShop == null || shoppingCarts == null || address == null) {
                    return;
                }
                Integer shopId = selectedShop.getId();
                Integer addressId = address.getAddressId();
                List<Map<String, Object>> shopProducts = new ArrayList<>();
                // Each id stays null when no coupon of that kind is in effect, and is sent to
                // createOrder as null.
                Integer userCouponId = null;
                Integer shopCouponId = null;
                if (chosenCoupon != null) {
                    userCouponId = chosenCoupon.getId();
                }
                if (chosenShopCoupon != null) {
                    shopCouponId = chosenShopCoupon.getId();
                }
                String nowDeliveryLabel = AppEt.getStringOf(R.string.delivery_now);
                Long deliverTime = null;
                // address.getTime() is the "delivery now" label, a millisecond timestamp as a
                // decimal string, or null. Only the timestamp is sent; null means deliver now.
                if (address.getTime() != null && !address.getTime().equals(nowDeliveryLabel)) {
                    deliverTime = Long.parseLong(address.getTime()); //如果不是立即送达
                }
                // Builds one map per cart line, in cart order. For example, a line with
                // alternatives and selectedIndexes[i] = 2 sends the third shop product's
                // productId, nowPrice and number.
                for (int i = 0; i < shoppingCarts.size(); i++) {
                    Map<String, Object> data = new HashMap<>();
                    // A line whose lack is not 1 sends the alternative picked with its check
                    // boxes. A line whose lack is 1 sends the line's own product.
                    if (shoppingCarts.get(i).getLack() != 1) {
                        data.put("productId", shoppingCarts.get(i).getShopProducts().get(selectedIndexes[i]).getProductId());
                        data.put("price", shoppingCarts.get(i).getShopProducts().get(selectedIndexes[i]).getNowPrice());
                        data.put("number", shoppingCarts.get(i).getShopProducts().get(selectedIndexes[i]).getNumber());
                    } else {
                        data.put("productId", shoppingCarts.get(i).getProductId());
                        data.put("price", shoppingCarts.get(i).getNowPrice());
                        data.put("number", shoppingCarts.get(i).getNumber());
                    }
                    shopProducts.add(data);
                }
                presenter.createOrder(shopId, addressId, userCouponId, shopCouponId, deliverTime, shopProducts);
                // Disabled so repeated taps cannot send a second order. Only showPriceSummary
                // enables it again.
                binding.activityShopPriceBottomPay.setEnabled(false);
            }
        });
        View.OnClickListener onSortClick = this::onSortClick;
        sortIcons = new View[sortTabs.size()];
        sortTexts = new View[sortTabs.size()];
        int index = 0;
        for (View tab : sortTabs) {
            tab.setOnClickListener(onSortClick);
            ViewGroup viewGroup = (ViewGroup) tab;
            // Each tab's icon and label are found as its first ImageView and first TextView child.
            View icon = SequencesKt.firstOrNull(ViewGroupKt.getChildren(viewGroup), child -> isImageChild(child));
            View text = SequencesKt.firstOrNull(ViewGroupKt.getChildren(viewGroup), child -> isTextChild(child));
            // Price and time start with tag 1, so their first tap resolves to descending. Sold
            // count and score start untagged, so their first tap resolves to ascending.
            if (tab.getId() == R.id.sortByPriceLL) {
                setSortTag(icon, true);
            } else if (tab.getId() == R.id.sortByTime) {
                setSortTag(icon, true);
            }
            sortIcons[index] = icon;
            sortTexts[index] = text;
            index++;
        }
        // Selects the price tab at startup, which sends its sort type to the presenter. This
        // relies on initView having already created presenter and filled sortTabs.
        sortTabs.get(0).performClick();
    }

    @Override
    protected void loadData() {
        presenter.refresh();
        presenter.loadShopPrices();
        presenter.loadAddress();
        presenter.loadCoupons();
        presenter.loadCartItems();
    }

    /**
     * Works out the new direction from the tab's icon state, converts it with PriceSortType into
     * the code handed to the presenter, and then repaints all tabs. A click on an id outside the
     * four cases sends nothing and repaints with descending false.
     */
    private void onSortClick(View clickView) {
        boolean descending = false;
        int sortTag = 0;
        switch (clickView.getId()) {
            case R.id.sortByPriceLL:
                descending = resolveSortOrder(sortIcons[0]);
                sortTag = PriceSortType.sortByPrice(descending);
                presenter.setSortType(sortTag);
                break;
            case R.id.sortByScore:
                descending = resolveSortOrder(sortIcons[3]);
                sortTag = PriceSortType.sortByScore(descending);
                presenter.setSortType(sortTag);
                break;
            case R.id.sortBySoldCount:
                descending = resolveSortOrder(sortIcons[2]);
                sortTag = PriceSortType.sortBySoldCount(descending);
                presenter.setSortType(sortTag);
                break;
            case R.id.sortByTime:
                descending = resolveSortOrder(sortIcons[1]);
                sortTag = PriceSortType.sortByTime(descending);
                presenter.setSortType(sortTag);
                break;
        }
        // The clicked tab is painted active with the resolved direction. Each other tab is reset
        // to the neutral look but keeps its tag, so tapping it later reuses its last direction.
        if (clickView instanceof ViewGroup) {
            ViewGroup selectedTab = (ViewGroup) clickView;
            updateSortItem(selectedTab, descending, true);
            for (View tab : sortTabs) {
                if (tab != clickView) {
                    ViewGroup otherTab = (ViewGroup) tab;
                    updateSortItem(otherTab, false, false);
                }
            }
        }
    }

    /**
     * selected carries the resolved descending flag and reverse marks the active tab. For the
     * active tab, true shows sort_asc and false shows sort_desc, and setSortTag stores 1 or 2. An
     * inactive tab gets the main text colour, an unselected icon and sort_none.
     */
    private void updateSortItem(ViewGroup tab, boolean selected, boolean reverse) {
        View sortIcon = SequencesKt.firstOrNull(ViewGroupKt.getChildren(tab), child -> isImageView(child));
        View sortText = SequencesKt.firstOrNull(ViewGroupKt.getChildren(tab), child -> isTextView(child));
        if (sortText != null) {
            TextView textView = (TextView) sortText;
            if (reverse) {
                textView.setTextColor(Color.parseColor("#ffff2b6d"));
            } else {
                textView.setTextColor(DensityUtils.getColor(R.color.main_text_color));
            }
        }
        if (sortIcon != null) {
            ImageView imageView = (ImageView) sortIcon;
            if (reverse) {
                imageView.setSelected(true);
                if (selected) {
                    imageView.setImageResource(R.mipmap.sort_asc);
                } else {
                    imageView.setImageResource(R.mipmap.sort_desc);
                }
                setSortTag(imageView, selected);
            } else {
                imageView.setSelected(false);
                imageView.setImageResource(R.mipmap.sort_none);
            }
        }
    }

    // an already selected tab flips its order, an unselected one reuses the stored order
    private boolean resolveSortOrder(View sortIcon) {
        // Trace for the price tab: at start the tag is 1 and the icon is unselected, so the result
        // is true, and updateSortItem stores 1 and selects the icon. The next tap reads tag 1
        // while selected and gives false, storing 2. The tap after that gives true again.
        int sortTag = getSortState(sortIcon);
        if (sortTag == SORT_NONE) {
            return false;
        };
        // The selected flag is set only by updateSortItem, which selects the active tab's icon and
        // clears the rest.
        boolean selected = sortIcon.isSelected();
        boolean descending = false;
        if (selected) {
            if (sortTag == SORT_DESC) {
                descending = true;
            } else {
                descending = false;
            }
        } else {
            if (sortTag == SORT_ASC) {
                descending = true;
            } else {
                descending = false;
            }
        }
        return descending;
    }

    /**
     * Reads the Integer stored under R.id.tag_sort_index_int. A missing tag, a non-Integer tag or
     * a value outside 0 to 2 gives SORT_NONE.
     */
    private int getSortState(View sortIcon) {
        Object sortTag = sortIcon.getTag(R.id.tag_sort_index_int);
        int sortIndex = SORT_NONE;
        if (sortTag instanceof Integer) {
            int tmp = (Integer) sortTag;
            if (tmp >= 0 && tmp <= SORT_DESC) {
                sortIndex = tmp;
            }
        }
        return sortIndex;
    }

    /**
     * These predicates return a boxed Boolean because they are passed as Kotlin lambdas to
     * SequencesKt.firstOrNull.
     */
    private static Boolean isImageView(View child) {
        return child instanceof ImageView;
    }

    private static Boolean isTextView(View child) {
        return child instanceof TextView;
    }

    private static Boolean isImageChild(View child) {
        return child instanceof ImageView;
    }

    private static Boolean isTextChild(View child) {
        return child instanceof TextView;
    }

    /**
     * Reads the parent's height, so it is only meaningful once layout has run; initView posts it
     * for that reason.
     */
    private void limitStickyHeight(View scrollContent) {
        // Opened, the panel takes the shops' list's place as well (its strip lists the shops), so no
        // row is left half shown above it; its content scrolls inside it.
        binding.activityShopPriceSticky.setMaxHeight(((View) binding.activityShopPriceSticky.getParent()).getHeight());
    }

    /**
     * Only reachable from the enter button, which showShopCart wires up only when selectedShop is
     * non-null.
     */
    private void openShopDetails(View clickView) {
        ShopDetailsH5Activity.startWithAddress(this, selectedShop.getId(), selectedShop.getName(), this.initialAddress);
    }

    @Override
    public void showPriceList(List<ShopPriceListResult> dataList, boolean flushAll) {
        // Both lists get new adapters over the same list on every call, so any selection held in
        // the old adapters is dropped.
        listAdapter = new ShopPriceListAdapter(getContext(), dataList);
        listAdapter.setOnItemClickListener(this);
        binding.activityShopPriceRv.setAdapter(listAdapter);
        horizontalAdapter = new ShopPriceHorizontalListAdapter(getContext(), dataList);
        horizontalAdapter.setSelectListener(this);
        binding.activityShopPriceHorizontalRv.setAdapter(horizontalAdapter);
        updateMaxSavings();
        // The empty view is inflated into emptyLayout only once. The callbacks and attachTo run on
        // every call.
        if (emptyLayoutHelper == null) {
            emptyLayoutHelper = new EmptyLayoutHelper.Builder()
                    .setContext(this)
                    .setEmptyIconRes(R.mipmap.ic_empty_shop_price)
                    .setEmptyText("附近暂无商家报价，无法下单\n试试切换地址")
                    .setBackground(new ColorDrawable(DensityUtils.getColor(R.color.gray_F6F6F8)))
                    .inflateEmptyView(binding.emptyLayout);
        }
        emptyLayoutHelper.setVisibleChangeCallback(show -> setEmptyLayoutVisible(show));
        emptyLayoutHelper.setIsEmptyFunc(() -> isListEmpty());
        emptyLayoutHelper.attachTo(binding.emptyLayout);
    }

    /**
     * Returns Unit because the helper's visibility callback is a Kotlin function type.
     */
    private Unit setEmptyLayoutVisible(Boolean visible) {
        binding.emptyLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }

    private Boolean isListEmpty() {
        // Reads the listAdapter field, which showPriceList assigns before it attaches the helper.
        return listAdapter.isDataEmpty();
    }

    @Override
    public void appendPriceList(List<ShopPriceListResult> dataList, boolean flushAll) {
        // Only refreshes the max-savings figure from listAdapter's data; the given list is not
        // added to anything here.
        updateMaxSavings();
    }

    @Override
    public void dismissLoading() {
        LoginActivity.launch(this);
    }

    @Override
    public void onStateChangeStart(int newState) {

    }

    @Override
    public void onStateChanged(int newState) {
        // State 2 is the one that showShopCart and a repeated tap on the selected shop animate to;
        // reaching it shows the close button and the panel's content.
        if (newState == 2) {
            binding.activityShopPriceStickyClose.setVisibility(View.VISIBLE);
            binding.scrollContenLL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHeightChanged(int min, int max, int cur) {
        // Dragging the panel below its 240dp minimum hides the content before any state change is
        // reported.
        if (cur < min) {
            binding.scrollContenLL.setVisibility(View.GONE);
            binding.activityShopPriceStickyClose.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showShopAddress(ShopAddressResult address) {
        // Kept for the pay button, which needs the address id and the delivery time.
        this.address = address;
        binding.activityShopPriceShopInfoAddress1.setText(address.getService());
        // A null time leaves the previous text in place. Otherwise the text is either the
        // "delivery now" label, shown as is, or a millisecond timestamp formatted with the pattern
        // "MM月dd日 HH:mm".
        if (address.getTime() != null) {
            String nowDeliveryLabel = AppEt.getStringOf(R.string.delivery_now);
            if (address.getTime().equals(nowDeliveryLabel)) {
                binding.activityShopPriceShopInfoTime.setText(address.getTime());
            } else {
                long time = Long.parseLong(address.getTime());
                String timeReadable = DateUtils.format(new Date(time), "MM月dd日 HH:mm");
                binding.activityShopPriceShopInfoTime.setText(timeReadable);
            }
        }
        binding.activityShopPriceShopInfoAddress2.setText(address.getAddress());
        // Shows the receiver and the phone number on one line, separated by three spaces.
        binding.activityShopPriceShopInfoService.setText(address.getReceiver() + "   " + address.getTel());
    }

    @Override
    public void showShopCart(ShopCartResult shopCartResult) {
        binding.activityShopPriceShoppingCartLayout.setVisibility(View.GONE);
        binding.activityShopPriceShopInfoLayout.setVisibility(View.VISIBLE);
        // The header card is filled only when a shop is selected; otherwise its views keep their
        // earlier content.
        if (selectedShop != null) {
            // Converts milliseconds to whole minutes with integer division: 1,800,000 gives 30 and
            // 90,000 gives 1.
            long needTimeMinutes = selectedShop.getNeedTime() / 1000 / 60;
            binding.activityShopPriceShopInfoNeedTime.setText(needTimeMinutes + "分钟内送达");
            ImageView imageView = binding.activityShopPriceShopInfoInclude.getRoot().findViewById(R.id.item_shop_price_img);
            ImageLoader2.INSTANCE.load(imageView, selectedShop.getImg());
            TextView shopNameTextView = binding.activityShopPriceShopInfoInclude.getRoot().findViewById(R.id.item_shop_price_name);
            shopNameTextView.setText(selectedShop.getName());
            TextView shopDistanceTextView = binding.activityShopPriceShopInfoInclude.getRoot().findViewById(R.id.item_shop_price_distance);
            shopDistanceTextView.setText(String.valueOf(selectedShop.getDistance()));
            TextView priceUnitTextView = binding.activityShopPriceShopInfoInclude.getRoot().findViewById(R.id.item_shop_price_price_unit);
            priceUnitTextView.setTextColor(getColorValue(R.color.colorAccent));
            TextView priceTextView = binding.activityShopPriceShopInfoInclude.getRoot().findViewById(R.id.item_shop_price_price);
            priceTextView.setTextColor(getColorValue(R.color.colorAccent));
            // DecimalFormat("0.00") always shows two decimals, so 12.5 becomes "12.50". It uses
            // the default locale's symbols.
            priceTextView.setText(new DecimalFormat("0.00").format(selectedShop.getNowPrice()));
            TextView shopScoreTextView = binding.activityShopPriceShopInfoInclude.getRoot().findViewById(R.id.item_shop_price_score);
            shopScoreTextView.setText(selectedShop.getScore() + "分");
            TextView shopMonthSaleTextView = binding.activityShopPriceShopInfoInclude.getRoot().findViewById(R.id.item_shop_price_month_sale);
            shopMonthSaleTextView.setText(String.valueOf(selectedShop.getSales_volume_month()));
            TextView originPriceTextView = binding.activityShopPriceShopInfoInclude.getRoot().findViewById(R.id.item_shop_price_price_origin);
            originPriceTextView.setText("¥" + new DecimalFormat("0.00").format(selectedShop.getOriginalPrice()));
            originPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            TextView shopGoodTextView = binding.activityShopPriceShopInfoInclude.getRoot().findViewById(R.id.item_shop_price_good);
            shopGoodTextView.setBackgroundColor(getColorValue(R.color.red_FFEBEA));
            shopGoodTextView.setText("好评(" + selectedShop.getGoodCount() + ")");
            TextView shopBadTextView = binding.activityShopPriceShopInfoInclude.getRoot().findViewById(R.id.item_shop_price_bad);
            shopBadTextView.setBackgroundColor(getColorValue(R.color.red_FFEBEA));
            shopBadTextView.setText("差评(" + selectedShop.getBadCount() + ")");
            // Hides the card's divider inside the header.
            binding.activityShopPriceShopInfoInclude.getRoot().findViewById(R.id.item_shop_price_devide).setVisibility(View.INVISIBLE);
            // The enter button opens the selected shop's details page.
            binding.activityShopPriceShopInfoInclude.getRoot().findViewById(R.id.item_shop_price_enter).setOnClickListener(view -> openShopDetails(view));
        }
        // Clears the rows of a previously shown shop before the rows for this cart are added.
        binding.activityShopPriceShopInfoItemLayout.removeAllViews();
        // With an empty cart the arrays are not reallocated. The loops below and in refreshPrice
        // then run zero times, so the old arrays are never read.
        if (shopCartResult.getShoppingCarts().size() > 0) {
            checkListeners = new CompoundButton.OnCheckedChangeListener[shopCartResult.getShoppingCarts().size()];
            selectedIndexes = new int[shopCartResult.getShoppingCarts().size()];
            checkBoxGroups = new List[shopCartResult.getShoppingCarts().size()];
            for (int i = 0; i < shopCartResult.getShoppingCarts().size(); i++) {
                ShopCartResult.ShoppingCartsBean shoppingCart = shopCartResult.getShoppingCarts().get(i);
                View view = getLayoutInflater().inflate(R.layout.item_shop_price_shop_cart_info, null);
                ImageView shopCartImg = view.findViewById(R.id.item_shop_price_shop_cart_info_img);
                TextView shopCartName = view.findViewById(R.id.item_shop_price_shop_cart_info_name);
                TextView shopCartPriceNone = view.findViewById(R.id.item_shop_price_shop_cart_info_price_none);
                LinearLayout shopCartPriceLayout = view.findViewById(R.id.item_shop_price_shop_cart_info_price_layout);
                TextView shopCartPrice = view.findViewById(R.id.item_shop_price_shop_cart_info_price);
                TextView shopCartCount = view.findViewById(R.id.item_shop_price_shop_cart_info_count);
                TextView shopCartOriginPrice = view.findViewById(R.id.item_shop_price_shop_cart_info_price_origin);
                View shopDivide = view.findViewById(R.id.item_shop_price_shop_cart_info_divide);
                LinearLayout shopCartMoreLayout = view.findViewById(R.id.item_shop_price_shop_cart_info_more_layout);
                LinearLayout shopCartMoreItemLayout = view.findViewById(R.id.item_shop_price_shop_cart_info_more_item_layout);
                ImageLoader2.INSTANCE.load(shopCartImg, shoppingCart.getProduct().getImg());
                shopCartName.setText(shoppingCart.getProduct().getName());
                // A line whose lack is 1 shows its own price. Any other line hides the price,
                // shows the no-price view and drops its divider, and lists alternatives further
                // down instead.
                if (shoppingCart.getLack() == 1) {
                    shopCartPriceNone.setVisibility(View.GONE);
                    shopCartPriceLayout.setVisibility(View.VISIBLE);
                    shopCartPrice.setText(new DecimalFormat("0.00").format(shoppingCart.getNowPrice()));
                } else {
                    shopCartPriceNone.setVisibility(View.VISIBLE);
                    shopCartPriceLayout.setVisibility(View.GONE);
                    shopDivide.setVisibility(View.GONE);
                }
                shopCartCount.setText("数量：" + shoppingCart.getNumber());
                shopCartOriginPrice.setText("¥" + new DecimalFormat("0.00").format(shoppingCart.getOriginalPrice()));
                shopCartOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                if (shoppingCart.getLack() != 1) {
                    checkBoxGroups[i] = new ArrayList<>();
                    // Makes the line's boxes behave like radio buttons. Example: boxes 0 to 2 with
                    // 0 checked, and the user taps 2. Boxes 0 and 1 are set unchecked, and their
                    // callbacks arrive with false and are ignored. selectedIndexes[i] becomes 2
                    // and totals are recomputed.
                    checkListeners[i] = new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                int index = (int) buttonView.getTag();
                                for (int j = 0; j < checkBoxGroups[index].size(); j++) {
                                    if (checkBoxGroups[index].get(j).equals(buttonView)) {
                                        checkBoxGroups[index].get(j).setChecked(true);
                                        selectedIndexes[index] = j;
                                    } else {
                                        checkBoxGroups[index].get(j).setChecked(false);
                                    }
                                }
                                refreshPrice();
                            }
                        }
                    };
                    // Defaults to the first alternative. A line with no alternatives adds no boxes
                    // and keeps 0.
                    selectedIndexes[i] = 0;
                    shopCartMoreLayout.setVisibility(View.VISIBLE);
                    if (shoppingCart.getShopProducts() != null && shoppingCart.getShopProducts().size() > 0) {
                        for (int j = 0; j < shoppingCart.getShopProducts().size(); j++) {
                            ShopCartResult.ShoppingCartsBean.ShopProductBean shopProduct = shoppingCart.getShopProducts().get(j);
                            View viewMore = getLayoutInflater().inflate(R.layout.item_shop_price_shop_cart_info_select, null);
                            CheckBox shopCartCheck = viewMore.findViewById(R.id.item_shop_price_shop_cart_info_select_check);
                            ImageView shopCartImgMore = viewMore.findViewById(R.id.item_shop_price_shop_cart_info_select_img);
                            TextView shopCartNameMore = viewMore.findViewById(R.id.item_shop_price_shop_cart_info_select_name);
                            TextView shopCartPriceMore = viewMore.findViewById(R.id.item_shop_price_shop_cart_info_select_price);
                            TextView shopCartCountMore = viewMore.findViewById(R.id.item_shop_price_shop_cart_info_select_count);
                            TextView shopCartOriginPriceMore = viewMore.findViewById(R.id.item_shop_price_shop_cart_info_select_price_origin);
                            View shopDivideMore = viewMore.findViewById(R.id.item_shop_price_shop_cart_info_select_divide);
                            // The box joins its group and is tagged with the line index before it
                            // can be checked below. The listener casts the tag to int and looks
                            // the box up in the group.
                            checkBoxGroups[i].add(shopCartCheck);
                            shopCartCheck.setOnCheckedChangeListener(checkListeners[i]);
                            shopCartCheck.setTag(i);
                            ImageLoader2.INSTANCE.load(shopCartImgMore, shopProduct.getProduct().getImg());
                            shopCartNameMore.setText(shopProduct.getProduct().getName());
                            shopCartPriceMore.setText(new DecimalFormat("0.00").format(shopProduct.getNowPrice()));
                            shopCartCountMore.setText("数量：" + shopProduct.getNumber());
                            shopCartOriginPriceMore.setText("¥" + new DecimalFormat("0.00").format(shopProduct.getOriginalPrice()));
                            shopCartOriginPriceMore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            // Checking the first alternative goes through the listener, which
                            // records index 0 and recomputes the price.
                            if (j == 0) {
                                shopCartCheck.setChecked(true);
                            }
                            // The last alternative keeps its divider's space but hides it, while
                            // the cart's last row removes its divider entirely.
                            if (j == shoppingCart.getShopProducts().size() - 1) {
                                shopDivideMore.setVisibility(View.INVISIBLE);
                            }
                            shopCartMoreItemLayout.addView(viewMore);
                        }
                    }
                }
                if (i == shopCartResult.getShoppingCarts().size() - 1) {
                    shopDivide.setVisibility(View.GONE);
                }
                binding.activityShopPriceShopInfoItemLayout.addView(view);
            }
        }
        // Assigned after the rows are built; refreshPrice and the pay button read these fields.
        shoppingCarts = shopCartResult.getShoppingCarts();
        shopCoupons = shopCartResult.getShopCoupons();
        refreshPrice();
        // Opens the panel once the cart rows and totals are in place.
        binding.activityShopPriceSticky.animateToState(2);
    }

    /**
     * Totals each line at its current prices. Example: a lack-1 line at 10 (originally 12) times
     * 2, plus a chosen alternative at 15 (originally 18) times 1, gives a price of 35 against 42,
     * so 7 is saved. A shop coupon of 5 off from 30 gives 30 and 15 saved... then a user coupon of
     * 3 gives 27 and 15 saved.
     */
    private void refreshPrice() {
        double originPriceTotal = 0;
        double priceTotal = 0;
        double saved = 0;
        if (shoppingCarts != null && shoppingCarts.size() > 0) {
            for (int i = 0; i < shoppingCarts.size(); i++) {
                ShopCartResult.ShoppingCartsBean shoppingCart = shoppingCarts.get(i);
                if (shoppingCart.getLack() == 1) {
                    priceTotal += shoppingCart.getNowPrice() * shoppingCart.getNumber();
                    originPriceTotal += shoppingCart.getOriginalPrice() * shoppingCart.getNumber();
                } else if (shoppingCart.getShopProducts() != null && shoppingCart.getShopProducts().size() > 0) {
                    ShopCartResult.ShoppingCartsBean.ShopProductBean shopProduct = shoppingCart.getShopProducts().get(selectedIndexes[i]);
                    priceTotal += shopProduct.getNowPrice() * shopProduct.getNumber();
                    originPriceTotal += shopProduct.getOriginalPrice() * shopProduct.getNumber();
                }
            }
        }
        saved = originPriceTotal - priceTotal;
        // At most one shop coupon applies: the first, in list order, whose threshold is at or
        // below the total before coupons. Its text is shown and it is recorded for the order.
        if (shopCoupons != null && shopCoupons.size() != 0) {
            boolean couponCanUse = false;
            for (int i = 0; i < shopCoupons.size(); i++) {
                if (shopCoupons.get(i).getUserdMoney() <= priceTotal) {
                    couponCanUse = true;
                    saved += shopCoupons.get(i).getReduceMoney();
                    priceTotal -= shopCoupons.get(i).getReduceMoney();
                    binding.activityShopPriceShopInfoShopCouponValue.setText("满" + shopCoupons.get(i).getUserdMoney() + "减" + shopCoupons.get(i).getReduceMoney());
                    chosenShopCoupon = shopCoupons.get(i);
                    break;
                }
            }
            if (!couponCanUse) {
                binding.activityShopPriceShopInfoShopCouponLayout.setVisibility(View.GONE);
                chosenShopCoupon = null;
            } else {
                binding.activityShopPriceShopInfoShopCouponLayout.setVisibility(View.VISIBLE);
            }
        } else {
            binding.activityShopPriceShopInfoShopCouponLayout.setVisibility(View.GONE);
            chosenShopCoupon = null;
        }
        // The user coupon is subtracted after the shop coupon. Its threshold is not checked here;
        // showCouponList filters on it instead.
        if (chosenCoupon == null) {
            binding.activityShopPriceShopInfoCouponSelectLayout.setVisibility(View.VISIBLE);
            binding.activityShopPriceShopInfoCouponValue.setVisibility(View.GONE);
        } else {
            binding.activityShopPriceShopInfoCouponSelectLayout.setVisibility(View.GONE);
            binding.activityShopPriceShopInfoCouponValue.setVisibility(View.VISIBLE);
            saved += chosenCoupon.getReduceMoney();
            priceTotal -= chosenCoupon.getReduceMoney();
            binding.activityShopPriceShopInfoCouponValue.setText("满" + chosenCoupon.getUserdMoney() + "减" + chosenCoupon.getReduceMoney());
        }
        // The same totals fill both the panel and the bottom bar, and showPriceSummary enables the
        // pay button.
        binding.activityShopPriceShopInfoPrice.setText(new DecimalFormat("0.00").format(priceTotal));
        binding.activityShopPriceShopInfoPriceSave.setText(new DecimalFormat("0.00").format(saved));
        showPriceSummary(saved, priceTotal);
    }

    @Override
    public void showOrderCreated(CreateOrderResult data) {
        Intent payIntent = new Intent(this, PayActivity.class);
        payIntent.putExtra("orderId", data.getId());
        // Reads the amount back from the displayed total, so bottomTotal must hold a plain number
        // such as "45.00" (set by showPriceSummary); a locale's decimal comma ("45,00") reads as a point.
        payIntent.putExtra("price", Double.parseDouble(binding.activityShopPriceBottomTotal.getText().toString().replace(',', '.')));
        // Passes the current time in milliseconds as the creation time.
        payIntent.putExtra("createTime", new Date().getTime());
        // The shop name and id are added only when the created order belongs to the selected shop.
        if (selectedShop.getId() == data.getShopId()) {
            payIntent.putExtra("shopName", selectedShop.getName());
            payIntent.putExtra("shopId", data.getShopId());
        }
        // Both events are posted before PayActivity starts. finish then removes this screen from
        // the back stack.
        EventBusUtils.post(new PayActionEvent());
        EventBusUtils.post(new FlushOrdersEvent());
        startActivity(payIntent);
        finish();
    }

    @Override
    public void showConfirmCartItems(List<ShoppingCartResult> dataList) {
        ShopPriceShoppingCartAdapter adapter = new ShopPriceShoppingCartAdapter(getContext(), dataList);
        binding.activityShopPriceShoppingCartRv.setAdapter(adapter);
        // Shows the number of cart entries, not the sum of their quantities.
        binding.activityShopPriceBottomCount.setText(String.valueOf(dataList.size()));
    }

    @Override
    public void onShopPriceSelected(ShopPriceListResult item) {
        // Choosing a different shop records it, hands its id to the presenter and highlights it in
        // the vertical list. Choosing the current shop again only reopens the panel.
        if (!item.equals(selectedShop)) {
            selectedShop = item;
            presenter.setShopId(item.getId());
            if (listAdapter != null) {
                listAdapter.selectExclusive(item);
            }
        } else {
            binding.activityShopPriceSticky.animateToState(2);
        }
    }

    @Override
    public void showNoAddress() {
        hideLoading2();
    }

    @Override
    public void showCoupons(List<CouponListResult> coupons) {
        // The full list is kept so that showCouponList can later filter it by the cart total. The
        // first coupon becomes pending but is not applied until the user confirms.
        this.coupons = coupons;
        if (coupons.size() > 0) {
            coupons.get(0).setChecked(true);
        }
        ShopPriceCouponAdapter adapter = new ShopPriceCouponAdapter(getContext(), coupons);
        adapter.setSelectListener(this);
        binding.activityShopPriceBottomPopCouponRv.setAdapter(adapter);
        if (coupons.size() > 0) {
            onCouponSelected(coupons.get(0));
        }
    }

    /**
     * true stores 1 (SORT_ASC) and false stores 2 (SORT_DESC). resolveSortOrder reads these back.
     */
    private void setSortTag(View view, boolean desc) {
        if (desc) {
            view.setTag(R.id.tag_sort_index_int, 1);
        } else {
            view.setTag(R.id.tag_sort_index_int, 2);
        }
    }

    /**
     * Offers only the coupons whose threshold is at or below the cart total before any coupon.
     * Example: with thresholds 20 and 50 and a total of 35, only the first is listed.
     */
    private void showCouponList() {
        List<CouponListResult> coupons = new ArrayList<>();
        if (this.coupons != null && this.coupons.size() > 0) {
            double priceTotal = 0;
            if (shoppingCarts != null && shoppingCarts.size() > 0) {
                for (int i = 0; i < shoppingCarts.size(); i++) {
                    if (shoppingCarts.get(i).getLack() == 1) {
                        priceTotal += shoppingCarts.get(i).getNowPrice() * shoppingCarts.get(i).getNumber();
                        shoppingCarts.get(i).getOriginalPrice();
                    } else {
                        priceTotal += shoppingCarts.get(i).getShopProducts().get(selectedIndexes[i]).getNowPrice()
                                * shoppingCarts.get(i).getShopProducts().get(selectedIndexes[i]).getNumber();
                        shoppingCarts.get(i).getShopProducts().get(selectedIndexes[i]).getOriginalPrice();
                    }
                }
            }
            for (CouponListResult coupon : this.coupons) {
                if (coupon.getUserdMoney() <= priceTotal) {
                    coupons.add(coupon);
                }
            }
        }
        // The first coupon offered is checked and made pending, so tapping confirm right away
        // applies it.
        if (coupons.size() > 0) {
            coupons.get(0).setChecked(true);
        }
        ShopPriceCouponAdapter adapter = new ShopPriceCouponAdapter(getContext(), coupons);
        adapter.setSelectListener(this);
        binding.activityShopPriceBottomPopCouponRv.setAdapter(adapter);
        binding.activityShopPriceBottomPopCouponLayout.setVisibility(View.VISIBLE);
        if (coupons.size() > 0) {
            onCouponSelected(coupons.get(0));
        } else {
            // An empty list leaves nothing pending, so confirming clears the applied coupon.
            pendingCoupon = null;
        }
    }

    @Override
    public void showCouponEmpty() {
        hideLoading2();
    }

    @Override
    public void onCouponSelected(CouponListResult item) {
        // Only records the highlighted coupon; prices change only when confirm copies it into
        // chosenCoupon.
        pendingCoupon = item;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(ShopPriceListResult item) {
        // Mirrors onShopPriceSelected for taps in the vertical list, and keeps the horizontal
        // strip's highlight in step.
        if (!item.equals(selectedShop)) {
            selectedShop = item;
            presenter.setShopId(item.getId());
            if (horizontalAdapter != null) {
                horizontalAdapter.selectItem(item);
            }
        } else {
            binding.activityShopPriceSticky.animateToState(2);
        }
    }

    /**
     * Replaces the max-savings bar with the actual totals. This is the only place that enables the
     * pay button again.
     */
    private void showPriceSummary(double saved, double price) {
        binding.activityShopPriceBottomMaxSaveLayout.setVisibility(View.GONE);
        binding.activityShopPriceBottomPriceLayout.setVisibility(View.VISIBLE);
        binding.activityShopPriceBottomSave.setText(new DecimalFormat("0.00").format(saved));
        binding.activityShopPriceBottomTotal.setText(new DecimalFormat("0.00").format(price));
        binding.activityShopPriceBottomPay.setBackgroundColor(getColorValue(R.color.colorAccent));
        binding.activityShopPriceBottomPay.setEnabled(true);
    }

    /**
     * Shows the largest original-minus-current gap among the listed shops. For example, shops at
     * 50→42 and 30→25 give "8.00". Because the maximum starts at 0, shops with no discount show
     * 0.00.
     */
    private void updateMaxSavings() {
        if (listAdapter != null) {
            double maxSave = 0;
            List<ShopPriceListResult> data = listAdapter.getData();
            if (data != null && data.size() > 0) {
                for (ShopPriceListResult item : data) {
                    double save = item.getOriginalPrice() - item.getNowPrice();
                    if (save > maxSave) {
                        maxSave = save;
                    }
                }
            }
            binding.activityShopPriceBottomMaxSave.setText(new DecimalFormat("0.00").format(maxSave));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the empty-layout helper once the base class has finished its own teardown.
        if (emptyLayoutHelper != null) {
            emptyLayoutHelper.reset();
        }
    }
}
