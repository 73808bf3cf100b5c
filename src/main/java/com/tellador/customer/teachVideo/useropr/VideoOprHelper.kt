/*
 * Drives the praise, collect and focus buttons of one lesson video. Each button view is registered
 * through a setter, which attaches a shared click listener. A click first sends logged-out users
 * to the login screen. Otherwise requestAction reads the lesson's current flag to choose between
 * adding and removing, disables the button and calls the matching VideoModel request. Both the
 * success and failure callbacks re-enable the button and pass through applyState, which writes the
 * resulting flag and praise count into the lesson model and redraws the views, before
 * resultListener or the event bus hears of it.
 */
package com.tellador.customer.teachVideo.useropr

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonPrimitive
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.eventbus.VideoAddFocusSuccessEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.VideoIconResolver
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.setDrawableResOnAttach
import com.tellador.customer.util.setTopDrawable
import com.tellador.customer.view.activity.LoginActivity
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils
import java.lang.ref.WeakReference

/**
 * 视频相关的用户操作辅助类
 */
class VideoOprHelper(ctx: Activity, lesson: LessonContentModel?) {
    /**
     * Held weakly so a pending request does not keep the activity alive; requestAction gives up
     * once it has been cleared or is finishing.
     */
    private val activityRef: WeakReference<Activity> = WeakReference(ctx)

    /**
     * 课程视频
     */
    private var lesson: LessonContentModel? = null
    /**
     * 点赞的控件
     */

    private var praiseView: View? = null
    /**
     * 点赞数字控件
     */

    private var praiseCountView: View? = null

    /**
     * 收藏的控件
     */
    private var collectView: View? = null
    /**
     * 关注的控件
     */

    private var focusView: View? = null

    /**
     * 当用户手动点击了按钮，出回调
     */
    var resultListener: ((OprResult) -> Unit)? = null

    /**
     * 是否启用自带的图标替换功能
     * 默认启用
     */
    var iconsEnabled = true

    /**
     * 设置 vid，如果和 [LessonContentModel] 中的不一致，则已自己设置的为准
     */
    var vidOverride = 0

    fun getLesson(): LessonContentModel? {
        return lesson
    }

    /**
     * Returns this for chaining; it only replaces the model and redraws no registered view, which
     * happens only when a request answers.
     */
    fun setLesson(lesson: LessonContentModel?): VideoOprHelper {
        this.lesson = lesson
        return this
    }

    /**
     * A null argument is ignored, so a registered view cannot be cleared through this setter; each
     * accepted view rebinds the listener on every registered button.
     */
    fun setCollectView(collectView: View?) {
        if (collectView == null) return
        this.collectView = collectView
        bindClickListeners()
    }

    fun setFocusView(focusView: View?) {
        if (focusView == null) return
        this.focusView = focusView
        bindClickListeners()
    }

    fun setPraiseView(praiseView: View?) {
        if (praiseView == null) return
        this.praiseView = praiseView
        bindClickListeners()
    }

    /**
     * Unlike the other setters, this one accepts null and attaches no click listener; whether it
     * is set decides which praise-rendering branch in applyState runs.
     */
    fun setPraiseCountView(praiseCountView: View?) {
        this.praiseCountView = praiseCountView
    }

    /**
     * Adapts a (code, message) failure callback to the no-argument form used by the collect and
     * praise requests, passing -1 and an empty message because none is available.
     */
    private fun wrapCallback(callback: (Int, String?) -> Unit): () -> Unit {
        return {
            callback.invoke(-1, "")
        }
    }

