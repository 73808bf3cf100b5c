/*
 * Shows the user's collected videos in a swipeable list with pull-to-refresh, and removes a
 * collection when the row's right swipe-menu item is tapped. A load goes through
 * VideoModel.obtainUserCollectVideoList; on success the whole list is handed to the adapter's list
 * differ, the refresh indicator is closed and the empty view is shown or hidden. reloadList resets
 * the page, disposes any pending request and loads again; pull-to-refresh, the resume observer and
 * becoming menu-visible all call it, while onResume loads only when no live request exists. Each
 * row's layout is chosen from the item's source, and the bind callback fills it through the
 * matching binding class; industry rows build their title from the title or intro. dataLoaded is
 * shared between the load callback and the empty layout's first-init callback.
 */
package com.tellador.customer.teachVideo

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.os.Bundle
import android.text.DynamicLayout
import android.text.Layout
import android.text.TextPaint
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aoaojao.app.global.R

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.tellador.customer.databinding.FragmentMineVideoCollectBinding
import com.tellador.customer.databinding.ItemCollectVideoWithIndustryBinding
import com.tellador.customer.databinding.ItemCollectVideoWithLiftBinding
import com.tellador.customer.databinding.ItemCollectVideoWithWeixiaBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.teachVideo.function.IndustryInfoUiHelper
import com.tellador.customer.util.TextDirectionHelper
import com.tellador.customer.view.adapter.base.ViewHolder
import com.tellador.customer.view.adapter.decoration.FlexibleItemItemDecoration
import com.ixsatix.bclient.stores.adapter.ListSimpleTypesAdapter
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import com.ixsatix.bclient.stores.enhance.addOnResumeObserver
import com.ixsatix.bclient.stores.enhance.dpToPx
import com.ixsatix.bclient.stores.enhance.AppEt.getFormattedString
import com.ixsatix.bclient.stores.enhance.AppEt.getString as getResString
import com.ixsatix.bclient.stores.enhance.AppEt.getStringOf
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView

import com.scwang.smart.refresh.layout.api.RefreshLayout

import io.reactivex.disposables.Disposable

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 视频收藏Fragment
 */
class MineCollectVideoFragment : Fragment(R.layout.fragment_mine_video_collect) {
    /**
     * Assigned in onViewCreated; as a lateinit, reading it earlier throws.
     */
    private lateinit var rootBinding: FragmentMineVideoCollectBinding
    private lateinit var listRv: SwipeRecyclerView
    private lateinit var contentFrameContainer: FrameLayout

    /**
     * Built in onViewCreated; the list differ created on it holds the rows actually displayed.
     */
    private lateinit var adapter: ListSimpleTypesAdapter<LessonContentModel>
    private var emptyLayoutBuilder: EmptyLayoutHelper.Builder? = null
    /**
     * Handle of the latest load request: onResume checks its disposed state before loading, and
     * reloadList disposes it before starting a new one.
     */
    private var disposable: Disposable? = null
    /**
     * Only ever reset to 1 here; load-more is switched off, so every request asks for the first
     * page of pageSize items.
     */
    private var page = 1
    private val pageSize = 20

    /**
     * Lazy, so resources are read on the first industry-row bind, when the fragment is attached.
     */
    private val industryInfoUiHelper: IndustryInfoUiHelper by lazy {
        IndustryInfoUiHelper(resources)
    }

    /**
     * Becomes true on the first successful response and stays true; the empty layout's first-init
     * callback reads it so no empty view appears before any data has arrived.
     */
    var dataLoaded = AtomicBoolean(false)

