/*
 * Shows a vertical list of course content entries for one course and type, and reports taps to an
 * external item dispatcher, which then either shows a submit action or moves on to the next page.
 * The host calls setCourse, which stores the ids and loads data once the fragment is resumed;
 * onViewCreated builds the adapter and also loads. Loaded entries are copied into courses and into
 * the adapter. selectedPosition tracks the highlighted row; the click handlers change it and then
 * redraw rows with payload-only notifications, which the lighter payload bind callback handles.
 */
package com.tellador.customer.teachVideo.typeselector

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.databinding.LayoutItemSelectCourseMainSessionBinding
import com.tellador.customer.databinding.SelectCourseBaseSessionBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.TechCourseContentDataResult
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.DrawableFactory

class SelectCourseMainSessionFragment :
    Fragment(R.layout.select_course_base_session) {
    /**
     * Set in each onViewCreated, so it always holds the binding of the latest view.
     */
    private lateinit var rootBinding: SelectCourseBaseSessionBinding
    /**
     * Mirrors the adapter's data. After a load, selectedPosition indexes into this list when the
     * preselected entry is dispatched.
     */
    private val courses = ArrayList<TechCourseContentDataResult>()
    private var adapter: ListSimpleAdapter<TechCourseContentDataResult>? = null
    /**
     * Must be assigned by the host before any load completes or any row is clicked, because every
     * callback below calls it without a check.
     */
    lateinit var itemDispatcher: CourseTypesSelectorDialog.ItemDispatcher
    /**
     * Stays -1 until setCourse. loadCourses sends no request while courseId is not positive or
     * typeId is negative, unless the id counts as a lift course type.
     */
    private var courseId: Int = -1
    private var typeId: Int = -1
    /**
     * Checked with CourseType.CREATOR.isLift to choose between showing submit and moving on to the
     * next page.
     */
    private var typeName: String = "'"
    /**
     * Reflects only the first loaded entry and is true when that entry's content is empty. An
     * empty result leaves the previous value unchanged.
     */
    var contentEmpty = false

    /**
     * Index of the highlighted row, or -1 for none. It starts at 0, so the first entry is
     * preselected when a load goes straight to submit.
     */
    private var selectedPosition: Int = 0

    /**
     * Read from the fragment arguments in onCreate and passed to onNext.
     */
    var childIndex: Int = -1
        private set

    fun setCourse(courseId: Int, typeId: Int, name: String) {
        setCourseData(courseId, typeId)
        typeName = name
    }

    private fun setCourseData(courseId: Int, typeId: Int) {
        this.courseId = courseId
        this.typeId = typeId
        // Before the resumed state, the load is handed to a resume observer instead of running
        // now.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            loadCourses()
        } else {
            lifecycle.addObserver(OnResumeLifeObserver {
                loadCourses()
            })
        }

    }

    private fun loadCourses() {
        // If the fragment is not attached, nothing is loaded.
        val activity = context ?: return
        if ((courseId > 0 && typeId >= 0) || StaticDataObtain.isLiftCourseType(
                courseId.toString()
            )
        ) {
            VideoModel.actTechCourseData(activity, courseId, typeId, {
                rootBinding.progressBar.visibility = View.GONE
                courses.clear()
                adapter?.clearData()
                if (it.isNotEmpty()) {
                    courses.addAll(it)
                }
                adapter?.addData(courses)
                // The loop stops after the first element, so entries whose contents are [] and [a]
                // give contentEmpty = true.
                for (x in courses) {
                    contentEmpty = x.content.isEmpty()
                    break
                }
                if (CourseType.CREATOR.isLift(typeName) || contentEmpty || typeId == 0 ) {// 如果是电梯 直接显示提交按钮
                    itemDispatcher.showSubmit()
                    // This bounds check covers selectedPosition being -1, or being past the end
                    // after a shorter reload.
                    if (selectedPosition >= 0 && selectedPosition < courses.size) {
                        itemDispatcher.onDataSelected(courses[selectedPosition])
                    }
                }
            }, {
                ToastUtils.showShort(it)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            childIndex = it.getInt(
                "childIndex", -1
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = SelectCourseBaseSessionBinding.bind(view)
        val activity = requireContext()
        adapter = ListSimpleAdapter(
            activity, ArrayList(), R.layout.layout_item_select_course_main_session
        )
        // Runs for payload redraws from notifyItemChanged(pos, 1). Only the text, visibility and
        // selection state change; the click listeners set by the full bind stay in place.
        adapter?.payloadBindCallback = setPayloadBindCallback@{ hd, item, _, _ ->
            hd ?: return@setPayloadBindCallback
            val bd = LayoutItemSelectCourseMainSessionBinding.bind(hd.itemView)
            val isEmpty = item?.content?.isEmpty() ?: true
            bd.titleNameTv.text = item?.name ?: ""
            bd.checkImgParentV.visibility = if (isEmpty) View.VISIBLE else View.GONE
            bd.arrowV.visibility = if (isEmpty) View.GONE else View.VISIBLE
            if (isEmpty) {
                bd.checkImgParentV.isSelected = selectedPosition == hd.bindingAdapterPosition
            } else {
                bd.checkImgParentV.isSelected = false
            }
        }
        adapter?.bindCallback = setBindCallback@{ hd, item, _ ->
            hd ?: return@setBindCallback
            // Rows whose content is empty get a check mark; the others show an arrow instead.
            val unDairy = item?.content?.isEmpty() ?: true
            val bd = LayoutItemSelectCourseMainSessionBinding.bind(hd.itemView)
            bd.titleNameTv.text = item?.name ?: ""
            bd.checkImgParentV.visibility = if (unDairy) View.VISIBLE else View.GONE
            bd.arrowV.visibility = if (unDairy) View.GONE else View.VISIBLE
            // Any full bind of a row that has content resets selectedPosition to -1.
            if (!unDairy) {
                selectedPosition = -1
            } else {
                bd.checkImgParentV.isSelected = selectedPosition == hd.bindingAdapterPosition
            }
            bd.root.setOnClickListener {
                onRootClick(item, hd, it)
            }
            // The listener is cleared on hidden check marks so that recycled views do not keep a
            // handler from an earlier item.
            if (bd.checkImgParentV.visibility == View.VISIBLE) {
                bd.checkImgParentV.setOnClickListener {
                    onCheckClick(item, hd, it)
                }
            } else {
                bd.checkImgParentV.setOnClickListener(null)
            }
        }
        adapter?.createCallback = setCreateCallback@{ hd, _ ->
            val bd = LayoutItemSelectCourseMainSessionBinding.bind(hd!!.itemView)
            // The selector drawable switches between the two images by isSelected, which the bind
            // callbacks set from selectedPosition.
            bd.checkImgParentV.setImageDrawable(
                DrawableFactory.createSelectorDrawable(
                    AppEt.getDrawable(R.mipmap.item_course_text_normal)!!,
                    AppEt.getDrawable(R.mipmap.item_course_text_selected)!!
                )
            )
        }
        rootBinding.recyclerView.layoutManager = LinearLayoutManager(
            activity, RecyclerView.VERTICAL, false
        )
        rootBinding.recyclerView.adapter = adapter
        loadCourses()
    }

    /**
     * Dispatches the item, records the tapped row as selected and redraws the old and new rows
     * with payload 1. It then either shows submit or calls onNext with childIndex. For example,
     * with selection 2, tapping row 5 redraws rows 2 and 5.
     */
    private fun onRootClick(item: TechCourseContentDataResult?, holder: ViewHolder, view: View) {
        itemDispatcher.onDataSelected(item)
        val pp = selectedPosition
        selectedPosition = holder.bindingAdapterPosition
        // Skipping the old row when it equals the new one avoids notifying the same row twice.
        if (pp >= 0 && pp != selectedPosition) {
            adapter?.notifyItemChanged(pp, 1)
        }
        adapter?.notifyItemChanged(holder.bindingAdapterPosition, 1)
        if (CourseType.CREATOR.isLift(typeName) || contentEmpty || typeId == 0){// 如果是电梯 直接显示提交按钮，无需进入下一个页面
            itemDispatcher.showSubmit()
        }else{
            itemDispatcher.onNext(childIndex)
        }
    }

    /**
     * Selects the tapped row the way onRootClick does, but never shows submit or advances. The old
     * row is redrawn even when it is the tapped row.
     */
    private fun onCheckClick(item: TechCourseContentDataResult?, holder: ViewHolder, view: View) {
        view.isSelected = true
        if (view.isSelected) {
            itemDispatcher.onDataSelected(item)
            val pp = selectedPosition
            selectedPosition = holder.bindingAdapterPosition
            if (pp >= 0) {
                adapter?.notifyItemChanged(pp, 1)
            }
            adapter?.notifyItemChanged(holder.bindingAdapterPosition, 1)
        }
    }
}
