/*
 * Shows a vertically scrolling video list for one lesson or course taken from the intent, with the
 * lesson's name and intro in the header. onContentReady reads the extras and initialises the list
 * helper before the base setup. initExtraViews then loads the videos by course id when a positive
 * one is given, otherwise by lesson name.
 */
package com.tellador.customer.teachVideo

import android.os.Bundle
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.tellador.customer.databinding.ActivityTechVideoScrollListBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.ixsatix.bclient.stores.enhance.ActivityEt

class TechVideoScrollActivity : BaseVideoVerticalScrollActivity() {
    private val rootBinding by lazy {
        subBinding
    }
    private var lesson: LessonContentModel? = null
    /**
     * Stays -1 unless the intent carries a "courseId".
     */
    private var courseId: Int = -1
    override fun onContentReady(view: View?, savedInstanceState: Bundle?) {
        lesson = intent?.getParcelableExtra("lessonModel")
        courseId = intent?.getIntExtra("courseId", courseId) ?: courseId
        lessonListPlayAdapterHelper.init()
        super.onContentReady(view, savedInstanceState)
        rootBinding.headNameLabel.text = lesson?.name ?: ""
        rootBinding.headDescLabel.text = lesson?.intro ?: ""
    }

    override fun initExtraViews() {
        VideoModel.apply {
            if (courseId > 0) {
                chooseCourseListById(this@TechVideoScrollActivity, courseId,
                    success = {
                        lessonListPlayAdapterHelper.resetData(it)
                        showLoadingView()
                    }, failed = {
                        showLoadingView()
                    })
                return
            }
            // The list is fetched by the lesson name, or by a fixed default name when there is no
            // lesson. In both branches showLoadingView runs on success and on failure, and the
            // data is reset only on success.
            getVideoLessonCount(this@TechVideoScrollActivity,
                lesson?.name ?: "初中一年级(上)",
                { o ->
                    lessonListPlayAdapterHelper.resetData(o)
                    showLoadingView()
                },
                {
                    showLoadingView()
                })
        }
    }

    override fun onAppBarScrolled(layout: AppBarLayout, i: Int) {
    }
}