    /**
     * Success replaces the list, ends the refresh with success and toggles the empty view; failure
     * shows the server message and ends the refresh marked unsuccessful, both with no delay.
     */
    private fun loadVideoCollectList() {
        disposable =
            VideoModel.obtainUserCollectVideoList(requireContext(), page, pageSize, { items ->
                dataLoaded.compareAndSet(false, true)
                adapter.getListDiffer()?.submitList(items)
                rootBinding.smartRefreshLayout.finishRefresh(0, true, true)
                // submitList replaces the whole list, so an empty response shows the empty view
                // even if rows were shown before.
                if (items.size <= 0) {
                    emptyLayoutBuilder?.showEmptyView()
                } else {
                    emptyLayoutBuilder?.hideEmptyView()
                }
            }, { _, message ->
                ToastUtils.showShort(message)
                rootBinding.smartRefreshLayout.finishRefresh(0, false, true)
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FragmentMineVideoCollectBinding.bind(view)
        listRv = rootBinding.swipeRv
        contentFrameContainer = rootBinding.emptyContainer
        listRv.setBackgroundColor(Color.WHITE)
        // New match-parent params carry a 12dp top margin, leaving a gap above the first row.
        listRv.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            topMargin = DensityUtils.dp2px(12f)
        }
        // Pull-to-refresh reloads from page 1; the footer is installed but load-more is disabled
        // below.
        rootBinding.smartRefreshLayout.setOnRefreshListener(::onRefresh)
        rootBinding.smartRefreshLayout.setRefreshHeader(MaterialHeader(view.context))
        rootBinding.smartRefreshLayout.setRefreshFooter(ClassicsFooter(view.context))
        rootBinding.smartRefreshLayout.setEnableLoadMore(false)
        val context = requireContext()
        // Local view-type ids shared by the two lambdas below: the first maps a type to a layout,
        // the second maps an item's source to a type.
        val VIEW_TYPE_LIFT = 1
        val VIEW_TYPE_VIDEO = 2
        val VIEW_TYPE_INDUSTRY = 3
        val VIEW_TYPE_WEIXIA = 4
        // Unknown view types fall back to the lift layout, so every type yields some layout.
        adapter = ListSimpleTypesAdapter(context, mutableListOf<LessonContentModel>(), {
            when (it) {
                VIEW_TYPE_LIFT -> R.layout.item_collect_video_with_lift
                VIEW_TYPE_VIDEO -> R.layout.item_collect_video_with_tech
                VIEW_TYPE_INDUSTRY -> R.layout.item_collect_video_with_industry
                VIEW_TYPE_WEIXIA -> R.layout.item_collect_video_with_weixia
                else -> R.layout.item_collect_video_with_lift
            }
        }, {
            // item source -> view type
            when (adapter.getItem(it).source) {
                // Example: source 3 gives VIEW_TYPE_INDUSTRY and so
                // item_collect_video_with_industry; source 4 or any unlisted value falls to
                // VIEW_TYPE_LIFT.
                0 -> VIEW_TYPE_VIDEO
                1 -> VIEW_TYPE_VIDEO
                2 -> VIEW_TYPE_LIFT
                3 -> VIEW_TYPE_INDUSTRY
                5 -> VIEW_TYPE_WEIXIA
                else -> VIEW_TYPE_LIFT
            }
        })
        // Each row wraps its item layout in swipe_content; child 0 is that item view and is bound
        // with the class matching the source: 0, 1 and 2 use the lift binding, 5 the weixia
        // binding, 3 the industry binding, and other sources bind nothing.
        adapter.bindCallback = { holder, item, position ->
            val contentView =
                holder!!.itemView.findViewById<View>(R.id.swipe_content) as ViewGroup
            val child = contentView.getChildAt(0)
            if (item!!.source == 2 || item.source == 1 || item.source == 0) {
                // Counts are converted to text and placed into format string resources before
                // binding.
                val lessonBind = ItemCollectVideoWithLiftBinding.bind(child)
                ViewDataBinder.bind(
                    lessonBind.praiseCountTv,
                    getFormattedString(
                        R.string.praise_count_format,
                        item.praiseCount().toString()
                    )
                )
                ViewDataBinder.bind(
                    lessonBind.commentCountTv,
                    getFormattedString(
                        R.string.comment_count_format,
                        item.commentCount().toString()
                    )
                )
                ViewDataBinder.bind(lessonBind.lessonTitleTv, item.courseIntro)
                ViewDataBinder.bind(lessonBind.lessonTitleTv, item.courseIntro)
                // Cover image is bound with an 8dp rounded-corner tag, avatar with a circle tag.
                ViewDataBinder.bind(lessonBind.imgIv, ViewDataBinder.obtainRoundTag(8f.dpToPx().toFloat(), item.img))
                ViewDataBinder.bind(lessonBind.headImgIv, ViewDataBinder.obtainCircleTag(item.avatarUrl))
                ViewDataBinder.bind(lessonBind.userNameTv, TextDirectionHelper.firstNonEmpty(item.teacherName, item.nickName))
                ViewDataBinder.bind(lessonBind.uploadTimeTv, CountTimeFormatter.formatTimeAgo(item.createTime))
            }
            if (item.source == 5) {
//                微夏
                val weixiaBind = ItemCollectVideoWithWeixiaBinding.bind(child)
                // Source 5 rows bind the same fields as the branch above through their own binding
                // class.
                ViewDataBinder.bind(
                    weixiaBind.praiseCountTv,
                    getFormattedString(
                        R.string.praise_count_format,
                        item.praiseCount().toString()
                    )
                )
                ViewDataBinder.bind(
                    weixiaBind.commentCountTv,
                    getFormattedString(
                        R.string.comment_count_format,
                        item.commentCount().toString()
                    )
                )
                ViewDataBinder.bind(weixiaBind.lessonTitleTv, item.courseIntro)
                ViewDataBinder.bind(weixiaBind.lessonTitleTv, item.courseIntro)
                ViewDataBinder.bind(weixiaBind.imgIv, ViewDataBinder.obtainRoundTag(8f.dpToPx().toFloat(), item.img))
                ViewDataBinder.bind(weixiaBind.headImgIv, ViewDataBinder.obtainCircleTag(item.avatarUrl))
                ViewDataBinder.bind(weixiaBind.userNameTv, TextDirectionHelper.firstNonEmpty(item.teacherName, item.nickName))
                ViewDataBinder.bind(weixiaBind.uploadTimeTv, CountTimeFormatter.formatTimeAgo(item.createTime))
            }
            if (item.source == 3) {
//                同行
                val industryBind = ItemCollectVideoWithIndustryBinding.bind(child)
                // Industry rows carry no counts, and their time uses formatUploadTime instead of
                // formatTimeAgo.
                ViewDataBinder.bind(industryBind.lessonTitleTv, item.courseIntro)
                ViewDataBinder.bind(industryBind.imgIv, ViewDataBinder.obtainRoundTag(8f.dpToPx().toFloat(), item.img))
                ViewDataBinder.bind(industryBind.headImgIv, ViewDataBinder.obtainCircleTag(item.avatarUrl))
                ViewDataBinder.bind(industryBind.userNameTv, TextDirectionHelper.firstNonEmpty(item.teacherName, item.nickName))
                ViewDataBinder.bind(
                    industryBind.uploadTimeTv,
                    CountTimeFormatter.formatUploadTime(
                        item.createTime
                    )
                )
                // The helper receives both the binding and the item to set up the row's two
                // buttons.
                industryInfoUiHelper.showTwoBtnInHolder(industryBind, item)
                val title = item.title ?: ""
                // without a title, show the intro starting from its first non-blank line
                var finalShowTitle = if (title.isNullOrEmpty()) {
                    val courseIntro = item.courseIntro ?: ""
                    val twoLineTextLayout = createTextLayout(courseIntro)
                    var str = courseIntro
                    // A one-line intro is used unchanged; if every line is blank, startIndex stays
                    // 0 and the whole intro is kept.
                    if (twoLineTextLayout.lineCount > 1) {
                        var startIndex = 0
                        val maxIndex = twoLineTextLayout.lineCount - 1
                        if (maxIndex >= 0) {
                            var index = 0
                            while (index < maxIndex + 1) {
                                val subStr =
                                    str.substring(
                                        twoLineTextLayout.getLineStart(index),
                                        twoLineTextLayout.getLineEnd(index)
                                    )
                                // Only an empty line or one that is exactly "\n" counts as blank;
                                // a line of spaces is accepted as the start.
                                if (subStr.isNotEmpty() && subStr != "\n") {
                                    startIndex = twoLineTextLayout.getLineStart(index)
                                    break
                                }
                                index++
                            }
                        }
                        str = str.substring(startIndex)
                    }
                    str
                } else {
                    title
                }
                val type = item.type ?: ""
                // Types "1" and "2" prefix a padded label span in 15sp with its own background and
                // text color, separated from the title by a tab; any other type sets the plain
                // title.
                if (type == "1") {
//                供应商
                    SpanUtils.with(industryBind.lessonTitleTv).append("  " + getResString(R.string.label_suppiler) + "  ")
                        .setFontSize(15, true).setBackgroundColor(Color.parseColor("#fff5ecec"))
                        .setForegroundColor(Color.parseColor("#ff9c6345")).append("\t" + finalShowTitle)
                        .create()
                } else if (item.type == "2") {
//                求购
                    SpanUtils.with(industryBind.lessonTitleTv).append("  " + getResString(R.string.label_purchase) + "  ")
                        .setFontSize(15, true).setBackgroundColor(Color.parseColor("#fff5ecec"))
                        .setForegroundColor(Color.parseColor("#ff6484dd")).append("\t" + finalShowTitle)
                        .create()
                } else {
                    industryBind.lessonTitleTv.text = finalShowTitle
                }
            }
        }
        // Rows match by id, and a row is rebound when == (LessonContentModel's equals) reports
        // different contents.
        adapter.createListDiffer(object : DiffUtil.ItemCallback<LessonContentModel>() {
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
        })
        // Every position gets the same single right-side menu item.
        val swipeMenuCreator = SwipeMenuCreator { leftMenu, rightMenu, position ->
            createSwipeMenu(context, leftMenu, rightMenu, position)
        }
        listRv.setSwipeMenuCreator(swipeMenuCreator)
        listRv.setOnItemMenuClickListener { menuBridge, position ->
            onMenuItemClick(menuBridge, position)
        }
        listRv.setOnItemClickListener { itemView, position ->
            onItemClick(itemView, position)
        }
        // Vertical list with swipe menus enabled; the adapter is attached after all callbacks are
        // set.
        listRv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        listRv.setSwipeItemMenuEnabled(true)
        listRv.adapter = adapter
        // 15dp horizontal inset applied to both ends of each divider line.
        val space = DensityUtils.dp2px(15f)

        // 1dp-tall divider; its width is set to MATCH_PARENT.
        var divider: Drawable = GradientDrawable().apply {
            setSize(ViewGroup.LayoutParams.MATCH_PARENT, 1f.dpToPx())
            setColor(Color.parseColor("#FFEEEEEE"))
        }

        // GradientDrawable.setPadding exists only from API 29; older versions wrap the drawable in
        // an InsetDrawable for the same horizontal inset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            (divider as GradientDrawable).setPadding(space, 0, space, 0)
        } else {
            divider = InsetDrawable(divider, space, 0, space, 0)
        }

        listRv.addItemDecoration(
            FlexibleItemItemDecoration(requireContext(), RecyclerView.VERTICAL).apply {
                setDrawable(divider)
            })

        // Emptiness is judged from adapter.itemCount; on first init the view stays hidden until
        // dataLoaded is true, then shows only when the list is empty.
        emptyLayoutBuilder =
            EmptyLayoutHelper.Builder().setContext(context).setEmptyIconRes(R.mipmap.ic_empty_video_collect)
                .setEmptyText(getStringOf(R.string.user_no_collect_video))
                .setIsEmptyFunc {
                    adapter.itemCount == 0
                }.setAdapter(adapter).setFirstInitCallback {
                    if (dataLoaded.get()) {
                        if (adapter.itemCount <= 0) {
                            it.showEmptyView()
                        } else {
                            it.hideEmptyView()
                        }
                    } else {
                        it.hideEmptyView()
                    }
                }.inflateEmptyView(contentFrameContainer)
                .attachTo(contentFrameContainer)
        // reloadList disposes the pending request before loading, so a load started by onResume is
        // replaced rather than run twice.
        addOnResumeObserver { reloadList() }
    }

