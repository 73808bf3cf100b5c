/*
 * Wraps the app's backend calls for videos, comments, praise, collections, follows, teacher
 * profiles, goods listings, feedback, messages and login in a single object. Nearly every method
 * builds a RequestBuilder, binds the context, adds key/value params or tags a whole param object,
 * picks one api call, attaches success and failure callbacks, and starts the request. Methods that
 * return a Disposable hand the caller a handle to the running request; the others give none back.
 * Most results go to the callback unchanged, but several video-list loaders first stamp or fill in
 * source and course-type fields on each item. The only state kept here is selectedVideoId, plus
 * the last-played stage and video id that loadVideoListByCourseTypeAndSource reads from
 * PrefsStore.
 */
package com.tellador.customer.model

import android.content.Context
import androidx.annotation.Nullable
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.tellador.customer.app.MyApplication
import com.tellador.customer.helper.PrefsStore
import com.tellador.customer.model.entity.res.ActStartTimeResult
import com.tellador.customer.model.entity.res.ActUserScoreResult
import com.tellador.customer.model.entity.res.AddSlightFlowParam
import com.tellador.customer.model.entity.res.ContactUserInfo
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.FeebackParam
import com.tellador.customer.model.entity.res.GetPeerTradeResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.LiftNameEditParam
import com.tellador.customer.model.entity.res.MusicItemResult
import com.tellador.customer.model.entity.res.MyLikePeerTradeResult
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.res.QueryUserInfoParam
import com.tellador.customer.model.entity.res.QuickLoginResult
import com.tellador.customer.model.entity.res.RecordLessonContentModel
import com.tellador.customer.model.entity.res.TellaDorYun
import com.tellador.customer.model.entity.res.SlightFlawProductType
import com.tellador.customer.model.entity.res.TeacherDetailResultData
import com.tellador.customer.model.entity.res.TeacherInfoResult
import com.tellador.customer.model.entity.res.TeacherUpdateParam
import com.tellador.customer.model.entity.res.TechCourseContentDataResult
import com.tellador.customer.model.entity.res.TechCourseTypeDataResult
import com.tellador.customer.model.entity.res.TechStageCourseInfoResult
import com.tellador.customer.model.entity.res.TechVideoStaticData
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.model.entity.res.UserReviewParam
import com.tellador.customer.model.entity.res.UserSearchResult
import com.tellador.customer.model.entity.res.VideoActIsApply
import com.tellador.customer.model.entity.res.VideoCommentResult
import com.tellador.customer.model.entity.res.VideoFocusResult
import com.tellador.customer.model.entity.res.VideoListDataByGradeData
import com.tellador.customer.model.entity.res.VideoReplayResult
import com.tellador.customer.model.entity.res.VideoStageWithSourceResult
import com.tellador.customer.model.entity.res.VideoTeacherCoursesData
import com.tellador.customer.teachVideo.common.StaticDataObtain
import io.reactivex.disposables.Disposable

/**
 * Being an object, it has one instance per process, so selectedVideoId below is shared by every
 * screen that calls it.
 */
object VideoModel {
    /** The object itself, for callers that reach it through an instance. */
    val instance: VideoModel get() = this

    /**
     * 根据课程ID，获取指定的视频列表
     */
    fun obtainVideoListByLessonId(
        ctx: Context, id: Int, success: (TechStageCourseInfoResult) -> Unit, failed: (() -> Unit)?
    ): Disposable = RequestBuilder<TechStageCourseInfoResult>().withContext(ctx).addParam("id", id)
        .callWithBody { api, body -> api.techGetCourseListByVideoId(body) }
        .onSuccessOrError(success, { _, _ -> failed?.invoke() })
        .executeWithDisposable()

    /**
     * 发表了视频评论
     */
    fun addVideoComment(
        ctx: Context,
        id: Int,
        content: String,
        success: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ) {
        // The error code from onSuccessOrError is dropped and only the message reaches failed.
        // This method returns no Disposable, so the request cannot be tracked from the caller.
        RequestBuilder<EmptyResult>().withContext(ctx).addParam("id", id).addParam("content", content)
            .callWithBody { api, body -> api.addVideoComment(body) }
            .onSuccessOrError(success, { _, error -> failed(error) }).execute()
    }

    /**
     * 给对应评论点赞
     */
    fun praiseComment(
        ctx: Context,
        id: Int,
        success: (Int) -> Unit,
        failed: (String) -> Unit
    ) {
        // The server's Int result goes straight to success without any change here.
        RequestBuilder<Int>().withContext(ctx).addParam("id", id)
            .callWithBody { api, body -> api.addCommentPraise(body) }
            .onSuccessOrError(success, { _, error -> failed(error) }).execute()
    }

    /**
     * 获取视频评论回复列表
     */
    fun getVideoCommentReplayList(
        ctx: Context,
        id: Int,
        success: (List<VideoReplayResult>) -> Unit,
        failed: (String) -> Unit
    ): Disposable = RequestBuilder<List<VideoReplayResult>>().withContext(ctx).addParam("id", id)
        .callWithBody { api, body -> api.getVideoCommentReplayList(body) }
        .onSuccessOrError(success, { _, error -> failed(error) })
        .executeWithDisposable()

    /**
     * 获取老师评论列表
     */
    fun getTeacherCommentList(
        ctx: Context,
        id: Int,
        success: (List<VideoCommentResult>) -> Unit,
        failed: (String) -> Unit
    ) {
        // Same shape as getVideoCommentReplayList, but the request is started with execute and no
        // handle is returned.
        RequestBuilder<List<VideoCommentResult>>().withContext(ctx).addParam("id", id)
            .callWithBody { api, body -> api.getTeacherCommentList(body) }
            .onSuccessOrError(success, { _, error -> failed(error) }).execute()
    }

    /**
     * 发表了视频回复对应的评论回复
     * @param id 视频评论的ID
     */
    fun addVideoCommentReply(
        ctx: Context,
        id: Int,
        content: String,
        success: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ) {
        // Here id is the video comment's ID, not the video's, and content is sent as given.
        RequestBuilder<EmptyResult>().withContext(ctx).addParam("id", id).addParam("content", content)
            .callWithBody { api, body -> api.addVideoCommentReply(body) }
            .onSuccessOrError(success, { _, error -> failed(error) }).execute()
    }

    /**
     * 获取视频相关的评论列表
     */
    fun getVideoCommentList(
        ctx: Context,
        id: Int,
        success: (PageInfoResult<VideoCommentResult>) -> Unit
    ) {
        // Only a success callback is attached, so a failed request reaches the caller through no
        // callback from this method.
        RequestBuilder<PageInfoResult<VideoCommentResult>>().withContext(ctx).addParam("id", id)
            .callWithBody { api, body -> api.getVideoCommentList(body) }
            .onSuccess(success).execute()
    }

