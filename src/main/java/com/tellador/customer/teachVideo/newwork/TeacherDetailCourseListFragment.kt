/*
 * Lists one teacher's courses with inline video playback, using the teacherId given in the
 * fragment arguments. The LessonListPlayAdapterHelper is built and initialised once in onCreate,
 * so it outlives views. Each onViewCreated gives it the item layout, a new ListPlayHelper and the
 * new RecyclerView, then requests the course list. Lifecycle calls and two main-thread EventBus
 * events are forwarded to the helper to pause, resume, refresh visible players or update comment
 * counts, and onDestroy releases it.
 */
package com.tellador.customer.teachVideo.newwork

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.aoaojao.app.global.R
import com.example.videoplaymodule.ListPlayHelper
import com.tellador.customer.databinding.FragmentTeacherCourseListBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.eventbus.PauseOtherVideoEvent
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.util.EventBusUtils
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 老师课程详情中的课程列表
 */
class TeacherDetailCourseListFragment : Fragment(R.layout.fragment_teacher_course_list) {
    /**
     * Set in each onViewCreated, so it always holds the binding of the latest view.
     */
    private lateinit var rootBinding: FragmentTeacherCourseListBinding
    /**
     * 通过此老师的Id获取课程列表
     */
    private var teacherId = 0
    private lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
        // Missing arguments or a missing key give 0, which is still sent to
        // obtainVideoListByTeacherId.
        teacherId = arguments?.getInt("teacherId", 0) ?: 0
        // init runs once per fragment instance. A recreated view reuses this helper and only
        // rebinds it in onViewCreated.
        lessonListPlayAdapterHelper = LessonListPlayAdapterHelper(requireActivity(), this).also {
            it.init()
        }
    }

    override fun onDestroy() {
        lessonListPlayAdapterHelper.release()
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        lessonListPlayAdapterHelper.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseOtherVideo(event: PauseOtherVideoEvent) {
        lessonListPlayAdapterHelper.refreshVisiblePlayers(false, event.keepPos)
    }

    override fun onResume() {
        super.onResume()
        lessonListPlayAdapterHelper.onResume()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoContentChanged(event: VideoCommentCountChangeEvent) {
        // The event applies its own change to the helper, which owns the list data.
        event.update(lessonListPlayAdapterHelper)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FragmentTeacherCourseListBinding.bind(view)
        // A new ListPlayHelper is made for each view, so a recreated view does not share play
        // state with the old one.
        val listPlayHelper = ListPlayHelper()
        lessonListPlayAdapterHelper.setItemLayoutRes(R.layout.item_teacher_course_list_item)
        lessonListPlayAdapterHelper.setListPlayHelper(listPlayHelper)
        lessonListPlayAdapterHelper.bindRecyclerView(rootBinding.courseListRv)

        // The empty view follows the helper's item count and list adapter, and starts hidden until
        // the adapter reports no items.
        EmptyLayoutHelper.Builder()
            .setContext(requireContext())
            .setEmptyIconRes(R.mipmap.ic_empty_no_lesson)
            .setEmptyText(getString(R.string.the_teacher_has_no_courses_yet))
            .inflateEmptyView(rootBinding.emptyLayoutContainer)
            .setIsEmptyFunc {
                lessonListPlayAdapterHelper.itemCount() <= 0
            }.setAdapter(lessonListPlayAdapterHelper.getListAdapter())
            .inflateEmptyView(rootBinding.emptyLayoutContainer)
            .attachTo(rootBinding.emptyLayoutContainer)
            .hideEmptyView()
        VideoModel.obtainVideoListByTeacherId(requireContext(), teacherId) {
            // An empty result skips resetData, so the helper keeps its previous data and the empty
            // view appears only if that data was already empty.
            if (it.isNotEmpty()) {
                lessonListPlayAdapterHelper.resetData(it)
            }
        }
    }
}
