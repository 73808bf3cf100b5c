/*
 * Runs a bottom-sheet wizard of up to three child pages (indices 0, 1, 2). Each page is kept in
 * the child fragment manager under "tag" plus its index and is switched by showFragment, which
 * adds or shows one page and hides the rest. The pages report back through one ItemDispatcher
 * built in onViewCreated: picks land in selectedCourse, selectedContent and selectedTimeText, and
 * onBack/onNext move one index. The submit button turns those picks into a SessionSelection for
 * resultCallback and dismisses the sheet. Subclasses can change the first page and block pages
 * through initialIndex and isIndexDisabled.
 */
package com.tellador.customer.teachVideo.typeselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.android.xselector.XSelector
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tellador.customer.EmptyFragment
import com.tellador.customer.databinding.BottomsheetdialogCoursetypeSelectorBinding
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.TechCourseContentDataResult
import com.tellador.customer.model.entity.res.TechCourseResult

/**
 * @return 所返回的是大的分类id（dictValue），而非课程（course）的id
 */
open class CourseTypesSelectorDialog : BottomSheetDialogFragment() {

    /**
     * 子页面返回通信方式
     * */
    interface ItemDispatcher {
        /**
         * 数据集选中以后，回调到这里
         * @param [any] 可能是[TechCourseResult]、[TechCourseContentDataResult]或者[IndexedValue]
         * */
        fun onDataSelected(any: Any?)

        /**
         * 后退到上一个索引
         * */
        fun onBack(index: Int)

        /**
         * 显示提交按钮
         * */
        fun showSubmit()

        /**
         * 前往下一个索引
         * */
        fun onNext(index: Int)
    }

    /**
     * this.binding
     * */
    private lateinit var rootBinding: BottomsheetdialogCoursetypeSelectorBinding

    /**
     * 事件分发
     * */
    private lateinit var itemDispatcher: ItemDispatcher

    /**
     * 返回结果回调
     * */
    var resultCallback: ((SessionSelection) -> Unit)? = null

    /**
     * 当前选中的主课程
     * */
    protected var selectedCourse: TechCourseResult? = null

    /**
     * 当前选中的次课
     * */
    protected var selectedContent: TechCourseContentDataResult? = null

    /**
     * 当前选中的上课时间的数据
     * */
    protected var selectedTimeText: String? = null

    /**
     * 当前显示的界面的索引
     * */
    protected var selectedPosition = -1

    /**
     * 标题
     * */
    private var title = ""

    /**
     * 切换到主课时一页面
     * */
    protected val mainSessionIndex = 1

    /**
     * 切换到主课时一页面次课一页面
     * */
    protected val twoSessionIndex = 2

    /**
     * 开始的索引
     * */
    protected val startIndex = 0

    /**
     * 首次显示的界面的索引
     * */
    open fun initialIndex(): Int {
        // The view setup passes this straight to showFragment, so an override opens the sheet on a
        // later page.
        return startIndex
    }

    /**
     * 是否已经无效（不可选中）
     * */
    open fun isIndexDisabled(index: Int): Boolean {
        // When true for an index, onBack will not move to it; when true for the start index, page
        // 1 also keeps its back arrow hidden.
        return false
    }
    private fun hideOtherFragments(index: Int) {
        // Each other page gets its own hide transaction, committed before the caller commits its
        // show, and pages not yet created are skipped.
        for (i in 0..2) {
            if (i != index) {
                childFragmentManager.findFragmentByTag("tag${i}")?.let {
                    childFragmentManager.beginTransaction().hide(it).commit()
                }
            }
        }
    }

    /**
     * Every page receives its index under "childIndex", and pages 0 to 2 share the dialog's
     * dispatcher, which must already be assigned; any other index yields an EmptyFragment with no
     * dispatcher.
     */
    private fun createFragment(pos: Int): Fragment {
        val di = itemDispatcher
        return when (pos) {
            0 -> SelectCourseStageFragment().apply {
                itemDispatcher = di
            }
            1 -> SelectCourseMainSessionFragment().apply {
                itemDispatcher = di
            }
            2 -> SelectCourseTwoSessionFragment().apply {
                itemDispatcher = di
            }
            else -> EmptyFragment()
        }.apply {
            arguments = bundleOf("childIndex" to pos)
        }
    }