    override fun onResume() {
        super.onResume()
        // True when no request has been made yet or the last one reports disposed; a request still
        // in flight is left alone.
        if (disposable?.isDisposed != false) {
            loadVideoCollectList()
        }
    }

    /**
     * Converts the course type label to a numeric id; only a positive result overrides
     * courseTypeId before the full-page player is opened with VideoFullRequestVideoListMethod(8).
     */
    private fun onItemClick(view: View?, position: Int) {
        val item = adapter.getItem(position)
        val serverType = item.courseType
        val subServerType =
            StaticDataObtain.getCourseTypeValueByLabel(serverType ?: "")
        if (subServerType > 0) {
            item.courseTypeId = subServerType
        }
        val videoRequest = VideoFullRequestVideoListMethod(8)
        startActivity(
            VideoFullPageActivity.createIntent(
                videoRequest,
                requireContext(),
                item
            )
        )
    }

    private fun onMenuItemClick(
        menuBridge: SwipeMenuBridge,
        position: Int
    ) {
        // The menu is closed first; only the right direction acts, which is the only side
        // createSwipeMenu fills.
        menuBridge.closeMenu()
        if (menuBridge.getDirection() == SwipeRecyclerView.RIGHT_DIRECTION) {
            val item = adapter.getItem(position)
            VideoModel.delVideoCollect(
                listRv.context,
                item.vid,
                item.source,
                {
                    ToastUtils.showShort(R.string.del_collect_sucess)
                    // A fresh copy is submitted because AsyncListDiffer ignores a submission of
                    // the list instance it already holds.
                    adapter.getListDiffer()?.submitList(
                        adapter.dataList.toMutableList().apply { removeAt(position) })
                }
            )
        }
    }

