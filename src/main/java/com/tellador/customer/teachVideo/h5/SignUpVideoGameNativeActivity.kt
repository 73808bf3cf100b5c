/*
 * Runs a sign-up screen that, on every resume, asks VideoModel for the activity's start state and
 * reshapes itself from the answer. In state 0 it shows the intro scroll view and hides any
 * course-list fragment. It also asks whether the user has already applied, which decides the
 * submit button's text. From state 1 upward it hides the intro and adds or shows a
 * SignUpActCourseListFragment fed with the start-time result. The button text then serves as the
 * state the click handler reads. A checkingAct flag stops overlapping resume checks from running
 * together.
 */
package com.tellador.customer.teachVideo.h5

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.databinding.LayoutLikeH5ActivitySignUpBinding
import com.tellador.customer.index.RoundedShadowDrawer
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.ActStartTimeResult
import com.tellador.customer.teachVideo.newwork.SignUpCourseEventActivity
import com.tellador.customer.util.StatusBarUtil
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.util.AlertDialogUtil
import com.ixsatix.bclient.stores.widget.DensityUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class SignUpVideoGameNativeActivity : BaseLifeCycleActivity(R.layout.layout_like_h5_activity_sign_up) {

    /**
     * Assigned only in the actIsStart success callback, so reading it before that first success
     * throws.
     */
    private lateinit var actStartTimeResult: ActStartTimeResult

    /**
     * Bound lazily to the content root, so it is first touched only after super.onCreate has set
     * the layout.
     */
    private val rootBinding by lazy {
        LayoutLikeH5ActivitySignUpBinding.bind(
            ActivityEt.getContentRootView(this)
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtil.setStatusBarLightMode(window, false)
        // The toolbar's top margin is updated whenever a new top inset is reported.
        ViewUtil.listenTopInset(this) { topInset -> applyToolbarTopMargin(topInset) }
        ViewUtil.setTitle(this, "")

        initButtonView()
        rootBinding.startSubmitTv.setOnClickListener {
            onSignUpClick(it)
        }
        // setupLifecycle runs last in onCreate, so dialogUtil exists before the first ON_RESUME
        // calls checkActState. That matters because an apply-check failure uses dialogUtil.
        setupLifecycle()
    }

    private val dateFormat: DateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())

    private val courseListTag = "tagForCourseList"

    private var courseListFragment: SignUpActCourseListFragment? = null

    private lateinit var dialogUtil: AlertDialogUtil

    private var checkingAct = false

    private fun checkActState() {
        // This is a re-entry guard: a resume while a request is pending returns at once. Both the
        // success callback and the failure callback clear the flag again.
        if (checkingAct) return
        checkingAct = true
        VideoModel.actIsStart(this, { res ->
            actStartTimeResult = res
            val activityTimeString =
                dateFormat.format(res.activityTimeStart) + "-" + dateFormat.format(res.activityTimeEnd)
            rootBinding.actDateTv.text = "参赛日期：$activityTimeString"
            when (actStartTimeResult.startOrEnd) {
                0 -> {
                    checkActApply()
                }

                // State 3 sets the finished text here and also matches the >= 1 branch below, so
                // the course list still appears.
                3 -> {
                    rootBinding.startSubmitTv.text = AppEt.getStringOf(R.string.activity_is_over)
                }
            }
            if (actStartTimeResult.startOrEnd >= 1) {
                rootBinding.firstNestedScrollView.visibility = View.GONE

                // Prefers a fragment that the FragmentManager already holds under the tag, for
                // example one restored after recreation. A new one is created only when none
                // exists, so two lists are not stacked in frameContainer.
                if (this.courseListFragment == null) {
                    this.courseListFragment =
                        supportFragmentManager.findFragmentByTag(courseListTag) as? SignUpActCourseListFragment
                            ?: SignUpActCourseListFragment()
                }

                val courseListFragment = this.courseListFragment!!
                courseListFragment.updateActStartTime(actStartTimeResult)
                val frTran = supportFragmentManager.beginTransaction()
                val fr = supportFragmentManager.findFragmentByTag(courseListTag)
                // The fragment is added the first time; on later resumes the existing fragment is
                // only shown again.
                if (fr == null) {
                    frTran.add(R.id.frameContainer, courseListFragment, courseListTag)
                } else {
                    frTran.show(courseListFragment)
                }
                // Commits only when the transaction holds an operation.
                if (!frTran.isEmpty) {
                    frTran.commit()
                }
            }
            // This block runs after the block above. State 0 shows the intro again and hides a
            // fragment left from an earlier resume at a later state.
            when (actStartTimeResult.startOrEnd) {
                0 -> {
                    rootBinding.firstNestedScrollView.visibility = View.VISIBLE
                    if (courseListFragment != null) {
                        val currentCourseListFragment = this.courseListFragment!!
                        supportFragmentManager.beginTransaction().hide(currentCourseListFragment)
                            .commit()
                    }
                }
            }
            checkingAct = false
        }, {
            this.checkingAct = false
        })
    }

    private fun checkActApply() {
        VideoModel.actIsApply(this, { res ->
            if (res.isActApply) {
                this.rootBinding.startSubmitTv.text = AppEt.getStringOf(R.string.upload_now)
            } else {
                this.rootBinding.startSubmitTv.text = AppEt.getStringOf(R.string.sign_up_now)
            }
        }, {
            // On failure, a dialog that cannot be cancelled shows the message, and a toast repeats
            // the same text. The button text stays as it was.
            dialogUtil.withWidth(.55f, DensityUtils.dp2px(50f)).withCancelable(false)
                .show(this, it)
            ToastUtils.showShort(it)
        })
    }

    private fun initButtonView() {
        RoundedShadowDrawer.applyRoundedBackground(
            view = rootBinding.startSubmitTv,
            radius = AppEt.scaleFloat(22f),
            colors = intArrayOf(
                Color.parseColor("#ffffda7a"),
                Color.parseColor("#fff7b651")
            ),
            shadowColor = Color.parseColor("#baffe6a8"),
            onDrawable = {
                it.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            }
        )
    }

    /**
     * 在 Activity 或组件初始化时注册
     */
    private fun setupLifecycle() {
        dialogUtil = AlertDialogUtil()
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                checkActState()
            }
        })
    }

    private fun applyToolbarTopMargin(topInset: Int) {
        val toolbar = rootBinding.toolbarIn.root
        val layoutParams = toolbar.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
        layoutParams.topMargin = topInset
        layoutParams.topToTop = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
        toolbar.layoutParams = layoutParams
    }

    private fun onSignUpClick(btn: View) {
        // The action is chosen by comparing the button text with the strings set in checkActApply.
        // Changing those strings or their assignment changes which branch runs.
        if (rootBinding.startSubmitTv.text == AppEt.getStringOf(R.string.sign_up_now)) {
            // Navigation to SignUpCourseEventActivity is posted to the main thread before the
            // handler returns.
            ThreadUtils2.runOnMainThread {
                ActivityNavigator.startActivity(
                    this@SignUpVideoGameNativeActivity,
                    SignUpCourseEventActivity::class.java,
                    null,
                    true,
                    null
                )
            }
            return
        }

        if (rootBinding.startSubmitTv.text == AppEt.getStringOf(R.string.upload_now)) {
        }

    }
}
