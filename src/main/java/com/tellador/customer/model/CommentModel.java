/*
 * Loads, counts and deletes shop comments through a singleton whose private constructor makes
 * getInstance the only way to obtain it. Each method configures a RequestBuilder and calls
 * execute. onSuccess may precede callWithBody here because it needs only the context that
 * withContext already stored. callWithBody still needs every addParam before it.
 */
package com.tellador.customer.model;

import android.content.Context;

import androidx.core.util.Consumer;

import com.tellador.customer.model.entity.res.CommentResult;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.net.TellaDorApi;
import com.tellador.customer.persist.PersistKeys;

public class CommentModel {
    private static class InstanceHolder {
        private static final CommentModel INSTANCE = new CommentModel();
    }

    private CommentModel() {

    }

    public static CommentModel getInstance() {
        return CommentModel.InstanceHolder.INSTANCE;
    }

    public void removeComment(Context ct, int id, Consumer<EmptyResult> callback) {
        final RequestBuilder<EmptyResult> builder = new RequestBuilder<>();
        builder.withContext(ct)
                .addParam("id", id)
                .onSuccess(callback)
                .callWithBody(TellaDorApi::deleteShopComment)
                .execute();
    }

    /**
     * The count request has no body, so it uses callService, which invokes the service method with
     * the ApiService alone.
     */
    public void loadCommentCount(Context ct, Consumer<Integer> callback) {
        final RequestBuilder<Integer> builder = new RequestBuilder<>();
        builder.withContext(ct)
                .onSuccess(callback)
                .callService(TellaDorApi::getShopCommentCount)
                .execute();
    }

    public void loadComments(Context ct, int commentStatus, int page, int pageSize, Consumer<PageInfoResult<CommentResult>> callback) {
        // The user id is read from persisted storage on every call rather than cached, so it
        // reflects whatever id is stored at that moment.
        final int userId = PersistKeys.instance.getUserId();
        final RequestBuilder<PageInfoResult<CommentResult>> builder = new RequestBuilder<>();
        builder.withContext(ct)
                .addParam("userId", userId)
                .addParam("type", commentStatus)
                .addParam("page", page)
                .addParam("pageSize", pageSize)
                .onSuccess(callback)
                .callWithBody(TellaDorApi::listShopComments)
                .execute();
    }
}
