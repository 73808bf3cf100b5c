/*
 * Shows one lesson video in detail: its own ExoPlayer plays or previews it at the top, the views
 * below show author, title, price, counts and the latest comment, and a next-play list and an
 * optional full-height list panel offer related videos. onCreate reads the lesson from the
 * arguments and starts two requests in loadLessonDetail (related list and detail), which may
 * finish before the view exists. So their results are bound via launchWhenResumed, and each
 * request reports completion through a channel so the loading indicator is cleared once both are
 * done. Picking a related video replaces lessonModel, restarts the preview and rebinds everything
 * through bindLessonInfo. Shared state is lessonModel, relatedVideos, loadingFlag and
 * backCallback, and the list panel is inflated asynchronously into bottomPanel at child index 1.
 */
package com.tellador.customer.teachVideo.function

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.DynamicLayout
import android.text.Layout
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.tellador.customer.databinding.FragmentIndustryDetailInfoBinding
import com.tellador.customer.databinding.FragmentIndustryDetailListStyleBinding
import com.tellador.customer.databinding.RecyclerItemSameIndustryCommentBinding
import com.tellador.customer.databinding.RecyclerItemSameIndustryListStyleBinding
import com.tellador.customer.databinding.RecyclerItemSameIndustryNextPlayBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.IndustryVideoDetailResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.VideoCommentResult
import com.tellador.customer.model.entity.type.IndustryVideoTypeConstants
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.VideoFullRequestVideoListMethod
import com.tellador.customer.teachVideo.CountTimeFormatter
import com.tellador.customer.teachVideo.common.DoubleTapTouchBinder
import com.tellador.customer.teachVideo.useropr.VideoOprHelper
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.TextDirectionHelper
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.view.WindowInsetsHost
import com.tellador.customer.view.dialog.VideoCommentListDisplayDialog
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import com.ixsatix.bclient.stores.widget.DensityUtils
import imageloader.ImageLoader2
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.exo2.ExoPlayerHelper

/**
 * The layout is passed to the Fragment constructor, so the framework inflates the view and
 * onViewCreated only binds it.
 */
class IndustryDetailInfoFragment : Fragment(R.layout.fragment_industry_detail_info) {

    /**
     * The lesson on screen. It starts as the "LessonContentModel" argument, is replaced by the
     * detail result and by a tapped related video, and is returned to the activity on back press.
     * Most binding methods return early while it is null.
     */
    private var lessonModel: LessonContentModel? = null
    /**
     * Created in onCreate. onPause, onResume and onDestroy check isInitialized before touching it.
     */
    private lateinit var exoPlayer: SimpleExoPlayer
    /**
     * Filled together with screenWidth on the first createDynamicLayout call and reused
     * afterwards.
     */
    private var textPaint: TextPaint? = null
    private var screenWidth: Int = 0
    /**
     * Set in onViewCreated. Methods that network callbacks can reach before that check
     * isInitialized first.
     */
    internal lateinit var rootBinding: FragmentIndustryDetailInfoBinding
    /**
     * The pending detail request. It is disposed before a new one starts and in onDestroy, so at
     * most one detail result is pending.
     */
    private var loadDisposable: Disposable? = null
    /**
     * Created in setupPraiseEvent and kept pointing at the current lesson through setLesson.
     */
    private var oprHelper: VideoOprHelper? = null
    private var commentAdapter: ListSimpleAdapter<VideoCommentResult>? = null
    /**
     * Adapter of nextPlayRecyclerView, assigned in onViewCreated and filled by loadLessonDetail.
     */
    internal var nextPlayAdapter: ListSimpleAdapter<LessonContentModel>? = null
    /**
     * Set by onVideoListInflated. bindListSync runs it after the panel list commits, to scroll to
     * the current lesson.
     */
    internal var loadedCallback: (() -> Unit)? = null
    /**
     * Registered in scheduleVideoListSetup. toggleVideoList enables it only while the list panel
     * is showing.
     */
    private var backCallback: OnBackPressedCallback? = null
    /**
     * Read by the comment row binder. While false, every comment row is hidden with zero height.
     */
    private var isCommentEnabled = true

    // 加载出来的相关视频列表
    internal var relatedVideos = arrayListOf<LessonContentModel>()

    /**
     * Runs from the submitList commit callback, so the label and the scroll happen after the new
     * list is in the adapter.
     */
    private fun bindListSync(binding: FragmentIndustryDetailListStyleBinding) {
        bindCommentTitle(binding)
        loadedCallback?.invoke()
    }

    /**
     * Built on first use because it needs resources, which are only available once the fragment is
     * attached.
     */
    private val infoUiHelper by lazy {
        IndustryInfoUiHelper(resources).apply {
            setTextSize(12f)
        }
    }

