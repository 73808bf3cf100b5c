/*
 * Shows the custom lessons for one course type. The activity reads a CourseType from its launch
 * extras, styles the toolbar and hosts a CustomLessonWithCourseTypeTabFragment whose arguments
 * carry that same CourseType. The course type is read first because both the fragment arguments
 * and the title depend on it. When it is absent, the fragment is still added with an empty
 * arguments bundle, and the title is left unchanged.
 */
package com.tellador.customer.teachVideo.newwork

import android.os.Bundle
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.aoaojao.app.global.R
import com.tellador.customer.BundleParcelableHelper
import com.tellador.customer.databinding.ActivityCustomLessonCourseTypeDetailBinding
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.teachVideo.function.CustomLessonWithCourseTypeTabFragment
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.ActivityEt

class CustomLessonCourseTypeDetailActivity : BaseLifeCycleActivity(R.layout.activity_custom_lesson_course_type_detail) {
    private val rootBinding by lazy {
        ActivityCustomLessonCourseTypeDetailBinding.bind(ActivityEt.getContentRootView(this))
    }
    private var courseType: CourseType? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BundleParcelableHelper.run {
            // The extra is looked up under the CourseType class's simple name, so the launching
            // side must put it under that same key.
            courseType = intent.extras?.getParcelable(CourseType::class.java.simpleName)
        }
        rootBinding.toolbarIn.commonTitle.apply {
            setTextColor(
                ContextCompat.getColor(
                    this@CustomLessonCourseTypeDetailActivity, R.color.color_highlight_red
                )
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        }
        rootBinding.toolbarIn.editTv.apply {
            setTextColor(
                ContextCompat.getColor(
                    this@CustomLessonCourseTypeDetailActivity, R.color.color_highlight_red
                )
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        }
        supportFragmentManager.beginTransaction().apply {
            add(R.id.customLessonLayout, CustomLessonWithCourseTypeTabFragment().apply {
                arguments = bundleOf().apply {
                    BundleParcelableHelper.run {
                        // Here this@apply is the new arguments Bundle, not the transaction.
                        courseType?.let { put(this@apply, it) }
                    }
                }
            })
            // At this point this@apply is the FragmentTransaction, and it is committed only when
            // it has recorded at least one operation.
            if (!this@apply.isEmpty) {
                commit()
            }
        }
        courseType?.let { ViewUtil.setTitle(this, it.dictLabel) }
    }
}
