/*
 * Wraps the app's server requests for same-industry videos, custom lesson videos, friends and
 * chat, notifications and peer profile updates in one singleton. Most methods build a
 * RequestBuilder with the context and named parameters, or with a tagged object, pick the endpoint
 * with a TellaDorApi method reference, route success and error into the caller's two callbacks,
 * and return a Disposable. The only shared state is tempVideoRecommendList:
 * setTempVideoRecommendList fills it, and loadVideoListWithSameIndustry can serve it once before
 * clearing it. Several list loaders change the returned items before handing them on.
 * sendBatchRequests instead calls the API directly once it is ready, and returns nothing.
 */
package com.tellador.customer.model

import android.app.Activity
import android.content.Context
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.tellador.customer.app.MyApplication
import com.tellador.customer.model.entity.res.AddIndustryVideoParam
import com.tellador.customer.model.entity.res.BaseNotifyEntity
import com.tellador.customer.model.entity.res.CustomLessonUploadVideoParam
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.IndustryContentResult
import com.tellador.customer.model.entity.res.IndustryVideoDetailResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.res.SendFriendMessage
import com.tellador.customer.model.entity.res.UpdateIndustryInfo
import com.tellador.customer.model.net.HttpClientManager
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 同个行业的【视频】相关的模型
 */
object VideoSameIndustryModel {
    /** The object itself, for callers that reach it through an instance. */
    val instance: VideoSameIndustryModel get() = this
    /**
     * 获取同行业的人推荐的视频列表
     */
    fun loadVideoListWithSameIndustry(
        ctx: Context, page: Int, pageSize: Int,
        consumer: (PageInfoResult<LessonContentModel>) -> Unit, failed: (String) -> Unit
    ): Disposable {
        // 有缓存的首页推荐数据时直接返回缓存
        if (ctx is Activity && !tempVideoRecommendList.isNullOrEmpty() && page == 1 && tempVideoRecommendList!!.size == pageSize) {
            // The cached page is delivered synchronously, before this method returns, so the
            // caller's consumer runs before the caller receives the Disposable.
            consumer.invoke(PageInfoResult<LessonContentModel>().apply {
                list = ArrayList<LessonContentModel>().apply {
                    // The items are copied into a new list first, because the clear below empties
                    // the cache; if the two steps were swapped, the delivered list would be empty.
                    addAll(tempVideoRecommendList!!)
                }
                // Clearing makes the cache single-use. Example: after setTempVideoRecommendList
                // with 20 items, a page-1 call with pageSize 20 from an Activity is served here,
                // and an identical second call finds the cache empty and goes to the network.
                tempVideoRecommendList?.clear()
                // The page flags are hard-coded for a first page that has more pages after it, so
                // the caller will ask for page 2 next.
                this.pageSize = pageSize
                this.pageNum = page
                isIsLastPage = false
                isIsFirstPage = true
                isHasNextPage = true
                isHasPreviousPage = false
            })
            // No request was started, so an empty Disposable is returned; disposing it stops
            // nothing.
            return Disposables.empty()
        }
        // The network path is taken when the cache is empty, the page is not 1, the context is not
        // an Activity, or the cache size differs from pageSize. For example, 20 cached items with
        // pageSize 10 go to the network, and the cache is kept for a later call.
        return RequestBuilder<PageInfoResult<LessonContentModel>>()
            .withContext(ctx)
            .addParam("page", page)
            .addParam("pageSize", pageSize)
            .callWithBody(TellaDorApi::videoListWithIndustry)
            .onSuccessOrError({
                // Every item in a non-empty result is marked isSameIndustry = true before
                // delivery; a null or empty list reaches the consumer unchanged, since both
                // branches pass the page through.
                if (!it.list.isNullOrEmpty()) {
                    val data = it.list!!
                    for (video in data) {
                        video.isSameIndustry = true
                    }
                    consumer.invoke(it)
                } else {
                    consumer.invoke(it)
                }
            }, { _, error ->
                failed(error)
            })
            .executeWithDisposable()
    }

    /**
     * 获取与我相同城市且同行业的的视频列表
     * @param cityName 城市名，如果为null则是我自己的城市
     */
    fun loadSameCityVideoListWithIndustry(
        ctx: Context,
        cityName: String?,
        page: Int,
        pageSize: Int,
        consumer: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // The city is the cityName argument, or when that is null the app's current location city;
        // if there is no location either, null is what goes to addParam("city").
        return RequestBuilder<PageInfoResult<LessonContentModel>>().withContext(ctx).addParam("page", page)
            .addParam("pageSize", pageSize).addParam("city", cityName ?: MyApplication.peekInstance().location?.city)
            .callWithBody(TellaDorApi::sameCityVideoListWithIndustry)
            .onSuccessOrError({
                // As in loadVideoListWithSameIndustry, each returned item is flagged
                // isSameIndustry before delivery, and empty pages are passed on as they are.
                if (!it.list.isNullOrEmpty()) {
                    val data = it.list!!
                    for (video in data) {
                        video.isSameIndustry = true
                    }
                    consumer.invoke(it)
                } else {
                    consumer.invoke(it)
                }
            }, { _, error ->
                failed(error)
            }).executeWithDisposable()
    }

