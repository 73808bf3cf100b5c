/*
 * Course type selector dialog that opens at mainSessionIndex, treats the currently selected index
 * as disabled on top of the parent's rule, and can be preset to one course through changeStyle.
 * changeStyle stores the course at once but sets the title and hides the left exit icon only on
 * resume, after onViewCreated has assigned cBinding.
 */
package com.tellador.customer.teachVideo.typeselector

import android.os.Bundle
import android.view.View
import com.tellador.customer.databinding.BottomsheetdialogCoursetypeSelectorBinding
import com.tellador.customer.model.entity.res.TechCourseResult
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver

class SimpleCourseTypeSelectorDialog : CourseTypesSelectorDialog() {

    private lateinit var cBinding: BottomsheetdialogCoursetypeSelectorBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cBinding = BottomsheetdialogCoursetypeSelectorBinding.bind(view)
    }

    override fun initialIndex(): Int {
        return mainSessionIndex
    }

    override fun isIndexDisabled(index: Int): Boolean {
        // The currently selected index always counts as disabled; any other index falls back to
        // the parent's check.
        if (index == selectedPosition) return true
        return super.isIndexDisabled(index)
    }

    /**
     * 插入选择的课程，一般用于适用于单个选择的情况
     */
    fun changeStyle(mainSessionId:Int, secondSessionId:Int, name:String) {
        selectedCourse = TechCourseResult(mainSessionId, 0, secondSessionId, name)
        lifecycle.addObserver(OnResumeLifeObserver {
            cBinding.titleText.text = name
            cBinding.leftExitIv.visibility = View.GONE
        })
    }
}