    /**
     * 将对应按钮的状态更新为已完成状态
     */
    @SuppressLint("SetTextI18n")
    private fun applyState(type: Int, finished: Boolean, httpRet: Any?) {
        // Throws if lesson is null; it is reached only from requestAction's callbacks, which are
        // issued only after lesson was checked to be non-null.
        val lessonInfo = lesson!!
        // The flag is written before any rendering, so both the views below and the next click's
        // add-or-remove decision read the new state.
        when(type){
            TYPE_PRAISE -> lessonInfo.setHasPraise(if (finished) 1 else 0)
            TYPE_COLLECT -> lessonInfo.setHas(if (finished) 1 else 0)
            TYPE_FOCUS -> lessonInfo.setHasOffer(if (finished) 1 else 0)
        }
        when (type) {
            TYPE_COLLECT -> {
                val lessonSelected = lessonInfo.has == 1
                if (lessonSelected) {
                    (collectView as? TextView?)?.text = AppEt.getString(R.string.cancel_collect)
                } else {
                    (collectView as? TextView?)?.text = AppEt.getString(R.string.collect_video)
                }
                (collectView as? TextView?)?.run {
                    isSelected = lessonSelected
                    // The collect icon is redrawn whether or not iconsEnabled is set, at a fixed
                    // 12dp square.
                    val icon = VideoIconResolver.getCollectIcon(lessonSelected)
                    setDrawableResOnAttach(
                        icon,
                        DensityUtils.dpToPx(12f),
                        DensityUtils.dpToPx(12f)
                    )
                }
            }
            TYPE_FOCUS -> {
                focusView?.isSelected = lessonInfo.hasOffer == 1
                // Only the focus icon honours iconsEnabled; a TextView gets it as its top
                // drawable, an ImageView as its image, and any other view type gets no icon.
                if (iconsEnabled) {
                    val focusIcon =
                        VideoIconResolver.getFocusIcon(lessonInfo.hasOffer == 1)
                    (focusView as? TextView?)?.run { setTopDrawable(focusIcon, -1, -1) } ?: (focusView as? ImageView?)?.run {
                        setImageResource(focusIcon)
                    }
                }
            }
            TYPE_PRAISE -> {
                // An Int or a numeric JsonPrimitive sets the count directly, and a String sets it
                // only if it is all digits; any other type, including the empty string passed on
                // failure, leaves the stored count unchanged.
                when (httpRet) {
                    is Int -> {
                        lessonInfo.setPraiseCount(httpRet)
                    }
                    is String -> {
                        // The String is parsed here, before the count views below are updated.
                        parsePraiseCount(httpRet, lessonInfo)
                    }
                    is JsonPrimitive -> {
                        if(httpRet.isNumber){
                            lessonInfo.setPraiseCount(httpRet.asInt)
                        }
                    }

                }
                // With a separate count view, that view shows the formatted count and the praise
                // view shows only its selected state and icon; without one, the praise view
                // carries the count text itself.
                val countView = praiseCountView
                if (countView != null) {
                    if (countView is TextView) {
                        countView.text = AppEt.getFormattedString(R.string.praise_count_format, lessonInfo.praiseCount().toString())
                        countView.isSelected = lessonInfo.hasPraise == 1
                        (praiseView as? TextView?)?.run {
                            isSelected = lessonInfo.hasPraise == 1
                            val icon = VideoIconResolver.getLikeIcon(lessonInfo.hasPraise == 1)
                            setDrawableResOnAttach(
                                icon,
                                -1,
                                -1
                            )
                        }
                    }
                    // The count change is broadcast only on this branch and only when no
                    // resultListener is set, so nothing is posted when praiseCountView is absent.
                    lesson?.run {
                        if (resultListener != null) return@run
                        EventBusUtils.post(VideoPraiseCountChangeEvent().also {
                            it.setId(id)
                            it.setVid(vid)
                            it.setPraiseCount(praiseCount())
                            it.setHasPraise(hasPraise)
                        })
                    }
                } else {
                    val likeView = praiseView
                    if (likeView is TextView) {
                        val selected = lessonInfo.hasPraise == 1
                        likeView.isSelected = selected
                        likeView.text = AppEt.getFormattedString(R.string.praise_count_format, lessonInfo.praiseCount().toString())
                        val likeIcon = VideoIconResolver.getLikeIcon(selected)
                        likeView.setDrawableResOnAttach(likeIcon, -1, -1)
                    } else if (likeView is ImageView) {
                        val selected = lessonInfo.hasPraise == 1
                        likeView.isSelected = selected
                    }
                }
            }
        }

    }

    /**
     * Trims the string and accepts it only if it is non-empty and all digits: " 12 " sets 12,
     * while "-3" or "1.5" leave the count alone; a digit string beyond Int range makes toInt
     * throw.
     */
    private fun parsePraiseCount(httpRet: Any, lessonInfo: LessonContentModel) {
        ((httpRet as String).trim()).run {
            if (isNotEmpty() && TextUtils.isDigitsOnly(this)) {
                lessonInfo.setPraiseCount(toInt())
            }
        }
    }