    /**
     * 点赞功能的视频与自己行业相同的列表
     */
    fun loadLikeVideoListWithSameIndustry(
        ctx: Context,
        page: Int,
        pageSize: Int,
        consumer: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // The liked-video list has the same page/pageSize request shape and the same
        // isSameIndustry marking as the other same-industry loaders.
        return RequestBuilder<PageInfoResult<LessonContentModel>>().withContext(ctx).addParam("page", page)
            .addParam("pageSize", pageSize).callWithBody(TellaDorApi::likeVideoListWithIndustry).onSuccessOrError({
                if (!it.list.isNullOrEmpty()) {
                    val data = it.list!!
                    for (video in data) {
                        video.isSameIndustry = true
                    }
                    consumer.invoke(it)
                } else {
                    consumer.invoke(it)
                }
            }, { _, error ->
                failed(error)
            }).executeWithDisposable()
    }

    /**
     * 好友视频列表，这里的视频肯定是与自己行业相同的
     */
    fun loadFriendVideoListWithSameIndustry(
        ctx: Context,
        page: Int,
        pageSize: Int,
        consumer: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // Friend videos are flagged isSameIndustry = true like the other same-industry lists; the
        // request carries only page and pageSize.
        return RequestBuilder<PageInfoResult<LessonContentModel>>().withContext(ctx).addParam("page", page)
            .addParam("pageSize", pageSize).callWithBody(TellaDorApi::friendVideoListWithIndustry).onSuccessOrError({
                if (!it.list.isNullOrEmpty()) {
                    val data = it.list!!
                    for (video in data) {
                        video.isSameIndustry = true
                    }
                    consumer.invoke(it)
                } else {
                    consumer.invoke(it)
                }
            }, { _, error ->
                failed(error)
            }).executeWithDisposable()
    }

    /**
     * 如果指定了key word 则是模糊匹配，反之返回所有数据。不限行业
     */
    fun videoSearch(
        ctx: Context,
        keyWord: String,
        page: Int,
        pageSize: Int,
        consumer: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // The keyword is sent under the parameter name "name", and the consumer is handed straight
        // to onSuccessOrError, so the items are not flagged isSameIndustry.
        return RequestBuilder<PageInfoResult<LessonContentModel>>().withContext(ctx).addParam("page", page)
            .addParam("pageSize", pageSize).addParam("name", keyWord)
            .callWithBody(TellaDorApi::techVideoListV3).onSuccessOrError(consumer, { _, error ->
                failed(error)
            }).executeWithDisposable()
    }

    /**
     * 删除通知消息
     */
    fun deleteNotificationById(
        ctx: Context, id: Int, success: (EmptyResult) -> Unit, failed: (String) -> Unit
    ): Disposable {
        // Deletes a single notification. sendBatchRequests calls the same endpoint once for each
        // id in a list.
        return RequestBuilder<EmptyResult>().withContext(ctx).addParam("id", id)
            .callWithBody(TellaDorApi::deleteNotificationById).onSuccessOrError(
                success,
                { _, error ->
                    failed.invoke(error)
                }
            ).executeWithDisposable()
    }

    /**
     * 用户的个人行业人脉
     */
    fun obtainMyFriendList(
        ctx: Context, consumer: (MineFriendListResult) -> Unit, failed: (String) -> Unit
    ): Disposable {
        // Sends an empty nickname to the same endpoint that searchFriendList uses, which asks for
        // the list without a name filter.
        return RequestBuilder<MineFriendListResult>().withContext(ctx)
            .addParam("nickname", "")
            .callWithBody(TellaDorApi::obtainMineFriendList)
            .onSuccessOrError(
                consumer,
                { _, error ->
                    failed.invoke(error)
                }
            ).executeWithDisposable()
    }

    /**
     * 按昵称搜索我的好友
     */
    fun searchFriendList(
        ctx: Context, nickname: String, consumer: (MineFriendListResult) -> Unit, failed: (String) -> Unit
    ): Disposable {
        // The same endpoint as obtainMyFriendList, with the caller's nickname in place of the
        // empty string.
        return RequestBuilder<MineFriendListResult>().withContext(ctx)
            .addParam("nickname", nickname)
            .callWithBody(TellaDorApi::obtainMineFriendList)
            .onSuccessOrError(
                consumer,
                { _, error ->
                    failed.invoke(error)
                }
            ).executeWithDisposable()
    }

