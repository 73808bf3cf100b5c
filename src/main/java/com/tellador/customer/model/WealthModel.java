/*
 * Loads the user's wealth summary, coupons and withdrawal records, sends withdrawal requests, and
 * keeps one cached wealth result for lookups. Requests go through RequestBuilder with a context
 * and a Consumer. The cache is filled only through setWealth, because loadWealth hands its result
 * to the callback without storing it. findPayment and getWealth therefore return null until some
 * caller calls setWealth.
 */
package com.tellador.customer.model;

import android.content.Context;

import androidx.core.util.Consumer;

import com.tellador.customer.model.entity.res.CouponListResult;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.entity.res.UserCenterWealthResult;
import com.tellador.customer.model.entity.res.WithDrawRecordResult;
import com.tellador.customer.model.net.TellaDorApi;
import com.tellador.customer.util.ListUtils;

import java.util.List;

public class WealthModel {
    private static class InstanceHolder {
        private static final WealthModel INSTANCE = new WealthModel();
    }

    /**
     * Shared through the singleton and null until setWealth is called.
     */
    private UserCenterWealthResult wealth;

    public static WealthModel getInstance() {
        return WealthModel.InstanceHolder.INSTANCE;
    }

    /**
     * Returns the first entry whose type equals payType. For example, with entries of types 1 and
     * 2, payType 2 gives the second entry and payType 3 gives null. Null is also returned when
     * nothing is cached or when ListUtils reports the list as empty.
     */
    public UserCenterWealthResult.PaymentModel findPayment(int payType) {
        if (wealth == null) return null;
        final List<UserCenterWealthResult.PaymentModel> models = wealth.paymentList;
        if (ListUtils.isNotEmpty(models))
            for (UserCenterWealthResult.PaymentModel model : models) {
                if (model.type == payType) {
                    return model;
                }
            }
        return null;
    }

    public void loadCoupons(Context ct, int type, int page, int pageSize, Consumer<List<CouponListResult>> callback) {
        final RequestBuilder<PageInfoResult<CouponListResult>> builder = new RequestBuilder<>();
        // onSuccess can come before addParam because it needs only the context. The page wrapper
        // is unpacked, so the callback receives just the list and nothing else from the page
        // object.
        builder.withContext(ct)
                .onSuccess(pageInfoResult -> dispatchPageList(callback, pageInfoResult))
                .addParam("type", type)
                .addParam("page", page)
                .addParam("pageSize", pageSize)
                .callWithBody(TellaDorApi::listUserCoupons)
                .execute();
    }

    private static void dispatchPageList(Consumer<List<CouponListResult>> callback, PageInfoResult<CouponListResult> pageInfoResult) {
        callback.accept(pageInfoResult.getList());
    }

    public UserCenterWealthResult getWealth() {
        return wealth;
    }

    public void loadWealth(Context context, Consumer<UserCenterWealthResult> callback) {
        final RequestBuilder<UserCenterWealthResult> builder = new RequestBuilder<>();
        // Uses callService because the wealth request has no body. The result is not written to
        // the cached wealth field.
        builder.withContext(context).onSuccess(callback)
                .callService(TellaDorApi::getUserWealth)
                .execute();
    }

    public void loadWithdrawRecords(Context context, int page, int pageSize, Consumer<PageInfoResult<WithDrawRecordResult>> callback) {
        final RequestBuilder<PageInfoResult<WithDrawRecordResult>> builder = new RequestBuilder<>();
        builder.withContext(context)
                .addParam("page", page)
                .addParam("pageSize", pageSize)
                .onSuccess(callback)
                .callWithBody(TellaDorApi::listWithdrawRecords)
                .execute();
    }

    /**
     * 提现请求
     * @param context 上下文
     * @param money 金额
     */
    public void withdraw(Context context, long money, int type, Consumer<EmptyResult> callback) {
        final RequestBuilder<EmptyResult> builder = new RequestBuilder<>();
        // Both addParam calls precede callWithBody so that the body includes money and type. money
        // is sent as the given long, with no conversion here.
        builder.withContext(context)
                .addParam("money", money)
                .addParam("type", type)
                .callWithBody(TellaDorApi::withdraw)
                .onSuccess(callback)
                .execute();
    }

    public void setWealth(UserCenterWealthResult wealth) {
        this.wealth = wealth;
    }
}
