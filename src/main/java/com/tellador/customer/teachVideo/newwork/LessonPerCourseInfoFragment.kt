/*
 * Shows a horizontal list of a course's lessons and reports the user's choice. The list is loaded
 * by course name, or by course id when no name is given, and the result is copied into lessons and
 * passed to listLoadedListener. A tap makes the tapped item the only checked one, then calls
 * positionClickListener, posts a ShowLessonDetailEvent and calls positionSelectedListener, in that
 * order. The recycler helper is released through an observer added to the fragment lifecycle.
 */
package com.tellador.customer.teachVideo.newwork

import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.FragmentLessonPerCourseInfoBinding
import com.tellador.customer.databinding.LayoutPerCourseInfoItemBinding
import com.tellador.customer.helper.ImageUrlHelper
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.eventbus.ShowLessonDetailEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.util.EventBusUtils
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.AppEt

class LessonPerCourseInfoFragment : Fragment(R.layout.fragment_lesson_per_course_info) {
    /**
     * Set in each onActivityCreated, which follows each new view, so it always holds the binding
     * of the latest view.
     */
    private lateinit var rootBinding: FragmentLessonPerCourseInfoBinding

    private var adapter: ListSimpleAdapter<LessonContentModel>? = null
    private var courseName: String = ""
    private var courseId: Int = -1
    private val lessons = mutableListOf<LessonContentModel>()
    var positionClickListener: ((Int) -> Unit)? = null
    var positionSelectedListener: ((Int) -> Unit)? = null
    var listLoadedListener: ((List<LessonContentModel>) -> Unit)? = null

    /**
     * Checks only the given position and redraws every row, without calling any listener or
     * posting an event; before onActivityCreated the adapter is null and nothing happens.
     */
    fun selectPosition(position: Int) {
        adapter?.deselectAll()
        adapter?.setItemChecked(position, true)
        adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or keys keep the field defaults, so the id only matters when no name
        // is passed.
        courseName = arguments?.getString("courseName") ?: courseName
        courseId = arguments?.getInt("courseId", courseId) ?: courseId
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootBinding = FragmentLessonPerCourseInfoBinding.bind(requireView())
        val context = requireContext()
        val helper = RecyclerViewAdapterHelper<LessonContentModel>()
        helper.setShowDivider(false)
        helper.itemBindListener = setItemBindListener@{ viewHolder, item ->
            if (item == null) return@setItemBindListener
            val itemBinding = LayoutPerCourseInfoItemBinding.bind(viewHolder.itemView)
            // The image URL asks for a width of 135dp converted to pixels.
            val widthPx = AppEt.dpToPx(135.0f)
            ViewDataBinder.bind(itemBinding.imgIv, ImageUrlHelper.buildWidthUrl(item.img ?: "", widthPx))
            ViewDataBinder.bind(itemBinding.introTv, item.intro)
            // The checked item is shown selected and in bold
            val selected = helper.getAdapter()?.isChecked(viewHolder.bindingAdapterPosition) ?: false
            itemBinding.introTv.isSelected = selected
            if (selected) {
                itemBinding.introTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                itemBinding.introTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
        helper.setOrientation(RecyclerView.HORIZONTAL)
        helper.attachRecyclerView(context, R.layout.layout_per_course_info_item, rootBinding.recyclerView)
        helper.addLinearDivider(10)
        adapter = helper.getAdapter()
        // Clears all checks, checks the tapped position and redraws before the callbacks run, so
        // listeners already see the new selection.
        helper.onItemClickListener = { position, _ ->
            adapter?.deselectAll()
            adapter?.setItemChecked(position, true)
            adapter?.notifyDataSetChanged()
            handleItemClick(position)
            positionSelectedListener?.invoke(position)
        }
        // A non-empty name wins over the id; with neither a name nor a positive id no request is
        // made and the list stays empty.
        if (courseName.isNotEmpty()) {
            VideoModel.getVideoLessonCount(context, courseName, {
                updateAdapterList(it)
                // The loaded items are kept in lessons so handleItemClick can look up a clicked
                // position.
                lessons.clear()
                lessons.addAll(it)
                listLoadedListener?.invoke(lessons)
            })
        } else if (courseId > 0) {
            VideoModel.chooseCourseListById(context, courseId, {
                updateAdapterList(it)
                lessons.clear()
                lessons.addAll(it)
                listLoadedListener?.invoke(lessons)
            })
        }
        lifecycle.addObserver(OnDestroyLifeObserver {
            helper.release()
        })
    }

    /**
     * Drops the host's click and loaded callbacks along with the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        positionClickListener = null
        listLoadedListener = null
    }

    private fun updateAdapterList(array: List<LessonContentModel>) {
        adapter?.setData(array)
    }

    private fun handleItemClick(position: Int) {
        positionClickListener?.invoke(position)
        // The position indexes lessons, which holds the most recently loaded list.
        val content = lessons[position]
        EventBusUtils.post(ShowLessonDetailEvent(content))
    }
}