    /**
     * 获取行业视频列表
     */
    fun loadRelatedVideoList(
        ctx: Context, id: Int, consumer: (ArrayList<LessonContentModel>) -> Unit, failed: (String) -> Unit
    ): Disposable {
        // The result is a plain ArrayList rather than a PageInfoResult, so this call has no paging
        // parameters.
        return RequestBuilder<ArrayList<LessonContentModel>>().withContext(ctx)
            .addParam("id", id)
            .callWithBody(TellaDorApi::obtainIndustryVideoListById)
            .onSuccessOrError(
                {
                    consumer.invoke(it)
                },
                { _, error ->
                    failed.invoke(error)
                }
            ).executeWithDisposable()
    }

    /**
     * 添加自定义好友备注名称
     */
    fun updateFriendAliasName(
        ctx: Context, outId: Int, nickname: String, consumer: (EmptyResult) -> Unit, failed: (String) -> Unit
    ): Disposable {
        // The friend is identified by outId, and the new alias is sent under the parameter name
        // "nickname".
        return RequestBuilder<EmptyResult>().withContext(ctx).addParam("outId", outId).addParam("nickname", nickname)
            .callWithBody(TellaDorApi::updateFriendAliasName).onSuccessOrError(
                consumer,
                { _, error ->
                    failed.invoke(error)
                }
            ).executeWithDisposable()
    }

    /**
     * 删除行业视频
     */
    fun deleteIndustryVideoById(
        ctx: Context, id: Int, consumer: (EmptyResult) -> Unit, failed: (String) -> Unit
    ): Disposable {
        // Only the video id is sent; the consumer receives an EmptyResult on success.
        return RequestBuilder<EmptyResult>().withContext(ctx)
            .addParam("id", id)
            .callWithBody(TellaDorApi::deleteIndustryVideoById)
            .onSuccessOrError(
                consumer,
                { _, error ->
                    failed.invoke(error)
                }
            ).executeWithDisposable()
    }

    //获取好友之间的聊天记录
    fun loadFriendMessages(
        ctx: Context, outId: Int, consumer: (ArrayList<SendFriendMessage>) -> Unit, failed: (String) -> Unit
    ): Disposable {
        // The chat record is requested per friend by outId and delivered as a list of
        // SendFriendMessage.
        return RequestBuilder<ArrayList<SendFriendMessage>>().withContext(ctx)
            .addParam("outId", outId)
            .callWithBody(TellaDorApi::obtainFriendChatRecord)
            .onSuccessOrError(
                consumer,
                { _, error ->
                    failed.invoke(error)
                }
            ).executeWithDisposable()
    }

    /**
     * 修改好友状态
     */
    fun changeFriendStatus(
        ctx: Context, outId: Int, reviewStatus: Int, consumer: (EmptyResult) -> Unit, failed: (String) -> Unit
    ): Disposable {
        // The new status goes to the server as the integer reviewStatus, passed through without
        // checking.
        return RequestBuilder<EmptyResult>().withContext(ctx).addParam("outId", outId).addParam("reviewStatus", reviewStatus)
            .callWithBody(TellaDorApi::changeFriendStatus).onSuccessOrError(
                consumer,
                { _, error ->
                    failed.invoke(error)
                }
            ).executeWithDisposable()
    }

    //取消好友申请
    fun cancelFriendRequest(
        ctx: Context, outId: Int, consumer: (String, EmptyResult) -> Unit, failed: (String) -> Unit
    ): Disposable {
        // Uses onResult instead of onSuccessOrError, so the consumer gets the message string along
        // with the EmptyResult.
        return RequestBuilder<EmptyResult>().withContext(ctx).addParam("outId", outId)
            .callWithBody(TellaDorApi::cancelFriendRequest)
            .onResult({ message, ret ->
                consumer.invoke(message, ret)
            }, { _, error ->
                failed(error)
            })
            .executeWithDisposable()
    }

    //申请添加好友
    fun requestAddFriend(
        ctx: Context, outId: Int, consumer: (String, EmptyResult) -> Unit, failed: (String) -> Unit
    ): Disposable {
        // Like cancelFriendRequest, this uses onResult, so the consumer also receives the message
        // string.
        return RequestBuilder<EmptyResult>().withContext(ctx).addParam("outId", outId).callWithBody(
            TellaDorApi::requestAddFriend
        ).onResult({ message, ret ->
            consumer.invoke(message, ret)
        }, { _, error ->
            failed(error)
        }).executeWithDisposable()
    }

