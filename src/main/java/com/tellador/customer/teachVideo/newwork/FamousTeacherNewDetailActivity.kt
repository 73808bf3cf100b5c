/*
 * Shows one teacher's page: header info, the most recent comment, and a list of the teacher's
 * videos that plays inline. onCreate gets the teacher id from a passed LessonContentModel or from
 * a plain "teacherId" extra. It then sets up the follow button, builds the comment and video
 * lists, and registers the detail and video requests on a resume observer. The detail response is
 * posted to detailLiveData, whose observer fills the header through initTeacherUI. The video
 * response fills the list and stores videoCount, which the header text reuses. The shared play
 * adapter helper is created once and receives the activity's pause, resume and destroy calls.
 */
package com.tellador.customer.teachVideo.newwork

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.widget.LinearLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.videoplaymodule.ListPlayHelper
import com.tellador.customer.app.GlideApp
import com.tellador.customer.databinding.ActivityTeacherCourseDeailNewBinding
import com.tellador.customer.databinding.ItemTeacherCourseListLayoutBinding
import com.tellador.customer.databinding.LayoutItemCourseTeacherEvaluateListBinding
import com.tellador.customer.helper.ImageUrlHelper
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.TeacherDetailInfoResult
import com.tellador.customer.model.entity.res.VideoCommentResult
import com.tellador.customer.teachVideo.CountTimeFormatter
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.VideoFullRequestVideoListMethod
import com.tellador.customer.teachVideo.VideoIconResolver
import com.tellador.customer.teachVideo.function.VideoCommonFloatingOprHelper
import com.tellador.customer.teachVideo.useropr.VideoOprHelper
import com.tellador.customer.util.StatusBarUtil
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.decoration.FlexibleItemItemDecoration
import com.tellador.customer.view.dialog.TeacherAllCommentListDisplayDialog
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.dpToPx
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.widget.DensityUtils
import imageloader.ImageLoader2
import java.util.Collections

/**
 * 描述：老师详情页面
 */
