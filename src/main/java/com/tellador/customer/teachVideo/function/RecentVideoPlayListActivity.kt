/*
 * Shows a pull-to-refresh, load-more list of recently watched videos, with the whole screen built
 * in code. onCreate assembles the views, wires the refresh and load-more listeners, sets up a
 * diffing adapter and starts the first load. loadHttpData fetches the first page and replaces the
 * list, while loadHttpMoreData appends later pages. The page counter is shared state: refresh
 * resets it to 1, load more increments it before fetching, and a failed load-more steps it back.
 * The source extra picks which request is used, and each row opens either a more-options dialog or
 * a full-screen player.
 */
package com.tellador.customer.teachVideo.function

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tellador.customer.databinding.ItemRecentPlayVideoListBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.RecordLessonContentModel
import com.tellador.customer.teachVideo.CountTimeFormatter
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.VideoFullRequestVideoListMethod
import com.tellador.customer.util.StatusBarUtil
import com.tellador.customer.util.TextDirectionHelper
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.example.videoplaymodule.ExoPlayerConfig

class RecentVideoPlayListActivity : BaseLifeCycleActivity() {
    private lateinit var adapter: ListSimpleAdapter<RecordLessonContentModel>
    lateinit var smartRefreshLayout: SmartRefreshLayout
    /**
     * Number of the last page requested; it starts at 1 and is changed by refresh, by load more
     * and by a failed load-more.
     */
    private var page = 1
    private val pageSize = 20
    /**
     * Picks the request path: 1 uses the education record list with no paging, and any other value
     * is passed to the paged recent-play request. It stays 2 when the intent carries no extra.
     */
    private var source = 2