    /**
     * 更新聊天记录的已读
     */
    fun updateChatRecordRead(
        ctx: Context, outId: Int, consumer: (EmptyResult) -> Unit, failed: (String) -> Unit
    ): Disposable {
        // Marks the chat with the friend identified by outId as read.
        return RequestBuilder<EmptyResult>().withContext(ctx).addParam("outId", outId).callWithBody(
            TellaDorApi::updateChatRecordRead
        ).onSuccessOrError(
            consumer,
            { _, error ->
                failed.invoke(error)
            }
        ).executeWithDisposable()
    }

    /**
     * 同意添加好友
     */
    fun agreeAddFriend(ctx: Context, id: Int, consumer: (EmptyResult) -> Unit, failed: (String) -> Unit): Disposable {
        // Takes the request's id parameter, not the friend's outId as the cancel and add-friend
        // calls do.
        return RequestBuilder<EmptyResult>().withContext(ctx).addParam("id", id).callWithBody(
            TellaDorApi::agreeAddFriend
        ).onSuccessOrError(
            consumer,
            { _, error ->
                failed.invoke(error)
            }
        ).executeWithDisposable()
    }

    /**
     * 删除添加好友的申请
     */
    fun addFriendRequestDelete(ctx: Context, id: Int, consumer: (EmptyResult) -> Unit, failed: (String) -> Unit): Disposable {
        // Uses the same id parameter as agreeAddFriend, sent to the delete endpoint.
        return RequestBuilder<EmptyResult>().withContext(ctx).addParam("id", id).callWithBody(
            TellaDorApi::addFriendRequestDelete
        ).onSuccessOrError(
            consumer,
            { _, error ->
                failed.invoke(error)
            }
        ).executeWithDisposable()
    }

    /**
     * 获取我的行业管理列表
     */
    fun myIndustryListManager(
        ctx: Context, consumer: (IndustryContentResult) -> Unit, failed: (String) -> Unit
    ): Disposable {
        // This request carries no parameters, so callService is used instead of callWithBody.
        return RequestBuilder<IndustryContentResult>().withContext(ctx).callService(TellaDorApi::myIndustryListManager)
            .onSuccessOrError(
                consumer,
                { _, error ->
                    failed.invoke(error)
                }
            ).executeWithDisposable()
    }

    /**
     * 提交行业视频
     */
    fun submitIndustryVideo(
        ctx: Context, addIndustryVideoParam: AddIndustryVideoParam, consumer: (EmptyResult) -> Unit, failed: (String) -> Unit
    ): Disposable {
        // The parameter object is attached with withTag and sent through callWithArg, not as
        // individual request parameters.
        return RequestBuilder<EmptyResult>().withContext(ctx).withTag(
            addIndustryVideoParam
        ).callWithArg(TellaDorApi::submitIndustryVideo).onSuccessOrError(
            consumer,
            { _, error ->
                failed.invoke(error)
            }
        ).executeWithDisposable()
    }

    /**
     * 获取可能认识的好友列表
     */
    fun mayKnowFriendList(
        ctx: Context, consumer: (ArrayList<MineFriendListResult.FriendContent>) -> Unit, failed: (String) -> Unit
    ): Disposable {
        // Has no parameters, so it uses callService like myIndustryListManager.
        return RequestBuilder<ArrayList<MineFriendListResult.FriendContent>>().withContext(
            ctx
        ).callService(TellaDorApi::mayKnowFriendList).onSuccessOrError(
            consumer,
            { _, error ->
                failed.invoke(error)
            }
        ).executeWithDisposable()
    }

    /**
     * 添加新的自定义课程视频
     */
    fun addCustomLessonVideo(
        context: Context, param: CustomLessonUploadVideoParam,
        consumer: (EmptyResult) -> Unit, failed: (String) -> Unit
    ): Disposable {
        // The upload parameters go as the tag for callWithArg. Here the callbacks are attached
        // before the endpoint is chosen, while most methods in this object attach them after.
        return RequestBuilder<EmptyResult>().withContext(context).withTag(
            param
        ).onSuccessOrError(
            consumer,
            { _, error ->
                failed(error)
            }
        ).callWithArg(TellaDorApi::addCustomLessonVideo).executeWithDisposable()
    }

    /**
     * 获取与某个用户的共同好友列表
     */
    fun obtainCommonFriendListWithUid(
        ctx: Context, userId: Int, consumer: (ArrayList<MineFriendListResult.FriendContent>) -> Unit, failed: (String) -> Unit
    ): Disposable {
        // Asks for the common friends with user userId, with an empty nickname as the unfiltered
        // form of obtainCommonFriendListWithUidAndSearch.
        return RequestBuilder<ArrayList<MineFriendListResult.FriendContent>>().withContext(ctx)
            .addParam("id", userId)
            .addParam("nickname", "").callWithBody(TellaDorApi::obtainCommonFriendListWithUid).onSuccessOrError(
                consumer,
                { _, error ->
                    failed.invoke(error)
                }
            ).executeWithDisposable()
    }

