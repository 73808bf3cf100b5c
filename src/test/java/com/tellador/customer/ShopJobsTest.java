package com.tellador.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import com.tellador.customer.shoppingcart.FindYourLikeActivity;
import com.tellador.customer.shoppingcart.ProductCartActivity;
import com.tellador.customer.shoppingcart.ProductDetailActivity;
import com.tellador.customer.teachVideo.promote.HotPromoteActivity;
import com.tellador.customer.view.activity.ConfirmProductActivity;
import com.tellador.customer.view.activity.MineCommentActivity;
import com.tellador.customer.view.activity.OrderActivity;
import com.tellador.customer.view.activity.OrderDetailActivity;
import com.tellador.customer.view.activity.OrderEvaluateActivity;
import com.tellador.customer.view.activity.PayActivity;
import com.tellador.customer.view.activity.ProductAllActivity;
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
    /** The stand-in server, shared by the test classes, starts each class from its seed. */
    @org.junit.BeforeClass
    public static void seededServer() {
        server.StubServer.reseed();
    }

    @org.junit.After
    public void closeScreens() {
        AppDriver.closeRunning();
    }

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

    /** The home search box opens the search; the keyboard's search action shows the matching products. */
    @Test
    public void searchFindsMatchingProducts() throws Exception {
        AppDriver.login();
        AppDriver.tap(home().findViewById(R.id.fragment_home_top_search_layout));
        ProductSearchActivity search = driver.runUntil(ProductSearchActivity.class, 10_000);
        EditText box = search.findViewById(R.id.searchEt);
        AppDriver.type(box, "orange");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity result = driver.runUntil(a -> a instanceof ProductSearchResultActivity && text(a).contains("Navel orange"), 20_000);
        assertFalse(text(result).contains("Red apple"));
        // a keyword that matches nothing, searched on the results screen, leaves no products listed
        AppDriver.type(result.findViewById(R.id.searchEt), "durian");
        AppDriver.tap(result.findViewById(R.id.searchText));
        driver.runUntil(a -> a == result && ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 0, 20_000);
        assertFalse(text(result).contains("Navel orange"));
    }

    /** The home tab with its recommended products loaded. */
    private Activity homeWithProducts() throws InterruptedException {
        home();
        return driver.runUntil(a -> text(a).contains("Red apple"), 20_000);
    }

    /** The home tab once the device is located: the device gives its fix, and the home shows its city. */
    private Activity locatedHome() throws Exception {
        AppDriver.giveDeviceFix();
        Activity main = home();
        return driver.runUntil(a -> a == main && "Shenzhen".contentEquals(((TextView) a.findViewById(R.id.currentLocationTv)).getText()), 20_000);
    }

    /** The last category cell opens every category, with the first one's products near the user. */
    @Test
    public void allCategoriesShowTheFirstCategorysProducts() throws Exception {
        GridView grid = locatedHome().findViewById(R.id.fragment_home_layout_grid);
        int last = grid.getAdapter().getCount() - 1;
        AppDriver.tapItem(grid, last);
        Activity all = driver.runUntil(a -> a instanceof ProductAllActivity && text(a).contains("Green apple"), 20_000);
        assertTrue(text(all).contains("Fruit"));
    }

    /** A category cell opens its category's products. */
    @Test
    public void categoryCellShowsItsProducts() throws Exception {
        AppDriver.login();
        GridView grid = locatedHome().findViewById(R.id.fragment_home_layout_grid);
        AppDriver.tapItem(grid, 0);
        driver.runUntil(a -> a instanceof com.tellador.customer.view.activity.HotClassicActivity
                && text(a).contains("Spinach") && text(a).contains("Lettuce"), 20_000);
    }

    /** A category opened while the phone still looks for its first fix lists its products once the fix comes. */
    @Test
    public void categoryOpenedBeforeTheFixListsItsProductsOnceLocated() throws Exception {
        AppDriver.login();
        // the location is allowed and the GPS is on, but the phone has no fix yet
        AppDriver.allowLocation();
        AppDriver.tapItem(home().findViewById(R.id.fragment_home_layout_grid), 0);
        Activity hot = driver.runUntil(a -> a instanceof com.tellador.customer.view.activity.HotClassicActivity, 20_000);
        assertFalse(text(hot).contains("Spinach"));
        AppDriver.giveDeviceFix();
        driver.runUntil(a -> a == hot && text(a).contains("Spinach") && text(a).contains("Lettuce"), 20_000);
    }

    /**
     * The home tab shows the server's recommended products and its special areas,
     * each under its name; a recommended product opens its detail page, filled from the server.
     */
    @Test
    public void productOpensItsDetail() throws Exception {
        AppDriver.login();
        home();
        Activity shown = driver.runUntil(a -> text(a).contains("Red apple") && "Weekly deals".contentEquals(
                ((TextView) a.findViewById(R.id.fragment_home_discount_special_text)).getText()), 20_000);
        assertTrue(text(shown).contains("Navel orange"));
        assertEquals("Fresh picks", ((TextView) shown.findViewById(R.id.fragment_home_hot_special_text)).getText().toString());
        GridView grid = shown.findViewById(R.id.fragment_home_you_like_grid);
        AppDriver.tap(grid.getChildAt(0));
        ProductDetailActivity detail = driver.runUntil(ProductDetailActivity.class, 10_000);
        driver.runUntil(a -> "Red apple".contentEquals(((TextView) a.findViewById(R.id.productTitleTv)).getText()), 20_000);
        assertEquals("6.5", ((TextView) detail.findViewById(R.id.moneyTv)).getText().toString());
    }

    /** Taps the product's add button on the home tab until the cart holds that many. */
    private void addOnHome(GridView grid, String product, int id, int count) throws InterruptedException {
        for (int i = 1; i <= count; i++) {
            View cell = AppDriver.withText(grid, product);
            while (cell.getParent() != grid) {
                cell = (View) cell.getParent();
            }
            AppDriver.tap(plusIn(cell));
            String item = "\"productId\":" + id + ",";
            int number = i;
            driver.runUntil(a -> cart().matches("(?s).*\\{[^{}]*" + item + "[^{}]*\"number\":" + number + ",.*"), 20_000);
        }
        // the count beside the cell's "+" follows the cart, as its badge does
        driver.runUntil(a -> String.valueOf(count).contentEquals(((TextView) ((View) AppDriver.withText(grid, product).getParent()).findViewById(R.id.item_home_category_grid_count)).getText()), 20_000);
    }

    /** The add button a user sees under view: the shown view that draws the "+" icon (null if none). */
    private static View plusIn(View view) {
        android.graphics.drawable.Drawable[] drawn = view instanceof android.widget.ImageView
                ? new android.graphics.drawable.Drawable[] {((android.widget.ImageView) view).getDrawable()}
                : view instanceof TextView ? ((TextView) view).getCompoundDrawablesRelative() : new android.graphics.drawable.Drawable[0];
        for (android.graphics.drawable.Drawable icon : drawn) {
            if (view.isShown() && icon != null && org.robolectric.Shadows.shadowOf(icon).getCreatedFromResId() == android.R.drawable.ic_input_add) {
                return view;
            }
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = plusIn(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the server's cart holds this many of the product. */
    private static boolean cartHolds(int productId, int number) {
        return cart().matches("(?s).*\\{[^{}]*\"productId\":" + productId + ",[^{}]*\"number\":" + number + ",.*");
    }

    /** The count that the cart's row of the product shows ("" if the row isn't shown). */
    private static String shownCount(RecyclerView groups, String product) {
        TextView name = AppDriver.withText(groups, product);
        return name == null ? "" : ((TextView) rowOf(name).findViewById(R.id.numberTv)).getText().toString();
    }

    /**
     * Products added on the home tab are in the cart; checking out goes through the
     * address and delivery step to the shop prices, which sum each line's quantity and offer the
     * user's coupon; paying creates the order at the chosen shop. In the cart, + and − on a row of
     * the second group reach the server and show on the row; each sort tab orders the shops as its
     * label says, a second tap the other way round.
     */
    @Test
    public void cartCheckoutCreatesTheOrder() throws Exception {
        AppDriver.login();
        GridView grid = homeWithProducts().findViewById(R.id.fragment_home_you_like_grid);
        addOnHome(grid, "Red apple", 101, 3);
        addOnHome(grid, "Navel orange", 103, 2);
        Activity cart = openCart("Red apple");
        RecyclerView groups = cart.findViewById(R.id.myRecyclerView);
        for (int i = 0; AppDriver.withText(groups, "Navel orange") == null; i++) {
            groups.scrollToPosition(i);
            driver.runUntil(a -> true, 1_000);
        }
        AppDriver.tap(rowOf(AppDriver.withText(groups, "Navel orange")).findViewById(R.id.imgAddIv));
        driver.runUntil(a -> cartHolds(103, 3) && "3".equals(shownCount(groups, "Navel orange")), 20_000);
        AppDriver.tap(rowOf(AppDriver.withText(groups, "Navel orange")).findViewById(R.id.imgSubIv));
        driver.runUntil(a -> cartHolds(103, 2) && "2".equals(shownCount(groups, "Navel orange")), 20_000);
        // the cheapest shop first; then price (dearest first), sales and score (most first), time (fastest first)
        Activity prices = toShopPrices(cart, "Red apple", -1);
        assertFalse("the cart's loading spinner goes once the checkout is sent", ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && ((android.content.ContextWrapper) d.getContext()).getBaseContext() == cart));
        RecyclerView shops = prices.findViewById(R.id.activityShopPriceHorizontalRv);
        int[] tabs = {R.id.sortByPriceLL, R.id.sortBySoldCount, R.id.sortBySoldCount, R.id.sortByScore, R.id.sortByScore,
                R.id.sortByTime, R.id.sortByTime, R.id.sortByTime};
        String[] first = {"Harbour Fresh", "Harbour Fresh", "Hill Market", "Harbour Fresh", "Hill Market", "Harbour Fresh", "Hill Market", "Harbour Fresh"};
        for (int i = 0; i < tabs.length; i++) {
            AppDriver.tap(prices.findViewById(tabs[i]));
            String shop = first[i];
            driver.runUntil(a -> shops.getChildCount() > 0 && shop.contentEquals(
                    ((TextView) shops.getChildAt(0).findViewById(R.id.item_shop_price_horizontal_name)).getText()), 20_000);
        }
        assertFalse("no loading spinner stays over the loaded shop prices", ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && ((android.content.ContextWrapper) d.getContext()).getBaseContext() == prices));
        TextView total = prices.findViewById(R.id.activityShopPriceBottomTotal);
        assertEquals("no total before a shop is picked", "", total.getText().toString());
        pickHarbourFresh(prices);
        assertEquals("35.50", total.getText().toString());
        // the "5 off 30" coupon is offered for 35.50 and taken
        AppDriver.tap(prices.findViewById(R.id.activityShopPriceShopInfoCouponLayout));
        RecyclerView coupons = prices.findViewById(R.id.activityShopPriceBottomPopCouponRv);
        driver.runUntil(a -> coupons.getAdapter() != null && coupons.getAdapter().getItemCount() == 1, 10_000);
        assertEquals("valid for 30 days", "30天", ((TextView) coupons.getChildAt(0).findViewById(R.id.item_coupon_period)).getText().toString());
        AppDriver.tap(prices.findViewById(R.id.activityShopPriceBottomPopCouponConfirm));
        assertEquals("30.50", total.getText().toString());
        PayActivity pay = pay(prices);
        String orders = AppDriver.serverCall("/shop/order/getOrders", "{\"pageNum\":1,\"pageSize\":1,\"status\":1}");
        assertTrue(orders, orders.contains("\"productId\":103") && orders.contains("\"price\":30.5,"));
        assertEquals("the total handed to payment", 30.5, pay.getIntent().getDoubleExtra("price", 0), 0.001);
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
                AppDriver.tap(tabs.getTabAt(i).view);
            }
        }
        return driver.runUntil(a -> true, 5_000);
    }

    /** The Mine tab's order list, on the status tab at this position (0 all, 3 on their way), once it shows an order. */
    private Activity orders(int statusTab) throws InterruptedException {
        AppDriver.tap(tab(R.string.tab_mine).findViewById(R.id.seeMyOrderListLayout));
        TabLayout tabs = driver.runUntil(OrderActivity.class, 20_000).findViewById(R.id.fragment_order_tab_bar);
        if (statusTab > 0) {
            AppDriver.tap(tabs.getTabAt(statusTab).view);
        }
        return driver.runUntil(a -> a instanceof OrderActivity && text(a).contains("Harbour Fresh"), 20_000);
    }

    /** The list row that holds the view. */
    private static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The deepest view under root that shows all the texts (null if none). */
    private static View showing(View root, String... texts) {
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = showing(((android.view.ViewGroup) root).getChildAt(i), texts);
            if (found != null) {
                return found;
            }
        }
        String shown = String.join("\n", AppDriver.visibleViews(root));
        return java.util.Arrays.stream(texts).allMatch(t -> shown.contains("\"" + t + "\"")) ? root : null;
    }

    /** The line of the list that shows the texts: the view a tap on them reaches. */
    private static View lineIn(View list, String... texts) {
        View view = showing(list, texts);
        while (view.getParent() != list) {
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
     * An order on its way is opened from the list and confirmed as received; its
     * row's similar products then lead with the same goods; it is rated from the list, and the
     * evaluation is listed under the user's evaluations.
     */
    @Test
    public void receivedOrderIsEvaluatedAndListed() throws Exception {
        AppDriver.login();
        // the seeded order on its way (status "to receive") from Harbour Fresh
        String toReceive = orders(3).getString(R.string.pending_receipt);
        View orders = driver.top().findViewById(R.id.fragment_order_viewpager);
        // its row on the page shown (the pager's other pages list it too)
        driver.runUntil(a -> orderRow(orders, "Red apple") != null && showing(orderRow(orders, "Red apple"), "Harbour Fresh", toReceive) != null, 20_000);
        AppDriver.tap(orderRow(orders, "Red apple"));
        Activity detail = driver.runUntil(a -> a instanceof OrderDetailActivity && text(a).contains("NO20200101000001"), 20_000);
        // delivered at once: no booked time, no delivery time
        assertFalse(detail.findViewById(R.id.activityOrderDetailSubscribeValue).isShown());
        assertFalse(detail.findViewById(R.id.activityOrderDetailOrderSendTime).isShown());
        assertFalse("minutes of the delivery are left", "00".equals(((TextView) detail.findViewById(R.id.activityOrderDetailCountdownValue1)).getText()
                + "" + ((TextView) detail.findViewById(R.id.activityOrderDetailCountdownValue2)).getText()));
        AppDriver.tap(detail.findViewById(R.id.activityOrderDetailBtnRed));
        driver.runUntil(a -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5_000);
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_confirm));
        // the detail closes; the order now waits for its evaluation on the list's "to review" tab
        Activity list = driver.runUntil(a -> a instanceof OrderActivity && serverHas("/shop/order/getOrderInfo", "{\"id\":1}", "\"status\":4,"), 20_000);
        AppDriver.tap(((TabLayout) list.findViewById(R.id.fragment_order_tab_bar)).getTabAt(4).view);
        String toReview = list.getString(R.string.pending_evaluation);
        View pager = list.findViewById(R.id.fragment_order_viewpager);
        driver.runUntil(a -> AppDriver.withText(pager, toReview) != null, 20_000);
        AppDriver.tap(rowOf(AppDriver.withText(pager, toReview)).findViewById(R.id.itemOrderListBtnGray));
        driver.runUntil(a -> a instanceof FindYourLikeActivity && text(a).contains("Green apple"), 20_000).onBackPressed();
        driver.runUntil(a -> a == list && AppDriver.withText(pager, toReview) != null, 20_000);
        AppDriver.tap(rowOf(AppDriver.withText(pager, toReview)).findViewById(R.id.itemOrderListBtnRed));
        Activity evaluate = driver.runUntil(OrderEvaluateActivity.class, 10_000);
        // the fifth service star, the fourth goods star, the third delivery star
        AppDriver.tap(((android.view.ViewGroup) evaluate.findViewById(R.id.activityCommentServeScore)).getChildAt(4));
        AppDriver.tap(((android.view.ViewGroup) evaluate.findViewById(R.id.activityCommentGoodScore)).getChildAt(3));
        AppDriver.tap(((android.view.ViewGroup) evaluate.findViewById(R.id.activityCommentDeliverScore)).getChildAt(2));
        AppDriver.type(evaluate.findViewById(R.id.activityCommentDescInput), "Crisp and fresh");
        AppDriver.tap(evaluate.findViewById(R.id.activityCommentSubmit));
        driver.runUntil(a -> serverHas("/shop/order/getOrderInfo", "{\"id\":1}", "\"status\":5,"), 20_000);
        AppDriver.tap(tab(R.string.tab_mine).findViewById(R.id.mineCommentLayout));
        Activity reviews = driver.runUntil(a -> a instanceof MineCommentActivity && text(a).contains("Crisp and fresh") && text(a).contains("\"4分\""), 20_000);
        assertTrue(serverHas("/shop/comment/getComments", "{}", "\"serveScore\":5,\"deliverScore\":3,\"goodScore\":4,"));
        // the Negative tab doesn't list it: its page settles on "no evaluations"
        AppDriver.tap(((TabLayout) reviews.findViewById(R.id.myTabLayout)).getTabAt(2).view);
        View reviewPages = reviews.findViewById(R.id.viewPager);
        String none = reviews.getString(R.string.not_reviewed_any_products_yet);
        driver.runUntil(a -> AppDriver.withText(shownPage(reviewPages), none) != null
                && AppDriver.withText(shownPage(reviewPages), "Crisp and fresh") == null, 20_000);
    }

    /**
     * The order list's search box finds the order by its number; a refund asked for
     * one product of that order, on its way, is sent at that product's share of the price; once the
     * shop refuses it, the user appeals to customer service.
     */
    @Test
    public void refusedRefundIsAppealed() throws Exception {
        AppDriver.login();
        // the system's permission dialog, which the user accepts
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        Activity found = searchOrder("NO20200102000002", "Hill Market");
        assertFalse("the other order isn't found", text(found).contains("Harbour Fresh"));
        AppDriver.tap(rowOf(AppDriver.withText(found.getWindow().getDecorView(), "Hill Market")));
        Activity detail = driver.runUntil(a -> a instanceof OrderDetailActivity && text(a).contains("Navel orange"), 20_000);
        assertTrue("struck through: the line's price before discounts", showing(detail.findViewById(R.id.activityOrderDetailProductLayout), "Navel orange", "¥16.00") != null);
        AppDriver.tap(lineIn(detail.findViewById(R.id.activityOrderDetailProductLayout), "Navel orange", "数量：2"));
        Activity complain = driver.runUntil(a -> a instanceof com.tellador.customer.view.activity.OrderComplainActivity, 10_000);
        AppDriver.tap(showing(complain.findViewById(R.id.activityOrderComplainProductLayout), "Mandarin", "数量：1")
                .findViewById(R.id.item_order_complain_product_info_select_check));
        assertEquals("16.00", ((TextView) complain.findViewById(R.id.activityOrderComplainPrice)).getText().toString());
        AppDriver.tap(complain.findViewById(R.id.activityOrderComplainReasonLayout));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_reason_confirm));
        addPicture(complain, R.id.activityOrderComplainImageRv, "bruised.png");
        addPicture(complain, R.id.activityOrderComplainImageRv, "mould.png");
        AppDriver.tap(complain.findViewById(R.id.activityOrderComplainSubmit));
        String asking = detail.getString(R.string.after_saling);
        driver.runUntil(a -> a == detail && showing(a.getWindow().getDecorView(), "Navel orange", asking) != null, 20_000);
        assertTrue(serverHas("/shop/order/getOrderInfo", "{\"id\":2}", "\"orderInfoId\":\"2\",\"type\":2,\"complainStatus\":1,"));
        assertTrue(serverHas("/shop/order/getOrderInfo", "{\"id\":2}", "\"money\":16.0,"));
        assertTwoPictures(afterSalePictures(2, 2));
        // the shop refuses in its own app; the user opens the order again and appeals
        server.StubServer.decideAfterSale(2, 4, "The oranges were fresh");
        detail.onBackPressed();
        driver.runUntil(a -> a == found, 20_000);
        AppDriver.tap(rowOf(AppDriver.withText(found.getWindow().getDecorView(), "Hill Market")));
        Activity again = driver.runUntil(a -> a instanceof OrderDetailActivity && text(a).contains("Navel orange"), 20_000);
        AppDriver.tap(lineIn(again.findViewById(R.id.activityOrderDetailProductLayout), "Navel orange", "数量：2"));
        AppDriver.tap(driver.runUntil(a -> text(a).contains("The oranges were fresh"), 20_000).findViewById(R.id.activity_order_complain_detail_btn_red));
        Activity appeal = driver.runUntil(a -> a instanceof com.tellador.customer.view.activity.OrderServiceActivity, 10_000);
        AppDriver.tap(appeal.findViewById(R.id.activityOrderServiceReasonLayout));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_reason_confirm));
        addPicture(appeal, R.id.activityOrderServiceImageRv, "bruised.png");
        addPicture(appeal, R.id.activityOrderServiceImageRv, "mould.png");
        AppDriver.tap(appeal.findViewById(R.id.activityOrderServiceSubmit));
        String handling = appeal.getString(R.string.service_customer_in_processed);
        driver.runUntil(a -> a instanceof com.tellador.customer.view.activity.OrderComplainDetailActivity && text(a).contains(handling), 20_000);
        assertTrue(serverHas("/shop/order/getOrderInfo", "{\"id\":2}", "\"orderInfoId\":\"2\",\"type\":3,\"complainStatus\":0,\"serviceStatus\":1,"));
        assertTwoPictures(afterSalePictures(2, 3));
    }

    /** Taps the add tile of the screen's picture grid, then the album, and answers the album with a picture of this name. */
    private void addPicture(Activity screen, int grid, String name) throws Exception {
        java.io.File picture = new java.io.File(screen.getCacheDir(), name);
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        RecyclerView pictures = screen.findViewById(grid);
        int shown = pictures.getChildCount();
        AppDriver.tap(pictures.getChildAt(shown - 1));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_image_choose_album));
        org.robolectric.shadows.ShadowActivity.IntentForResult album =
                org.robolectric.Shadows.shadowOf(screen).getNextStartedActivityForResult();
        org.robolectric.Shadows.shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(picture)));
        driver.runUntil(a -> pictures.getChildCount() > shown, 20_000);
    }

    /** The picture links the server holds for the order's after-sale request of this type (2 a refund, 3 an appeal). */
    private static String afterSalePictures(int order, int type) throws java.io.IOException {
        com.google.gson.JsonObject info = com.google.gson.JsonParser.parseString(AppDriver.serverCall("/shop/order/getOrderInfo",
                "{\"id\":" + order + "}")).getAsJsonObject().getAsJsonObject("data");
        for (com.google.gson.JsonElement request : info.getAsJsonArray("refundList")) {
            if (request.getAsJsonObject().get("type").getAsInt() == type) {
                return request.getAsJsonObject().get("img").getAsString();
            }
        }
        throw new AssertionError("the server holds no such request: " + info);
    }

    /** Two pictures were sent: two links, each to its own stored picture. */
    private static void assertTwoPictures(String links) {
        String[] each = links.split(",");
        assertEquals(links, 2, each.length);
        assertFalse("each picture is stored under its own name: " + links, each[0].equals(each[1]));
    }

    /** From the home tab, one of the product through the cart and the checkout steps to payment at Harbour Fresh. */
    private PayActivity checkOut(String product, int id) throws InterruptedException {
        return checkOut(product, id, -1);
    }

    /** The same, with the delivery slot at this position of tomorrow's list booked on the confirm screen (none if negative). */
    private PayActivity checkOut(String product, int id, int slot) throws InterruptedException {
        addOnHome(homeWithProducts().findViewById(R.id.fragment_home_you_like_grid), product, id, 1);
        Activity prices = toShopPrices(openCart(product), product, slot);
        // sorted by delivery time, the fastest shop first
        AppDriver.tap(prices.findViewById(R.id.sortByTime));
        driver.runUntil(a -> text(a).contains("Harbour Fresh"), 20_000);
        pickHarbourFresh(prices);
        return pay(prices);
    }

    /** From the home tab, the cart, once it lists the product. */
    private Activity openCart(String product) throws InterruptedException {
        AppDriver.tap(driver.top().findViewById(R.id.toCartDetailIv));
        return driver.runUntil(a -> a instanceof ProductCartActivity && text(a).contains(product), 20_000);
    }

    /** The whole cart through the address and delivery step (the slot booked as checkOut says) to the shop prices. */
    private Activity toShopPrices(Activity cart, String product, int slot) throws InterruptedException {
        AppDriver.tap(cart.findViewById(R.id.bottomCheckbox));
        AppDriver.tap(cart.findViewById(R.id.ensureBtn));
        Activity confirm = driver.runUntil(a -> a instanceof ConfirmProductActivity && text(a).contains(product), 20_000);
        if (slot >= 0) {
            AppDriver.tap(confirm.findViewById(R.id.activity_confirm_product_subscribe_layout));
            RecyclerView days = confirm.findViewById(R.id.activity_confirm_product_subscribe_pop_date_rv);
            driver.runUntil(a -> days.getChildCount() > 1, 10_000);
            AppDriver.tap(days.getChildAt(1));
            RecyclerView times = confirm.findViewById(R.id.activity_confirm_product_subscribe_pop_time_rv);
            driver.runUntil(a -> times.getChildCount() > slot, 10_000);
            AppDriver.tap(times.getChildAt(slot));
            AppDriver.tap(confirm.findViewById(R.id.activity_confirm_product_subscribe_pop_confirm));
        }
        AppDriver.tap(confirm.findViewById(R.id.activity_confirm_product_btn));
        return driver.runUntil(a -> a instanceof ShopPriceActivity && text(a).contains("Hill Market"), 20_000);
    }

    /** Harbour Fresh's row on the shop prices, tapped; returns once the total shows. */
    private void pickHarbourFresh(Activity prices) throws InterruptedException {
        AppDriver.tap(rowOf(AppDriver.withText(prices.getWindow().getDecorView(), "Harbour Fresh")));
        TextView total = prices.findViewById(R.id.activityShopPriceBottomTotal);
        driver.runUntil(a -> total.getText().toString().matches("[0-9.]+"), 20_000);
    }

    /** The shop prices' pay button: the order is made and payment opens. */
    private PayActivity pay(Activity prices) throws InterruptedException {
        AppDriver.tap(prices.findViewById(R.id.activityShopPriceBottomPay));
        return driver.runUntil(PayActivity.class, 20_000);
    }

    /** WeChat pay asks the server for the prepay order; with no WeChat app to answer, the order stays unpaid. */
    @Test
    public void payWithoutWechatLeavesTheOrderUnpaid() throws Exception {
        AppDriver.login();
        // a product that no other order holds
        PayActivity pay = checkOut("Green apple", 102);
        String id = "{\"id\":" + pay.getIntent().getIntExtra("orderId", 0) + "}";
        AppDriver.tap(pay.findViewById(R.id.wxPayLayout));
        AppDriver.tap(pay.findViewById(R.id.activityPayConfirm));
        // the app's toasts show their text in their own view
        driver.runUntil(a -> ShadowToast.getLatestToast() != null
                && String.join("\n", AppDriver.visibleViews(ShadowToast.getLatestToast().getView())).contains("没有安装微信app"), 20_000);
        assertTrue(serverHas("/shop/order/getOrderInfo", id, "\"status\":1,") && serverHas("/shop/order/getOrderInfo", id, "Green apple"));
    }

    /** The order list's search for the order number, once it shows the order's shop. */
    private Activity searchOrder(String orderNo, String shop) throws InterruptedException {
        EditText box = orders(0).findViewById(R.id.fragment_order_top_search_input);
        AppDriver.type(box, orderNo);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.tap(driver.runUntil(OrderSearchShowHistoryActivity.class, 10_000).findViewById(R.id.searchText));
        return driver.runUntil(a -> a instanceof OrderSearchShowHistoryActivity && text(a).contains(shop), 20_000);
    }

    /** A delivery slot booked at checkout shows on the order's detail, opened from the order list. */
    @Test
    public void bookedDeliverySlotShowsOnTheOrderDetail() throws Exception {
        AppDriver.login();
        // a product that no other order holds; tomorrow's slots start at 00:00, five minutes apart
        checkOut("Spinach", 105, 3);
        View pager = orders(0).findViewById(R.id.fragment_order_viewpager);
        driver.runUntil(a -> orderRow(pager, "Spinach") != null, 20_000);
        AppDriver.tap(orderRow(pager, "Spinach"));
        String slot = new java.text.SimpleDateFormat("yyyy/MM/dd").format(new java.util.Date(System.currentTimeMillis() + 86_400_000L)) + " 00:15";
        Activity detail = driver.runUntil(a -> a instanceof OrderDetailActivity && text(a).contains("Spinach"), 20_000);
        assertEquals(slot, ((TextView) detail.findViewById(R.id.activityOrderDetailOrderSendTime)).getText().toString());
        assertTrue(detail.findViewById(R.id.activityOrderDetailOrderSendTime).isShown());
    }

    /**
     * The Industry tab's promotion picture opens the promoted products; three boxes
     * picked there are checked out with a picked address at the first-order price (the discounted
     * count at the discount price, the rest at the original price, plus the shipping fee), as the
     * server stores it; the page's order link lists the order with the promotion orders.
     */
    @Test
    public void promotionCheckoutPricesTheFirstOrderDiscount() throws Exception {
        AppDriver.login();
        Activity main = home();
        AppDriver.tap(((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).view);
        AppDriver.tap(driver.runUntil(a -> a.findViewById(R.id.newPromptIv) != null && a.findViewById(R.id.newPromptIv).isShown(), 20_000)
                .findViewById(R.id.newPromptIv));
        Activity promote = driver.runUntil(a -> a instanceof HotPromoteActivity && text(a).contains("Apple box"), 20_000);
        RecyclerView products = promote.findViewById(R.id.recyclerView);
        AppDriver.tap(products.getChildAt(0).findViewById(R.id.increaseButton));
        RecyclerView boxes = driver.runUntil(a -> a.findViewById(R.id.selectProductList) != null
                && ((RecyclerView) a.findViewById(R.id.selectProductList)).getChildCount() > 0, 10_000).findViewById(R.id.selectProductList);
        // the sheet's row shows the product: its name, discount and original prices, and stock
        View box = boxes.getChildAt(0);
        assertEquals("Apple box", ((TextView) box.findViewById(R.id.nameTv)).getText().toString());
        assertEquals("25.0", ((TextView) box.findViewById(R.id.priceTv)).getText().toString());
        assertEquals("30.0", ((TextView) box.findViewById(R.id.originPriceTv)).getText().toString());
        assertTrue(((TextView) box.findViewById(R.id.remainTv)).getText().toString().contains("100"));
        for (int i = 0; i < 3; i++) {
            AppDriver.tap(boxes.getChildAt(0).findViewById(R.id.increaseButton));
            driver.runUntil(a -> true, 2_000);
        }
        AppDriver.tap(promote.findViewById(R.id.submitButton));
        AppDriver.tap(promote.findViewById(R.id.submit));
        Activity confirm = driver.runUntil(com.tellador.customer.teachVideo.promote.ConfirmProductActivityEt.class, 20_000);
        AppDriver.tap(confirm.findViewById(R.id.activity_confirm_product_address_layout));
        driver.runUntil(a -> ((RecyclerView) confirm.findViewById(R.id.activity_confirm_product_address_pop_rv)).getChildCount() > 0, 20_000);
        AppDriver.tap(((RecyclerView) confirm.findViewById(R.id.activity_confirm_product_address_pop_rv)).getChildAt(0));
        AppDriver.tap(confirm.findViewById(R.id.activity_confirm_product_address_pop_confirm));
        driver.runUntil(a -> !((TextView) a.findViewById(R.id.shipPriceTv)).getText().toString().isEmpty(), 20_000);
        double fee = Double.parseDouble(((TextView) confirm.findViewById(R.id.shipPriceTv)).getText().toString());
        AppDriver.tap(confirm.findViewById(R.id.activity_confirm_product_btn));
        PayActivity pay = driver.runUntil(PayActivity.class, 20_000);
        assertEquals(25.0 + 2 * 30.0 + fee, pay.getIntent().getDoubleExtra("price", 0), 0.001);
        assertTrue(serverHas("/activity/order/getOrders", "{\"status\":1}", "\"price\":" + (85.0 + fee) + ","));
        // back from payment and the order form to the promotion page
        pay.onBackPressed();
        driver.runUntil(com.tellador.customer.teachVideo.promote.ConfirmProductActivityEt.class, 20_000).onBackPressed();
        AppDriver.tap(driver.runUntil(HotPromoteActivity.class, 20_000).findViewById(R.id.seeOrderDetailLayout));
        Activity promoteOrders = driver.runUntil(a -> a instanceof OrderActivity && text(a).contains("Apple box"), 20_000);
        // the order's row opens its detail; unpaid, it shows no countdown and no booked delivery time
        View row = promoteOrders.findViewById(R.id.productNameTv);
        while (((View) row.getParent()).getId() != R.id.swipe_content) {
            row = (View) row.getParent();
        }
        AppDriver.tap(row);
        Activity promoteDetail = driver.runUntil(a -> a instanceof com.tellador.customer.teachVideo.promote.PromptOrderDetailActivity
                && text(a).contains("Apple box"), 20_000);
        assertFalse(promoteDetail.findViewById(R.id.activityOrderDetailCountdownLayout).isShown());
        assertFalse(promoteDetail.findViewById(R.id.activityOrderDetailSubscribeLayout).isShown());
    }

    /** The row, on the order list's page that the user sees, of the order that holds this product (null if none). */
    private static View orderRow(View pager, String product) {
        View page = shownPage(pager);
        return page == null ? null : rowWith(page, product);
    }

    /** The pager's page that the user sees (null if none). */
    private static View shownPage(View pager) {
        android.view.ViewGroup pages = (android.view.ViewGroup) pager;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pages.getChildAt(i);
            }
        }
        return null;
    }

    private static View rowWith(View view, String product) {
        if (view.getId() == R.id.itemOrderListProductNames && ((TextView) view).getText().toString().contains(product)) {
            return rowOf(view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View row = rowWith(((android.view.ViewGroup) view).getChildAt(i), product);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /**
     * An order made at checkout and left unpaid is cancelled with its row's "Cancel order"
     * button on the Mine tab's order list; the cancelled order's "Delete order" button removes it.
     */
    @Test
    public void orderListCancelsAndDeletesAnUnpaidOrder() throws Exception {
        AppDriver.login();
        // a product that no other order holds
        checkOut("Lettuce", 106);
        com.google.gson.JsonObject made = new com.google.gson.JsonParser().parse(AppDriver.serverCall("/shop/order/getOrders",
                "{\"status\":1}")).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertTrue(made.toString().contains("Lettuce"));
        String id = "{\"id\":" + made.get("id").getAsInt() + "}";

        View pager = orders(0).findViewById(R.id.fragment_order_viewpager);
        java.util.function.Function<Integer, String> string = pager.getContext()::getString;
        java.util.function.Function<View, String> status = row -> ((TextView) row.findViewById(R.id.itemOrderListStatus)).getText().toString();
        driver.runUntil(a -> orderRow(pager, "Lettuce") != null, 20_000);
        View unpaid = orderRow(pager, "Lettuce");
        assertEquals(string.apply(R.string.pending_pay), status.apply(unpaid));
        TextView cancel = unpaid.findViewById(R.id.itemOrderListBtnGray);
        assertEquals(string.apply(R.string.cancel_order), cancel.getText().toString());
        AppDriver.tap(cancel);
        driver.runUntil(a -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5_000);
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_confirm));
        driver.runUntil(a -> serverHas("/shop/order/getOrderInfo", id, "\"status\":6,") && orderRow(pager, "Lettuce") != null
                && string.apply(R.string.has_canceled).equals(status.apply(orderRow(pager, "Lettuce"))), 20_000);

        TextView delete = orderRow(pager, "Lettuce").findViewById(R.id.itemOrderListBtnGray);
        assertEquals(string.apply(R.string.delete_order), delete.getText().toString());
        AppDriver.tap(delete);
        driver.runUntil(a -> orderRow(pager, "Lettuce") == null && !serverHas("/shop/order/getOrders", "{}", "Lettuce"), 20_000);
        assertTrue("the other orders stay listed", orderRow(pager, "") != null);
    }
}