    /**
     * 删除视频
     */
    fun commonDeleteVideo(
        ctx: Context,
        id: Int,
        success: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ) {
        // The same id value is sent under both "id" and "vid".
        RequestBuilder<EmptyResult>().withContext(ctx).addParam("id", id).addParam("vid", id).callWithBody { api, body ->
            api.commonDeleteVideo(body)
        }.onSuccessOrError(success, { _, error -> failed(error) }).execute()
    }

    /**
     * 获取视频的评论数
     */
    fun getCommentCount(
        ctx: Context,
        id: Int,
        success: (String) -> Unit
    ): Disposable = RequestBuilder<String>().withContext(ctx).addParam("id", id)
        .callWithBody { api, body -> api.getVideoCommentCount(body) }
        .onSuccess(success)
        .executeWithDisposable()

    /**
     * 老师详情
     */
    fun getTeacherDetail(
        ctx: Context,
        id: Int,
        success: (TeacherDetailResultData) -> Unit,
        failed: (String) -> Unit
    ) {
        // The error code is discarded and only the message string is passed to failed.
        RequestBuilder<TeacherDetailResultData>().withContext(ctx).addParam("id", id)
            .callWithBody { api, body -> api.getTeacherDetail(body) }
            .onSuccessOrError(success, { _, error -> failed(error) }).execute()
    }

    /**
     * 为对应ID进行点赞动作
     */
    fun addVideoPraise(
        ctx: Context,
        id: Int,
        success: (Int) -> Unit,
        failed: (() -> Unit)?
    ) {
        // failed may be null and is handed to onSuccessOrFinally as it is, rather than being
        // wrapped in an error lambda as in most other methods.
        RequestBuilder<Int>().withContext(ctx).addParam("id", id)
            .callWithBody { api, body -> api.addVideoPraise(body) }
            .onSuccessOrFinally(success, failed)
            .execute()
    }

    /**
     * 取消对应ID视频点赞
     */
    fun cancelVideoPraise(
        ctx: Context,
        id: Int,
        success: (JsonElement) -> Unit,
        failed: (() -> Unit)?
    ) {
        // The reply is typed as a raw JsonElement, so success receives whatever JSON the server
        // sends, unparsed.
        RequestBuilder<JsonElement>().withContext(ctx).addParam("id", id)
            .callWithBody { api, body -> api.cancelVideoPraise(body) }
            .onSuccessOrFinally(success, failed)
            .execute()
    }

    /**
     * 获取对应ID的课程列表
     */
    fun chooseCourseListById(
        ctx: Context, id: Int, success: (List<LessonContentModel>) -> Unit, failed: (() -> Unit)? = null
    ) {
        // failed defaults to null; both the error code and the message are discarded, and
        // failed?.invoke does nothing when no callback was given.
        RequestBuilder<List<LessonContentModel>>().withContext(ctx).addParam("id", id)
            .callWithBody { api, body -> api.chooseCourseListById(body) }
            .onSuccessOrError(success, { _, _ -> failed?.invoke() })
            .execute()
    }

    /**
     * 根据课程类型，阶段
     * @param courseType 课程类型
     * @param stage 从服务器加载的阶段（属于课程类型对应的阶段）
     */
    fun loadVideoListByCourseTypeAndSource(
        ctx: Context,
        courseType: Int,
        source: Int,
        stage: Int = -1,
        success: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: ((String) -> Unit)? = null,
        configure: ((RequestBuilder<PageInfoResult<LessonContentModel>>) -> Unit)? = null
    ) {
        // courseType and source are always sent. configure runs next, before any stage or vid
        // params are added, which is how obtainVideoListByCourseTypeAndSource puts page and
        // pageSize in.
        val requestBuilder = RequestBuilder<PageInfoResult<LessonContentModel>>().withContext(ctx)
            .addParam("courseType", courseType).addParam("source", source)
        //是否需要对请求配置
        configure?.invoke(requestBuilder)
        // -1 is the default and means no stage was given. An explicit stage is sent as is, and
        // then neither the stored stage nor the stored video id is read.
        if (stage != -1) {
            requestBuilder.addParam("stage", stage)
        } else {
            //尝试请求最后播放位置的阶段
            val lastCheckStage =
                if (source == 0) {
                    // Source 0 reads the stage saved under the teacher key; any other source falls
                    // to the branch below.
                    PrefsStore.instance.get(
                        "save_current_player_teacher_stage_int",
                        Int::class.java
                    ) as Int
                } else {
                    // For sources other than 0, courseType is turned into a string and
                    // StaticDataObtain.isLiftCourseType picks the key. For example source 1 with a
                    // course type it accepts reads the other-video key; otherwise the online-video
                    // key is read.
                    if (StaticDataObtain.isLiftCourseType(courseType.toString())) {
                        PrefsStore.instance.get(
                            "save_current_player_other_video_stage_int",
                            Int::class.java
                        ) as Int
                    } else {
                        PrefsStore.instance.get(
                            "save_current_player_onlineVideo_stage_int",
                            Int::class.java
                        ) as Int
                    }
                }
            // The last played video id is read under a single key whatever the source is.
            val lastVideoId =
                PrefsStore.instance.get("save_current_player_online_video_id", Int::class.java) as Int
            // Only a positive id is sent as vid; 0 or a negative stored value leaves vid out.
            if (lastVideoId > 0) {
                requestBuilder.addParam("vid", lastVideoId)
            }
            // The > 0 test already excludes -1, so only a positive stored stage is sent. For
            // example, a stored 3 adds stage=3, while 0 or -1 sends no stage at all.
            if (lastCheckStage != -1 && lastCheckStage > 0) {
                requestBuilder.addParam("stage", lastCheckStage)
                // Debug output of the source and restored stage to standard output.
                println("获取首页视频列表 techVideoListV3 记录最后一次播放位置 source = $source  stage = $lastCheckStage")
            }
        }
        requestBuilder.callWithBody { api, body -> api.techVideoListV3(body) }.onSuccessOrError({
            // A null or empty list skips the loop, and the page object is still passed to success.
            val list = it.list
            if (!list.isNullOrEmpty()) {
                for (item in list) {
                    // Prints each item's id and vid to standard output.
                    println(" [${item.id} , ${item.vid}]")
                    // Every item is stamped with the source this request was made for, overwriting
                    // any source value it carried, so each item records the source it was loaded
                    // from.
                    item.source = source
                }
            }
            // success receives the same page object, with its items already changed above.
            success(it)
        }, { _, error -> failed?.invoke(error) }).execute()

    }

