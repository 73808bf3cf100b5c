/*
 * Shows the lecturer name, teacher intro and course intro of one lesson. The content arrives
 * either as the "contentModel" argument read in onCreate or through a ShowLessonDetailEvent
 * delivered on the main thread while the fragment is registered, between onCreate and onDestroy.
 * bindContent writes to the views only when a view exists, and it always stores the content, so
 * onActivityCreated can apply whatever arrived earlier.
 */
package com.tellador.customer.teachVideo.newwork

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.FragmentLessonDetailV2Binding
import com.tellador.customer.model.entity.eventbus.ShowLessonDetailEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.util.EventBusUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LessonDetailV2Fragment : Fragment(R.layout.fragment_lesson_detail_v2) {

    /**
     * Bound to the current view on each access.
     */
    private val rootBinding: FragmentLessonDetailV2Binding
        get() = FragmentLessonDetailV2Binding.bind(requireView())

    private var lessonContent: LessonContentModel? = null

    @SuppressLint("SetTextI18n")
    private fun bindContent(content: LessonContentModel?) {
        // Without a view or content nothing is drawn, but the field is still overwritten,
        // including with null.
        if (content != null && view != null) {
            rootBinding.teachNameTv.setText("讲师：" + content.techName)
            rootBinding.teacherIntroTv.setText(content.teacherIntro)
            rootBinding.courseIntroTv.setText(content.courseIntro)
        }
        this.lessonContent=content
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Applies the content stored from the arguments or from an event received before the view
        // existed.
        lessonContent?.also {
            bindContent(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
        // A missing argument leaves the field null, so nothing is bound until an event arrives.
        lessonContent = arguments?.get("contentModel") as LessonContentModel?
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun showLessInfo(event: ShowLessonDetailEvent) {
        // Each event replaces the displayed content, and the last one received wins.
        bindContent(event.lessonContentModel)
    }

}