    /**
     * 获取与某个用户的共同好友列表，nameKeyWork表示按昵称搜索的关键字
     */
    fun obtainCommonFriendListWithUidAndSearch(
        ctx: Context, userId: Int, nameKeyWork: String, consumer: (ArrayList<MineFriendListResult.FriendContent>) -> Unit, failed: (String) -> Unit
    ): Disposable {
        // The same endpoint as obtainCommonFriendListWithUid, with nameKeyWork sent as "nickname"
        // to filter by name.
        return RequestBuilder<ArrayList<MineFriendListResult.FriendContent>>().withContext(ctx)
            .addParam("id", userId).addParam("nickname", nameKeyWork)
            .callWithBody(TellaDorApi::obtainCommonFriendListWithUid).onSuccessOrError(
                consumer,
                { _, error ->
                    failed.invoke(error)
                }
            ).executeWithDisposable()
    }

    /**
     * 生活视频搜索
     */
    fun lifeVideoSearch(ctx: Context,
        keyWord: String, page: Int, pageSize: Int, consumer: (PageInfoResult<LessonContentModel>) -> Unit, failed: (String) -> Unit
    ): Disposable {
        // A paged search; the keyword is sent as "name" to the liftVideoSearch endpoint, and the
        // page is delivered unchanged.
        return RequestBuilder<PageInfoResult<LessonContentModel>>()
            .withContext(ctx)
            .addParam("page", page).addParam("pageSize", pageSize)
            .addParam("name", keyWord).callWithBody(TellaDorApi::liftVideoSearch).onSuccessOrError(
                consumer,
                { _, error ->
                    failed.invoke(error)
                }
            ).executeWithDisposable()
    }

    /**
     * 批量操作
     * */
    fun sendBatchRequests(
        ids: List<Int>,
        success: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ) {
        // The work starts only inside whenApiReady, whose lambda argument is the API object used
        // below; no Disposable is returned, so the caller cannot cancel the batch.
        HttpClientManager.whenApiReady {
            // Each request body is JSON, built by hand below rather than through RequestBuilder.
            val mediaType = "application/json; charset=UTF-8".toMediaType()
            // Counts the responses received; onComplete compares it with ids.size to decide
            // whether to report success.
            var finishCount = 0
            // Emits each id in turn; an empty list completes at once, and then finishCount 0
            // equals ids.size 0, so success is invoked with no requests sent.
            Observable.fromIterable(ids)
                .flatMap { id ->
                    val jsonObj = JsonObject().apply {
                        // Each body carries only the id, e.g. id 7 becomes {"id":7}.
                        addProperty("id", id)
                    }
                    val s = jsonObj.toString()
                    // flatMap merges the inner requests, so their responses need not arrive in the
                    // order of ids.
                    it.deleteNotificationById(s.toRequestBody(mediaType))
                }
                .subscribe({
                    println("xxxx $it")
                    // Runs once for each response, whatever its content.
                    finishCount++
                }, { e ->
                    failed.invoke(e.message ?: e.toString())
                }, {
                    // Example: ids [3, 7, 9] give three responses, finishCount reaches 3, and
                    // success fires. On the first error, RxJava calls only the error callback,
                    // failed is called once, and this completion block never runs.
                    if (finishCount == ids.size) {
                        success.invoke(EmptyResult.DEFAULT)
                    }
                })
        }
    }

    /**
     * 按关键词隐藏轻流中的视频
     */
    fun hideVideoWithKeyWordBySligtFlows(
        ctx: Context,
        keyWord: String,
        consumer: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // The keyword goes under the parameter name "keyWord", unlike the search calls, which use
        // "name".
        return RequestBuilder<EmptyResult>().withContext(ctx).addParam(
            "keyWord", keyWord
        ).callWithBody(TellaDorApi::hideVideoWithKeyWordBySligtFlows).onSuccessOrError(
            consumer,
            { _, error ->
                failed.invoke(error)
            }
        ).executeWithDisposable()
    }

    /**
     * 按关键词降低视频出现的频率
     */
    fun industryReduceVideoFrequencyById(
        ctx: Context,
        keyWord: String,
        consumer: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // Same request shape as hideVideoWithKeyWordBySligtFlows, with "keyWord" as the only
        // parameter, sent to a different endpoint.
        return RequestBuilder<EmptyResult>().withContext(ctx).addParam(
            "keyWord", keyWord
        ).callWithBody(TellaDorApi::industryReduceVideoFrequencyById).onSuccessOrError(
            consumer,
            { _, error ->
                failed.invoke(error)
            }
        ).executeWithDisposable()
    }