    /**
     * 获取课程类型
     */
    fun getVideoCourseTypeStaticData(
        ctx: Context, success: (TechVideoStaticData) -> Unit
    ) {
        // Source 0 is fixed here, so this matches getDictDataBySource called with source 0.
        RequestBuilder<TechVideoStaticData>().withContext(ctx).addParam("source", 0)
            .callWithBody { api, body -> api.getDictDataBySource(body) }
            .onSuccess(success).execute()
    }

    /**
     * 获取课程类型
     */
    fun getVideoCourseTypeWithCustomLesson(
        ctx: Context, success: (TechVideoStaticData) -> Unit
    ) {
        // The same dictionary call as getVideoCourseTypeStaticData, differing only in the fixed
        // source 4.
        RequestBuilder<TechVideoStaticData>().withContext(ctx).addParam("source", 4)
            .callWithBody { api, body -> api.getDictDataBySource(body) }
            .onSuccess(success).execute()
    }

    /**
     * This is shared by every caller of this object, and -1 means no video is selected. Only
     * setSelectedVideoId writes it, so a selection stays in effect for every later
     * getCourseVideoList call until it is set again.
     */
    private var selectedVideoId = -1

    /**
     * Passing -1 clears the selection, because getCourseVideoList only leaves vid out when the
     * stored value is exactly -1.
     */
    fun setSelectedVideoId(videoId: Int) {
        selectedVideoId = videoId
    }

    /**
     * 获取洁酒视频列表
     */
    fun getCourseVideoList(
        ctx: Context,
        courseName: String,
        page: Int,
        pageSize: Int,
        success: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ) {
        // courseName, page and pageSize are always sent; vid depends on the shared selection.
        val requestBuilder = RequestBuilder<PageInfoResult<LessonContentModel>>().withContext(ctx)
            .addParam("courseName", courseName).addParam("page", page)
            .addParam("pageSize", pageSize)
        // Any value other than -1 is sent, so a negative selection such as -2 still goes out as
        // vid.
        if (selectedVideoId != -1) {
            requestBuilder.addParam("vid", selectedVideoId)
        }
        requestBuilder
            .callWithBody { api, body -> api.loadVideoListWithLift(body) }.onSuccessOrError({
                // The safe calls skip the loop when the page or its list is null.
                it?.list?.let { list ->
                    if (list.isNotEmpty()) {
                        // An item whose courseType CourseType.CREATOR.isLift accepts gets
                        // courseTypeId 4 and keeps its courseType. An item with a null or empty
                        // courseType gets courseTypeId 4 and courseType "4". For example,
                        // courseType "" becomes "4" with id 4, and any other item is left
                        // untouched.
                        list.forEach { iter ->
                            if (CourseType.CREATOR.isLift(iter.courseType)) {
                                iter.courseTypeId = 4
                            } else if (iter.courseType.isNullOrEmpty()) {
                                iter.courseTypeId = 4
                                iter.courseType = "4"
                            }
                        }
                    }
                }
                // success is called with the page whether or not its list held items to change.
                success(it)
            }, { _, error -> failed(error) }).execute()
    }

    /**
     * 获取关注的酒匠视频列表
     */
    fun getLifeVideoList(
        ctx: Context,
        page: Int,
        pageSize: Int,
        success: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ) {
        // Unlike getCourseVideoList, no vid is added here, so selectedVideoId has no effect on
        // this list.
        RequestBuilder<PageInfoResult<LessonContentModel>>().withContext(ctx).addParam("page", page)
            .addParam("pageSize", pageSize)
            .callWithBody { api, body -> api.loadVideoListWithLiftHasFocus(body) }.onSuccessOrError({
                // This is the same course-type normalization as in getCourseVideoList, and the
                // two must be kept in step.
                it?.list?.let { list ->
                    if (list.isNotEmpty()) {
                        list.forEach { iter ->
                            if (CourseType.CREATOR.isLift(iter.courseType)) {
                                iter.courseTypeId = 4
                            } else if (iter.courseType.isNullOrEmpty()) {
                                iter.courseTypeId = 4
                                iter.courseType = "4"
                            }
                        }
                    }
                }
                // success runs after every item has been normalized in place.
                success(it)
            }, { _, error -> failed(error) }).execute()
    }

    /**
     * 上传视频(洁酒视频上传)
     */
    fun uploadLiftVideo(
        ctx: Context,
        param: UploadVideoParam,
        success: (Any) -> Unit,
        failed: (String) -> Unit
    ) {
        // The caller's param object is changed in place: uploadSource is set to 2 before sending,
        // and the caller still sees 2 afterwards.
        param.uploadSource = 2
        // The param object is attached with withTag and reaches the api as the callWithArg
        // argument typed UploadVideoParam, instead of being built from addParam pairs. success is
        // typed Any, so callers get no typed result.
        RequestBuilder<EmptyResult>().withContext(ctx).withTag(param)
            .callWithArg { api, body: UploadVideoParam -> api.uploadLiftVideo(body) }
            .onSuccessOrError(success, { _, error -> failed(error) }).execute()
    }

    /**
     * 获取用户收藏的视频列表
     * @return 返回的做请求的后台任务句柄
     */
    fun obtainUserCollectVideoList(
        ctx: Context,
        page: Int,
        pageSize: Int,
        success: (List<LessonContentModel>) -> Unit,
        failed: (Int, String) -> Unit
    ): Disposable {
        // Unlike most methods here, failed receives both the error code and the message.
        return RequestBuilder<List<LessonContentModel>>().withContext(ctx).addParam("page", page)
            .addParam("pageSize", pageSize)
            .callWithBody { api, body -> api.obtainUserCollectVideoList(body) }
            .onSuccessOrError(success, failed)
            .executeWithDisposable()
    }

    /**
     * 教程部添加收藏
     */
    fun addVideoCollectWithSource(
        ctx: Context,
        id: Int,
        source: Int,
        success: (EmptyResult) -> Unit,
        failed: (() -> Unit)?
    ) {
        // Both the error code and the message are dropped; failed may be null, in which case a
        // failure reaches no callback.
        RequestBuilder<EmptyResult>().withContext(ctx).addParam("id", id).addParam("source", source)
            .callWithBody { api, body -> api.addVideoCollectWithSource(body) }
            .onSuccessOrError(success, { _, _ -> failed?.invoke() }).execute()
    }

    /**
     * 获取活动开始时间
     */
    fun actIsStart(
        ctx: Context, success: (ActStartTimeResult) -> Unit, failed: (String) -> Unit
    ) {
        // callService calls the api with no request params, so the query depends only on the
        // context bound to the builder.
        RequestBuilder<ActStartTimeResult>().withContext(ctx).callService { it.actIsStart() }
            .onSuccessOrError(success, { _, error -> failed(error) }).execute()
    }