    /**
     * Height -1 is MATCH_PARENT, and text color -1 is opaque white; the item goes only into the
     * right menu.
     */
    private fun createSwipeMenu(
        context: Context,
        leftMenu: SwipeMenu?,
        rightMenu: SwipeMenu,
        position: Int
    ) {
        val item = SwipeMenuItem(context)
        item.setHeight(-1)
        item.setWidth(DensityUtils.dp2px(70f))
        item.setTextColor(-1)
        item.setTextSize(14)
        item.setBackgroundColor(Color.parseColor("#FFFF1860"))
        item.setText(getStringOf(R.string.cancel_collect))
        rightMenu.addMenuItem(item)
    }

    /**
     * Pull-to-refresh callback; the layout argument is not needed since reloadList finishes the
     * refresh itself.
     */
    private fun onRefresh(it: RefreshLayout) {
        reloadList()
    }

    /**
     * Disposing before loading keeps a slower earlier response from overwriting the newer list.
     */
    private fun reloadList() {
        page = 1
        RxDisposeHelper.disposeQuietly(disposable)
        loadVideoCollectList()
    }

    /**
     * Created on the first createTextLayout call and reused afterwards, together with maxWidth.
     */
    private lateinit var textPaint: TextPaint
    private var maxWidth = 0

    /**
     * Example: a 1080px-wide screen at density 3 gives textWidth 1080 - 45 = 1035px for line
     * breaking.
     */
    private fun createTextLayout(text: String): DynamicLayout {
        if (!::textPaint.isInitialized) {
            var display: DisplayMetrics = requireContext().resources.displayMetrics
            textPaint = TextPaint()
            textPaint.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                15f,
                display
            )
            maxWidth = display.widthPixels
        }
        val textWidth = maxWidth - DensityUtils.dp2px(15f)
        // DynamicLayout.Builder exists from API 28; older versions use the constructor with normal
        // alignment, spacing multiplier 1, extra spacing 0 and no font padding.
        return if (Build.VERSION.SDK_INT >= 28) {
            DynamicLayout.Builder.obtain(
                text,
                textPaint,
                textWidth
            ).build()
        } else {
            DynamicLayout(
                text,
                textPaint,
                textWidth,
                Layout.Alignment.ALIGN_NORMAL,
                1f,
                0f,
                false
            )
        }
    }

    /**
     * Reloads whenever the host marks this fragment menu-visible, which pager adapters do when its
     * page becomes current.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible)
            reloadList()
    }
}