    /**
     * 从轻流中关键词搜索视频
     */
    fun slightFlowsVideoSearch(
        ctx: Context,
        keyWord: String,
        page: Int,
        pageSize: Int,
        consumer: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // A paged keyword search, with the keyword sent as "name"; the result is passed to the
        // consumer untouched.
        return RequestBuilder<PageInfoResult<LessonContentModel>>().withContext(ctx).addParam(
            "page", page
        ).addParam("pageSize", pageSize).addParam(
            "name", keyWord
        ).callWithBody(TellaDorApi::slightFlowsVideoSearch).onSuccessOrError(consumer, { _, error ->
            failed.invoke(error)
        }).executeWithDisposable()
    }

    /**
     * 移除可能认识的好友记录
     */
    fun removeMayKnowFriendRecord(
        ctx: Context,
        outId: Int,
        consumer: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // Removes one may-know record, identified by outId.
        return RequestBuilder<EmptyResult>().withContext(ctx).addParam(
            "outId", outId
        ).callWithBody(TellaDorApi::removeMayKnowFriendRecord).onSuccessOrError(
            consumer,
            { _, error ->
                failed.invoke(error)
            }
        ).executeWithDisposable()
    }

    /**
     * 获取自定义视频列表首页
     */
    fun loadCustomLessonVideoListIndex(
        ctx: Context,
        page: Int,
        pageSize: Int,
        consumer: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // Unlike the other custom lesson loaders, this one sends no courseType and changes no
        // items; both branches deliver the page as received.
        return RequestBuilder<PageInfoResult<LessonContentModel>>().withContext(ctx).addParam(
            "page", page
        ).addParam("pageSize", pageSize).callWithBody(TellaDorApi::loadCustomLessonVideoListIndex).onSuccessOrError({
            if (!it.list.isNullOrEmpty()) {
                consumer.invoke(it)
            } else {
                consumer.invoke(it)
            }
        }, { _, error ->
            failed.invoke(error)
        }).executeWithDisposable()
    }

    /**
     * 获取自定义好友视频列表
     */
    fun loadCustomLessonVideoListFriend(
        ctx: Context,
        courseType: Int,
        page: Int,
        pageSize: Int,
        consumer: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // The courseType is sent with the request and also used afterwards to fill in items.
        return RequestBuilder<PageInfoResult<LessonContentModel>>().withContext(ctx).addParam(
            "courseType", courseType
        ).addParam("page", page).addParam("pageSize", pageSize)
            .callWithBody(TellaDorApi::loadCustomLessonVideoListFriend).onSuccessOrError({
                if (!it.list.isNullOrEmpty()) {
                    // 未设置课程类型的视频填入当前请求的类型
                    for (l in it.list) {
                        // Items with courseTypeId 0 take the requested type. Example: with
                        // courseType 5, an item with 0 becomes 5 and an item with 3 keeps 3.
                        if (l.courseTypeId == 0) l.courseTypeId = courseType
                    }
                    consumer.invoke(it)
                } else {
                    consumer.invoke(it)
                }
            }, { _, error ->
                failed.invoke(error)
            }).executeWithDisposable()
    }

    /**
     * 获取自定义点赞视频列表
     */
    fun loadCustomLessonVideoListLike(
        ctx: Context,
        courseType: Int,
        page: Int,
        pageSize: Int,
        consumer: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // Same shape as loadCustomLessonVideoListFriend, sent to the liked-list endpoint.
        return RequestBuilder<PageInfoResult<LessonContentModel>>().withContext(ctx).addParam(
            "courseType", courseType
        ).addParam("page", page).addParam("pageSize", pageSize)
            .callWithBody(TellaDorApi::loadCustomLessonVideoListLike).onSuccessOrError({
                if (!it.list.isNullOrEmpty()) {
                    // 未设置课程类型的视频填入当前请求的类型
                    for (l in it.list) {
                        // Only items whose courseTypeId is 0 are overwritten; nonzero values from
                        // the server are kept.
                        if (l.courseTypeId == 0) {
                            l.courseTypeId = courseType
                        }
                    }
                    consumer.invoke(it)
                } else {
                    consumer.invoke(it)
                }
            }, { _, error ->
                failed.invoke(error)
            }).executeWithDisposable()
    }

