/*
 * Shows the detail page for one notification and plays its video. onCreate reads a
 * BaseNotifyEntity from the arguments. onViewCreated binds the header item and calls initViews,
 * which sets up pull-to-refresh, attaches the player and requests the lesson detail. A successful
 * request stores lessonContent, and the count views, the praise helper, the event handlers and the
 * head click all read it. initVideoUi then queues and plays the video and marks the notice read.
 * Comments go through an AsyncListDiffer that initBottomCommentList creates, and that method must
 * run before loadComments or addVideoComment touch the list.
 */
package com.tellador.customer.view.fragment.detail

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.DynamicLayout
import android.text.Layout
import android.text.TextPaint
import android.util.TypedValue
import android.view.TextureView
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.tellador.customer.BundleParcelableHelper
import com.tellador.customer.databinding.BaseNotifyDetailFragmentBinding
import com.tellador.customer.databinding.ItemBottomVideoCommentReplacerBinding
import com.tellador.customer.helper.ImageUrlHelper
import com.tellador.customer.index.NewIndexActivity
import com.tellador.customer.index.RoundedShadowDrawer
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.LoadNotifyEvent
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.model.entity.res.BaseNotifyEntity
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.res.VideoCommentResult
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.VideoFullRequestVideoListMethod
import com.tellador.customer.teachVideo.common.DoubleTapTouchBinder
import com.tellador.customer.teachVideo.common.PraiseCommentUIHelper
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.teachVideo.CountTimeFormatter
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.dialog.VideoCommentReplayDialog
import com.tellador.customer.view.fragment.NotifyItemHelper
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.isActivityAlive
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.util.DrawableFactory
import com.ixsatix.bclient.stores.widget.DensityUtils
import imageloader.ImageLoader2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.danmaku.ijk.media.exo2.ExoPlayerHelper

/**
 * Fragment inflates the layout passed in, and onViewCreated binds it as
 * BaseNotifyDetailFragmentBinding, so any layout given must contain that binding's views.
 */
open class BaseNotifyDetailFragment(private val layoutId: Int) : Fragment(layoutId) {
	/**
	 * Fills contentLayout with the notification item in onViewCreated.
	 */
	protected val notifyItemBindHelper by lazy { NotifyItemHelper() }

	/**
	 * Read once in onCreate from the argument keyed by the class's simple name. When it is null,
	 * loadHttpData only ends the refresh and read marking is skipped.
	 */
	protected var notifyEntity: BaseNotifyEntity? = null
		private set

	private lateinit var rootBinding: BaseNotifyDetailFragmentBinding

	/**
	 * Same value as lessonContent, read by openFullScreenVideo.
	 */
	private val lesson: LessonContentModel?
		get() = lessonContent

	/**
	 * Stays null until the detail request succeeds and is replaced on each successful refresh. The
	 * event handlers and updateCountViews return early while it is null.
	 */
	private var lessonContent: LessonContentModel? = null

	/**
	 * The lazy value is created once, so it keeps the lesson that was current on first access.
	 * initVideoUi reaches it only after lessonContent has been set, so the !! does not fail there.
	 */
	private val mPraiseCommentUIHelper by lazy {
		PraiseCommentUIHelper(
			requireActivity(),
			childFragmentManager,
			lessonContent!!
		)
	}

	/**
	 * Both are set only in initBottomCommentList. loadComments and addVideoComment throw on these
	 * lateinit fields if that method has not run.
	 */
	private lateinit var commentRvHelper: RecyclerViewAdapterHelper<VideoCommentResult>
	private lateinit var mDiffer: AsyncListDiffer<VideoCommentResult>

	/**
	 * 视频播放器
	 */
	private lateinit var playerView: PlayerView
	/**
	 * Obtained in initPlayer. The lifecycle methods check isInitialized before using it.
	 */
	private lateinit var exoPlayer: SimpleExoPlayer