    // 视频播放页面最新评论
    private fun initCommentAdapter() {
        // Needs the view, so this must run from onViewCreated or later.
        val view = requireView()
        val commentRecyclerView = rootBinding.commentRecyclerView
        commentRecyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = ListSimpleAdapter<VideoCommentResult>(
            view.context, arrayListOf(), R.layout.recycler_item_same_industry_comment
        )
        commentAdapter = adapter
        commentRecyclerView.adapter = adapter

        // Holders are recycled, so visible rows get WRAP_CONTENT back and hidden rows get height
        // 0. A row hidden only by visibility could otherwise keep an old height.
        adapter.bindCallback = setOnBindItem@{ holder, item, position ->
            holder ?: return@setOnBindItem
            item ?: return@setOnBindItem
            val itemView = holder.itemView
            val bind = RecyclerItemSameIndustryCommentBinding.bind(itemView)
            ViewDataBinder.bind(bind.headImg, ViewDataBinder.obtainCircleTag(item.avatarUrl))
            ViewDataBinder.bind(bind.userName, item.name)
            bind.inputContent.text = item.content
            bind.inputTime.text = CountTimeFormatter.formatTimeAgo(item.createTime)
            // 只显示前两条评论
            val isVisible = isCommentEnabled && position <= 1
            bind.root.isVisible = isVisible
            itemView.updateLayoutParams {
                height =
                    if (isVisible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            }
        }
        // Updates go through the differ rather than the adapter's list. Rows match by id, and
        // contents compare with equals.
        adapter.setListDiffer(AsyncListDiffer(adapter, object : DiffUtil.ItemCallback<VideoCommentResult>() {
            override fun areItemsTheSame(
                oldItem: VideoCommentResult, newItem: VideoCommentResult
            ): Boolean {
                return oldItem.id == newItem.id
            }


            override fun areContentsTheSame(
                oldItem: VideoCommentResult, newItem: VideoCommentResult
            ): Boolean {
                return oldItem == newItem
            }
        }))

    }

    private fun bindClicks() {
        rootBinding.addFriendBtn.setOnClickListener { onAddFriendClick() }
        rootBinding.focusButton.setOnClickListener { onFocusClick() }
        rootBinding.submitLabelTv.setOnClickListener { onCommentClick() }
        rootBinding.clickArrowDown.setOnClickListener { onArrowClick() }
    }

    /**
     * What a tap does depends on hasAdd. With no request yet, a request is sent. The reply
     * "success" marks it pending and shows a toast, and any other non-empty reply is shown as it
     * is. A failure whose text contains the duplicate-apply string is also marked pending, so the
     * next tap shows the wait message instead of asking again.
     */
    private fun onAddFriendClick() {
        val currentLesson = currentLesson() ?: return
        val outId = currentLesson.outId
        val hasAdd = currentLesson.hasAdd
        if (hasAdd == IndustryVideoTypeConstants.isAddStateNo) {
            VideoSameIndustryModel.requestAddFriend(
                requireContext(),
                outId,
                { msg, _ ->
                    if (msg == "success") {
                        currentLesson.hasAdd = IndustryVideoTypeConstants.isAddStateHasRequest
                        ToastUtils.showShort(R.string.toast_is_add_friend_request)
                    } else if (msg.isNotEmpty()) {
                        ToastUtils.showShort(msg)
                    }
                },
                { msg: String ->
                    if (msg.contains(AppEt.getString(R.string.no_duplicated_apply))) {
                        currentLesson.hasAdd = IndustryVideoTypeConstants.isAddStateHasRequest
                    }
                })
        } else if (hasAdd == IndustryVideoTypeConstants.isAddStateHasRequest) {
            ToastUtils.showShort(AppEt.getString(R.string.send_friend_req_wait_for_argee))
        } else if (hasAdd == IndustryVideoTypeConstants.isAddStateAlready) {
            rootBinding.addFriendBtn.text = DensityUtils.getString(R.string.add_friend)
            rootBinding.addFriendBtn.isEnabled = false
        }
    }

    /**
     * On success the same model object is marked as followed and the button is redrawn. Failure is
     * ignored.
     */
    private fun onFocusClick() {
        val currentLesson = currentLesson() ?: return
        VideoSameIndustryModel.industryFocusUserWithId(
            requireContext(),
            currentLesson.userId,
            {
                currentLesson.markFocusState(true)
                updateFocusButton(currentLesson)
            },
            { })
    }

    // 弹出评论列表，高度为视频区域以下的空间
    private fun onCommentClick() {
        val model = currentLesson() ?: return
        val location = IntArray(2)
        rootBinding.videoFrameLayout.getLocationInWindow(location)
        // Window y of the video's top edge. Adding the measured height gives its bottom edge. For
        // example, top 100 and height 600 give 700, and the peek height is the value of ScreenUtils.getAppScreenHeight()
        // minus 700.
        val amoyShowHeight = location[1]
        val movableHeight = amoyShowHeight + rootBinding.videoFrameLayout.measuredHeight
        val distanceFromTop = ScreenUtils.getAppScreenHeight() - movableHeight

        // currentLesson returns lessonModel, so this flag is set on the same object the dialog
        // receives.
        lessonModel?.isSameIndustry = true
        val commentDialog = VideoCommentListDisplayDialog.newInstance(model)
        // This relies on newInstance having created arguments. With null arguments the safe call
        // drops the peek height.
        commentDialog.arguments?.putInt("dialogPeekHeight", distanceFromTop)

        // Reloads the comment preview after the dialog closes, so comments added there appear on
        // this page.
        commentDialog.setOnDismissCallback {
            loadCommentList()
        }

        if (!commentDialog.isAdded) {
            commentDialog.show(parentFragmentManager, "videoCommentList")
        }
    }

    private fun onArrowClick() {
    }

    @SuppressLint("SetTextI18n")
    internal fun bindLessonInfo(view: View) {
        val model = lessonModel ?: return
        oprHelper?.setLesson(model)

        // 自己发布的视频不显示关注和加好友按钮
        if (model.userId == PersistKeys.getUserId()) {
            rootBinding.focusButton.isVisible = false
            rootBinding.addFriendBtn.isVisible = false
        } else {
            rootBinding.focusButton.isVisible = true
            rootBinding.addFriendBtn.isVisible = true
        }

        val createTime = CountTimeFormatter.formatTimeAgo(model.createTime)

        // 播放量
        rootBinding.otherInfoText.text = DensityUtils.formatString(
            R.string.industry_details_show_info_text,
            CountTimeFormatter.formatCount(model.playCount()),
            model.praiseCount(),
            createTime
        )

        bindTitleSpan(model)

        rootBinding.peopleNameTv.text = model.courseIntro

        // Type "0" hides the supply-demand block. Otherwise the helper fills the rows and returns
        // their count, and the block is shown only for more than one: 1 keeps it hidden, 2 shows
        // it.
        if (model.type == "0") {
            rootBinding.supplyDemandInfoLayout.isGone = true
        } else {
            val infoCount = infoUiHelper.showDetailUiInHolder(view, model)
            rootBinding.supplyDemandInfoLayout.isVisible = infoCount > 1
        }
        rootBinding.priceLayout.invalidate()

        // For type "0" the upload time text is still set but hidden, so switching types later only
        // has to change visibility.
        if (model.type == "0") {
            rootBinding.priceText.isGone = true
            rootBinding.uploadTimeTv.text = CountTimeFormatter.formatUploadTime(model.createTime)
            rootBinding.uploadTimeTv.isGone = true
        } else {
            rootBinding.priceText.text = infoUiHelper.buildPriceText(model.price ?: "", 24f)
            rootBinding.uploadTimeTv.text = CountTimeFormatter.formatUploadTime(model.createTime)
            rootBinding.priceText.isVisible = true
            rootBinding.uploadTimeTv.isVisible = true
        }

        ViewDataBinder.bind(rootBinding.headImg, ViewDataBinder.obtainCircleTag(model.avatarUrl))
        rootBinding.labelTitleDescTv.text = model.name
        rootBinding.focusCountTv.text =
            DensityUtils.formatString(R.string.focus_count_format, "${model.collectCount}")
        rootBinding.allCommentCountTv.text = "${model.commentCount()}"

        // Runs again here because the new model may have a different price or type than the one
        // present in onViewCreated.
        setupPriceLayout()

        //更新关注按钮
        updateFocusButton(model)
        //更新加为朋友
        updateAddFriendButton(model)

        // If the panel already exists this only rebinds its label; otherwise it starts the
        // asynchronous inflation.
        scheduleVideoListSetup()
        loadCommentList()
    }

    /**
     * Builds the title span: a badge image for types "1" and "2", then the joined title and intro
     * with leading blank lines removed. Lines are measured by DynamicLayout, so soft-wrapped lines
     * count as lines too. Example: "\n\nABC" yields lines "\n", "\n" and "ABC". The first two are
     * skipped, start becomes 2, and the title becomes "ABC".
     */
    private fun bindTitleSpan(model: LessonContentModel) {
        val tmpTitle = TextDirectionHelper.joinLines(model.title, model.courseIntro ?: "")
        var title = tmpTitle
        val spanUtils = SpanUtils.with(rootBinding.labelTitleTv)
        var isAppend = false
        when (model.type) {
            "1" -> {
                spanUtils.appendImage(R.mipmap.ic_supplier_text, 1)
                isAppend = true
            }
            "2" -> {
                spanUtils.appendImage(R.mipmap.ic_purchaser_text, 1)
                isAppend = true
            }
        }
        if (title.isNotEmpty()) {
            val layout = createDynamicLayout(title)
            val lineCount = layout.lineCount
            // A single-line title cannot have a blank line before its text, so the scan is
            // skipped.
            if (lineCount > 1) {
                // 去掉开头的空行
                var start = 0
                for (i in 0 until lineCount) {
                    val lineStartIndex = layout.getLineStart(i)
                    val lineEndIndex = layout.getLineEnd(i)
                    val str = title.substring(lineStartIndex, lineEndIndex)
                    // Only fully empty or lone-newline lines are skipped. A line holding spaces
                    // stops the scan. If every line is blank, start stays 0 and the title is kept
                    // whole.
                    if (str.isEmpty() || str == "\n") {
                        continue
                    }
                    start = layout.getLineStart(i)
                    break
                }
                title = title.substring(start)
            }
        }
        spanUtils.setVerticalAlign(2)
        // The separator is added only between a badge and a non-empty title.
        if (isAppend && title.isNotEmpty()) {
            spanUtils.append("\t\t")
        }
        spanUtils.append(title)
        rootBinding.labelTitleTv.text = spanUtils.create()
    }

    /**
     * Wraps text at 15sp within the screen width minus 15dp. On a 1080 px wide screen at density 3
     * that is 1080 - 45 = 1035 px. The paint and width come from the first call and are not
     * refreshed on later calls.
     */
    private fun createDynamicLayout(title: String): DynamicLayout {
        if (null == textPaint) {
            val dm = requireContext().resources.displayMetrics
            textPaint = TextPaint().apply {
                textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    15f,
                    dm
                )
            }
            screenWidth = dm.widthPixels
        }
        val maxWidth = screenWidth - DensityUtils.dp2px(15f)
        @Suppress("DEPRECATION")
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DynamicLayout.Builder.obtain(
                title,
                textPaint!!,
                maxWidth
            ).build()
        } else {
            DynamicLayout(
                title,
                textPaint!!,
                maxWidth,
                Layout.Alignment.ALIGN_NORMAL,
                1f,
                0f, false
            )
        }
    }

    /**
     * Creates the helper once, from the activity and the lesson present at that time. When a
     * praise result comes back, the info line is rebuilt from the helper's current lesson, so the
     * praise count shown stays in step.
     */
    private fun setupPraiseEvent() {
        if (null == oprHelper) {
            val activity = requireActivity()
            oprHelper = VideoOprHelper(activity, lessonModel)
        }
        val helper = oprHelper!!
        helper.setPraiseView(rootBinding.praiseText)
        helper.resultListener = setOnPraiseChanged@{
            val model = oprHelper?.getLesson() ?: return@setOnPraiseChanged
            val time = CountTimeFormatter.formatTimeAgo(model.createTime)

            // 播放量
            rootBinding.otherInfoText.text = DensityUtils.formatString(
                R.string.industry_details_show_info_text,
                CountTimeFormatter.formatCount(model.playCount()),
                model.praiseCount(),
                time
            )
        }
    }

    // 加为朋友的按钮
    private fun updateAddFriendButton(model: LessonContentModel) {
        // The already-friend state wins. Otherwise a pending request and no request both enable
        // the button with the same label and color. Any other hasAdd value leaves the button as it
        // was.
        if (model.isAlreadyBeFriend) {
            rootBinding.addFriendBtn.isEnabled = false
            rootBinding.addFriendBtn.text = DensityUtils.getString(R.string.user_is_add_friend)
            rootBinding.addFriendBtn.setTextColor(Color.parseColor("#FFB2B2B2"))
        } else {
            // 加为朋友
            if (model.hasAdd == IndustryVideoTypeConstants.isAddStateHasRequest) {
                rootBinding.addFriendBtn.isEnabled = true
                rootBinding.addFriendBtn.setTextColor(
                    AppEt.getColor(R.color.main_text_color)
                )
                rootBinding.addFriendBtn.text = DensityUtils.getString(R.string.add_friend)
            } else if (model.hasAdd == IndustryVideoTypeConstants.isAddStateNo) {
                rootBinding.addFriendBtn.isEnabled = true
                rootBinding.addFriendBtn.setTextColor(
                    AppEt.getColor(R.color.main_text_color)
                )
                rootBinding.addFriendBtn.text = DensityUtils.getString(R.string.add_friend)
            }
        }
    }

    // 关注按钮
    internal fun updateFocusButton(model: LessonContentModel) {
        // Disabled once followed, so a second follow request cannot be sent from here.
        rootBinding.focusButton.isEnabled = !model.isHasFocus
        if (model.isHasFocus) {
            rootBinding.focusButton.setTextColor(Color.parseColor("#FFB2B2B2"))
            rootBinding.focusButton.text = DensityUtils.getString(R.string.has_focus)
        } else {
            rootBinding.focusButton.setTextColor(Color.WHITE)
            rootBinding.focusButton.text = DensityUtils.getString(R.string.focus)
        }
    }

    /**
     * Acts only after the list panel has been added as bottomPanel's second child. Before that,
     * onVideoListInflated submits relatedVideos itself. A copy is submitted, and the commit
     * callback rebinds the label and runs loadedCallback.
     */
    internal fun submitVideoList(list: ArrayList<LessonContentModel>) {
        if (!::rootBinding.isInitialized) {
            return
        }
        if (rootBinding.bottomPanel.childCount > 1) {
            val binding = FragmentIndustryDetailListStyleBinding.bind(
                rootBinding.bottomPanel.findViewById<ViewGroup>(R.id.externalVideoListLayout)!!
            )
            @Suppress("UNCHECKED_CAST")
            val adapter =
                (binding.styleListRecyclerView.adapter as? ListSimpleAdapter<LessonContentModel>)
            if (adapter != null) {
                val differ = adapter.getListDiffer()
                differ?.submitList(ArrayList(list)) {
                    bindListSync(binding)
                }
            }
        }
    }

    /**
     * For an image URL, the player is stopped and detached, and the lesson's img is shown as a
     * still. For a video, the thumbnail comes from img, or from the video URL when img is empty.
     * Then the player is reattached, given a new media source, prepared and started, which
     * replaces whatever played before.
     */
    private fun setupPreview(url: String) {
        if (AppUtils.isImageUrl(url)) {
            ImageLoader2.load(
                rootBinding.loadPreviewImgV,
                lessonModel?.img ?: ""
            )
            exoPlayer.stop()
            rootBinding.topPlayer.player = null
            rootBinding.loadPreviewImgV.isVisible = true
        } else {
            if (lessonModel?.img.isNullOrEmpty()) {
                AppUtils.loadImageWithVideoUrl(url, rootBinding.loadPreviewImgV)
            } else {
                ImageLoader2.load(
                    rootBinding.loadPreviewImgV,
                    lessonModel?.img ?: ""
                )
            }
            rootBinding.topPlayer.player = exoPlayer
            val mediaSource =
                ExoPlayerHelper.instance.createMediaSource(url)
            exoPlayer.setMediaSource(mediaSource)
            exoPlayer.prepare()
            exoPlayer.play()
        }
    }


    // 相关视频列表(1)和视频详情(2)加载完成的通知
    internal val channel = Channel<Int>()

    /**
     * Starts the related-list and detail requests for lessonModel's id. It runs from onCreate,
     * before the view exists, and again when a next-play row is tapped. The current follow state
     * is read before the request, because the detail result replaces lessonModel and is then given
     * this earlier value.
     */
    internal fun loadLessonDetail() {
        val model = lessonModel ?: return

        // 获取收藏状态
        val hasFocus = model.isHasFocus

        val id = model.id
        val context = requireContext()

        println("xxxx begin")
        scope.launch {
            // Takes exactly two values and then ends. The requests can finish in either order, and
            // the indicator is cleared when value 2, the detail, arrives.
            repeat(2) {
                when (channel.receive()) {
                    1 -> {
                        println("xxxx result 1")
                    }
                    2 -> {
                        println("xxxx result 2")
                        setNextPlayLoading(false)
                    }
                }
            }
        }

        // 相关视频列表
        loadRelatedVideoListWithId(id) {
            relatedVideos.clear()
            relatedVideos.addAll(it)

            // Deferred until the fragment is resumed, so the views exist even when the reply comes
            // back during onCreate.
            scope.launchWhenResumed {
                nextPlayAdapter?.getListDiffer()?.submitList(ArrayList(relatedVideos))
                submitVideoList(relatedVideos)
            }

            println("xxxx end 1")
            scope.launch {
                channel.send(1)
            }

        }

        // 视频详情
        setNextPlayLoading(true)
        // A reply still pending for the previous lesson could otherwise overwrite lessonModel
        // after a new selection.
        RxDisposeHelper.dispose(loadDisposable)
        loadDisposable = VideoSameIndustryModel.loadIndustryVideoDetail(
            context,
            id,
            { result: IndustryVideoDetailResult ->
                lessonModel = result.details

                // The detail reply's follow state is replaced by the value captured before the
                // request.
                lessonModel?.markFocusState(hasFocus)
                scope.launchWhenResumed {
                    bindLessonInfo(requireView())
                }

                println("xxxx end 2")
                scope.launch {
                    channel.send(2)
                }
            },
            { ToastUtils.showShort(it) })
    }

    internal fun setNextPlayLoading(b: Boolean) {
        if (!::rootBinding.isInitialized) {
            return
        }
        rootBinding.nextPlayProgressbar.isVisible = b
        rootBinding.nextPlayLoadingtext.isVisible = b
    }

    /**
     * Errors are shown as a toast and the callback is not invoked, so relatedVideos keeps its
     * previous content.
     */
    private fun loadRelatedVideoListWithId(id: Int, callback: (ArrayList<LessonContentModel>) -> Unit) {
        val context = requireContext()
        VideoSameIndustryModel.loadRelatedVideoList(context, id, {
            callback(it)
        }, {
            ToastUtils.showShort(it)
        })
    }

    /**
     * The dialog gets the model both as an argument and through LessonStateCallback. It uses the
     * child fragment manager, so it belongs to this fragment.
     */
    private fun showMoreOprDialog(model: LessonContentModel) {
        val dialog = SameIndustryMoreOprDialog()
        dialog.arguments = bundleOf("LessonContentModel" to model)
        dialog.listener = LessonStateCallback(model)
        dialog.show(childFragmentManager, null)
    }

    /**
     * A double tap on the player opens the full page. Overlay and subtitles are hidden, and the
     * video is sized to the view's width. The preview starts with an empty URL when there is no
     * lesson yet.
     */
    private fun initPlayer() {
        // 双击播放器进入全屏播放
        DoubleTapTouchBinder {
            playFullPage()
            true
        }.bind(rootBinding.topPlayer)
        rootBinding.topPlayer.overlayFrameLayout?.isGone = true
        rootBinding.topPlayer.subtitleView?.isGone = true
        rootBinding.topPlayer.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        setupPreview(lessonModel?.url ?: "")
    }

    @SuppressLint("SetTextI18n")
    fun scheduleVideoListSetup() {
        if (loadingFlag.get()) {
            return
        }
        loadingFlag.compareAndSet(false, true)
        // 如果已经存在相关视频列表视图
        val vg = rootBinding.bottomPanel
        if (vg.childCount > 1) {
            val childView = vg.findViewById<View>(R.id.externalVideoListLayout)
            if (childView != null) {
                loadingFlag.compareAndSet(true, false)
                val binding = FragmentIndustryDetailListStyleBinding.bind(childView)

                bindCommentTitle(binding)

                return
            }
        }
        val inflater = AsyncLayoutInflater(requireContext())
        val dispatcher = activity?.onBackPressedDispatcher
        // Callbacks added later take precedence, so this one runs before the finishing callback
        // from onViewCreated. Without a panel, or while the panel is hidden, it disables itself
        // and forwards back, which reaches that finishing callback. While inflation is pending it
        // consumes the press. With the panel visible it hides the panel and shows the scroll view.
        // Disabling before activity.onBackPressed keeps the dispatcher from calling this same
        // callback again.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (rootBinding.bottomPanel.findViewById<View>(R.id.externalVideoListLayout) == null) {
                    isEnabled = false
                    activity?.onBackPressed()
                    return
                }

                val loadSuc = loadingFlag.get()
                if (loadSuc) {
                    return
                }
                val childView = rootBinding.bottomPanel.getChildAt(1)
                if (childView != null && childView.visibility == View.VISIBLE) {
                    // 列表显示时先关闭列表
                    childView.visibility = View.GONE
                    rootBinding.scrollView.visibility = View.VISIBLE
                    isEnabled = false
                } else {
                    isEnabled = false
                    remove()
                    activity?.onBackPressed()
                }
            }
        }
        backCallback = callback
        // Tied to the view lifecycle owner, so it is removed when the view is destroyed.
        dispatcher?.addCallback(viewLifecycleOwner, callback)
        // 相关视频列表
        inflater.inflate(
            R.layout.fragment_industry_detail_list_style,
            vg
        ) { view, _, _ ->
            onVideoListInflated(vg, this, view)
        }
    }


    private val scope = lifecycleScope
    /**
     * True from the start of an asynchronous panel inflation until the panel has been added.
     */
    private val loadingFlag = AtomicBoolean(false)

    /**
     * Adds the panel at index 1 with MATCH_PARENT size, which is the position that the childCount
     * > 1 and getChildAt(1) checks rely on. It then clears the loading flag, wires the adapter,
     * fills the panel from relatedVideos and hooks up the toggle buttons.
     */
    private fun onVideoListInflated(
        vg: FrameLayout,
        pageFragment: IndustryDetailInfoFragment,
        view: View
    ) {
        vg.addView(view, 1, FrameLayout.LayoutParams(-1, -1))
        pageFragment.loadingFlag.compareAndSet(true, false)
        val binding = FragmentIndustryDetailListStyleBinding.bind(view)
        val videoAdapter = pageFragment.createRelateVideoAdapter()
        binding.styleListRecyclerView.run {
            adapter = videoAdapter
            layoutManager = LinearLayoutManager(
                pageFragment.requireContext()
            )
        }

        // Scrolls to the row of the current lesson. If its id is at index 3, the list scrolls to
        // 3; if it is absent, nothing scrolls.
        pageFragment.loadedCallback = {
            val index = pageFragment.relatedVideos.indexOfFirst { it.id == pageFragment.lessonModel?.id }
            if (index >= 0) {
                binding.styleListRecyclerView.scrollToPosition(index)
            }
        }
        pageFragment.submitVideoList(pageFragment.relatedVideos)
        // Posted so the label is bound after the panel is attached and laid out.
        binding.root.post {
            pageFragment.bindCommentTitle(binding)
        }
        // Closing reuses the toggle by clicking the style button, so both paths share
        // toggleVideoList.
        binding.closePanelIv.setOnClickListener { pageFragment.triggerChangeStyle() }
        pageFragment.rootBinding.changeLayoutStyleIv.setOnClickListener {
            pageFragment.toggleVideoList(view)
        }
    }

    private fun triggerChangeStyle() {
        rootBinding.changeLayoutStyleIv.performClick()
    }

    /**
     * Does nothing while there are no related videos. Showing the panel hides the scroll view,
     * enables the back callback and resubmits the list; hiding it reverses the first two.
     */
    private fun toggleVideoList(currentStateView: View) {
        if (relatedVideos.isEmpty()) {
            return
        }
        if (currentStateView.visibility == View.VISIBLE) {
            currentStateView.isGone = true
            rootBinding.scrollView.isVisible = true
            backCallback?.let {
                it.isEnabled = false
            }
        } else {
            currentStateView.isVisible = true
            rootBinding.scrollView.isGone = true
            backCallback?.let {
                it.isEnabled = true
            }
            // 设置列表
            submitVideoList(relatedVideos)
        }
    }

    /**
     * Switches the lesson from its list entry without a new detail request. Next-play rows also
     * call loadLessonDetail, but panel rows do not.
     */
    private fun onRelatedVideoSelected(currentLesson: LessonContentModel) {
        lessonModel = currentLesson
        oprHelper?.setLesson(lessonModel)
        val url = lessonModel?.url ?: ""
        setupPreview(url)
        bindLessonInfo(requireView())
    }

    private fun triggerRelatedVideoClick(currentLesson: LessonContentModel) {
        showMoreOprDialog(currentLesson)
    }

    /**
     * Uses vid when it is positive, otherwise id: vid 0 and id 42 give 42. Each call also
     * increases the play count, and calls happen after every bindLessonInfo and every closed
     * comment dialog. A comment list longer than one is trimmed with subList before it is
     * submitted.
     */
    private fun loadCommentList() {
        val model = lessonModel ?: return
        val videoId =
            if (model.vid > 0) model.vid else model.id

        VideoModel.increasePlayCount(requireContext(), videoId) { }
        VideoModel.getVideoCommentList(requireContext(), videoId) { result ->
            if (result.list.size > 1) {
                commentAdapter?.getListDiffer()?.submitList(result.list.subList(0, 1))
            } else {
                commentAdapter?.getListDiffer()?.submitList(result.list)
            }
        }
    }

    /**
     * Same badge and separator logic as bindTitleSpan, but for the panel label and without
     * removing leading blank lines.
     */
    private fun bindCommentTitle(binding: FragmentIndustryDetailListStyleBinding) {
        val currentLesson = lessonModel ?: return
        val tmpTitle = TextDirectionHelper.joinLines(
            currentLesson.title,
            currentLesson.courseIntro ?: ""
        )
        val spanUtils = SpanUtils.with(binding.videoListLabel)
        var isAppend = false
        when (currentLesson.type) {
            "1" -> {
                spanUtils.appendImage(R.mipmap.ic_supplier_text, 1)
                isAppend = true
            }
            "2" -> {
                spanUtils.appendImage(R.mipmap.ic_purchaser_text, 1)
                isAppend = true
            }
        }
        if (tmpTitle.isNotEmpty() && isAppend) {
            spanUtils.append("\t\t")
        }
        spanUtils.append(tmpTitle)
        binding.videoListLabel.text = spanUtils.create()
    }

    /**
     * Loading starts here, before the view exists. The player is created here rather than with the
     * view and released in onDestroy. Surface size changes are forwarded so the preview image can
     * match the video's height.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lessonModel = arguments?.getParcelable("LessonContentModel")
        loadLessonDetail()
        // The page has a player of its own, which onDestroy releases.
        exoPlayer = LessonListPlayAdapterHelper.newPlayer()
        exoPlayer.addAnalyticsListener(object : AnalyticsListener {
            override fun onSurfaceSizeChanged(
                eventTime: AnalyticsListener.EventTime,
                width: Int,
                height: Int
            ) {
                super.onSurfaceSizeChanged(eventTime, width, height)
                onVideoSurfaceSizeChanged(width, height)
            }

        })
    }

    /**
     * Closes the channel, clears both adapters, cancels the detail request, releases the player on
     * the main thread and disposes the activity's insets observation.
     */
    override fun onDestroy() {
        super.onDestroy()
        channel.close()
        commentAdapter?.reset()
        nextPlayAdapter?.reset()
        RxDisposeHelper.dispose(loadDisposable)
        if (::exoPlayer.isInitialized) {
            ThreadUtils2.runOnMain {
                releasePlayer()
            }
        }
        val activity = requireActivity()
        if (activity is WindowInsetsHost) {
            activity.dispose()
        }
    }

    private fun releasePlayer() {
        // Pausing before release stops playback first; after release the player is not used again.
        exoPlayer.pause()
        exoPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        if (::exoPlayer.isInitialized) {
            // Playback stops while paused, and onResume starts it again.
            exoPlayer.playWhenReady = false
        }
    }

    override fun onResume() {
        super.onResume()
        if (::exoPlayer.isInitialized) {
            exoPlayer.playWhenReady = true
        }
    }

    /**
     * Binds the root layout and wires insets, exit button, comment and next-play adapters, the
     * finishing back callback, the player, clicks, praise, price and friend button. Calls that
     * read lessonModel use the argument model, since the detail usually arrives later.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentIndustryDetailInfoBinding.bind(view)
        rootBinding = binding
        val context = requireContext()
        val activity = requireActivity()
        if (activity is WindowInsetsHost) {
            activity.observeInsets { compat ->
                applyTopInset(compat)
            }
        }
        binding.leftExit.setOnClickListener {
            onBackPressedActivity(activity, it)
        }
        initCommentAdapter()
        binding.nextPlayRecyclerView.run {
            layoutManager = LinearLayoutManager(context)
            val adapter = ListSimpleAdapter<LessonContentModel>(
                context,
                arrayListOf(),
                R.layout.recycler_item_same_industry_next_play
            ).apply {
                nextPlayAdapter = this
            }
            this.adapter = adapter
            // Binds one next-play row: avatar, thumbnail, intro, counts line, and handlers for the
            // more button and the row itself.
            adapter.bindCallback = setOnBindItem@{ holder, item, _ ->
                holder ?: return@setOnBindItem
                item ?: return@setOnBindItem
                val bind = RecyclerItemSameIndustryNextPlayBinding.bind(holder.itemView)
                ViewDataBinder.bind(bind.userHeadImg, ViewDataBinder.obtainCircleTag(item.avatarUrl))
                if (item.img.isNullOrEmpty()) {
                    AppUtils.loadImageWithVideoUrl(item.url ?: "", bind.videoPreviewIv)
                } else {
                    val imgUrl = (item.img ?: "")
                    if (imgUrl.endsWith(".png") || imgUrl.endsWith(".jpg")) {
                        // 图片地址带上版本号
                        val parse = Uri.parse(imgUrl)
                        val encodeUrl =
                            Uri.Builder()
                                .scheme(parse.scheme)
                                .authority(parse.authority)
                                .encodedPath(parse.encodedPath)
                                .query(parse.query)
                                .appendQueryParameter("ver", com.blankj.utilcode.util.AppUtils.getAppVersionCode().toString())
                                .build()
                                .toString()
                        ImageLoader2.load(bind.videoPreviewIv, encodeUrl)
                    } else {
                        ImageLoader2.load(bind.videoPreviewIv, imgUrl)
                    }
                }
                bind.subTitleText.text = item.courseIntro
                val time = CountTimeFormatter.formatTimeAgo(item.createTime)

                // 播放量
                bind.mainTitleText.text = DensityUtils.formatString(
                    R.string.industry_details_show_info_text,
                    CountTimeFormatter.formatCount(item.playCount()),
                    item.praiseCount(),
                    time
                )

                bind.moreOprBtn.setOnClickListener {
                    triggerRelatedVideoClick(item)
                }
                // Switches to the tapped video and empties the next-play list. After that commit
                // it scrolls the page to the top, or to the bottom when smooth scrolling is off.
                // loadLessonDetail then reloads the detail and refills the list.
                bind.root.setOnClickListener {
                    onRelatedVideoSelected(item)
                    ThreadUtils2.runOnMain {
                        nextPlayAdapter?.getListDiffer()?.submitList(emptyList()) {
                            rootBinding.scrollView.post {
                                if (rootBinding.scrollView.isSmoothScrollingEnabled) {
                                    rootBinding.scrollView.smoothScrollTo(0, 0)
                                } else {
                                    rootBinding.scrollView.fullScroll(View.FOCUS_DOWN)
                                }
                            }
                        }
                    }
                    loadLessonDetail()
                }
            }
            adapter.setListDiffer(AsyncListDiffer(adapter, object :
                DiffUtil.ItemCallback<LessonContentModel>() {
                override fun areItemsTheSame(
                    oldItem: LessonContentModel,
                    newItem: LessonContentModel
                ): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: LessonContentModel,
                    newItem: LessonContentModel
                ): Boolean {
                    return oldItem == newItem
                }
            }))
        }
        // Registered before the panel callback, so it runs only when no later enabled callback
        // takes the press. It returns the current lessonModel with RESULT_OK and finishes the
        // activity.
        activity.onBackPressedDispatcher.addCallback {
            val data = Intent().apply {
                putExtra("LessonContentModel", lessonModel)
            }
            requireActivity().run {
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
        initPlayer()
        rootBinding.focusButton.disableColorTint = Color.parseColor("#FFECECEC")
        bindClicks()
        setupPraiseEvent()
        setupPriceLayout()
        lessonModel?.let {
            updateAddFriendButton(it)
        }
    }

    /**
     * Hidden with zero padding when the price is empty or the type is "0". Otherwise it is shown
     * with 14.5dp padding above and below.
     */
    private fun setupPriceLayout() {
        val model = lessonModel ?: return
        if (model.price.isNullOrEmpty() || model.type == "0") {
            rootBinding.priceLayout.updatePadding(top = 0, bottom = 0)
            rootBinding.priceLayout.isGone = true
        } else {
            rootBinding.priceLayout.updatePadding(
                top = AppEt.dpToPx(14.5f),
                bottom = AppEt.dpToPx(14.5f)
            )
            rootBinding.priceLayout.isVisible = true
        }
    }

    /**
     * Goes through the activity, so the registered back callbacks decide what happens.
     */
    private fun onBackPressedActivity(activity: FragmentActivity, view: View) {
        activity.onBackPressed()
    }

    /**
     * Gives the status bar spacer the top inset height. A zero inset leaves its height unchanged.
     */
    private fun applyTopInset(compat: WindowInsetsCompat) {
        val top = compat.systemWindowInsetTop
        if (top > 0) {
            rootBinding.statusFlagView.run {
                val params: ViewGroup.LayoutParams =
                    layoutParams as ViewGroup.LayoutParams
                params.height = top
                layoutParams = params
            }
        }
    }

    private fun currentLesson() = lessonModel

    /**
     * A source of 0 is changed to 3 on the shared model before the full-page activity starts with
     * a scene transition.
     */
    private fun playFullPage() {
        val currentLesson = currentLesson() ?: return
        if (currentLesson.source == 0) {
            currentLesson.source = 3
        }
        val intent = VideoFullPageActivity.createIntent(
            VideoFullRequestVideoListMethod(6),
            requireContext(),
            currentLesson,
            0L
        )
        val activityOption = ActivityOptionsCompat.makeSceneTransitionAnimation(
            requireActivity()
        )
        startActivity(intent, activityOption.toBundle())
    }

    /**
     * Returns early only when both sizes are non-positive. The update is posted so the player's
     * measurements are current when it runs.
     */
    private fun onVideoSurfaceSizeChanged(width: Int, height: Int) {
        if (width <= 0 && height <= 0) {
            return
        }
        if (!isAdded || isDetached) {
            return
        }
        val v = rootBinding.loadPreviewImgV
        v.post {
            updateVideoPreviewHeight(v)
        }
    }

    /**
     * Example: player 600 and surface 338 give 338. A missing surface view counts as 0, so min
     * gives 0 and the 210dp fallback is used.
     */
    private fun updateVideoPreviewHeight(targetView: ImageView) {
        val playerViewHeight =
            rootBinding.topPlayer.measuredHeight
        val videoSurfaceViewHeight = rootBinding.topPlayer
            .videoSurfaceView?.measuredHeight ?: 0

        // 取播放器和视频画面高度中较小者，都没有时使用默认高度
        var newHeight = min(videoSurfaceViewHeight, playerViewHeight)
        if (newHeight <= 0) {
            newHeight = AppEt.dpToPx(210f)
        }
        if (newHeight > 0) {
            val lp =
                targetView.layoutParams as FrameLayout.LayoutParams
            lp.height = newHeight
            targetView.layoutParams = lp
        }
    }

    /**
     * Builds the adapter for the list panel. A row whose view has no data binding is left unbound.
     * Tapping a row switches the lesson without a detail request, and the more button opens the
     * options dialog.
     */
    private fun createRelateVideoAdapter(): ListSimpleAdapter<LessonContentModel> {
        val context = requireContext()
        val adapter = ListSimpleAdapter<LessonContentModel>(
            context,
            arrayListOf(),
            R.layout.recycler_item_same_industry_list_style
        ).apply {
            /// 视图数据绑定
            bindCallback = setOnBindItem@{ holder, item, _ ->
                holder ?: return@setOnBindItem
                item ?: return@setOnBindItem
                val bind =
                    DataBindingUtil.bind<RecyclerItemSameIndustryListStyleBinding>(holder.itemView)
                        ?: return@setOnBindItem
                ViewDataBinder.bind(
                    bind.videoPreviewIv, item.img
                )
                bind.mainTitleTv.text = item.courseIntro
                bind.moreOprBtn.setOnClickListener {
                    triggerRelatedVideoClick(item)
                }
                bind.root.setOnClickListener {
                    onRelatedVideoSelected(item)
                }
            }
        }
        adapter.setListDiffer(AsyncListDiffer(adapter, object :
            DiffUtil.ItemCallback<LessonContentModel>() {
            override fun areItemsTheSame(
                oldItem: LessonContentModel,
                newItem: LessonContentModel
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: LessonContentModel,
                newItem: LessonContentModel
            ): Boolean {
                return oldItem == newItem
            }
        }))
        return adapter
    }


}