    /**
     * 获取自定义视频列表
     */
    fun loadCustomLessonVideoList(
        ctx: Context,
        courseType: Int,
        page: Int,
        pageSize: Int,
        consumer: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // The general custom lesson list, with the same parameters and fill-in rule as the friend
        // and liked variants.
        return RequestBuilder<PageInfoResult<LessonContentModel>>().withContext(ctx).addParam(
            "courseType", courseType
        ).addParam("page", page).addParam("pageSize", pageSize)
            .callWithBody(TellaDorApi::loadCustomLessonVideoList).onSuccessOrError({
                if (!it.list.isNullOrEmpty()) {
                    // 未设置课程类型的视频填入当前请求的类型
                    for (l in it.list) {
                        // A courseTypeId of 0 is replaced by the requested courseType, so callers
                        // can group items by type without a zero bucket.
                        if (l.courseTypeId == 0) l.courseTypeId = courseType
                    }
                    consumer.invoke(it)
                } else {
                    consumer.invoke(it)
                }
            }, { _, error ->
                failed.invoke(error)
            }).executeWithDisposable()
    }

    /**
     * 获取某个视频的详情信息
     */
    fun getNotifyVideoDetail(
        ctx: Context,
        noticeRecordId: Int,
        outId: Int,
        source: Int,
        success: (LessonContentModel) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // outId and source are always sent; the notice record id only sometimes.
        return RequestBuilder<LessonContentModel>().withContext(ctx).addParam("outId", outId)
            .addParam("source", source).apply {
            // -1 means no notice record: with noticeRecordId -1 no "id" parameter is added, and
            // with 42 the request carries id 42.
            if (noticeRecordId != -1) addParam("id", noticeRecordId)
        }.callWithBody(TellaDorApi::getNotifyVideoDetail).onSuccessOrError(success, { _, error ->
            failed.invoke(error)
        }).executeWithDisposable()
    }

    /**
     * 获取同行点赞数
     */
    fun peerLikeCount(
        context: Context,
        success: (JsonElement) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // Returns the raw JsonElement, so the caller has to read the count itself; there are no
        // parameters, so callService is used.
        return RequestBuilder<JsonElement>().withContext(context).onSuccessOrError(success, { _, error ->
            failed.invoke(error)
        }).callService(TellaDorApi::getPeerLikeCount).executeWithDisposable()
    }

    /**
     * 刷新行业视频
     */
    fun flushIndustryVideoById(
        ctx: Context,
        id: Int,
        consumer: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // Only the video id is sent to the flush endpoint.
        return RequestBuilder<EmptyResult>().withContext(ctx).addParam("id", id)
            .callWithBody(TellaDorApi::flushIndustryVideoById)
            .onSuccessOrError(consumer, { _, error ->
                failed.invoke(error)
            }).executeWithDisposable()
    }

    /**
     * 关注用户
     */
    fun industryFocusUserWithId(
        ctx: Context,
        userId: Int,
        consumer: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // The user to follow is sent as "userId", not "outId".
        return RequestBuilder<EmptyResult>().withContext(ctx).addParam("userId", userId)
            .callWithBody(TellaDorApi::industryFocusUserById)
            .onSuccessOrError(consumer, { _, error ->
                failed.invoke(error)
            }).executeWithDisposable()
    }

    /**
     * 取消关注用户
     */
    fun industryCancelFocusUserWithId(
        ctx: Context,
        userId: Int,
        consumer: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // The reverse of industryFocusUserWithId, with the same "userId" parameter.
        return RequestBuilder<EmptyResult>().withContext(ctx).addParam("userId", userId)
            .callWithBody(TellaDorApi::industryCancelFocusUserById)
            .onSuccessOrError(consumer, { _, error ->
                failed.invoke(error)
            }).executeWithDisposable()
    }

