package com.tellador.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aoaojao.app.global.R;
import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.index.NewIndexActivity;
import com.tellador.customer.order.orderSearch.OrderSearchShowHistoryActivity;
import com.tellador.customer.productsearch.ProductSearchActivity;
import com.tellador.customer.productsearch.ProductSearchResultActivity;
import com.tellador.customer.shoppingcart.ProductCartActivity;
import com.tellador.customer.shoppingcart.ProductDetailActivity;
import com.tellador.customer.teachVideo.promote.HotPromoteActivity;
import com.tellador.customer.view.activity.ConfirmProductActivity;
import com.tellador.customer.view.activity.ConvenienceStoresActivity;
import com.tellador.customer.view.activity.MineCommentActivity;
import com.tellador.customer.view.activity.OrderActivity;
import com.tellador.customer.view.activity.OrderDetailActivity;
import com.tellador.customer.view.activity.OrderEvaluateActivity;
import com.tellador.customer.view.activity.PayActivity;
import com.tellador.customer.view.activity.ProductAllActivity;
import com.tellador.customer.view.activity.ShopDetailsH5Activity;
import com.tellador.customer.view.activity.ShopPriceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shop's jobs (catalogue, cart, checkout, payment, orders), driven from the app's main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShopJobsTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void startServer() {
        AppDriver.startServer();
    }

    private static String text(Activity screen) {
        return String.join("\n", AppDriver.visibleViews(screen.getWindow().getDecorView()));
    }

    private Activity home() throws InterruptedException {
        return driver.toMainScreen(NewIndexActivity.class, 60_000);
    }

    /** Job 8: the home tab shows the server's recommended products and its special area. */
    @Test
    public void homeShowsTheCatalogue() throws Exception {
        home();
        Activity shown = driver.runUntil(a -> text(a).contains("Red apple") && text(a).contains("Fresh picks"), 20_000);
        assertTrue(text(shown).contains("Navel orange"));
    }

    /** Job 10: the home search box opens the search; the keyboard's search action shows the matching products. */
    @Test
    public void searchFindsMatchingProducts() throws Exception {
        home().findViewById(R.id.fragment_home_top_search_layout).performClick();
        ProductSearchActivity search = driver.runUntil(ProductSearchActivity.class, 10_000);
        EditText box = search.findViewById(R.id.searchEt);
        box.setText("orange");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity result = driver.runUntil(a -> a instanceof ProductSearchResultActivity && text(a).contains("Navel orange"), 20_000);
        assertFalse(text(result).contains("Red apple"));
    }

    /** The home tab with its recommended products loaded. */
    private Activity homeWithProducts() throws InterruptedException {
        home();
        return driver.runUntil(a -> text(a).contains("Red apple"), 20_000);
    }

    /** Job 9: the last category cell opens every category, with the first one's products near the user. */
    @Test
    public void allCategoriesShowTheFirstCategorysProducts() throws Exception {
        // the device's location fix, which the app's location helper stores
        com.amap.api.location.AMapLocation fix = new com.amap.api.location.AMapLocation("gps");
        fix.setLatitude(22.54);
        fix.setLongitude(114.06);
        com.tellador.customer.app.MyApplication.getInstance().setLocation(fix);
        GridView grid = home().findViewById(R.id.fragment_home_layout_grid);
        int last = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, 0);
        Activity all = driver.runUntil(a -> a instanceof ProductAllActivity && text(a).contains("Green apple"), 20_000);
        assertTrue(text(all).contains("Fruit"));
    }

    /** Job 11: a recommended product opens its detail page, filled from the server. */
    @Test
    public void productOpensItsDetail() throws Exception {
        GridView grid = homeWithProducts().findViewById(R.id.fragment_home_you_like_grid);
        grid.getChildAt(0).performClick();
        ProductDetailActivity detail = driver.runUntil(ProductDetailActivity.class, 10_000);
        driver.runUntil(a -> "Red apple".contentEquals(((TextView) a.findViewById(R.id.productTitleTv)).getText()), 20_000);
        assertEquals("6.5", ((TextView) detail.findViewById(R.id.moneyTv)).getText().toString());
    }

    /**
     * Jobs 13-15: a product added on the home tab is in the cart; checking out goes through the
     * address and delivery step to the shop prices, where paying creates the order at the chosen shop.
     */
    @Test
    public void cartCheckoutCreatesTheOrder() throws Exception {
        AppDriver.login();
        GridView grid = homeWithProducts().findViewById(R.id.fragment_home_you_like_grid);
        grid.getChildAt(0).findViewById(R.id.item_home_category_grid_count).performClick();
        driver.runUntil(a -> cart().contains("\"productId\":101"), 20_000);
        driver.top().findViewById(R.id.toCartDetailIv).performClick();
        Activity cart = driver.runUntil(a -> a instanceof ProductCartActivity && text(a).contains("Red apple"), 20_000);
        cart.findViewById(R.id.bottomCheckbox).performClick();
        cart.findViewById(R.id.ensureBtn).performClick();
        Activity confirm = driver.runUntil(a -> a instanceof ConfirmProductActivity && text(a).contains("Red apple"), 20_000);
        confirm.findViewById(R.id.activity_confirm_product_btn).performClick();
        Activity prices = driver.runUntil(a -> a instanceof ShopPriceActivity && text(a).contains("Harbour Fresh"), 20_000);
        rowOf(AppDriver.withText(prices.getWindow().getDecorView(), "Harbour Fresh")).performClick();
        TextView total = prices.findViewById(R.id.activityShopPriceBottomTotal);
        driver.runUntil(a -> total.getText().toString().matches("[0-9.]+"), 20_000);
        prices.findViewById(R.id.activityShopPriceBottomPay).performClick();
        PayActivity pay = driver.runUntil(PayActivity.class, 20_000);
        String orders = AppDriver.serverCall("/shop/order/getOrders", "{\"pageNum\":1,\"pageSize\":1,\"status\":1}");
        assertTrue(orders, orders.contains("\"productId\":101") && orders.contains("\"price\":6.5,"));
        assertEquals("the total handed to payment", 6.5, pay.getIntent().getDoubleExtra("price", 0), 0.001);
        assertFalse("the ordered items leave the cart", cart().contains("\"productId\":101"));
    }

    private static String cart() {
        try {
            return AppDriver.serverCall("/shop/cart/getCart", "{}");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The main screen's tab with this title. */
    private Activity tab(int title) throws InterruptedException {
        Activity main = home();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (main.getString(title).contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        return driver.runUntil(a -> true, 5_000);
    }

    /** The Mine tab's order list, on the status tab at this position (0 all, 3 on their way), once it shows an order. */
    private Activity orders(int statusTab) throws InterruptedException {
        AppDriver.login();
        tab(R.string.tab_mine).findViewById(R.id.seeMyOrderListLayout).performClick();
        TabLayout tabs = driver.runUntil(OrderActivity.class, 20_000).findViewById(R.id.fragment_order_tab_bar);
        // the user picks a status tab, and (for "all") back, which loads its page
        tabs.getTabAt(statusTab == 0 ? 1 : statusTab).select();
        driver.runUntil(a -> true, 5_000);
        tabs.getTabAt(statusTab).select();
        return driver.runUntil(a -> a instanceof OrderActivity && text(a).contains("Harbour Fresh"), 20_000);
    }

    /** Job 18: the Mine tab's order link lists the user's orders from the server. */
    @Test
    public void mineListsTheOrders() throws Exception {
        assertTrue(text(orders(0)).contains("itemOrderListPrice"));
    }

    /** The list row that holds the view. */
    private static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static boolean serverHas(String path, String json, String part) {
        try {
            return AppDriver.serverCall(path, json).contains(part);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Jobs 20, 22, 23: an order on its way is opened from the list and confirmed as received; it is
     * then rated from its detail page, and the evaluation is listed under the user's evaluations.
     */
    @Test
    public void receivedOrderIsEvaluatedAndListed() throws Exception {
        // the order on its way (status "to receive") is the seeded one
        String toReceive = orders(3).getString(R.string.pending_receipt);
        View status = AppDriver.withText(driver.runUntil(a -> AppDriver.withText(
                a.findViewById(R.id.fragment_order_viewpager), toReceive) != null, 20_000).findViewById(R.id.fragment_order_viewpager), toReceive);
        rowOf(status).performClick();
        Activity detail = driver.runUntil(a -> a instanceof OrderDetailActivity && text(a).contains("NO20200101000001"), 20_000);
        detail.findViewById(R.id.activityOrderDetailBtnRed).performClick();
        driver.runUntil(a -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5_000);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_confirm).performClick();
        // the detail closes; the order now waits for its evaluation on the list's "to review" tab
        Activity list = driver.runUntil(a -> a instanceof OrderActivity && serverHas("/shop/order/getOrderInfo", "{\"id\":1}", "\"status\":4,"), 20_000);
        ((TabLayout) list.findViewById(R.id.fragment_order_tab_bar)).getTabAt(4).select();
        String toReview = list.getString(R.string.pending_evaluation);
        View pager = list.findViewById(R.id.fragment_order_viewpager);
        driver.runUntil(a -> AppDriver.withText(pager, toReview) != null, 20_000);
        rowOf(AppDriver.withText(pager, toReview)).findViewById(R.id.itemOrderListBtnRed).performClick();
        Activity evaluate = driver.runUntil(OrderEvaluateActivity.class, 10_000);
        ((EditText) evaluate.findViewById(R.id.activityCommentDescInput)).setText("Crisp and fresh");
        evaluate.findViewById(R.id.activityCommentSubmit).performClick();
        driver.runUntil(a -> serverHas("/shop/order/getOrderInfo", "{\"id\":1}", "\"status\":5,"), 20_000);
        tab(R.string.tab_mine).findViewById(R.id.mineCommentLayout).performClick();
        driver.runUntil(a -> a instanceof MineCommentActivity && text(a).contains("Crisp and fresh"), 20_000);
    }

    /** An order waiting for payment, made on the server as checkout makes it; returns its id. */
    private static int unpaidOrder() throws java.io.IOException {
        String made = AppDriver.serverCall("/shop/order/createOrder", "{\"shopId\":1,\"addressId\":1,"
                + "\"orderInfos\":[{\"productId\":102,\"price\":5.0,\"number\":1}]}");
        return new com.google.gson.JsonParser().parse(made).getAsJsonObject().getAsJsonObject("data").get("id").getAsInt();
    }

    private static String order(int id) throws java.io.IOException {
        return AppDriver.serverCall("/shop/order/getOrderInfo", "{\"id\":" + id + "}");
    }

    /** Job 16: WeChat pay asks the server for the prepay order; with no WeChat app to answer, the order stays unpaid. */
    @Test
    public void payWithoutWechatLeavesTheOrderUnpaid() throws Exception {
        AppDriver.login();
        int id = unpaidOrder();
        // as ShopPriceActivity builds it for a created order
        driver.open(new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("orderId", id).putExtra("price", 5.0).putExtra("shopName", "Harbour Fresh").putExtra("shopId", 1));
        Activity pay = driver.runUntil(PayActivity.class, 10_000);
        pay.findViewById(R.id.wxPayLayout).performClick();
        pay.findViewById(R.id.activityPayConfirm).performClick();
        // the app's toasts show their text in their own view
        driver.runUntil(a -> ShadowToast.getLatestToast() != null
                && String.join("\n", AppDriver.visibleViews(ShadowToast.getLatestToast().getView())).contains("没有安装微信app"), 20_000);
        assertTrue(serverHas("/shop/order/getOrderInfo", "{\"id\":" + id + "}", "\"status\":1,"));
    }

    /** Job 19: the order list's search box finds the order by its number. */
    @Test
    public void orderSearchFindsTheOrder() throws Exception {
        AppDriver.login();
        tab(R.string.tab_mine).findViewById(R.id.seeMyOrderListLayout).performClick();
        Activity orders = driver.runUntil(a -> a instanceof OrderActivity && text(a).contains("Harbour Fresh"), 20_000);
        EditText box = orders.findViewById(R.id.fragment_order_top_search_input);
        box.setText("NO20200101000001");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        driver.runUntil(OrderSearchShowHistoryActivity.class, 10_000).findViewById(R.id.searchText).performClick();
        Activity found = driver.runUntil(a -> a instanceof OrderSearchShowHistoryActivity && text(a).contains("Harbour Fresh"), 20_000);
        assertTrue(text(found).contains("Red apple"));
    }

    /** Job 17: a shop in the store list opens its H5 page at the shop's id, near the user's address. */
    @Test
    public void storeOpensItsShopPage() throws Exception {
        AppDriver.login();
        driver.open(new Intent(RuntimeEnvironment.getApplication(), ConvenienceStoresActivity.class));
        Activity stores = driver.runUntil(a -> text(a).contains("Hill Market"), 20_000);
        rowOf(AppDriver.withText(stores.getWindow().getDecorView(), "Hill Market")).performClick();
        Activity shop = driver.runUntil(ShopDetailsH5Activity.class, 10_000);
        android.webkit.WebView web = firstOf(shop.getWindow().getDecorView(), android.webkit.WebView.class);
        driver.runUntil(a -> org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl() != null, 10_000);
        String url = org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("app.server") + "/shopDetail.html?id=2"));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T firstOf(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = firstOf(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Job 24: the store screen checks the order it is given; a closed order opens its detail. */
    @Test
    public void storeScreenOpensAClosedOrder() throws Exception {
        AppDriver.login();
        int id = unpaidOrder();
        AppDriver.serverCall("/shop/order/cancelOrder", "{\"id\":" + id + "}");
        driver.open(new Intent(RuntimeEnvironment.getApplication(), ConvenienceStoresActivity.class).putExtra("orderId", id));
        String orderNo = new com.google.gson.JsonParser().parse(order(id)).getAsJsonObject().getAsJsonObject("data").get("orderNo").getAsString();
        driver.runUntil(a -> a instanceof OrderDetailActivity && text(a).contains(orderNo), 20_000);
    }

    /** Job 45: the promotion page lists the server's promoted products. */
    @Test
    public void promotionListsItsProducts() throws Exception {
        AppDriver.login();
        driver.open(new Intent(RuntimeEnvironment.getApplication(), HotPromoteActivity.class));
        driver.runUntil(a -> a instanceof HotPromoteActivity && text(a).contains("Apple box"), 20_000);
    }

    /** Job 47: the promotion orders page lists the user's unpaid promotion orders. */
    @Test
    public void promotionOrdersAreListed() throws Exception {
        AppDriver.login();
        AppDriver.serverCall("/activity/order/createOrder", "{\"addressId\":1,\"delivery\":1,\"videoOrderInfos\":"
                + "[{\"productId\":101,\"id\":1,\"title\":\"Apple box\",\"price\":30.0,\"finalPrice\":25.0,\"number\":2}]}");
        // as OrderActivity.startPromote builds it
        driver.open(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("status", 1).putExtra("promote", true));
        driver.runUntil(a -> a instanceof OrderActivity && text(a).contains("Apple box"), 20_000);
    }

    /** Job 12: similar products for an order's products lead with the same goods. */
    @Test
    public void similarProductsAreRecommended() throws Exception {
        com.tellador.customer.model.entity.res.ProductResult product = new com.tellador.customer.model.entity.res.ProductResult();
        product.setName("Red apple");
        // as FindYourLikeActivity.launchWithIds builds it for an order's products
        driver.open(new Intent(RuntimeEnvironment.getApplication(), com.tellador.customer.shoppingcart.FindYourLikeActivity.class)
                .putExtra("productId", "101").putExtra("productResult", product));
        driver.runUntil(a -> text(a).contains("Green apple"), 20_000);
    }

    /**
     * Job 46: promotion checkout with a picked address creates the order; the total handed to payment
     * takes the discount price for the discounted count only on the user's first promotion order (as
     * the server tells), the rest at the original price, plus the shipping fee.
     */
    @Test
    public void promotionCheckoutPricesTheFirstOrderDiscount() throws Exception {
        AppDriver.login();
        com.tellador.customer.model.entity.res.CreateOrderParam.FullOrderInfo box = new com.tellador.customer.model.entity.res.CreateOrderParam.FullOrderInfo();
        box.setId(1);
        box.setProductId(101);
        box.setTitle("Apple box");
        box.setNumber(3);
        box.setOriginPrice(30.0);
        box.setPrice(25.0);
        box.setFinalPrice(25.0);
        box.setDisCountNumber(1);
        java.util.ArrayList<android.os.Parcelable> items = new java.util.ArrayList<>();
        items.add(box);
        boolean first = serverHas("/activity/order/firstOrder", "{}", "\"firstOrder\":1");
        // as HotPromoteActivity's submit builds it
        driver.open(new Intent(RuntimeEnvironment.getApplication(), com.tellador.customer.teachVideo.promote.ConfirmProductActivityEt.class)
                .putParcelableArrayListExtra("orderInfos", items).putExtra("isFirstActivityOrder", true));
        Activity confirm = driver.runUntil(a -> ((RecyclerView) a.findViewById(R.id.activity_confirm_product_address_pop_rv)).getChildCount() > 0, 20_000);
        confirm.findViewById(R.id.activity_confirm_product_address_layout).performClick();
        ((RecyclerView) confirm.findViewById(R.id.activity_confirm_product_address_pop_rv)).getChildAt(0).performClick();
        confirm.findViewById(R.id.activity_confirm_product_address_pop_confirm).performClick();
        driver.runUntil(a -> !((TextView) a.findViewById(R.id.shipPriceTv)).getText().toString().isEmpty(), 20_000);
        double fee = Double.parseDouble(((TextView) confirm.findViewById(R.id.shipPriceTv)).getText().toString());
        confirm.findViewById(R.id.activity_confirm_product_btn).performClick();
        PayActivity pay = driver.runUntil(PayActivity.class, 20_000);
        assertEquals((first ? 25.0 + 2 * 30.0 : 3 * 30.0) + fee, pay.getIntent().getDoubleExtra("price", 0), 0.001);
        assertTrue(serverHas("/activity/order/getOrders", "{\"status\":1}", "\"number\":3"));
    }
}
