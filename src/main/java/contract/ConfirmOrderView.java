/*
 * Order confirmation view. Shop price lists arrive through a show and an append method, each with
 * a next flag. It also receives the shop cart, the confirmed cart items, the order created from
 * them, the shop address or a no-address state, and coupons or a coupon-empty state.
 */
package contract;

import com.tellador.customer.model.entity.res.CouponListResult;
import com.tellador.customer.model.entity.res.CreateOrderResult;
import com.tellador.customer.model.entity.res.ShopAddressResult;
import com.tellador.customer.model.entity.res.ShopCartResult;
import com.tellador.customer.model.entity.res.ShopPriceListResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;

import java.util.List;

public interface ConfirmOrderView extends BaseView {
    void showPriceList(List<ShopPriceListResult> priceList, boolean next);

    void appendPriceList(List<ShopPriceListResult> priceList, boolean next);

    void showShopCart(ShopCartResult result);

    void showOrderCreated(CreateOrderResult result);

    void showConfirmCartItems(List<ShoppingCartResult> cartList);

    void showShopAddress(ShopAddressResult addressResult);

    void showNoAddress();

    void showCoupons(List<CouponListResult> coupons);

    void showCouponEmpty();
}