    /**
     * 获取行业视频详情
     */
    fun loadIndustryVideoDetail(
        ctx: Context,
        id: Int,
        consumer: (IndustryVideoDetailResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // Sends the id to obtainVideoListWithNewIndustryDetail and passes the result on unchanged.
        return RequestBuilder<IndustryVideoDetailResult>().withContext(ctx).addParam("id", id)
            .callWithBody(TellaDorApi::obtainVideoListWithNewIndustryDetail)
            .onSuccessOrError({
                consumer.invoke(it)
            }, { _, error ->
                failed.invoke(error)
            }).executeWithDisposable()
    }

    /**
     * 获取行业视频详情
     */
    fun loadVideoListWithIndustryDetail(
        ctx: Context,
        id: Int,
        consumer: (IndustryVideoDetailResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // This is the same request shape as loadIndustryVideoDetail, sent to the other
        // detail endpoint.
        return RequestBuilder<IndustryVideoDetailResult>().withContext(ctx)
            .addParam("id", id)
            .callWithBody(TellaDorApi::obtainVideoListWithIndustryDetail)
            .onSuccessOrError({
                // The result is forwarded without change, as in loadIndustryVideoDetail.
                consumer.invoke(it)
            }, { _, error ->
                failed.invoke(error)
            }).executeWithDisposable()
    }

    /**
     * 获取用户通知消息列表
     */
    fun obtainUserNotificationList(
        ctx: Context, page: Int, pageSize: Int, success: (PageInfoResult<BaseNotifyEntity>) -> Unit, failed: (String) -> Unit
    ): Disposable {
        // A paged notification list delivered as PageInfoResult<BaseNotifyEntity>; ids from it can
        // be used with deleteNotificationById or sendBatchRequests.
        return RequestBuilder<PageInfoResult<BaseNotifyEntity>>().withContext(ctx).addParam(
            "page", page
        ).addParam("pageSize", pageSize).callWithBody(TellaDorApi::obtainUserNotificationList)
            .onSuccessOrError(success, { _, error ->
                failed.invoke(error)
            }).executeWithDisposable()
    }

    /**
     * Stores a first page for loadVideoListWithSameIndustry to serve once. It is served only if
     * the later call is from an Activity with page 1 and a pageSize equal to the number of items
     * stored here.
     */
    fun setTempVideoRecommendList(firstPageData: List<LessonContentModel>) {
        // The list is created on first use; after that the same list is reused.
        if (tempVideoRecommendList == null) tempVideoRecommendList = ArrayList()
        tempVideoRecommendList?.let {
            // Clearing before addAll replaces any earlier contents, so the cache holds only the
            // latest page. The stored list is separate from firstPageData, though both hold the
            // same items.
            it.clear()
            it.addAll(firstPageData)
        }
    }

    /**
     * Null until setTempVideoRecommendList is first called; emptied by
     * loadVideoListWithSameIndustry each time it serves the cache.
     */
    private var tempVideoRecommendList: MutableList<LessonContentModel>? = null

    /**
     * 行业视频搜索
     */
    fun industryVideoSearch(
        ctx: Context, keyWord: String, consumer: (ArrayList<LessonContentModel>) -> Unit, failed: (String) -> Unit
    ): Disposable {
        // Has no paging: the keyword is sent as "name" and the consumer gets a plain list.
        return RequestBuilder<java.util.ArrayList<LessonContentModel>>().withContext(ctx)
            .addParam("name", keyWord).callWithBody(TellaDorApi::industryVideoSearch).onSuccessOrError(
                consumer,
                { _, error ->
                    failed.invoke(error)
                }
            ).executeWithDisposable()
    }

    /**
     * 更新用户的重要关键词
     */
    fun updateCustomKeyWordWithUser(
        ctx: Context, importantWord: String, consumer: (EmptyResult) -> Unit, failed: (String) -> Unit
    ): Disposable {
        // Goes to the updatePeerUserInfo endpoint with a new UpdateIndustryInfo.
        return RequestBuilder<EmptyResult>().withContext(ctx).withTag(
            UpdateIndustryInfo().apply {
                // Only importantWord is set on the new object, so the request carries just that
                // field, in the way updatePeerUserInfo describes.
                this.importantWord = importantWord
            }).callWithArg(TellaDorApi::updatePeerUserInfo).onSuccessOrError(
            consumer,
            { _, error ->
                failed.invoke(error)
            }
        ).executeWithDisposable()
    }

    /**
     * 更新同行用户的基本信息
     */
    fun updatePeerUserInfo(
        ctx: Context,
        updateIndustryInfo: UpdateIndustryInfo,
        consumer: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // The caller's UpdateIndustryInfo is attached as the tag for callWithArg. Whichever
        // fields the caller filled in are the ones this request carries.
        return RequestBuilder<EmptyResult>().withContext(ctx).withTag(
            updateIndustryInfo
        ).callWithArg(TellaDorApi::updatePeerUserInfo).onSuccessOrError(
            consumer,
            { _, error ->
                failed.invoke(error)
            }
        ).executeWithDisposable()
    }

    /**
     * 更新对方城市信息
     */
    fun updatePeerCityInfo(
        ctx: Context, city: String, consumer: (EmptyResult) -> Unit, failed: (String) -> Unit
    ): Disposable {
        // Another use of the updatePeerUserInfo endpoint, with a fresh UpdateIndustryInfo.
        return RequestBuilder<EmptyResult>().withContext(ctx).withTag(
            UpdateIndustryInfo().apply {
                // Only city is set, so this request updates the city and nothing else the object
                // holds.
                this.city = city
            }).callWithArg(TellaDorApi::updatePeerUserInfo).onSuccessOrError(
            consumer,
            { _, error ->
                failed.invoke(error)
            }
        ).executeWithDisposable()
    }
}