    /**
     * Centred spinner that stays visible from creation until the first load succeeds or fails.
     */
    private var progressBar: ProgressBar? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = intent.getIntExtra("source", source)
        val root = LinearLayout(this)
        setContentView(
            root,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // Only the top padding changes, taking the player config value; left, right and bottom
        // keep the root's current padding.
        val paddingHor = ExoPlayerConfig.radius
        root.setPadding(
            root.paddingLeft,
            paddingHor,
            root.paddingRight,
            root.paddingBottom
        )
        root.orientation = LinearLayout.VERTICAL
        StatusBarUtil.setStatusBarTransparent(window)
        val toolbar = ViewUtil.inflateLayout(this, R.layout.common_back_toolbar, root)
        root.addView(toolbar)
        ViewUtil.setTitle(this, AppEt.getStringOf(R.string.has_watched_video_record))
        // The search icon is added only when the inflated toolbar root is a RelativeLayout; other
        // toolbar layouts get none.
        if(toolbar is RelativeLayout) {
            val videoHelper= TeachVideoViewHelper()
            videoHelper.addSearchIcon(toolbar) {
            }
        }
        val contentLayout=FrameLayout(this)
        // The list layout and the progress bar share one FrameLayout so the spinner can sit
        // centred over the list.
        contentLayout.addView(ViewUtil.inflateLayout(this, R.layout.common_refresh_list_view, contentLayout),
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        progressBar = ProgressBar(this)
        contentLayout.addView(progressBar, DensityUtils.createLayoutParams(contentLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // Gravity is set only when the helper returned FrameLayout params, because other
            // LayoutParams types have no gravity field.
            if(this is FrameLayout.LayoutParams) {
                gravity=Gravity.CENTER
            }
        })
        root.addView(contentLayout,DensityUtils.createLayoutParams(root,ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT))
        // The inflated refresh layout must contain this id, or the non-null assertion throws
        // during creation.
        smartRefreshLayout = root.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!
        smartRefreshLayout.setRefreshHeader(MaterialHeader(this))
        smartRefreshLayout.setRefreshFooter(ClassicsFooter(this))
        smartRefreshLayout.setEnableLoadMore(true)
        // Refresh restarts paging at 1. Load more bumps the page first, so loadHttpMoreData asks
        // for the next one: after page 1 it requests page 2.
        smartRefreshLayout.setOnRefreshListener {
            page = 1
            loadHttpData()
        }
        smartRefreshLayout.setOnLoadMoreListener {
            page++
            loadHttpMoreData()
        }

        val rv = root.findViewById<RecyclerView>(R.id.commonRecyclerView)!!
        val paddingTB = AppEt.dpToPx(12f)
        rv.setPadding(
            rv.paddingLeft,
            paddingTB,
            rv.paddingRight,
            AppEt.dpToPx(12)
        )
        rv.clipToPadding = false//取消默认的padding过滤

        // Starts with an empty mutable list; rows come only through the list differ set up below.
        val adapter = ListSimpleAdapter(this, mutableListOf<RecordLessonContentModel>(), R.layout.item_recent_play_video_list)
        rv.layoutManager = LinearLayoutManager(this)
        // Binds each row from its model: a rounded cover, the first non-empty of title, course
        // intro and course name, the teacher name followed by the upload label, and a formatted
        // play count. Listeners are set again on every bind so they capture the current row's
        // data.
        adapter.bindCallback = setBindCallback@{ holder: ViewHolder?, data: RecordLessonContentModel, pos: Int ->
            val itemV = holder?.itemView ?: return@setBindCallback
            data?:return@setBindCallback
            val binding = ItemRecentPlayVideoListBinding.bind(itemV)
            ViewDataBinder.bind(
                binding.cover,
                ViewDataBinder.obtainRoundTag(AppEt.scaleFloat(8f), data.img)
            )
            binding.title.text =
                TextDirectionHelper.firstNonEmpty(data.title, data.courseIntro, data.courseName)
            binding.teacher.text =
                "${data.teacherName} ${AppEt.getStringOf(R.string.upload)}"
            binding.count.text = DensityUtils.getFormattedString(
                R.string.text_video_play_count,
                CountTimeFormatter.formatCount(
                    data.playCount()
                )
            )
            binding.moreButton.setOnClickListener {
                onMoreClick(data, it)
            }
            binding.root.setOnClickListener { onItemClick(data,it) }
        }
        // Rows are matched by rid, so a changed record with the same rid is redrawn in place
        // instead of being removed and reinserted. Contents are compared with the model's equals.
        adapter.createListDiffer(object : DiffUtil.ItemCallback<RecordLessonContentModel>() {
            override fun areItemsTheSame(
                oldItem: RecordLessonContentModel,
                newItem: RecordLessonContentModel
            ): Boolean {
                return oldItem.rid == newItem.rid
            }

            override fun areContentsTheSame(
                oldItem: RecordLessonContentModel,
                newItem: RecordLessonContentModel
            ): Boolean {
                return oldItem == newItem
            }
        })
        rv.adapter = adapter
        // The helper's divider drawable is passed through makeDividerDrawable before use.
        rv.addItemDecoration(
            ViewUtil.createHorizontalDivider(
                this, 14
            ) { drawable -> makeDividerDrawable(drawable)  }
        )
        // The field must be set before loadHttpData runs, because its callbacks read this.adapter,
        // a lateinit property.
        this.adapter = adapter
        loadHttpData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the spinner as the screen is torn down; the view itself stays attached.
        progressBar?.apply {
            visibility=View.GONE
        }
    }

    fun loadHttpData() {
        // Refresh already sets page to 1, but resetting here also covers the first load from
        // onCreate.
        page = 1
        // Source 1 loads the education record list in one request, so load more is turned off and
        // the refresh ends with the no-more-data flag set.
        if(source==1){
            //接口加载
            VideoModel.obtainEduVideoRecordList(this,
                {

                    // A null or empty result submits nothing, so the rows already shown stay in
                    // place.
                    if (!it.isNullOrEmpty()) {
                        this.adapter.getListDiffer()?.submitList(it)
                    }
                    smartRefreshLayout.setEnableLoadMore(false)
                    // The arguments are delay, success and no-more-data.
                    smartRefreshLayout.finishRefresh(0, true, true)
                    progressBar?.apply {
                        visibility=View.GONE
                    }
                },
                {
                    ToastUtils.showShort(it)
                    smartRefreshLayout.finishRefresh(false)
                    progressBar?.apply {
                        visibility=View.GONE
                    }
                })
        }else {
            //接口加载
            VideoModel.obtainRecentVideoPlayList(this, source, 1, pageSize, {
                it ?: return@obtainRecentVideoPlayList
                if (!it.list.isNullOrEmpty()) {
                    this.adapter.getListDiffer()?.submitList(it.list)
                }
                smartRefreshLayout.finishRefresh(0, true, !it.isHasNextPage)
                progressBar?.apply {
                    visibility=View.GONE
                }
            }, {
                ToastUtils.showShort(it)
                smartRefreshLayout.finishRefresh(false)
                progressBar?.apply {
                    visibility=View.GONE
                }
            })
        }
    }

    fun loadHttpMoreData() {
        //接口加载
        VideoModel.obtainRecentVideoPlayList(this, source, page, pageSize, {
            it ?: return@obtainRecentVideoPlayList
            if (!it.list.isNullOrEmpty()) {
                adapter.getListDiffer()?.apply {
                    // The differ's current list is read-only, so a copy is extended and submitted;
                    // the differ then sees only the appended rows as inserts.
                    val list=currentList.toMutableList()
                    list.addAll(it.list!!)
                    submitList(list)
                }
            }
            // On success the footer is finished with the no-more-data state from the server. After
            // an error the page counter is stepped back so the same page is asked for again.
            smartRefreshLayout.finishLoadMore(0, true, !it.isHasNextPage)
        }, {
            ToastUtils.showShort(it)
            page--
            smartRefreshLayout.finishLoadMore(false)
        })
    }

    private fun makeDividerDrawable(drawable: GradientDrawable): Drawable {
        // Colour 0 is fully transparent, so the divider only takes space and draws nothing.
        drawable.setColor(ColorStateList.valueOf(0))
        val insetPx = DensityUtils.dpToPx(15f)
        var result: Drawable = drawable
        // On Q and later the 15dp sides are applied as the drawable's own padding. Earlier
        // versions lack that setter, so the drawable is wrapped in an InsetDrawable with the same
        // left and right insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setPadding(insetPx, 0, insetPx, 0)
        } else {
            result = InsetDrawable(drawable, insetPx, 0, insetPx, 0)
        }
        return result
    }


    private fun onMoreClick(data: RecordLessonContentModel, it: View) {
        val fragment = SameIndustryMoreOprDialog()
        // The dialog receives the row's model in its arguments under the key LessonContentModel.
        fragment.arguments= bundleOf("LessonContentModel" to data)
        fragment.makeCollectFocusStyle()
        fragment.show(this.supportFragmentManager,null)
    }

    private fun onItemClick(data: RecordLessonContentModel, it: View) {
        //点击列表中的item卡片
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this)
        startActivity(
            VideoFullPageActivity.createIntent(
                VideoFullRequestVideoListMethod(9),
                this, data
            ),
            options.toBundle()
        )
    }

}