    /**
     * Takes no request parameters, like actIsStart, and reports failure by message only.
     */
    fun actIsApply(
        ctx: Context, success: (VideoActIsApply) -> Unit, failed: (String) -> Unit
    ) {
        RequestBuilder<VideoActIsApply>().withContext(ctx).callService { it.actIsApply() }
            .onSuccessOrError(success, { _, error -> failed(error) }).execute()
    }

    fun getTechVideoScore(
        ctx: Context, success: (ActUserScoreResult) -> Unit
    ) {
        // Only success is attached, so a failure reaches no callback from this method.
        RequestBuilder<ActUserScoreResult>().withContext(ctx).callService { it.getTechVideoScore() }
            .onSuccess(success).execute()
    }

    /**
     * 根据用户ID加载全部视频列表
     */
    fun getTeacherCourses(
        ctx: Context,
        id: Int,
        source: Int,
        success: (VideoTeacherCoursesData) -> Unit,
        failed: (String) -> Unit
    ) {
        // The builder is kept in a variable so that source can be added conditionally before id.
        val requestBuilder = RequestBuilder<VideoTeacherCoursesData>().withContext(ctx)
        // Source is sent only when 0 or higher; a negative value such as -1 leaves it out of the
        // request.
        if (source >= 0) {
            requestBuilder.addParam("source", source)
        }
        requestBuilder.addParam("id", id).callWithBody { api, body -> api.obtainAllVideoListWithUserId(body) }
            .onSuccessOrError(success, { _, error -> failed(error) }).execute()
    }

    /**
     * 根据模块（类型 type）加载不同的课程内容
     * @param courseType 课程类型
     * @param stage 从服务器加载的阶段（属于课程类型对应的阶段）
     */
    fun obtainMoreCourseWithStagePeriod(
        ctx: Context,
        page: Int,
        pageSize: Int,
        courseType: Int,
        stage: Int,
        cid: Int,
        success: (PageInfoResult<TellaDorYun>) -> Unit
    ) {
        // Sends paging together with courseType, stage and cid; errors reach no callback.
        RequestBuilder<PageInfoResult<TellaDorYun>>().withContext(ctx).addParam("page", page).addParam("pageSize", pageSize)
            .addParam("courseType", courseType).addParam("stage", stage)
            .addParam("cid", cid).callWithBody { api, body -> api.obtainMoreCourseWithStagePeriod(body) }
            .onSuccess(success)
            .execute()
    }

    /**
     * Calls the same api as obtainMoreCourseWithStagePeriod but without page or pageSize.
     */
    fun obtainCourseWithStagePeriod(
        ctx: Context,
        courseType: Int,
        stage: Int,
        cid: Int,
        success: (PageInfoResult<TellaDorYun>) -> Unit
    ) {
        RequestBuilder<PageInfoResult<TellaDorYun>>().withContext(ctx).addParam("courseType", courseType)
            .addParam("stage", stage).addParam("cid", cid)
            .callWithBody { api, body -> api.obtainMoreCourseWithStagePeriod(body) }.onSuccess(success)
            .execute()
    }

    /**
     * 删除收藏视频
     */
    fun delVideoCollect(
        ctx: Context, id: Int, source: Int, success: (EmptyResult) -> Unit,
        failed: (() -> Unit)? = null
    ) {
        // failed defaults to null and is passed unchanged to onSuccessOrFinally.
        RequestBuilder<EmptyResult>().withContext(ctx).addParam("source", source).addParam("id", id)
            .callWithBody { api, body -> api.delVideoCollect(body) }.onSuccessOrFinally(success, failed).execute()
    }

    /**
     * 增加视频播放量的动作
     */
    fun increasePlayCount(
        ctx: Context, id: Int, success: ((String) -> Unit)?
    ) {
        // success is optional; the wrapping lambda only calls it when one was given.
        RequestBuilder<String>().withContext(ctx).addParam("id", id)
            .callWithBody { api, body -> api.increaseVideoPlayCountAction(body) }
            .onSuccess { success?.invoke(it) }
            .execute()
    }