    private val isLoggedIn: Boolean
        get() = QuickAccessRegistry.isAvailable()

    /**
     * One listener instance is shared by all registered buttons, and onViewClicked tells them
     * apart by comparing the clicked view with the stored fields.
     */
    private fun bindClickListeners() {
        if (praiseView != null || collectView != null || focusView != null) {
            val listener = View.OnClickListener { v: View -> onViewClicked(v) }
            praiseView?.setOnClickListener(listener)
            collectView?.setOnClickListener(listener)
            focusView?.setOnClickListener(listener)
        }
    }

    private fun onViewClicked(v: View) {
        // A logged-out click only opens the login screen; no request is sent and the button state
        // is untouched.
        if (!isLoggedIn) {
            LoginActivity.launch(v.context)
            return
        }
        // resultListener hears only of successes, because no failure callback is passed to
        // requestAction; the target id is resolveVid() for praise and focus but the lesson id for
        // collect.
        if (v == praiseView) {
            requestAction(v,
                TYPE_PRAISE, { ret, praised ->
                    resultListener?.run {
                        val result = OprResult(
                            TYPE_PRAISE,
                            resolveVid(),
                            praised
                        )
                        result.data = ret
                        invoke(result)
                    }
                })
        } else if (v == collectView) {
            requestAction(v,
                TYPE_COLLECT, { _, collected ->
                    resultListener?.invoke(
                        OprResult(
                            TYPE_COLLECT,
                            lesson?.id ?: 0,
                            collected
                        )
                    )
                })
        } else if (v == focusView) {
            requestAction(
                v,
                TYPE_FOCUS,
                { _, focused ->
                    resultListener?.invoke(
                        OprResult(
                            TYPE_FOCUS,
                            resolveVid(),
                            focused
                        )
                    )
                    // Posted on every successful focus or unfocus, whether or not a listener is
                    // set, carrying the lesson's teacherId, or -1 without a lesson.
                    val focusId = lesson?.teacherId ?: -1
                    EventBusUtils.post(VideoAddFocusSuccessEvent(focusId).also {
                        it.markType(focused)
                    })
                })
        }
    }

    /**
     * A positive vidOverride wins; otherwise the lesson's vid is used, or 0 without a lesson.
     * Unlike the vid computed in requestAction, this never falls back to the lesson id.
     */
    private fun resolveVid(): Int {
        return if (vidOverride > 0) vidOverride else lesson?.vid ?: 0
    }

    /**
     * Handed to resultListener: type is one of the TYPE_ codes, and positive is true when the
     * action added a praise, collect or focus rather than removing one.
     */
    class OprResult(val type: Int = -1, val targetId: Int = -1, val positive: Boolean = false) {
        /**
         * Set only for praise results, where it holds the raw response given to the success
         * callback.
         */
        var data: Any? = null
    }

    /**
     * Runs after the lesson property's null initializer because it comes later in the source, so
     * the constructor argument is the value that remains.
     */
    init {
        this.lesson = lesson
    }

