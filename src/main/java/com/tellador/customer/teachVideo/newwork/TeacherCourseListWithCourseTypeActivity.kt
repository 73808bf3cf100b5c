/*
 * Shows a list of teachers for one course type and stage, both taken from the launching intent,
 * fetched through VideoModel and shown in a RecyclerView whose adapter diffs each new list.
 * onCreate runs in a fixed order: inflate the binding, read the extras, set the title, build the
 * adapter, build the empty layout (which reads the adapter), then start the first load. The empty
 * view holds a SwipeRefreshLayout whose pull re-runs the same load, and each load stops that
 * spinner only after the diff is applied. Tapping a row opens the teacher detail screen when
 * QuickAccessRegistry reports available, otherwise the login screen.
 */
package com.tellador.customer.teachVideo.newwork

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.LayoutEmptyIndustryLikeBinding
import com.tellador.customer.databinding.LayoutTeacherCoursetypeVideoListItemBinding
import com.tellador.customer.databinding.TeacherCourseListWithCoursetypeBinding
import com.tellador.customer.index.RoundedShadowDrawer
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.TeacherInfoResult
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.util.TextDirectionHelper
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils
import imageloader.ImageLoader2

/**
 * 名师课程类型中的 老师列表
 * 点击老师跳转名师详情页面
 */
class TeacherCourseListWithCourseTypeActivity : BaseLifeCycleActivity() {
    private lateinit var binding: TeacherCourseListWithCoursetypeBinding
    /**
     * courseType and stage stay 0 when the intent lacks the extra, and are passed unchanged to
     * obtainMoreTeacher on every load.
     */
    private var courseType = 0
    private var stage = 0
    private lateinit var simpleAdapter: ListSimpleAdapter<TeacherInfoResult>
    private var emptyLayoutBuilder: EmptyLayoutHelper.Builder? = null
    /**
     * Set only from the empty layout's bind callback; while null, loadHttpData's spinner reset is
     * skipped through the safe call.
     */
    private var emptyRefreshLayout: SwipeRefreshLayout? = null
    /**
     * 课程分类名称
     */
    private var lessonTypeName = ""

    /**
     * 设置移除原有的颜色,并且返回这个[GradientDrawable]
     */
    private fun GradientDrawable.clearDrawableColor(): GradientDrawable {
        // Returns the same instance so the divider lambda can hand it straight back, painting
        // transparent instead of its original color.
        setColor(Color.TRANSPARENT)
        return this
    }
    //init empty layout
    private fun initEmptyLayout() {
        // Must run after initAdapter, because setAdapter and the empty check read the lateinit
        // simpleAdapter, which throws if it is still unset.
        emptyLayoutBuilder = EmptyLayoutHelper.Builder().setContext(this)
            .setEmptyIconRes(R.mipmap.ic_empty_has_no_data)
            .setEmptyText(AppEt.getString(R.string.has_no_data))
            .setLayoutRes(R.layout.layout_empty_industry_like)
            .setTextSize(16f)
            .setAdapter(simpleAdapter)
            .setTextColor(AppEt.getColor(R.color.main_text_color))
            .setIsEmptyFunc {
                // Emptiness is judged by the adapter count, so a load that returns no teachers
                // shows the empty view.
                simpleAdapter.itemCount <= 0
            }
            .setViewBindCallback {
                // Inside run, emptyRefreshLayout is the binding's view, shadowing the field, so
                // the next lines need the this@ qualifier to store it on the activity.
                DataBindingUtil.bind<LayoutEmptyIndustryLikeBinding>(it)?.run {
                    ViewUtil.setRefreshColors(emptyRefreshLayout)
                    this@TeacherCourseListWithCourseTypeActivity.emptyRefreshLayout = emptyRefreshLayout
                    emptyRefreshLayout.setOnRefreshListener {
                        // Pull to refresh repeats the request with the same courseType and stage
                        // read at creation.
                        loadHttpData()
                    }
                }
            }
            .inflateEmptyView(binding.emptyContainer)
        emptyLayoutBuilder!!.attachTo(binding.emptyContainer)
    }

