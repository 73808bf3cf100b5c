/*
 * Wires a lesson's praise and comment controls inside a given view. init binds a VideoOprHelper to
 * the praise views. Its result listener writes the returned praise count and state back into the
 * shared lessonModel and posts a VideoPraiseCountChangeEvent, and a count it cannot read goes to
 * failureCallback instead. A type 1 result forwards a collect update to the host activity. After
 * the praise binding, initCommentUI makes both comment views open the comment list dialog, and a
 * repeated init for a model with the same hashCode returns early.
 */
package com.tellador.customer.teachVideo.common

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.useropr.VideoOprHelper
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.view.dialog.VideoCommentListDisplayDialog
import com.ixsatix.bclient.stores.enhance.IdFetcherEt

/**
 * 功能介绍：点赞和评论 布局
 */
class PraiseCommentUIHelper(
    val activity: Activity,
    val fragmentManager: FragmentManager,
    val lessonModel: LessonContentModel
) {

    /**
     * Invoked when a praise result's data is neither an Int nor a numeric JSON primitive; while
     * null, such results are dropped silently.
     */
    var failureCallback: (() -> Unit)? = null

    /**
     * Starts at 0, so the first init binds unless the model's hashCode is itself 0.
     */
    private var lastModelHash = 0

    /**
     * 绑定点赞Ui,包括点赞、评论、和评论区
     */
    fun init(viewGroup: View) {
        //点赞同一个视频就不需要重新绑定了
        val lastLessonModelHash = lessonModel.hashCode()
        if (lastModelHash == lastLessonModelHash) return

        val praiseOpr = VideoOprHelper(activity, lessonModel)
        val itemId = IdFetcherEt.getViewId("praiseActionTv")
        val countId = IdFetcherEt.getViewId("praiseCountTv")
        praiseOpr.setPraiseView(viewGroup.findViewById(itemId))
        praiseOpr.setPraiseCountView(viewGroup.findViewById(countId))
        // A positive vid wins; a vid of 0 or below falls back to the lesson id.
        praiseOpr.vidOverride = if (lessonModel.vid > 0) lessonModel.vid else lessonModel.id
        praiseOpr.resultListener = {
            //点赞操作
            if (it.type == 0) {
                if (it.data is Int) {
                    lessonModel.apply {
                        praiseCount = it.data as Int
                        markPraiseState(it.positive)
                    }
                    publishPraiseEvent(lessonModel)
                } else if (it.data is JsonElement) {
                    val jsonEle = it.data as JsonElement
                    // A JSON number such as 12 sets praiseCount to 12, while a JSON string, array
                    // or object is treated as a failure.
                    if (jsonEle is JsonPrimitive && jsonEle.isNumber) {
                        val count = jsonEle.asJsonPrimitive.asInt
                        lessonModel.apply {
                            praiseCount = count
                            markPraiseState(it.positive)
                        }
                        publishPraiseEvent(lessonModel)
                    } else {
                        failureCallback?.invoke()
                    }
                } else {
                    failureCallback?.invoke()
                }
            }
            //收藏操作
            if (it.type == 1) {
                // Collect results are ignored unless the host activity is a VideoFullPageActivity.
                if (activity is VideoFullPageActivity) {
                    activity.updateCollectStatus(lessonModel.id, lessonModel)
                }
            }
        }
        lastModelHash = lessonModel.hashCode()
        // Comment views are bound only on the same pass that binds the praise views.
        initCommentUI(viewGroup)
    }

    private fun initCommentUI(view: View) {
        val commentId = IdFetcherEt.getViewId("commentActionTv")
        val commentShowId = IdFetcherEt.getViewId("commentCountTv")
        // The !! makes a layout without this view throw a NullPointerException here.
        val commentCountTv = view.findViewById<View>(commentShowId)!!
        commentCountTv.setOnClickListener {
            showCommentList(this, it)
        }
        val commentActionTv = view.findViewById<View>(commentId)!!
        commentActionTv.setOnClickListener {
            // Clicking the action view replays a click on the count view, so both views open the
            // same dialog.
            triggerCommentClick(commentCountTv, it)
        }
    }


    private fun publishPraiseEvent(lessonModel: LessonContentModel) {
        val praiseCountChangeEvent = VideoPraiseCountChangeEvent()
        praiseCountChangeEvent.apply {
            vid = lessonModel.vid
            id = lessonModel.id
            praiseCount = lessonModel.praiseCount()
            hasPraise = lessonModel.hasPraise
            EventBusUtils.post(this)
        }
    }

    companion object {
        private fun showCommentList(it: PraiseCommentUIHelper, view: View) {
            val displayDialog = VideoCommentListDisplayDialog.newInstance(it.lessonModel)
            displayDialog.setOnCommentsChanged {
            }
            if (!displayDialog.isAdded)
                displayDialog.show(it.fragmentManager, "videoCommentList")
        }

        private fun triggerCommentClick(it: View, view: View) {
            it.performClick()
        }
    }


}