    private fun showFragment(index: Int): Fragment {
        val transaction = childFragmentManager.beginTransaction()
        var fragment = childFragmentManager.findFragmentByTag("tag${index}")
        if (fragment == null) {
            fragment = createFragment(index)
            transaction.add(R.id.fragmentContainer, fragment, "tag${index}")
        } else {
            transaction.show(fragment)
        }
        // selectedPosition changes only once this transaction commits, so a back click before then
        // still sees the old index (-1 before the first page) and is ignored.
        transaction.runOnCommit {
            selectedPosition = index
        }
        hideOtherFragments(index)
        transaction.commit()
        // Header per page: page 0 shows the dialog title and no back arrow, page 1 the chosen
        // course name, page 2 the chosen content name. Page 1 also hands the course's dictValue,
        // stage (null becomes 0) and name to its fragment; if no course is chosen, both title and
        // fragment are left as they were.
        if (index == startIndex) {
            rootBinding.leftExitIv.isGone = true
            rootBinding.titleText.text = title
        } else if (index == mainSessionIndex) {
            selectedCourse?.let {
                rootBinding.titleText.text = it.name
                (fragment as SelectCourseMainSessionFragment).setCourse(it.dictValue, it.stage ?: 0, it.name)
            }
            rootBinding.leftExitIv.isGone = isIndexDisabled(startIndex)
        } else if (index == twoSessionIndex) {
            selectedContent?.let {
                rootBinding.titleText.text = it.name
            }
            rootBinding.leftExitIv.isGone = false
        }
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyCommentSheetTheme)
        title = arguments?.getString("title", "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.bottomsheetdialog_coursetype_selector, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = BottomsheetdialogCoursetypeSelectorBinding.bind(view)
        XSelector.shapeSelector().defaultBgColor(R.color.white).tlRadius(8f).trRadius(8f)
            .into(view)
        rootBinding.titleText.text = title
        rootBinding.exitDialog.setOnClickListener {
            dismissAllowingStateLoss()
        }
        rootBinding.leftExitIv.setOnClickListener {
            val position = selectedPosition
            if (position > 0) {
                itemDispatcher.onBack(position)
            }
        }
        rootBinding.leftExitIv.isGone = true
        rootBinding.submitLayout.isGone = true
        rootBinding.saveSubmitClickView.setOnClickListener {
            val course = selectedCourse
            if (course != null) {
                //阶段为0、属于Lift类型或次课内容为空时，不需要选择上课时间也算选择完成
                val selectedTc =
                    selectedContent != null && !selectedTimeText.isNullOrEmpty()
                // Submit needs a course, and then finishes when the course stage is exactly 0 (a
                // null stage does not count), the name passes CourseType.CREATOR.isLift, or chosen
                // content has a null or empty list or an empty first entry. Otherwise content and
                // a non-empty time must both be chosen.
                val showDirectly =
                    course.stage == 0 || CourseType.CREATOR.isLift(course.name) || (selectedContent != null && selectedContent?.content?.firstOrNull()
                        .orEmpty()
                        .isEmpty())
                if (showDirectly || selectedTc) {
                    val dictValue = course.dictValue
                    var stage = course.stage ?: 0
                    // A stage of 0 or less (null counts as 0) is replaced by the content's stage
                    // when that is positive: course stage null with content stage 3 gives 3,
                    // course stage 2 keeps 2, and stage 0 with no content stays 0.
                    if (stage <= 0) {
                        val contentStage = selectedContent?.stage ?: -1
                        if (contentStage > 0) {
                            stage = contentStage
                        }
                    }
                    val courseContent = selectedContent?.name.orEmpty()
                    val timeShow = selectedTimeText.orEmpty()
                    // dictValue becomes mainSessionId, the resolved stage twoSessionId, the
                    // content name mainSessionName and the time text twoSessionName, with missing
                    // names as empty strings.
                    resultCallback?.invoke(
                        SessionSelection(
                            mainSessionId = dictValue, twoSessionId = stage, mainSessionName = courseContent, twoSessionName = timeShow
                        )
                    )
                    dismissAllowingStateLoss()
                } else {
                    ToastUtils.showShort(R.string.no_class_time_selected)
                }
            } else {
                ToastUtils.showShort(R.string.no_class_time_selected)
            }
        }
        // Each pick overwrites the last one of its kind and nothing is cleared, so choosing
        // another course after going back keeps the old content and time until they are replaced.
        itemDispatcher = object : ItemDispatcher {
            override fun onDataSelected(any: Any?) {
                if (any is TechCourseResult) {
                    //主课程被点击了
                    selectedCourse = any
                } else if (any is TechCourseContentDataResult) {
                    //"次课一,你选择的课程"被点击了
                    selectedContent = any
                } else if (any is IndexedValue<*>) {
                    //如果是次课二的话，这时候属于时间日历返回了结果
                    if (any.index == twoSessionIndex) {
                        // Only an IndexedValue from page 2 counts as a time; a non-String value
                        // becomes an empty time, which submit treats as no time chosen.
                        selectedTimeText = any.value as? String ?: ""
                    }
                }
            }

            override fun onBack(index: Int) {
                //返回到上个页面
                val toIndex = index - 1
                // A blocked target page stops the move and leaves the current page on screen.
                if (!isIndexDisabled(toIndex)) {
                    showFragment(toIndex)
                }
            }

            override fun showSubmit() {
                rootBinding.submitLayout.isVisible = true
            }

            override fun onNext(index: Int) {
                val pos = index + 1
                val fragment = showFragment(pos)
                // Entering page 2 loads the chosen content's list (empty if none) into its
                // fragment and reveals submit; on page 1 submit appears only when the page calls
                // showSubmit.
                if (pos == twoSessionIndex) {
                    val contents = selectedContent?.content ?: listOf()
                    (fragment as SelectCourseTwoSessionFragment).loadData(contents)
                    rootBinding.submitLayout.isVisible = true
                }
            }
        }
        // This comes last so that itemDispatcher, which createFragment copies into each page, is
        // already assigned.
        showFragment(initialIndex())
    }
}
