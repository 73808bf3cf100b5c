/*
 * Wraps the collect endpoints: bulk and single removal, a status change and paged listing. Every
 * method fills a RequestBuilder in the same order: context first, then parameters, then the
 * service call, then the callbacks. Each ends with execute, which subscribes only when context,
 * call and callback are all set. The single-item removal delegates to the bulk one. The success
 * Consumer and the optional onFinally are both handed to the builder together.
 */
package com.tellador.customer.model;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.google.gson.JsonElement;
import com.tellador.customer.model.entity.res.CollectListResult;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.net.TellaDorApi;

import java.util.ArrayList;

public class CollectModel {
    private static class InstanceHolder {
        private static final CollectModel INSTANCE = new CollectModel();
    }

    public static CollectModel getInstance() {
        return CollectModel.InstanceHolder.INSTANCE;
    }

    /**
     * Sends outIdList and typeList as two parallel arrays in one body. Both addParam calls must
     * precede callWithBody, because it serializes the parameters at the moment it runs.
     */
    public void removeCollects(Context ct, ArrayList<Integer> outIdList, ArrayList<Integer> typeList, Consumer<JsonElement> callback, @Nullable Runnable onFinally) {
        final RequestBuilder<JsonElement> builder = new RequestBuilder<>();
        builder.withContext(ct)
                .addParam("outIdList", outIdList)
                .addParam("typeList", typeList)
                .callWithBody(TellaDorApi::addCollect)
                .onSuccessOrFinally(callback, onFinally).execute();
    }

    /**
     * Wraps one id and one type into one-element lists, so the request has the same shape as a
     * bulk removal. For example, outId 15 and type 2 become [15] and [2].
     */
    public void removeCollect(Context ct, int outId, int type, Consumer<JsonElement> callback, @Nullable Runnable onFinally) {
        final ArrayList<Integer> outIdList = new ArrayList<>();
        outIdList.add(outId);
        final ArrayList<Integer> typeList = new ArrayList<>();
        typeList.add(type);
        removeCollects(ct, outIdList, typeList, callback, onFinally);
    }

    public void setCollectStatus(Context ct, int id, int status, Consumer<EmptyResult> callback, Runnable onFinally) {
        final RequestBuilder<EmptyResult> builder = new RequestBuilder<>();
        builder.withContext(ct)
                .addParam("id", id)
                .addParam("status", status)
                .callWithBody(TellaDorApi::deleteCollect)
                .onSuccessOrFinally(callback, onFinally)
                .execute();
    }

    public void loadCollects(Context ct, int type, int page, int pageSize, Consumer<PageInfoResult<CollectListResult>> callback, @Nullable Runnable onFinally) {
        // A non-positive pageSize is replaced by 20, so 0 or -5 both become 20. page is sent
        // unchanged.
        if (pageSize <= 0) {
            pageSize = 20;
        }
        final RequestBuilder<PageInfoResult<CollectListResult>> builder = new RequestBuilder<>();
        builder.withContext(ct)
                .addParam("type", type)
                .addParam("page", page)
                .addParam("pageSize", pageSize)
                .callWithBody(TellaDorApi::listCollects)
                .onSuccessOrFinally(callback, onFinally)
                .execute();
    }
}
