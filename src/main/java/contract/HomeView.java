/*
 * Home screen view that receives the unread count, banners, liked-item suggestions, home cart
 * items and the header height. Specials come in through three methods: showSpecialList,
 * showSpecials and appendSpecials. Further hooks end the refresh and show a home error.
 */
package contract;

import com.tellador.customer.model.entity.res.BannerResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.model.entity.res.SpecialResult;
import com.tellador.customer.model.entity.res.YouLikeResult;

import java.util.List;

public interface HomeView extends BaseView {
    void showUnreadCount(Integer countResult);

    void showYouLike(List<YouLikeResult> youLikeList);

    void showSpecialList(List<SpecialResult> specialList);

    void showHomeCartItems(List<ShoppingCartResult> cartList);

    void hideRefresh();

    void showHomeError();

    void showBanners(List<BannerResult> banners);

    void appendSpecials(List<SpecialResult> specials);

    void showSpecials(List<SpecialResult> specials);

    void showHeaderHeight(int height);
}
