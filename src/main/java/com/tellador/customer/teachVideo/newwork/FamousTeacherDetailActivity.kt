/*
 * Builds a teacher detail screen whose three tabs (introduction, evaluation, course) are kept in
 * step with a ViewPager2 in both directions. onCreate reads the teacher id and lesson from the
 * intent before the pager creates its pages, and each page fragment gets those values copied into
 * its arguments. The info page also receives teacherDetailLiveData, and the activity observes it
 * to load an avatar into the top background. The nested evaluation fragment reads the lesson from
 * its arguments, sets up a comment list and fills it from VideoModel, showing the comment count.
 */
package com.tellador.customer.teachVideo.newwork

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.tellador.customer.EmptyFragment
import com.tellador.customer.databinding.ActivityTeacherCourseDeailBinding
import com.tellador.customer.databinding.FragmentTeacherEvaluateListBinding
import com.tellador.customer.databinding.LayoutItemCourseTeacherEvaluateListBinding
import com.tellador.customer.helper.AppUtils2
import com.tellador.customer.helper.ImageUrlHelper
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.TeacherDetailInfoResult
import com.tellador.customer.model.entity.res.VideoCommentResult
import com.tellador.customer.teachVideo.CountTimeFormatter
import com.tellador.customer.teachVideo.VideoIconResolver
import com.tellador.customer.teachVideo.useropr.VideoOprHelper
import com.tellador.customer.util.StatusBarUtil
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.decoration.FlexibleItemItemDecoration
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.dpToPx
import com.ixsatix.bclient.stores.enhance.AppEt.getString as getResString
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.util.DrawableFactory
import com.ixsatix.bclient.stores.widget.DensityUtils