	/**
	 * Items count as the same when their ids match, and contents count as equal by the content
	 * text alone. A change only to the praise count or replies therefore does not rebind a row.
	 * The placeholder with id -1 from addVideoComment differs from every server comment, so a
	 * reload replaces it.
	 */
	private val lessonLifeCallback: DiffUtil.ItemCallback<VideoCommentResult> =
		object : DiffUtil.ItemCallback<VideoCommentResult>() {
			override fun areItemsTheSame(
				oldItem: VideoCommentResult, newItem: VideoCommentResult
			): Boolean {
				//判断是否是同一个对象
				return oldItem.id == newItem.id
			}

			override fun areContentsTheSame(
				oldItem: VideoCommentResult, newItem: VideoCommentResult
			): Boolean {
				//判断内容是否相同
				return oldItem.content == newItem.content
			}
		}

	/**
	 * 评论分页
	 */
	var page: Int = 1
		private set

	/**
	 * 分页大小
	 */
	private var pageSize = 20

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val arguments: Bundle? = arguments
		notifyEntity = arguments?.getParcelable(BaseNotifyEntity::class.java.simpleName)
		// Registration spans onCreate to onDestroy, so the two @Subscribe handlers are active for
		// the fragment's whole lifetime, not only while its view exists.
		EventBusUtils.register(this)
	}

	override fun onDestroy() {
		EventBusUtils.unregister(this)
		// The player exists only if initPlayer ran. It is paused before release.
		if (::exoPlayer.isInitialized) {
			exoPlayer.pause()
			exoPlayer.release()
		}
		super.onDestroy()
	}

	override fun onPause() {
		super.onPause()
		// playerView is assigned in onViewCreated just before initViews creates exoPlayer, so
		// checking playerView also covers the player.
		if (::playerView.isInitialized) {
			playerView.onPause()
			exoPlayer.pause()
		}
	}

	override fun onResume() {
		super.onResume()
		if (::playerView.isInitialized) {
			playerView.onResume()
			// The cast gives null when the surface is not a TextureView, and that null is then
			// passed to the player.
			exoPlayer.setVideoTextureView(playerView.videoSurfaceView as? TextureView)
			exoPlayer.play()
		}
	}

	/**
	 * 全局视频评论数变化通知
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onVideoCommentChanged(event: VideoCommentCountChangeEvent) {
		val lesson = lessonContent ?: return
		// Both vid and id must match. An event for the same vid but another id is ignored, and a
		// match copies the count into the model before the views are refreshed.
		if (event.videoVid == lesson.vid && event.videoId == lesson.id) {
			lesson.commentCount = event.commentCount
			updateCountViews()
		}
	}

	/**
	 * 全局视频点赞数变化通知
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onVideoPraiseChanged(event: VideoPraiseCountChangeEvent) {
		val lesson = lessonContent ?: return
		if (event.vid == lesson.vid && event.id == lesson.id) {
			val praiseCount = event.praiseCount
			lesson.praiseCount = praiseCount
			updateCountViews()
		}
	}

	@SuppressLint("SetTextI18n")
	private fun updateCountViews() {
		// Rebuilds all three labels from the model's values. praiseCountTv is nullable in the
		// binding, so it is skipped when the layout lacks it.
		val lesson = lessonContent ?: return
		//更新点赞数
		rootBinding.praiseCountTv?.text = DensityUtils.formatString(
			R.string.praise_count_format, "${lesson.praiseCount()}"
		)
		//更新播放次数
		rootBinding.playCountTv.text = DensityUtils.formatString(
			R.string.text_video_play_count, CountTimeFormatter.formatCount(lesson.playCount())
		)
		//更新评论数
		rootBinding.commentCountTv.text = DensityUtils.formatString(
			R.string.comment_count_format, "${lesson.commentCount()}"
		)

	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		rootBinding = BaseNotifyDetailFragmentBinding.bind(view)
		playerView = rootBinding.playerView
		rootBinding.titleBar.commonTitle.text = DensityUtils.getString(R.string.details)
		rootBinding.titleBar.commonBackIv.setOnClickListener(this::onBackClick)
		val notify = this.notifyEntity

		// Types 1, 2 and 3 pass through unchanged, and any other type or a null entity gives -1.
		fun itemViewTypeGet(): Int {
			return when (notifyEntity?.type) {
				1 -> 1
				2 -> 2
				3 -> 3
				else -> -1
			}
		}

		if (notify != null) {
			// Runs after bindNotifyItem, so the 54dp avatar size overrides whatever size the
			// helper set.
			rootBinding.contentLayout.moreOprBtn.visibility = View.GONE
			notifyItemBindHelper.bindNotifyItem(rootBinding.contentLayout, itemViewTypeGet(), notify)
			//处理头像的高度
			with(rootBinding.contentLayout.headImgIv) {
				val layoutParams = layoutParams
				layoutParams.width = AppEt.dpToPx(54F)
				layoutParams.height = AppEt.dpToPx(54F)
				setLayoutParams(layoutParams)
			}

		}
		// Runs last because it needs rootBinding and playerView from above.
		initViews()
	}

	/**
	 * 初始化评论
	 */
	fun initBottomCommentList(recyclerView: RecyclerView) {
		commentRvHelper = RecyclerViewAdapterHelper<VideoCommentResult>()
		val context = recyclerView.context
		commentRvHelper.setShowDivider(false)
		commentRvHelper.attachRecyclerView(
			context, R.layout.item_bottom_video_comment_replacer, recyclerView
		)
		// Each holder gets the rounded background and starts with its praise count hidden.
		// itemBindListener shows the count again when it is above zero.
		commentRvHelper.viewHolderPositionListener = { viewHolder, _ ->
			val viewBinding =
				ItemBottomVideoCommentReplacerBinding.bind(viewHolder.itemView)
			val shadowColor = Color.parseColor("#21A9A9A9")
			RoundedShadowDrawer.applyRoundedBackground(
				viewBinding.showPraiseCountTv,
				AppEt.scaleFloat(12F),
				intArrayOf(-1),
				shadowColor
			)
			viewBinding.showPraiseCountTv.visibility = View.GONE
		}
		// A null item leaves the row as it was.
		commentRvHelper.itemBindListener = bind@{ viewHolder, item ->
			val model = item ?: return@bind
			val viewBinding = ItemBottomVideoCommentReplacerBinding.bind(viewHolder.itemView)
			ViewDataBinder.bind(viewBinding.nameTv, model.name)
			// The avatar URL is requested at the 40dp pixel width.
			val headHeight = DensityUtils.dpToPx(40F)
			ViewDataBinder.bind(
				viewBinding.imgIv, ViewDataBinder.obtainCircleTag(
					ImageUrlHelper.run {
						buildWidthUrl(model.avatarUrl, headHeight)
					}
				)
			)
			ViewDataBinder.bind(viewBinding.contentTv, model.content)
			viewBinding.rightPanel.background = DrawableFactory.createRoundedShape(
				Color.parseColor("#FFF4F4FA"), 8f
			)
			ViewDataBinder.bind(
				viewBinding.timeTv, CountTimeFormatter.formatTimeAgo(model.createTime)
			)

			viewBinding.showPraiseCountTv.visibility =
				if (model.praiseCount > 0) View.VISIBLE else View.GONE
			//点赞
			viewBinding.praiseBtn.setOnClickListener {
				// Writing the returned count back into the model keeps a later rebind of the row
				// in step with the label. Failures are ignored.
				VideoModel.praiseComment(context, model.id, { count ->
					//显示点赞数目
					viewBinding.showPraiseCountTv.text = count.toString()
					//处理可见行
					viewBinding.showPraiseCountTv.visibility =
						if (count > 0) View.VISIBLE else View.GONE
					model.praiseCount = count
				}, {})
			}
			//评论
			viewBinding.replayBtn.setOnClickListener {
				// Both the reply button and the other-replies row open the same dialog, with the
				// comment passed as a parcelable argument.
				VideoCommentReplayDialog().apply {
					arguments = BundleParcelableHelper.put(bundleOf(), model)
				}.show(childFragmentManager, null)
			}
			val replayList = model.replyList
			viewBinding.otherReplyLayout.visibility =
				if (replayList.isNullOrEmpty()) View.GONE else View.VISIBLE
			//查看其他评论
			viewBinding.otherReplyLayout.setOnClickListener {
				VideoCommentReplayDialog().apply {
					arguments = BundleParcelableHelper.put(bundleOf(), model)
				}.show(childFragmentManager, null)
			}

			// Only the first reply is shown, together with the total. When there are none the
			// layout is hidden, so stale text from a recycled holder is not visible.
			val hasReplayCount = replayList?.size ?: 0
			if (hasReplayCount > 0) {
				val topReplay = replayList?.get(0)
				if (topReplay != null) {
					ViewDataBinder.bind(
						viewBinding.replayHeadImgIv,
						ViewDataBinder.obtainCircleTag(topReplay.avatarUrl)
					)
					viewBinding.replayUserNameTv.text = topReplay.name
					viewBinding.replyText.text =
						getString(R.string.has_count_reply, hasReplayCount)
				}
			}
		}
		(commentRvHelper.getAdapter() as RecyclerView.Adapter<RecyclerView.ViewHolder>).initDiffer()
	}

	/**
	 * The differ sends its updates straight to this adapter through AdapterListUpdateCallback.
	 * Handing it to the helper routes the helper's submitList through the diff.
	 */
	private fun RecyclerView.Adapter<RecyclerView.ViewHolder>.initDiffer() {
		mDiffer = AsyncListDiffer(
			AdapterListUpdateCallback(this),
			AsyncDifferConfig.Builder(lessonLifeCallback).build()
		)
		//该方法在数据差异计算完成后会回调，每次对比数据都会调用该方法
		mDiffer.addListListener { previousList, currentList ->
		}
		commentRvHelper.setListDiffer(mDiffer)
	}

	/**
	 * 初始化播放器
	 */
	private fun initPlayer() {
		// An existing player is reused. A double tap opens full screen, and returning true marks
		// the tap as handled.
		if (!::exoPlayer.isInitialized) {
			exoPlayer = LessonListPlayAdapterHelper.obtainPlayer()
		}
		playerView.player = exoPlayer
		playerView.setResizeMode(1)
		val exoPlayerDoubleClick: (View) -> Boolean = {
			openFullScreenVideo()
			true
		}
		DoubleTapTouchBinder(exoPlayerDoubleClick).bind(playerView)
	}

	private fun loadHttpData() {
		// Without an entity the refresh indicator is closed at once and no request is made.
		if (notifyEntity == null) {
			rootBinding.smartRefreshLayout.finishRefresh(true)
			return
		}
		// A missing entity field would be sent as id -1, outId 0 and source 0.
		VideoSameIndustryModel.getNotifyVideoDetail(
			requireContext(),
			notifyEntity?.id ?: -1,
			notifyEntity?.outId ?: 0,
			notifyEntity?.source ?: 0,
			{
				// On success the lesson is stored before initVideoUi and bindHeadClick, which both
				// read it.
				rootBinding.smartRefreshLayout.finishRefresh(0, true, true)
				lessonContent = it
				initVideoUi(it)
				bindHeadClick()
			}, {
				// The failure path still marks the notice read, then shows the message and ends
				// the refresh.
				updateNotifyReadStatus()
				ToastUtils.showShort(it)
				rootBinding.smartRefreshLayout.finishRefresh(0, true, true)
			}
		)
	}


	/**
	 * 初始化其他视图
	 */
	@SuppressLint("SetTextI18n")
	fun initViews() {
		// Load-more is off. Pulling down repeats loadHttpData.
		rootBinding.smartRefreshLayout.run {
			setEnableLoadMore(false)
			setEnableHeaderTranslationContent(false)
			setRefreshHeader(MaterialHeader(this@BaseNotifyDetailFragment.context))
			setRefreshFooter(ClassicsFooter(this@BaseNotifyDetailFragment.context))
			setOnRefreshListener { loadHttpData() }
		}
		// The player is created before the first load because the success path feeds the media
		// into exoPlayer.
		initPlayer()
		loadHttpData()
	}

	/**
	 * 打开全屏播放
	 */
	private fun openFullScreenVideo() {
		val lesson = this.lesson ?: return
		// The position is read for this lesson's URL, or for an empty URL when it has none. Full
		// screen then continues from that point.
		val startTime = ExoPlayerHelper.instance
			.getCurrentPosition(this.exoPlayer, lesson.url ?: "")
		val lessonFullPageRequest = VideoFullRequestVideoListMethod(6)
		val intent = VideoFullPageActivity.createIntent(
			lessonFullPageRequest, requireContext(), lesson, startTime
		)
		startActivity(
			intent, ActivityOptionsCompat.makeSceneTransitionAnimation(
				requireActivity()
			).toBundle()
		)
	}


	/**
	 * 点击返回
	 */
	private fun onBackClick(view: View) {
		requireActivity().onBackPressed()
	}


	/**
	 * 更新内容UI
	 */
	@SuppressLint("SetTextI18n")
	open fun initVideoUi(t: LessonContentModel) {
		// requireView throws if the view is gone when the callback arrives.
		val parent = requireView()
		updateCountViews()
		//更新点赞UI
		if (lessonContent != null) {
			mPraiseCommentUIHelper.init(parent)
		}
		ImageLoader2.loadImage(rootBinding.coverImg, t.img ?: "")
		val url = t.url ?: ""
		ExoPlayerHelper.instance.apply {
			// A source is added only when the helper reports none for this URL, otherwise the
			// player seeks to its existing window. A refresh of the same video therefore does not
			// queue it twice, and it is prepared and played again each time.
			if (!this.isExistSource(exoPlayer, url)) {
				val mediaSource = this.createMediaSource(url)
				exoPlayer.addMediaSource(mediaSource)
			} else {
				seekToWindow(exoPlayer, url)
			}
			exoPlayer.prepare()
			exoPlayer.play()
		}
		//标记已读
		updateNotifyReadStatus()
	}

	/**
	 * 获取评论列表操作
	 * blocking: 完成的操作
	 */
	@SuppressLint("SetTextI18n")
	fun loadComments(blocking: (() -> Unit)? = null) {
		// Comments are requested by the notification's outId, one page of pageSize (20) at a time.
		val context = requireContext()
		VideoModel.getVideoCommentListByVid(
			context,
			getNotifyOutId(),
			page,
			pageSize,
			{ pageInfo: PageInfoResult<VideoCommentResult>? ->
				val itemList = pageInfo?.list
				//显示视频底部评论
				if (!itemList.isNullOrEmpty()) {
					// An empty page submits nothing unless page is 0. In that case blocking is
					// never called, so the scroll-to-top in addVideoComment does not run.
					commentRvHelper.submitList(itemList) { blocking?.invoke() }
				} else {
					if (page == 0) {
						commentRvHelper.submitList(listOf()) { blocking?.invoke() }
					}
				}
				//发送视频评论数变化
				VideoCommentCountChangeEvent().apply {
					// The posted count is the video's total from the server, not the size of this
					// page. It carries the loaded video's id and vid, as its listeners match on them.
					this.commentCount = pageInfo?.total ?: 0
					setId(lessonContent?.id ?: 0, lessonContent?.vid ?: 0)
					videoSource = notifyEntity?.source ?: 0
				}.apply(EventBusUtils::post)
			},
			{ msg ->
				ToastUtils.showShort(msg)
			})
	}

	private fun bindHeadClick() {
		rootBinding.contentLayout.headImgIv.setOnClickListener {
			// The lesson is read at click time, so a click after a refresh opens the latest one.
			// Navigation is posted to the UI thread and skipped once the activity is no longer
			// alive.
			val lessonContent = this.lessonContent ?: return@setOnClickListener
			val dataBundle = bundleOf("LessonContentModel" to lessonContent)
			ThreadUtils2.runOnUiThread(Runnable {
				if (this.isActivityAlive()) {
					ActivityNavigator.start(
						activity!!,
						ClickSeeUserVideoDetailActivity::class.java,
						dataBundle,
						true
					)
				}
			})
		}
	}

	fun setIndexActivityFullscreen(isFull: Boolean) {
		// Does nothing when the fragment is detached, the activity is finishing or the host is not
		// NewIndexActivity.
		if (null == activity || requireActivity().isFinishing) {
			return
		}
		val act = requireActivity()
		if (act is NewIndexActivity) {
			act.setFullscreen(isFull)
		}
	}

	private var screenWidth: Int = 0
	private lateinit var textPaint: TextPaint

	/**
	 * 创建DynamicLayout
	 */
	fun buildTextLayout(text: String): DynamicLayout {
		// The paint (15sp) and the screen width are computed on the first call and reused after
		// that.
		if (!this::textPaint.isInitialized) {
			val displayMetrics2 = requireContext().resources.displayMetrics
			textPaint = TextPaint().apply {
				this.textSize = TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_SP, 15.0f, displayMetrics2
				)
			}
			screenWidth = displayMetrics2.widthPixels
		}
		// The width is the screen width less 15dp, e.g. 1080 - 45 = 1035 px if dpToPx(15F) gives
		// 45. API 28 and above use the builder, and older versions use the constructor with normal
		// alignment, spacing 1.0/0.0 and no font padding.
		val layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			DynamicLayout.Builder.obtain(
				text, textPaint, screenWidth - DensityUtils.dpToPx(15F)
			).build()
		} else {
			DynamicLayout(
				text,
				textPaint,
				screenWidth - DensityUtils.dpToPx(15F),
				Layout.Alignment.ALIGN_NORMAL,
				1.0f,
				0.0f,
				false
			)
		}
		return layout
	}

	/**
	 * Gives 0 when there is no entity.
	 */
	fun getNotifyOutId(): Int = notifyEntity?.outId ?: 0

	fun addVideoComment(recyclerView: RecyclerView, content: String) {
		if (context == null) {
			return
		}
		// A user who is not logged in is sent to login and nothing is posted.
		if (!QuickAccessRegistry.isAvailable()) {
			ToastUtils.showShort(R.string.please_login)
			LoginActivity.launch(requireContext())
			return
		}
		// A placeholder with id -1, the user's own name and avatar, and a pending suffix goes to
		// the top of the current list so it shows at once.
		val list = mDiffer.currentList.toMutableList()
		list.add(0, VideoCommentResult().apply {
			this.content = "$content \t评论发布中.."
			this.id = -1
			this.name = PersistKeys.getNickname() ?: ""
			this.outId = PersistKeys.getUserId()
			this.userId = this.outId
			this.commentId = -1
			this.avatarUrl = PersistKeys.getAvatarUrl() ?: ""
		})
		mDiffer.submitList(list)
		VideoModel.addVideoComment(
			requireActivity(), getNotifyOutId(), content, {
				KeyboardUtils.showSoftInput(requireActivity())
				//发布视频评论成功..
				//刷新评论列表
				DelayHelper.runDelayed(50L) {
					loadComments {
						val lm = recyclerView.layoutManager as LinearLayoutManager
						if (commentRvHelper.getItemCount() > 0) {
							//刷新到最上面..
							lm.scrollToPositionWithOffset(0, 0)
						}
					}
				}
			},
			{
				ToastUtils.showShort(it)
			})
	}

	/**
	 * 标记通知已读
	 */
	fun updateNotifyReadStatus() {
		// Only a type-3 notice with a positive id, while the view exists, is marked. Success posts
		// LoadNotifyEvent and failure is ignored.
		val context = view?.context ?: return
		val notifyEntity = this.notifyEntity ?: return
		if (notifyEntity.type != 3) {
			return
		}
		if ((this.notifyEntity?.id ?: 0) <= 0) {
			return
		}
		VideoModel.noticeStateUpdate(
			context, this.notifyEntity?.id ?: 0, true, {
				//发送通知刷新消息
				EventBusUtils.post(LoadNotifyEvent())
			}, {

			}
		)
	}

}
