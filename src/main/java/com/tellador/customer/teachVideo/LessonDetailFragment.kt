/*
 * Shows the teacher name, teacher intro and course intro for one lesson. The lesson first comes
 * from the "contentModel" argument in onCreate. It can be replaced at any time by a
 * ShowLessonDetailEvent delivered on the main thread through EventBus, which is registered in
 * onCreate and unregistered in onDestroy. bindLesson writes to the views only when they exist;
 * otherwise it just stores the lesson, and onActivityCreated binds the stored one once the view is
 * there.
 */
package com.tellador.customer.teachVideo

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.FragmentLessonDetailBinding
import com.tellador.customer.model.entity.eventbus.ShowLessonDetailEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.util.EventBusUtils
import com.ixsatix.bclient.stores.widget.DensityUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LessonDetailFragment : Fragment() {

    /**
     * A fresh binding is made on each access; requireView throws when there is no view, so callers
     * check view first.
     */
    private val rootBinding: FragmentLessonDetailBinding
        get() {
            return FragmentLessonDetailBinding.bind(requireView())
        }

    private var lessonContent: LessonContentModel? = null

    @SuppressLint("SetTextI18n")
    private fun bindLesson(content: LessonContentModel?) {
        // Events that arrive before the view exists, or after it is gone, only update
        // lessonContent.
        if (content != null && view != null) {
            rootBinding.teacherNameTv.text = "姓名：${content.techName}"
            rootBinding.teacherIntroTv.text = content.teacherIntro
            // Only the appended intro is colored: the label is 5 characters long, so an intro
            // "abc" gets a span covering 5 to 8.
            val builder = SpannableStringBuilder("详细介绍：")
            val span =
                ForegroundColorSpan(DensityUtils.getColor(R.color.gray_66))
            val start = builder.length
            builder.append(content.courseIntro)
            builder.setSpan(
                span,
                start,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            rootBinding.courseIntroTv.text = builder
        }
        // Stored even when null, so a null event clears the kept lesson but leaves the displayed
        // text unchanged.
        lessonContent = content
    }

    /**
     * Runs after onCreateView, so the view exists and the lesson from the arguments or an early
     * event is drawn.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        lessonContent?.apply {
            bindLesson(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
        // A missing argument leaves the lesson null, and nothing is drawn until an event arrives.
        lessonContent = arguments?.get("contentModel") as LessonContentModel?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_lesson_detail, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * Delivered on the main thread because bindLesson writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun showLessInfo(event: ShowLessonDetailEvent) {
        bindLesson(event.lessonContentModel)
    }
}