    /**
     * Returns silently when the activity is gone or finishing or there is no lesson; a lesson
     * whose video is still local only shows a toast.
     */
    private fun requestAction(v: View, type: Int, success: (Any,Boolean) -> Unit,failedCallback:(()->Unit)?=null) {
        val activity = activityRef.get() ?: return
        if (activity.isFinishing) {
            return
        }
        val lessonInfo = lesson ?: return
        if (lessonInfo.isLocalVideoContent) {
            ToastUtils.showShort(R.string.wait_video_upload_finished)
            return
        }
        val lessonId = lessonInfo.id
        // Praise targets the first positive value among vidOverride and the lesson vid, and
        // otherwise the lesson id: with vidOverride 0, vid 0 and id 57, the request goes to 57.
        val vid: Int = vidOverride.run {
            this.takeIf { it > 0 }
                ?: (lesson?.vid?.takeIf { it > 0 } ?:(lesson?.id ?:0))
        }
        // Starts as an add and is set to false below when the lesson already has the flag; the
        // callbacks capture the variable itself, so they see that later assignment.
        var isPositive = true
        val isShowToast = false
        // Stays disabled until either callback runs, which blocks repeated clicks while a request
        // is pending.
        v.isEnabled = false
        val bodyCallback =
            { httpRet: Any ->
                v.isEnabled = true
                val text = successMessage(type, isPositive)
                applyState(type, isPositive, httpRet)
                success.invoke(httpRet, isPositive)
                if (isShowToast && text.isNotEmpty()) {
                    ToastUtils.showShort(text)
                }
                Unit
            }
        // On failure, the flag is written back to its value before the click (!isPositive), and
        // praise rendering receives an empty string, so the count is kept.
        val failureCallback =
            { _: Int, _: String? ->
                v.isEnabled = true
                val text = failureMessage(type, isPositive)
                applyState(type, !isPositive, "")
                failedCallback?.invoke()
                if (isShowToast && text.isNotEmpty()) {
                    ToastUtils.showShort(text)
                }
                Unit
            }
        // The current flag picks the request: if it is already set, the flag is removed and
        // isPositive becomes false; otherwise it is added. For example, a praised video sends
        // cancelVideoPraise and ends with hasPraise 0.
        when (type) {
            TYPE_COLLECT -> {
                if (lessonInfo.isHasCollect) {
                    isPositive = false
                    VideoModel.delVideoCollect(
                        activity,
                        lessonId,
                        lessonInfo.getSource(),
                        bodyCallback,
                        wrapCallback(failureCallback)
                    )
                } else {
                    VideoModel.addVideoCollectWithSource(
                        activity,
                        lessonId,
                        lessonInfo.getSource(),
                        bodyCallback,
                        wrapCallback(failureCallback)
                    )
                }
            }
            // Focus requests target the teacher rather than the video, and take the (code,
            // message) failure callback unwrapped.
            TYPE_FOCUS -> {
                val teacherId = lessonInfo.getTeacherId()
                val source = lessonInfo.getSource()
                if (lessonInfo.isHasFocus) {
                    isPositive = false
                    VideoModel.cancelFocus(activity, teacherId, source, bodyCallback, failureCallback)
                } else {
                    VideoModel.addFocus(activity, teacherId, source, bodyCallback, failureCallback)
                }
            }
            TYPE_PRAISE -> {
                if (lessonInfo.isHasPraise) {
                    isPositive = false
                    VideoModel.cancelVideoPraise(activity, vid, bodyCallback, wrapCallback(failureCallback))
                } else {
                    VideoModel.addVideoPraise(activity, vid, bodyCallback, wrapCallback(failureCallback))
                }
            }
        }
    }

    /**
     * Maps a type and the attempted direction to a failure text, where finished true means an add;
     * an unknown type gives an empty string.
     */
    fun failureMessage(type: Int, finished: Boolean): String {
        val resId = when (type) {
            TYPE_COLLECT -> {
                if (finished) R.string.collect_failed else R.string.cancel_collect_failed
            }
            TYPE_FOCUS -> {
                if (finished) R.string.focus_failed else R.string.cancel_focus_failed
            }
            TYPE_PRAISE -> {
                if (finished) R.string.praise_failed else R.string.cancel_praise_failed
            }
            else -> 0
        }
        return if (resId != 0) DensityUtils.getString(resId) else ""
    }

    /**
     * Mirrors failureMessage for success texts; an unknown type likewise gives an empty string.
     */
    fun successMessage(type: Int, finished: Boolean): String {
        val resId = when (type) {
            TYPE_COLLECT -> {
                if (finished) R.string.collect_success else R.string.cancel_collect
            }
            TYPE_FOCUS -> {
                if (finished) R.string.focus_success else R.string.cancel_focus
            }
            TYPE_PRAISE -> {
                if (finished) R.string.praise_successed else R.string.cancel_praise
            }
            else -> 0
        }
        return if (resId != 0) DensityUtils.getString(resId) else ""
    }

    /**
     * Action codes shared by requestAction, applyState and the message lookups; their values reach
     * listeners through OprResult.type.
     */
    companion object {
        private const val TYPE_PRAISE = 0
        private const val TYPE_COLLECT = 1
        private const val TYPE_FOCUS = 2
    }
}