    /**
     * 加载数据
     */
    private fun loadHttpData() {
        VideoModel.obtainMoreTeacher(this, courseType, stage) {
            // The submitList callback fires once the new list is committed, and the 20 delay then
            // clears the spinner. This is the only place it is reset.
            simpleAdapter.getListDiffer()?.submitList(it) {
                DelayHelper.delay(20) {
                    emptyRefreshLayout?.isRefreshing = false
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun initAdapter() {
        simpleAdapter = ListSimpleAdapter<TeacherInfoResult>(
            this, mutableListOf<TeacherInfoResult>(),
            R.layout.layout_teacher_coursetype_video_list_item
        ).apply {
            // Inside apply, this is the new adapter, so the RecyclerView is wired before the
            // differ and callbacks are set on it.
            binding.teacherListRv.layoutManager = LinearLayoutManager(this@TeacherCourseListWithCourseTypeActivity)
            binding.teacherListRv.adapter = this
            createListDiffer(object : DiffUtil.ItemCallback<TeacherInfoResult>() {
                override fun areItemsTheSame(
                    oldItem: TeacherInfoResult,
                    newItem: TeacherInfoResult
                ): Boolean {
                    // Rows match by teacher id across loads; areContentsTheSame uses ==, so a
                    // matched row is rebound only when equals reports a change.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: TeacherInfoResult,
                    newItem: TeacherInfoResult
                ): Boolean {
                    return oldItem == newItem
                }
            })
            // The create callback styles each view holder once with a white rounded background
            // (radius scaled from 5) and a translucent shadow, and recycled rows keep it.
            createCallback = setCreateCallback@{ holder, _ ->
                holder ?: return@setCreateCallback
                val itemBinding =
                    DataBindingUtil.bind<LayoutTeacherCoursetypeVideoListItemBinding>(holder.itemView)
                        ?: return@setCreateCallback
                val pureWhite = Color.WHITE
                val commonShadowColor = Color.parseColor("#30000000")
                RoundedShadowDrawer.applyRoundedBackground(
                    itemBinding.rootPanelLayout,
                    AppEt.scaleFloat(5f),
                    intArrayOf(pureWhite),
                    commonShadowColor
                )
            }
            bindCallback = setBindCallback@{ holder, item, _ ->
                holder ?: return@setBindCallback
                // A null holder, item or binding skips the whole bind, so the row keeps whatever
                // it last showed.
                val r = item ?: return@setBindCallback
                val itemBinding =
                    DataBindingUtil.bind<LayoutTeacherCoursetypeVideoListItemBinding>(holder.itemView)
                        ?: return@setBindCallback
                // stage and courseType are joined with no separator, e.g. stage 2 and courseType 5
                // give "25" before moveDirectionSuffix runs.
                itemBinding.courseTypeTv.text =
                    TextDirectionHelper.moveDirectionSuffix("${r.stage}${r.courseType}")
                itemBinding.teacherIntroTv.text = r.teacherIntro
                itemBinding.teacherDescTv.text = DensityUtils.formatString(
                    R.string.teacher_info_text_desc_format,
                    r.videoCount,
                    r.praiseCount
                )
                ImageLoader2.load(itemBinding.headImgIv, r.avatarUrl)
                itemBinding.teacherNameTv.text = r.teacherName
                // Cleared on every bind so a recycled row never keeps an old label.
                itemBinding.labelTv.text = ""
                itemBinding.root.setOnClickListener {
                    // Checked at tap time, not bind time, so a user who logs in and returns
                    // reaches the detail screen on the next tap.
                    if (QuickAccessRegistry.isAvailable()) {
                        FamousTeacherNewDetailActivity.start(it.context, r.id)
                    } else {
                        LoginActivity.launch(it.context)
                    }
                }
            }
        }
        binding.teacherListRv.addItemDecoration(
            ViewUtil.createHorizontalDivider(
                this, 6
            ) {
                return@createHorizontalDivider it.clearDrawableColor()
            }
        )
    }
    fun readIntentExtras() {
        // Each extra falls back to the field's current value, which is 0 here.
        courseType = intent.getIntExtra("courseType", courseType)
        stage = intent.getIntExtra("stage", stage)
        lessonTypeName = intent.getStringExtra("lessonTypeName") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.teacher_course_list_with_coursetype,
            null,
            false
        )
        setContentView(binding.root)
        readIntentExtras()
        // A missing or empty name leaves the layout's own title in place.
        if (lessonTypeName.isNotEmpty()) {
            ViewUtil.setTitle(this, lessonTypeName)
        }
        initAdapter()
        initEmptyLayout()
        loadHttpData()
    }
}
