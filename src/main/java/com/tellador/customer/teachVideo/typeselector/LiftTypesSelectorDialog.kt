/*
 * Shows a single bottom-sheet page, a SelectCourseMainSessionFragment, for a course the caller
 * passes in through showCourse, with no page navigation. The page reports a content pick and asks
 * for the submit button through a dispatcher that implements
 * CourseTypesSelectorDialog.ItemDispatcher but does nothing on onBack and onNext. Submit turns the
 * course and the picked content into a SessionSelection with an empty time name, hands it to
 * resultCallback and dismisses the sheet. showCourse has to run before onViewCreated for the page
 * to receive the course.
 */
package com.tellador.customer.teachVideo.typeselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.android.xselector.XSelector
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tellador.customer.databinding.BottomsheetdialogCoursetypeSelectorBinding
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.TechCourseContentDataResult
import com.tellador.customer.model.entity.res.TechCourseResult
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver

/**
 * @return 所返回的是大的分类id（dictValue），而非课程（course）的id
 */
class LiftTypesSelectorDialog : BottomSheetDialogFragment() {
    /**
     * this.binding
     * */
    private lateinit var rootBinding: BottomsheetdialogCoursetypeSelectorBinding

    /**
     * 事件分发
     * */
    private var listener: CourseTypesSelectorDialog.ItemDispatcher? = null

    /**
     * 当前选中的主课程
     * */
    private var selectedCourse: TechCourseResult? = null

    /**
     * 当前选中的次课
     * */
    private var selectedContent: TechCourseContentDataResult? = null

    /**
     * 返回结果回调
     * */
    var resultCallback: ((SessionSelection) -> Unit)? = null

    /**
     * 标题
     * */
    private var title = ""

    /**
     * The course is built from the arguments, while the header change waits for a lifecycle
     * observer, since rootBinding is set only in onViewCreated; when it runs it sets the title to
     * name and hides the back arrow.
     */
    fun showCourse(id: Int, phase: Int, name: String) {
        selectedCourse = TechCourseResult(id, 0, phase, name)

        lifecycle.addObserver(OnResumeLifeObserver {
            // Throws if the view is not there yet, before rootBinding is set.
            requireView()
            rootBinding.titleText.text = name
            rootBinding.leftExitIv.isGone = true
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyCommentSheetTheme)
        // A missing argument bundle or key leaves the title empty.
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
        rootBinding.submitLayout.isGone = true
        rootBinding.saveSubmitClickView.setOnClickListener {
            val course = selectedCourse
            if (course != null) {
                //阶段不大于0、属于Lift类型或次课内容为空时，也算选择完成
                val showDirectly =
                    (course.stage ?: -1) <= 0 || CourseType.CREATOR.isLift(course.name) || (selectedContent != null && selectedContent?.content?.firstOrNull()
                        .orEmpty()
                        .isEmpty())
                // Together with showDirectly, submit finishes when the course stage is null, zero
                // or negative, the name passes CourseType.CREATOR.isLift, chosen content has an
                // empty first entry, or chosen content has a non-empty list; with no content
                // chosen, a positive-stage course that does not pass isLift shows the toast.
                val selectedTc = !selectedContent?.content.isNullOrEmpty()
                if (showDirectly || selectedTc) {
                    val dictValue = course.dictValue
                    // A course stage of 0 or less is replaced by a positive content stage, so
                    // stage 0 with content stage 2 gives 2, and stage 0 with no content stays 0.
                    var stage = course.stage ?: 0
                    if (stage <= 0) {
                        val contentStage = selectedContent?.stage ?: -1
                        if (contentStage > 0) {
                            stage = contentStage
                        }
                    }
                    val courseContent = selectedContent?.name.orEmpty()
                    // No time is picked in this dialog, so twoSessionName is always empty and
                    // mainSessionName is the content name or empty.
                    resultCallback?.invoke(
                        SessionSelection(
                            mainSessionId = dictValue, twoSessionId = stage, mainSessionName = courseContent, twoSessionName = ""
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
        val listener = object : CourseTypesSelectorDialog.ItemDispatcher {
            // Only content picks are stored; the course stays the one given to showCourse.
            override fun onDataSelected(any: Any?) {
                if (any is TechCourseContentDataResult) {
                    this@LiftTypesSelectorDialog.selectedContent = any
                }
            }

            override fun onBack(index: Int) {
            }

            override fun showSubmit() {
                // Returns if the view is gone, before rootBinding would bind to it.
                this@LiftTypesSelectorDialog.view ?: return
                rootBinding.submitLayout.isVisible = true
            }

            override fun onNext(index: Int) {
            }
        }
        this@LiftTypesSelectorDialog.listener = listener
        val fragment = SelectCourseMainSessionFragment()
        fragment.itemDispatcher = listener
        val transaction = childFragmentManager.beginTransaction()
        // Only a course set by showCourse beforehand fills the title and the page; otherwise the
        // page is added without a course.
        if (selectedCourse != null) {
            rootBinding.titleText.text = selectedCourse?.name
            selectedCourse?.let {
                fragment.setCourse(it.dictValue, it.stage ?: 0, it.name)
            }
        }
        // The single page goes into the container under "tag0" and is never hidden or replaced.
        transaction.add(R.id.fragmentContainer, fragment, "tag0")
        transaction.commit()
    }
}