class FamousTeacherNewDetailActivity :
    BaseLifeCycleActivity(R.layout.activity_teacher_course_deail_new) {
    /**
     * Bound in onCreate before any init method runs, because every init and load method reaches
     * views through it.
     */
    private lateinit var rootBinding: ActivityTeacherCourseDeailNewBinding
    /**
     * Zero means no id was found. initEvaluateLayout then makes no comment request, but the detail
     * and video requests still send zero.
     */
    private var teacherId = 0 //老师id
    /**
     * Holds the latest detail response. It stays null until a request returns a non-null
     * teacherDetail.
     */
    private var teacherDetail: TeacherDetailInfoResult? = null
    private var lessonModel: LessonContentModel? = null
    /**
     * Written by loadVideoList and read by initTeacherUI. The header count is therefore right no
     * matter which response arrives first.
     */
    private var videoCount = 0 //最近一次加载的视频数量

    //列表播放适配器
    private lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper

    //老师详情数据liveData
    private val detailLiveData = MutableLiveData<TeacherDetailInfoResult>()

    /**
     * 初始化评论列表
     */
    private fun initEvaluateLayout() {
        // The comment list gets its own adapter helper. It is separate from the video list's
        // helper and is not stored in a field.
        val adapterHelper = RecyclerViewAdapterHelper<VideoCommentResult>()
        adapterHelper.setShowDivider(false)
        adapterHelper.setLayoutOrientation(RecyclerView.VERTICAL)
        // Binds one comment row: avatar, name, relative time and text. Null items are skipped
        // rather than bound.
        adapterHelper.itemBindListener = setOnBindItem@{ holder, t ->
            if (t == null) return@setOnBindItem
            val itemBinding = LayoutItemCourseTeacherEvaluateListBinding.bind(holder.itemView)
            // The avatar size in pixels is passed to buildWidthUrl, so the requested image width
            // matches the 45dp view.
            val headSize = 45f.dpToPx
            val fullHeadUrl = ImageUrlHelper.buildWidthUrl(t.avatarUrl, headSize)
            ViewDataBinder.bind(itemBinding.imgIv, ViewDataBinder.obtainCircleTag(fullHeadUrl))
            itemBinding.titleTv.text = t.name
            itemBinding.timeTv.text = CountTimeFormatter.formatTimeAgo(t.createTime)
            itemBinding.subTitleTv.text = t.content
        }
        adapterHelper.attachRecyclerView(this, R.layout.layout_item_course_teacher_evaluate_list,
            rootBinding.commentListRecyclerView)
        // Rows match by id and are redrawn only when the whole item is unequal, so a resubmitted
        // list with the same comments does not rebind them.
        adapterHelper.setDiffCallback(object : DiffUtil.ItemCallback<VideoCommentResult>() {
            override fun areItemsTheSame(
                oldItem: VideoCommentResult,
                newItem: VideoCommentResult,
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: VideoCommentResult,
                newItem: VideoCommentResult,
            ): Boolean {
                return oldItem == newItem
            }
        })
        val decor = FlexibleItemItemDecoration(this, LinearLayout.VERTICAL)
        decor.setIncludeLastDivider(false)
        // The divider is 1dp tall with no fixed width, so it stretches across the row. The
        // InsetDrawable shifts its start 61dp to the right.
        val colorDivider = GradientDrawable().apply {
            setColor(Color.parseColor("#DCDCDC"))
            setSize(-1, 1f.dpToPx)
        }.run {
            InsetDrawable(this, DensityUtils.dp2px(61f), 0, 0, 0)
        }
        decor.setDrawable(colorDivider)
        rootBinding.commentListRecyclerView.addItemDecoration(decor)
        // No comment request is made without a valid teacher id, so the label and list keep their
        // layout defaults.
        if (teacherId > 0) {
            VideoModel.getTeacherCommentList(this, teacherId, {
                // Only the last element is shown. For example, with 5 comments only index 4
                // appears. An empty response leaves both the list and the label unchanged.
                if (it.isNotEmpty()) {
                    val lastIndex = it.lastIndex
                    val lastComment = it[lastIndex]
                    val displayList = Collections.singletonList(lastComment)
                    // The count label is set inside the commit callback, so it changes only after
                    // the single-item list has been applied.
                    adapterHelper.submitList(displayList) {
                        val evaluateCount =
                            DensityUtils.getString(R.string.evaluate_text_count, it.size)
                        rootBinding.lessonEvaluateLabel.text = evaluateCount
                    }
                }
            }, {
                ToastUtils.showShort(it)
            })
        }
    }

    /**
     * 初始化老师信息
     */
    private fun initTeacherUI(teacherDetail: TeacherDetailInfoResult) {
        // The blurred-header load is skipped when there is no avatar URL. The round head image
        // below is still loaded with an empty string.
        if (!teacherDetail.avatarUrl.isNullOrEmpty()) {
            GlideApp.with(rootBinding.topBgView).asBitmap()
                .load(teacherDetail.avatarUrl.orEmpty())
                .listener(GlideLoadListener())
                .into(rootBinding.topBgView)
        }
        // The first count is the list size last stored by loadVideoList, so either response
        // order shows it; the second count stays zero.
        val prodCount = 0
        val infoText = DensityUtils.getString(R.string.teacher_info_text_desc_format, videoCount, prodCount)
        rootBinding.titleView.text = teacherDetail.name
        rootBinding.subInfoLayout.text = infoText
        rootBinding.descText.text = teacherDetail.teacherIntro
        rootBinding.teacherNameText.text = teacherDetail.name
        val focusCount = DensityUtils.getString(R.string.text_teacher_focus_format, teacherDetail.count)
        rootBinding.focusCountText.text = focusCount
        // A null courseType becomes an empty string, so the view never shows stale text from an
        // earlier bind.
        rootBinding.courseTypeText.text = teacherDetail.courseType ?: ""
        ImageLoader2.loadImage(rootBinding.headImage, teacherDetail.avatarUrl.orEmpty())
        // A new dialog is built, and the click listener replaced, on every detail update. The
        // button always opens the dialog for the latest detail.
        val commentDialog = TeacherAllCommentListDisplayDialog.newInstance(teacherDetail)
        commentDialog.setCloseCallback {
        }
        rootBinding.seeAllEvaluateLayout.setOnClickListener {
            // The isAdded check keeps a second tap from showing the same dialog fragment again
            // while it is already on screen.
            if (!commentDialog.isAdded) {
                commentDialog.show(supportFragmentManager, null)
            }
        }
    }

    /**
     * 初始化老师视频列表
     */
    private fun initVideoListLayout() {
        // The helper must exist before its callbacks are set. initLessonListPlayAdapterHelper also
        // binds it to the RecyclerView.
        initLessonListPlayAdapterHelper()
        val adapterHelper = lessonListPlayAdapterHelper
        // Opens the tapped video full-screen with a scene transition. The request method is built
        // with 13, and the tapped model is passed along.
        adapterHelper.setItemClickCallback { position, model ->
            val activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this)
            val bundle = activityOptionsCompat.toBundle()
            val requestMethod = VideoFullRequestVideoListMethod(13)
            val intent = VideoFullPageActivity.createIntent(requestMethod, this, model)
            this.startActivity(intent, bundle)
        }
        // A tap on the video area reuses the item-click path, so both open the same full-screen
        // page.
        adapterHelper.setVideoClickCallback { position, model ->
            lessonListPlayAdapterHelper.getItemClickCallback()?.invoke(position, model)
        }
    }

    /**
     * 加载老师信息
     */
    private fun loadTeacherDetail() {
        // The response goes through detailLiveData instead of updating views directly. postValue
        // accepts any thread, and the observer applies it on the main thread while the page is
        // started.
        VideoModel.getTeacherDetail(this, teacherId, {
            teacherDetail = it.teacherDetail
            // A response with no teacherDetail clears the field but posts nothing, so the header
            // keeps its last content.
            teacherDetail?.let { detail ->
                detailLiveData.postValue(detail)
            }
        }, {
            ToastUtils.showShort(it)
        })
    }

    /**
     * 加载老师对应的视频列表
     */
    private fun loadVideoList() {
        // An empty response resets the list to empty, so videos from an earlier load are cleared.
        VideoModel.obtainVideoListByTeacherId(this, teacherId) {
            if (it.isNotEmpty()) {
                lessonListPlayAdapterHelper.resetData(it)
            } else {
                lessonListPlayAdapterHelper.resetData(listOf())
            }
            videoCount = it.size
            // The same format as initTeacherUI, with the second count fixed at zero. Whichever
            // response lands last, the text is the same.
            val msg = DensityUtils.getString(R.string.teacher_info_text_desc_format, it.size, 0)
            rootBinding.subInfoLayout.text = msg
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initLessonListPlayAdapterHelper() {
        // Setup order inside apply: enable autoplay, init, attach a ListPlayHelper and set the
        // item layout. Callbacks are added next, and bindRecyclerView comes last.
        lessonListPlayAdapterHelper = LessonListPlayAdapterHelper(this, this).apply {
            val adapterHelper = this
            this.setAutoPlayEnabled(true)
            this.init()
            this.setListPlayHelper(ListPlayHelper())
            this.setItemLayoutRes(R.layout.item_teacher_course_list_layout)
            //播放弹窗
            val floatingOpr = VideoCommonFloatingOprHelper(this@FamousTeacherNewDetailActivity)
            floatingOpr.initPopup(this@FamousTeacherNewDetailActivity)
            floatingOpr.setLessonAdapterHelper(adapterHelper)
            floatingOpr.setRecyclerView(rootBinding.recyclerView)
            this@FamousTeacherNewDetailActivity.lifecycle.addObserver(OnDestroyLifeObserver {
                floatingOpr.release()
            })

            // Fills each video row: intro, formatted play count with comment count, and upload
            // time. The more icon opens the popup anchored on the tapped view.
            this.setOnBindItem { holder, t, _ ->
                if (holder != null && t != null) {
                    val itemBinding =
                        DataBindingUtil.bind<ItemTeacherCourseListLayoutBinding>(holder.itemView)!!
                    itemBinding.courseIntroText.text = t.courseIntro
                    val playCountText = CountTimeFormatter.formatCount(t.playCount())
                    itemBinding.playCountText.text = DensityUtils.getString(R.string.teacher_playcount_comment_formatter,
                        playCountText,
                        t.commentCount())
                    itemBinding.createTimeText.text =
                        CountTimeFormatter.formatUploadTime(t.createTime)
                    itemBinding.moreImage.setOnClickListener {
                        floatingOpr.showPopup(it)
                    }
                }
            }
            //绑定播放适配器
            adapterHelper.bindRecyclerView(rootBinding.recyclerView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding wraps the root view the base class already inflated from the constructor's
        // layout id; no second inflate happens.
        rootBinding = ActivityTeacherCourseDeailNewBinding.bind(with(ActivityEt) { getLayoutRootView() })
        ViewUtil.setTitle(this, "")
        StatusBarUtil.setStatusBarLightMode(window, false)
        // A passed LessonContentModel wins. The "teacherId" int extra is read only when the model
        // is missing or carries id 0. For example, start(context, 42) with no model gives 0, then
        // 42.
        lessonModel = intent.extras?.getParcelable(LessonContentModel::class.java.simpleName)
        teacherId = lessonModel?.teacherId ?: 0
        if (teacherId == 0) {
            teacherId = intent.getIntExtra("teacherId", teacherId)
        }
        // Top insets become the content frame's top margin, so the content starts below the status
        // bar.
        ViewUtil.listenTopInset(this) { top ->
            ViewUtil.setTopMargin(rootBinding.contentFrame, top)
        }
        val videoOprHelper = VideoOprHelper(this, lessonModel)
        videoOprHelper.iconsEnabled = false
        // Only type 2 results change the icon. positive picks the selected follow icon, and
        // anything else restores the normal one.
        videoOprHelper.resultListener = {
            //当前是关注
            if (it.type == 2) {
                // Bounds are set to the intrinsic size because setCompoundDrawables draws nothing
                // for a drawable without bounds.
                val createDrawableFunc = { resId: Int ->
                    DensityUtils.getDrawable(resId)!!
                        .apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
                }
                if (it.positive) {
                    rootBinding.focusButton.setCompoundDrawables(createDrawableFunc(R.mipmap.ic_video_focus_normal_sel),
                        null,
                        null,
                        null)
                } else {
                    rootBinding.focusButton.setCompoundDrawables(createDrawableFunc(R.mipmap.ic_video_focus_normal),
                        null,
                        null,
                        null)
                }
            }
        }
        if (lessonModel == null) {
            lessonModel = LessonContentModel().apply {
                source = 0
                teacherId = this@FamousTeacherNewDetailActivity.teacherId
            }
            videoOprHelper.setLesson(lessonModel)
        }
        videoOprHelper.setFocusView(rootBinding.focusButton)
        // The starting icon and selected state come from hasOffer == 1 on the lesson model; the
        // size is 15dp square.
        lessonModel?.let {
            val drawableId = VideoIconResolver.getFocusIcon(it.hasOffer == 1)
            val icon = DensityUtils.getDrawable(drawableId)
            val iconSize = 15f.dpToPx
            ViewUtil.setLeftDrawable(rootBinding.focusButton, icon, iconSize, iconSize)
            rootBinding.focusButton.isSelected = it.hasOffer == 1
        }
        // The observer is registered before any request starts, so the first detail response is
        // not missed.
        detailLiveData.observe(this) {
            initTeacherUI(it)
        }
        //初始化评论列表
        initEvaluateLayout()
        //初始化视频列表
        initVideoListLayout()

        // The loads are registered last, after both lists exist, so responses always find their
        // adapters ready.
        this.lifecycle.addObserver(OnResumeLifeObserver {
            //初始化老师信息
            loadTeacherDetail()
            //初始化视频列表
            loadVideoList()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each lifecycle override checks isInitialized, so reaching it before initVideoListLayout
        // ran does not throw.
        if (::lessonListPlayAdapterHelper.isInitialized) {
            lessonListPlayAdapterHelper.release()
        }
    }

    override fun onPause() {
        super.onPause()
        if (::lessonListPlayAdapterHelper.isInitialized) {
            lessonListPlayAdapterHelper.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::lessonListPlayAdapterHelper.isInitialized) {
            lessonListPlayAdapterHelper.onResume()
        }
    }

    companion object {
        /**
         * The bundle key matches the "teacherId" extra that onCreate reads when no
         * LessonContentModel is present.
         */
        fun start(context: Context, teacherId: Int) {
            val bundle = bundleOf().apply {
                putInt("teacherId", teacherId)
            }
            ActivityNavigator.start(context,
                FamousTeacherNewDetailActivity::class.java,
                bundle,
                true)
        }
    }

    /**
     * Both callbacks return false, so Glide still sets the bitmap or the error state on the target
     * itself.
     */
    class GlideLoadListener : RequestListener<Bitmap> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>?,
            isFirstResource: Boolean,
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Bitmap?,
            model: Any?,
            target: Target<Bitmap>?,
            dataSource: DataSource?,
            isFirstResource: Boolean,
        ): Boolean {
            return false
        }
    }
}