class FamousTeacherDetailActivity :
    BaseLifeCycleActivity(R.layout.activity_teacher_course_deail) {

    companion object {

        fun start(context: Context, teacherId: Int, lessonContent: LessonContentModel) {
            // Puts the id and lesson under the same keys that onCreate and putArguments use, so
            // the activity and its fragments read the same values.
            ActivityNavigator.start(
                context, FamousTeacherDetailActivity::class.java,
                bundleOf("teacherId" to teacherId, "LessonContentModel" to lessonContent),
                true
            )
        }
    }

    /**
     * First used inside onCreate after super.onCreate, binding whatever ActivityEt returns as the
     * content root.
     */
    private val rootBinding by lazy {
        ActivityTeacherCourseDeailBinding.bind(ActivityEt.getContentRootView(this))
    }
    /**
     * Stays 0 when the intent carries no id.
     */
    private var teacherId: Int = 0
    private var lessonContent: LessonContentModel? = null

    /**
     * Shared with the info fragment; whatever value is set on it drives the avatar load observed
     * at the end of onCreate.
     */
    private val teacherDetailLiveData = MutableLiveData<TeacherDetailInfoResult>()

    /**
     * 设置参数
     */
    private fun Fragment.putArguments() {
        // Reads the activity's fields when called, so the fragments only get real values because
        // createFragment runs after onCreate has assigned teacherId and lessonContent.
        this.arguments = bundleOf("teacherId" to teacherId, "LessonContentModel" to lessonContent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarLightMode(window, false)
        // Pushes the top panel below the status bar and keeps the collapsed app bar tall enough
        // for the inset plus the tabs, e.g. inset 24 px and tab height 48 px give a minimum height
        // of 72 px.
        ViewUtil.listenTopInset(this) {
            ViewUtil.setTopMargin(rootBinding.topPanel, it)
            rootBinding.appbarChildLayout.minimumHeight =
                it + rootBinding.tabLayout.layoutParams.height
        }
        val tabArray = arrayOf(
            getResString(R.string.introduction),
            getResString(R.string.evaluation),
            getResString(R.string.course)
        )
        // A null intent or a missing extra both give 0.
        teacherId = intent?.getIntExtra("teacherId", 0) ?: 0
        lessonContent = intent?.getParcelableExtra("LessonContentModel")
        ViewUtil.setTitle(this, "")
        // Selected and unselected text share one color, so selection shows only through the bold
        // typeface and the indicator.
        val tabTextColor = Color.parseColor("#ff3e3b3b")
        rootBinding.tabLayout.setTabTextColors(tabTextColor, tabTextColor)
        tabArray.forEach {
            rootBinding.tabLayout.addTab(
                rootBinding.tabLayout.newTab().setText(it)
            )
        }
        // The layer holds a single rounded shape sized 30 dp by 4 dp, while the layer itself gets
        // bounds of 20 dp by 4 dp.
        val indicatorDrawable = LayerDrawable(
            arrayOf(
                DrawableFactory.createRoundedShape(
                    Color.parseColor("#FFFF6363"), 2f
                ).apply {
                    setSize(30f.dpToPx(), AppEt.dpToPx(4))
                    setBounds(0, 0, 30f.dpToPx(), AppEt.dpToPx(4))
                })
        )
        indicatorDrawable.setBounds(
            0,
            0,
            20f.dpToPx(),
            AppEt.dpToPx(4)
        )
        rootBinding.tabLayout.setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_BOTTOM)
        rootBinding.tabLayout.setSelectedTabIndicator(
            indicatorDrawable
        )
        rootBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {

            }

            // Finds the first TextView among the tab view's children and resets it to the regular
            // typeface; with no TextView the method returns.
            override fun onTabUnselected(p0: TabLayout.Tab?) {
                (p0?.view?.children?.find { it is TextView } as? TextView)?.let {
                    it.typeface = Typeface.DEFAULT
                } ?: return
            }

            // The let block yields Unit, which is non-null, so the elvis return runs only when the
            // tab or its TextView is missing, and in that case the pager is not moved.
            override fun onTabSelected(p0: TabLayout.Tab?) {
                (p0?.view?.children?.find { it is TextView } as? TextView)?.let {
                    it.typeface = Typeface.DEFAULT_BOLD
                } ?: return
                // p0 is non-null here, since a null tab makes the chain above null and returns.
                rootBinding.viewPager2.currentItem = p0!!.position
            }

        })
        // The item count follows tabArray, three pages, so positions 0 to 2 each map to a fragment
        // and EmptyFragment is not reached.
        rootBinding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabArray.size

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> FamousTeacherInfoDetailFragment().apply {
                        this.putArguments()
                        setTeacherDetailLiveData(teacherDetailLiveData)
                    }
                    1 -> TeacherCourseEvaluateFragment().apply {
                        this.putArguments()
                    }
                    2 -> TeacherDetailCourseListFragment().apply {
                        this.putArguments()
                    }
                    else -> EmptyFragment()
                }
            }
        }
        // Swiping to page 1 selects tab 1, whose listener sets currentItem to 1 again. The loop
        // stops there because selecting an already selected tab goes to onTabReselected.
        rootBinding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                rootBinding.tabLayout.getTabAt(position)?.select()
            }
        })
        // The tint comes from a selector, and setting isSelected below picks its selected-state
        // color.
        ImageViewCompat.setImageTintList(
            rootBinding.toolbarFocusIcon,
            ContextCompat.getColorStateList(this, R.color.button_tint_color_selector)
        )
        val videoFocusHelper = VideoOprHelper(this, lessonContent)
        videoFocusHelper.setFocusView(rootBinding.toolbarFocusIcon)
        // The icon depends on hasOffer being exactly 1. When no lesson was passed, the default
        // icon and selection state stay.
        lessonContent?.let {
            rootBinding.toolbarFocusIcon.setImageResource(
                VideoIconResolver.getFocusIcon(it?.hasOffer == 1)
            )
            rootBinding.toolbarFocusIcon.isSelected = true
        }
        // Tied to the activity lifecycle. A null or empty avatarUrl leaves the background as it
        // is.
        teacherDetailLiveData.observe(this) {
            if (!it.avatarUrl.isNullOrEmpty()) {
                AppUtils2.loadImage(it.avatarUrl ?: "", rootBinding.topBgView)
            }
        }
    }

    /**
     * Evaluation tab: it lists the comments for the lesson's teacher and shows their count above
     * the list.
     */
    class TeacherCourseEvaluateFragment : Fragment(R.layout.fragment_teacher_evaluate_list) {
        /**
         * Set in each onActivityCreated, which follows each new view, so it always holds the
         * binding of the latest view.
         */
        private lateinit var rootBinding: FragmentTeacherEvaluateListBinding
        private lateinit var adapterHelper: RecyclerViewAdapterHelper<VideoCommentResult>
        private var lessonContent: LessonContentModel? = null
        /**
         * Owned by the fragment and refilled on each successful load, so repeated loads replace
         * the list and do not append to it.
         */
        private val comments = mutableListOf<VideoCommentResult>()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Null when the arguments lack the lesson, and then no comments are requested.
            lessonContent = arguments?.getParcelable("LessonContentModel")
        }

        @SuppressLint("SetTextI18n")
        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            rootBinding = FragmentTeacherEvaluateListBinding.bind(requireView())
            adapterHelper = RecyclerViewAdapterHelper()
            adapterHelper.setShowDivider(false)
            adapterHelper.setLayoutOrientation(RecyclerView.VERTICAL)
            // Skips null rows. The avatar URL is built for a 45 dp width and bound with a circular
            // tag.
            adapterHelper.itemBindListener = setItemBindListener@{ holder, bean ->
                if (bean == null) return@setItemBindListener
                val binding = LayoutItemCourseTeacherEvaluateListBinding.bind(holder.itemView)
                val px = 45f.dpToPx()
                val fillUrl =
                    ImageUrlHelper.buildWidthUrl(
                        bean.avatarUrl,
                        px
                    )
                ViewDataBinder
                    .bind(binding.imgIv, ViewDataBinder.obtainCircleTag(fillUrl))
                binding.titleTv.text = bean.name
                binding.timeTv.text = CountTimeFormatter.formatTimeAgo(
                    bean.createTime
                )
                binding.subTitleTv.text = bean.content
            }
            // Row clicks do nothing.
            adapterHelper.onItemClickListener = { _, _ ->

            }
            adapterHelper.attachRecyclerView(
                requireView().context,
                R.layout.layout_item_course_teacher_evaluate_list,
                rootBinding.courseListRv
            )
            // Adds a 1 dp #DCDCDC line between rows, inset 61 dp from the left, with no line after
            // the last row.
            rootBinding.courseListRv.addItemDecoration(
                FlexibleItemItemDecoration(requireContext(), 1).apply {
                    includeLastDivider = false
                    setDrawable(InsetDrawable(
                        GradientDrawable().apply {
                            this.setColor(
                                Color.parseColor("#DCDCDC")
                            )
                            this.setSize(ViewGroup.LayoutParams.MATCH_PARENT, 1f.dpToPx())
                        },
                        DensityUtils.dpToPx(61f), 0, 0, 0
                    ))
                })
            // The local copy lets the request use a non-null lesson. Without one, the list stays
            // empty and the count text is left unchanged.
            val lessonContent = lessonContent ?: return
            // Comments are fetched by the lesson's teacherId, not by the teacherId argument.
            VideoModel.getTeacherCommentList(
                requireView().context, lessonContent.teacherId, {
                    // Clear-then-add means an empty result leaves nothing from an earlier load in
                    // the list.
                    comments.clear()
                    if (it.isNotEmpty()) {
                        comments.addAll(it)
                    }
                    // Only a non-empty list is handed to the adapter; for an empty one the adapter
                    // is just notified.
                    if (comments.isNotEmpty()) {
                        adapterHelper.getAdapter()?.setData(comments)
                    } else {
                        adapterHelper.getAdapter()?.notifyDataSetChanged()
                    }
                    // Shows the count in parentheses, e.g. "(3)" for three comments or "(0)" for
                    // none.
                    rootBinding.commentCountTv.text = "(${comments.size})"
                }, {
                    // On failure the message is shown as a short toast and the list and count stay
                    // as they were.
                    ToastUtils.showShort(it)
                }
            )
        }
    }
}