    /**
     * 加载最近播放的视频列表
     */
    fun obtainRecentVideoPlayList(
        ctx: Context,
        source: Int,
        page: Int,
        pageSize: Int,
        success: (PageInfoResult<RecordLessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // The name param is fixed here, not taken from the caller; source, page and pageSize come
        // from the arguments.
        return RequestBuilder<PageInfoResult<RecordLessonContentModel>>().withContext(ctx).addParam("name", "")
            .addParam("source", source)
            .addParam("page", page)
            .addParam("pageSize", pageSize).callWithBody { api, body -> api.obtainRecentVideoPlayList(body) }
            .onSuccessOrError(success, { _, error -> failed(error) }).executeWithDisposable()

    }

    /**
     * 根据模块（类型 type war）加载不同模块不同显示的视频列表
     * @param courseType 课程类型
     */
    fun obtainVideoListByCourseTypeAndSource(
        ctx: Context,
        courseType: Int,
        source: Int,
        page: Int,
        pageSize: Int,
        success: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: ((String) -> Unit)?
    ) = loadVideoListByCourseTypeAndSource(
        ctx, courseType, source, success = success, failed = {
            failed?.invoke(it)
        }, configure = {
            it.addParam("page", page).addParam("pageSize", pageSize)
        }
    )

    /**
     * The given userId is sent under the key "outId"; the returned Disposable lets the caller
     * follow the request.
     */
    fun rongImAddBlack(
        ctx: Context, userId: String, success: (EmptyResult) -> Unit, failed: (String) -> Unit
    ): Disposable = RequestBuilder<EmptyResult>().withContext(ctx).addParam("outId", userId)
        .callWithBody { api, body -> api.rongYUnAddBlack(body) }
        .onSuccessOrError(success, { _, error -> failed(error) }).executeWithDisposable()

    /**
     * Mirrors rongImAddBlack with the same "outId" key, but calls the remove api.
     */
    fun rongImRemoveBlack(
        ctx: Context, userId: String, success: (EmptyResult) -> Unit, failed: (String) -> Unit
    ): Disposable = RequestBuilder<EmptyResult>().withContext(ctx).addParam("outId", userId)
        .callWithBody { api, body -> api.rongYUnRemoveBlack(body) }
        .onSuccessOrError(success, { _, error -> failed(error) }).executeWithDisposable()

    /**
     * 关注
     */
    fun addFocus(
        ctx: Context,
        teacherId: Int,
        source: Int,
        success: (EmptyResult) -> Unit,
        failed: ((code: Int, msg: String?) -> Unit)?
    ) {
        // failed may be null and is passed unchanged, so the caller sees the code and a message
        // that can itself be null.
        RequestBuilder<EmptyResult>().withContext(ctx).addParam("teacherId", teacherId)
            .addParam("source", source).callWithBody { api, body -> api.addFocus(body) }
            .onSuccessOrError(success, failed).execute()
    }

    /**
     * 取消关注
     */
    fun cancelFocus(
        ctx: Context,
        teacherId: Int,
        source: Int = 1,
        success: (EmptyResult) -> Unit,
        failed: ((code: Int, msg: String?) -> Unit)? = null
    ) {
        // source defaults to 1 and failed to null, so callers can cancel a follow with only the
        // teacher id and a success callback.
        RequestBuilder<EmptyResult>().withContext(ctx).addParam("teacherId", teacherId)
            .addParam("source", source).callWithBody { api, body -> api.cancelFocus(body) }
            .onSuccessOrError(success, failed).execute()
    }

    /**
     * 老师点赞
     */
    fun addVoteForTeacher(
        ctx: Context,
        id: Int,
        success: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ) {
        // Sends only the id and reports failures by message.
        RequestBuilder<EmptyResult>().withContext(ctx).addParam("id", id)
            .callWithBody { api, body -> api.addVoteForTeacher(body) }
            .onSuccessOrError(success, { _, error -> failed(error) })
            .execute()
    }

    /**
     * 服务器获取用户信息，并返回用户基本信息
     */
    fun fetchUserInfoAndCache(
        ctx: Context,
        userId: String,
        success: (JsonObject) -> Unit,
        failed: (String) -> Unit
    ): Disposable = RequestBuilder<JsonElement>().withContext(ctx).addParam("outId", userId)
        .callWithBody { api, body -> api.rongYUnGetUserInfo(body) }.onSuccessOrError(
            {
                // Only a JsonObject result reaches success; an array, primitive or JSON null is
                // dropped, and then neither callback runs.
                if (it is JsonObject) {
                    success(it)
                }
            }, { _, error -> failed(error) }
        ).executeWithDisposable()

    /**
     * Takes no request parameters and returns the same data type as getTeacherCourses and
     * liftVideoTeacherMine.
     */
    fun videoTeacherMine(
        ctx: Context,
        success: (VideoTeacherCoursesData) -> Unit,
        failed: (String) -> Unit
    ) {
        RequestBuilder<VideoTeacherCoursesData>().withContext(ctx).callService { it.videoTeacherMine() }
            .onSuccessOrError(success, { _, error -> failed(error) }).execute()
    }

    /**
     * Same as videoTeacherMine except for the api method it calls.
     */
    fun liftVideoTeacherMine(
        ctx: Context,
        success: (VideoTeacherCoursesData) -> Unit,
        failed: (String) -> Unit
    ) {
        RequestBuilder<VideoTeacherCoursesData>().withContext(ctx).callService { it.liftVideoTeacherMine() }
            .onSuccessOrError(success, { _, error -> failed(error) }).execute()
    }

    /**
     * Sends the whole UploadVideoParam as given; unlike uploadLiftVideo and liftVideoEditV1, it
     * does not set uploadSource.
     */
    fun educationEditVideo(
        ctx: Context,
        param: UploadVideoParam,
        success: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ) {
        RequestBuilder<EmptyResult>().withContext(ctx).withTag(param)
            .callWithArg { api, body: UploadVideoParam -> api.educationEditVideo(body) }
            .onSuccessOrError(success, { _, error -> failed(error) }).execute()
    }

    /**
     * The param argument is sent under the key "courseType", along with stage and source.
     */
    fun techVideoAddOnTopAction(
        ctx: Context,
        param: Int,
        stage: Int,
        source: Int,
        success: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ) {
        RequestBuilder<EmptyResult>().withContext(ctx).addParam("courseType", param).addParam("stage", stage)
            .addParam(
                "source", source
            ).callWithBody { api, body -> api.techVideoAddOnTopAction(body) }
            .onSuccessOrError(success, { _, error -> failed(error) }).execute()
    }

    /**
     * Builds the same three params as techVideoAddOnTopAction, with param again sent as
     * "courseType", and calls the cancel api instead.
     */
    fun techVideoCancelOnTopAction(
        ctx: Context,
        param: Int,
        stage: Int,
        source: Int,
        success: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ) {
        RequestBuilder<EmptyResult>().withContext(ctx).addParam("courseType", param).addParam("stage", stage)
            .addParam(
                "source", source
            ).callWithBody { api, body -> api.techVideoCancelOnTopAction(body) }
            .onSuccessOrError(success, { _, error -> failed(error) }).execute()
    }

    /**
     * No params are sent; the returned Disposable is the only handle on the request.
     */
    fun getPeerTrade(
        ctx: Context,
        success: (GetPeerTradeResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable = RequestBuilder<GetPeerTradeResult>().withContext(ctx)
        .callService { it.getPeerTrade() }.onSuccessOrError(
            success, { _, error -> failed(error) }
        ).executeWithDisposable()

    /**
     * No params are sent; the list comes back as parsed by the api layer.
     */
    fun actTechCourse(
        ctx: Context,
        success: (List<TechCourseTypeDataResult>) -> Unit,
        failed: (String) -> Unit
    ) {
        RequestBuilder<List<TechCourseTypeDataResult>>().withContext(ctx).callService { it.actTechCourse() }
            .onSuccessOrError(
                success, { _, error -> failed(error) }
            ).execute()
    }

    /**
     * param is sent under the key "courseType", as in techVideoAddOnTopAction.
     */
    fun actTechCourseData(
        ctx: Context,
        param: Int,
        stage: Int,
        success: (List<TechCourseContentDataResult>) -> Unit,
        failed: (String) -> Unit
    ) {
        RequestBuilder<List<TechCourseContentDataResult>>().withContext(ctx).addParam("courseType", param)
            .addParam("stage", stage)
            .callWithBody { api, body -> api.actTechCourseData(body) }
            .onSuccessOrError(success, { _, error -> failed(error) }).execute()
    }

    /**
     * The whole AddSlightFlowParam object is tagged and passed to the api through callWithArg.
     */
    fun addWeiXiaGoods(
        ctx: Context,
        addSlightFloaw: AddSlightFlowParam,
        success: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable =
        RequestBuilder<EmptyResult>().withContext(ctx).withTag(addSlightFloaw)
            .callWithArg { api, body: AddSlightFlowParam -> api.addWeiXiaGoods(body) }
            .onSuccessOrError(success, { _, error -> failed(error) }).executeWithDisposable()

    /**
     * No params are sent; the reply is a list of product types.
     */
    fun slightFlawsGoodsType(
        ctx: Context,
        success: (List<SlightFlawProductType>) -> Unit,
        failed: (String) -> Unit
    ): Disposable = RequestBuilder<List<SlightFlawProductType>>().withContext(ctx)
        .callService { it.weiXiaGoodsType() }
        .onSuccessOrError(success, { _, error -> failed(error) }).executeWithDisposable()

    /**
     * goodsType, page and pageSize are sent for the plain goods list.
     */
    fun weiXiaGoodsList(
        ctx: Context,
        goodsType: Int,
        page: Int,
        pageSize: Int,
        success: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ): Disposable =
        RequestBuilder<PageInfoResult<LessonContentModel>>().withContext(ctx).addParam("page", page)
            .addParam("pageSize", pageSize)
            .addParam("goodsType", goodsType).callWithBody { api, body -> api.weiXiaGoodsList(body) }
            .onSuccessOrError(success, { _, error -> failed(error) }).executeWithDisposable()

    /**
     * Same params as weiXiaGoodsList, sent to a different api.
     */
    fun weiXiaGoodsLike(
        ctx: Context,
        goodsType: Int,
        page: Int,
        pageSize: Int,
        success: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ): Disposable = RequestBuilder<PageInfoResult<LessonContentModel>>().withContext(ctx).addParam("page", page)
        .addParam("pageSize", pageSize).addParam("goodsType", goodsType)
        .callWithBody { api, body -> api.weiXiaGoodsLike(body) }
        .onSuccessOrError(success, { _, error -> failed(error) }).executeWithDisposable()

    /**
     * A null cityName falls back to the city of MyApplication's current location. If that location
     * or its city is null too, null is what goes to addParam for "city".
     */
    fun weiXiaGoodsCity(
        ctx: Context,
        cityName: String?,
        goodsType: Int,
        page: Int,
        pageSize: Int,
        success: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ): Disposable = RequestBuilder<PageInfoResult<LessonContentModel>>().withContext(ctx)
        .addParam("goodsType", goodsType)
        .addParam("page", page).addParam("pageSize", pageSize)
        .addParam(
            "city", cityName ?: MyApplication.instance.location?.city
        ).callWithBody { api, body -> api.weiXiaGoodsCity(body) }
        .onSuccessOrError(success, { _, error -> failed(error) }).executeWithDisposable()

    /**
     * Same params as weiXiaGoodsList, sent to the friend listing api.
     */
    fun weiXiaGoodsFriend(
        ctx: Context,
        goodsType: Int,
        page: Int,
        pageSize: Int,
        success: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ): Disposable =
        RequestBuilder<PageInfoResult<LessonContentModel>>().withContext(ctx).addParam("goodsType", goodsType)
            .addParam("page", page).addParam("pageSize", pageSize)
            .callWithBody { api, body -> api.weiXiaGoodsFrined(body) }
            .onSuccessOrError(success, { _, error -> failed(error) }).executeWithDisposable()

    /**
     * 根据来源获取数据
     */
    fun getDataBySource(
        ctx: Context, source: Int, success: (TechVideoStaticData) -> Unit
    ) {
        // Calls getDataBySource, a different api from the getDictDataBySource used by the
        // course-type loaders.
        RequestBuilder<TechVideoStaticData>().withContext(ctx).addParam("source", source)
            .callWithBody { api, body -> api.getDataBySource(body) }.onSuccess(success).execute()
    }

    /**
     * The reply is a raw JsonElement, left to the caller to read.
     */
    fun mineCommonInfoGetStaticData(
        ctx: Context,
        success: (JsonElement) -> Unit,
        failed: (String) -> Unit
    ): Disposable = RequestBuilder<JsonElement>().withContext(ctx)
        .callService { it.mineCommonInfoGetStaticData() }
        .onSuccessOrError(success, { _, error -> failed(error) }).executeWithDisposable()


    /**
     * The general form of getVideoCourseTypeStaticData and getVideoCourseTypeWithCustomLesson,
     * with the source chosen by the caller; errors reach no callback.
     */
    fun getDictDataBySource(
        ctx: Context,
        source: Int,
        success: (TechVideoStaticData) -> Unit
    ) {
        RequestBuilder<TechVideoStaticData>().withContext(ctx).addParam("source", source).callWithBody { api, body ->
            api.getDictDataBySource(body)
        }.onSuccess(success).execute()
    }

    /**
     * 提交反馈
     */
    fun addFeedBack(
        ctx: Context,
        param: FeebackParam,
        success: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable =
        RequestBuilder<EmptyResult>().withContext(ctx).withTag(param)
            .callWithArg { api, body: FeebackParam -> api.feedBack(body) }.onSuccessOrError(
                success,
                { _, error -> failed(error) }
            ).executeWithDisposable()


    /**
     * failed takes no arguments and is not nullable, so the caller always supplies one.
     */
    fun createUserReview(
        ctx: Context,
        param: UserReviewParam,
        success: (Any) -> Unit,
        failed: () -> Unit
    ) {
        // The review object is tagged and sent through callWithArg, and the callbacks go to
        // onSuccessOrFinally.
        RequestBuilder<EmptyResult>().withContext(ctx).withTag(param)
            .callWithArg { api, body: UserReviewParam -> api.createUserReview(body) }
            .onSuccessOrFinally(
                success,
                failed
            ).execute()
    }

    fun userCenterObtainVideoFocusList(
        ctx: Context,
        source: Int,
        success: (List<VideoFocusResult>) -> Unit,
        failed: ((String) -> Unit)?
    ) {
        // failed is optional; when it is null, an error message goes nowhere.
        RequestBuilder<List<VideoFocusResult>>().withContext(ctx).addParam("source", source)
            .callWithBody { api, body -> api.userCenterObtainVideoFocusList(body) }.onSuccessOrError(
                success,
                { _, error -> failed?.invoke(error) }
            ).execute()
    }


    fun obtainVideoListByTeacherId(
        ctx: Context, id: Int, success: (List<LessonContentModel>) -> Unit
    ) {
        // Only success is attached, so a failed request reaches no callback.
        RequestBuilder<List<LessonContentModel>>().withContext(ctx)
            .addParam("id", id).callWithBody { api, body -> api.obtainVideoListByTeacherId(body) }
            .onSuccess(success).execute()
    }

    /**
     * The whole list of QueryUserInfoParam is passed as the one value of "userList", so one
     * request covers every user in it.
     */
    fun fetchBatchUserInfos(
        ctx: Context, param: List<QueryUserInfoParam>,
        success: (List<ContactUserInfo>) -> Unit,
        failed: (String) -> Unit
    ): Disposable = RequestBuilder<List<ContactUserInfo>>().withContext(ctx).addParam("userList", param)
        .callWithBody { api, body -> api.fetchBacthUserInfos(body) }
        .onSuccessOrError(success, { _, error -> failed(error) }).executeWithDisposable()

    /**
     * isRead is sent as 1 for true and 0 for false.
     */
    fun noticeStateUpdate(
        ctx: Context,
        id: Int,
        isRead: Boolean,
        success: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable =
        RequestBuilder<EmptyResult>().withContext(ctx).addParam("id", id)
            .addParam("isRead", if (isRead) 1 else 0)
            .callWithBody { api, body -> api.noticeStateUpdate(body) }
            .onSuccessOrError(success, { _, error -> failed(error) }).executeWithDisposable()

    /**
     * As in obtainRecentVideoPlayList, the name param is fixed here rather than taken from the
     * caller.
     */
    fun obtainEduVideoRecordList(
        ctx: Context, success: (List<RecordLessonContentModel>) -> Unit, failed: (String) -> Unit
    ): Disposable = RequestBuilder<List<RecordLessonContentModel>>().withContext(ctx).addParam("name", "")
        .callWithBody { api, body -> api.obtainEduVideoRecordList(body) }
        .onSuccessOrError(success, { _, error -> failed(error) }).executeWithDisposable()

    /**
     * The callbacks are named consumer and error here but work like success and failed elsewhere.
     */
    fun messageRead(
        ctx: Context, id: Int, consumer: (EmptyResult) -> Unit, error: (String) -> Unit
    ): Disposable =
        RequestBuilder<EmptyResult>().withContext(ctx).addParam("id", id)
            .callWithBody { api, body -> api.messageRead(body) }
            .onSuccessOrError(consumer, { _, str -> error(str) }).executeWithDisposable()

    /**
     * Like uploadLiftVideo, this sets uploadSource to 2 on the caller's object before sending it.
     */
    fun liftVideoEditV1(
        ctx: Context,
        param: UploadVideoParam,
        success: (Any) -> Unit,
        failed: (String) -> Unit
    ) {
        param.uploadSource = 2
        RequestBuilder<EmptyResult>().withContext(ctx).withTag(param)
            .callWithArg { api, body: UploadVideoParam -> api.liftVideoEditV1(body) }
            .onSuccessOrError(success, { _, error -> failed(error) }).execute()
    }

    /**
     * The whole LiftNameEditParam goes through withTag and callWithArg.
     */
    fun liftVideoEditNameSomeInfo(
        ctx: Context,
        param: LiftNameEditParam,
        success: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ) {
        RequestBuilder<EmptyResult>().withContext(ctx).withTag(param)
            .callWithArg { api, body: LiftNameEditParam -> api.liftVideoEditNameSomeInfo(body) }
            .onSuccessOrError(success, { _, error -> failed(error) }).execute()
    }

    /**
     * No params are sent; the raw JSON count reply is handed to success.
     */
    fun noticeUnreadCount(
        ctx: Context,
        success: (JsonElement) -> Unit,
        failed: (String) -> Unit
    ): Disposable = RequestBuilder<JsonElement>().withContext(ctx).callService { it.noticeUnReadCount() }
        .onSuccessOrError(success, { _, error -> failed(error) }).executeWithDisposable()

    /**
     * The MyLikePeerTradeResult object is sent as the request argument, not only read back as a
     * result.
     */
    fun saveMyLikeTrade(
        ctx: Context,
        param: MyLikePeerTradeResult,
        success: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable = RequestBuilder<EmptyResult>().withContext(ctx).withTag(param)
        .callWithArg { api, body: MyLikePeerTradeResult -> api.saveMyLikeTrade(body) }
        .onSuccessOrError(success, { _, error -> failed(error) }).executeWithDisposable()

    /**
     * No params are sent; the result uses the same type that saveMyLikeTrade sends.
     */
    fun getMyLikePeerTrade(
        ctx: Context,
        success: (MyLikePeerTradeResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable = RequestBuilder<MyLikePeerTradeResult>().withContext(ctx).callService { it.myLikeTrade() }
        .onSuccessOrError(success, { _, error -> failed(error) }).executeWithDisposable()

    fun foreignLogin(
        ctx: Context,
        tel: String,
        password: String,
        phoneId: String,
        success: (QuickLoginResult) -> Unit,
        failed: (Int, String) -> Unit
    ) {
        // executeWithDisposable is used but its handle is not returned, so callers get nothing to
        // follow the request with. failed gets both code and message.
        RequestBuilder<QuickLoginResult>().withContext(ctx).addParam("tel", tel).addParam("password", password)
            .addParam("phoneId", phoneId).callWithBody { api, body -> api.foreignLogin(body) }
            .onSuccessOrError(success, { code, error -> failed(code, error) }).executeWithDisposable()
    }

    /**
     * 一键登录
     */
    fun oneKeyLogin(
        ctx: Context,
        loginToken: String,
        success: (QuickLoginResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable =
        RequestBuilder<QuickLoginResult>().withContext(ctx).addParam("loginToken", loginToken)
            .callWithBody { api, body -> api.oneKeyLogin(body) }
            .onSuccessOrError(success, { _, error -> failed(error) }).executeWithDisposable()

    /**
     * 根据手机号，搜索用户
     */
    fun searchUserByPhone(
        ctx: Context,
        phone: String,
        success: (List<UserSearchResult>) -> Unit,
        failed: (String) -> Unit
    ): Disposable = RequestBuilder<List<UserSearchResult>>().withContext(ctx).addParam("tel", phone)
        .callWithBody { api, body -> api.searchUserByPhone(body) }
        .onSuccessOrError(success, { _, error -> failed(error) }).executeWithDisposable()

    /**
     * vid and type are sent as given, and the raw JSON reply goes to success.
     */
    fun deserve(
        ctx: Context,
        vid: Int,
        type: Int,
        success: (JsonElement) -> Unit,
        failed: (String) -> Unit
    ): Disposable = RequestBuilder<JsonElement>().withContext(ctx).addParam("vid", vid).addParam("type", type)
        .callWithBody { api, body -> api.deserve(body) }
        .onSuccessOrError(success, { _, error -> failed(error) }).executeWithDisposable()

    /**
     * courseType is sent as a String here, while most other methods send it as an Int.
     */
    fun techCourseGradeList(
        ctx: Context,
        courseType: Int,
        source: Int,
        success: (VideoStageWithSourceResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable = RequestBuilder<VideoStageWithSourceResult>().withContext(ctx)
        .addParam("courseType", courseType.toString()).addParam("source", source)
        .callWithBody { api, body -> api.techCourseGradeList(body) }
        .onSuccessOrError(success, { _, error -> failed(error) }).executeWithDisposable()

    /**
     * keyWord is sent under the key "name", together with courseType and stage.
     */
    fun obtainActVideoList(
        ctx: Context,
        @Nullable keyWord: String,
        courseType: Int,
        stage: Int,
        success: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ): Disposable = RequestBuilder<PageInfoResult<LessonContentModel>>().withContext(ctx)
        .addParam("name", keyWord).addParam("courseType", courseType).addParam("stage", stage)
        .callWithBody { api, body -> api.actVideoList(body) }
        .onSuccessOrError(success, { _, error -> failed(error) }).executeWithDisposable()

    /**
     * The whole TeacherUpdateParam goes through withTag and callWithArg.
     */
    fun videoTeacherDetailUpdate(
        ctx: Context,
        param: TeacherUpdateParam,
        success: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ) {
        RequestBuilder<EmptyResult>().withContext(ctx).withTag(param)
            .callWithArg { api, body: TeacherUpdateParam -> api.videoTeacherDetailUpdate(body) }
            .onSuccessOrError(success, { _, error -> failed(error) }).execute()
    }

    /**
     * Unlike uploadLiftVideo, uploadSource is left as the caller set it.
     */
    fun addEducationVideo(
        ctx: Context,
        param: UploadVideoParam,
        success: (Any) -> Unit,
        failed: (String) -> Unit
    ) {
        RequestBuilder<EmptyResult>().withContext(ctx).withTag(param)
            .callWithArg { api, body: UploadVideoParam -> api.addEducationVideo(body) }
            .onSuccessOrError(success, { _, error -> failed(error) }).execute()
    }

    /**
     * No params are sent; the result has the same type as videoTeacherMine.
     */
    fun obtainMineOwnSomeVideoTeacherDetail(
        ctx: Context,
        success: (VideoTeacherCoursesData) -> Unit,
        failed: (String) -> Unit
    ): Disposable = RequestBuilder<VideoTeacherCoursesData>().withContext(ctx)
        .callService { it.obtainMineOwnSomeVideoTeacherDetail() }
        .onSuccessOrError(success, { _, error -> failed(error) }).executeWithDisposable()

    /**
     * No params are sent; the result is a paged list of music items.
     */
    fun getMusicList(
        ctx: Context,
        success: (PageInfoResult<MusicItemResult>) -> Unit,
        failed: (String) -> Unit
    ): Disposable = RequestBuilder<PageInfoResult<MusicItemResult>>().withContext(ctx)
        .callService { it.getMusicList() }
        .onSuccessOrError(success, { _, error -> failed(error) }).executeWithDisposable()

    /**
     * courseType and stage are sent; only success is attached, so errors reach no callback.
     */
    fun obtainMoreTeacher(
        ctx: Context,
        courseType: Int,
        stage: Int,
        success: (List<TeacherInfoResult>) -> Unit
    ) {
        RequestBuilder<List<TeacherInfoResult>>().withContext(ctx).addParam("courseType", courseType)
            .addParam("stage", stage).callWithBody { api, body -> api.obtainMoreTeacher(body) }
            .onSuccess(success).execute()
    }

    /**
     * Same params and result type as obtainVideoListByStageAndCourseType, but calls a different
     * api and leaves courseTypeId as the server sent it.
     */
    fun obtainVideoLiftByCourseType(
        ctx: Context,
        courseType: Int,
        stage: Int,
        success: (VideoListDataByGradeData) -> Unit,
        failed: (String) -> Unit
    ): Disposable = RequestBuilder<VideoListDataByGradeData>().withContext(ctx)
        .addParam("courseType", courseType).addParam("stage", stage)
        .callWithBody { api, body -> api.techLiftVideoListByTypeAndStage(body) }
        .onSuccessOrError(success, { _, error -> failed(error) }).executeWithDisposable()

    /**
     * id and source are sent to record a recent play; the Disposable is returned.
     */
    fun addVideoRecentPlayVideoRecord(
        ctx: Context,
        id: Int,
        source: Int,
        success: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable = RequestBuilder<EmptyResult>().withContext(ctx).addParam("id", id).addParam("source", source)
        .callWithBody { api, body -> api.addVideoRecord(body) }
        .onSuccessOrError(success, { _, error -> failed(error) }).executeWithDisposable()

    /**
     * The video id is sent under the key "id", not "vid".
     */
    fun getVideoCommentListByVid(
        ctx: Context,
        vid: Int,
        page: Int,
        pageSize: Int,
        success: (PageInfoResult<VideoCommentResult>) -> Unit,
        failed: (String) -> Unit
    ): Disposable = RequestBuilder<PageInfoResult<VideoCommentResult>>().withContext(ctx)
        .addParam("page", page).addParam("pageSize", pageSize).addParam("id", vid)
        .callWithBody { api, body -> api.getVideoCommentListByVid(body) }
        .onSuccessOrError(success, { _, error -> failed(error) }).executeWithDisposable()

    fun obtainVideoListByStageAndCourseType(
        ctx: Context,
        courseType: Int,
        stage: Int,
        success: (VideoListDataByGradeData) -> Unit,
        failed: (String) -> Unit
    ): Disposable = RequestBuilder<VideoListDataByGradeData>().withContext(ctx)
        .addParam("courseType", courseType).addParam("stage", stage)
        .callWithBody { api, body -> api.obtainVideoListByGrade(body) }
        .onSuccessOrError({
            // Items are only changed when the reply has a video list; otherwise the result goes to
            // success as it is.
            if (it.videoList != null) {
                // The emptyList fallback is only a guard for the type, since the check above
                // already excluded null.
                val videoList = it.videoList ?: emptyList()
                // 未带课程类型的视频，使用本次请求的课程类型
                for (item in videoList) {
                    // An item with courseTypeId 0 or below takes the requested courseType. For
                    // example, a request with courseType 3 turns an item's 0 into 3, while an item
                    // with 5 keeps 5.
                    if (item.courseTypeId <= 0) {
                        item.courseTypeId = courseType
                    }
                }
                // The same list is written back after its items were changed in place.
                it.videoList = videoList
            }
            // success is called even when videoList was null.
            success(it)
        }, { _, error -> failed(error) }).executeWithDisposable()

    /**
     * genderName is sent under the key "name".
     */
    fun getVideoLessonCount(
        ctx: Context,
        genderName: String,
        success: (List<LessonContentModel>) -> Unit,
        failed: (() -> Unit)? = null
    ) {
        // failed defaults to null, and both the error code and the message are dropped.
        RequestBuilder<List<LessonContentModel>>().withContext(ctx).addParam("name", genderName)
            .callWithBody { api, body -> api.getVideoLessonCount(body) }
            .onSuccessOrError(success, { _, _ -> failed?.invoke() }).execute()
    }
}
