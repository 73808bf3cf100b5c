/*
 * Shows a two-column vertical grid of course videos filtered by course type, stage type and course
 * id taken from the launching intent. onCreate sets up the toolbar, status bar, the adapter
 * helper's click and bind callbacks, the grid spacing and the refresh layout, then calls
 * obtainData for the first page. obtainData replaces the grid contents, titles the collapsing
 * toolbar from the first item and advances pageNo. The load-more listener appends pages requested
 * with pageNo, but load-more is switched off during setup. Tapping a card opens
 * TechVideoScrollActivity for that item.
 */
package com.tellador.customer.teachVideo.newwork

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.aoaojao.app.global.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.tellador.customer.databinding.ActivitySmOnlineVideosGetMoreBinding
import com.tellador.customer.databinding.SmOnlineVideoVerticalIntroduceItemBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.LessonContentModelConverter
import com.tellador.customer.model.entity.res.TellaDorYun
import com.tellador.customer.teachVideo.TechVideoScrollActivity
import com.tellador.customer.util.StatusBarUtil
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ScreenUtils
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.decoration.GridDividerItemDecoration
import com.ixsatix.bclient.stores.adapter.RecyclerViewGridAdapterHelper
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.ActivityNavigator

import imageloader.ImageLoader2

/**
 * 新的网课 获取更多
 */
class SmOnlineVideoGetMoreActivity :
    BaseLifeCycleActivity(R.layout.activity_sm_online_videos_get_more) {

    private var courseType = 0
    private var stageType = 0
    private var courseId = 0
    /**
     * Next page number to request; obtainData resets it to 1 and then raises it to 2 once the
     * first page arrives.
     */
    private var pageNo = 1
    private val pageSize = 20
    private val adapterHelper = RecyclerViewGridAdapterHelper<TellaDorYun>()
    /**
     * Lazy, so it binds only on first use, which is after super.onCreate has set the content view.
     */
    private val rootBinding: ActivitySmOnlineVideosGetMoreBinding by lazy {
        ActivitySmOnlineVideosGetMoreBinding.bind(ActivityEt.getContentRootView(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Toolbar>(R.id.toolbarIn)!!.setNavigationOnClickListener {
            onBackPressed()
        }
        // Each extra falls back to 0 when it is absent.
        intent?.apply {
            courseType = getIntExtra("courseTypeInt", 0)
            stageType = getIntExtra("stageTypeInt", 0)
            courseId = getIntExtra("cid", 0)
        }

        ViewUtil.setTitle(this, "")
        StatusBarUtil.setStatusBarTransparent(this.window)
        // Window.statusBarColor exists only from API 21, so older devices keep the transparent
        // bar.
        if (Build.VERSION.SDK_INT >= 21) {
            this.window.statusBarColor = Color.parseColor("#ff4253f2")
        }
        adapterHelper.setSpanCount(2)
        adapterHelper.setOrientation(RecyclerView.VERTICAL)
        adapterHelper.setItemClickListener { pos, item ->
            val bundle = Bundle()
            // The item is converted to a lesson model and passed along with its id under the
            // "courseId" key.
            bundle.putParcelable("lessonModel", LessonContentModelConverter.convertToLessonContentModel(item))
            bundle.putInt("courseId", item.id)
            ThreadUtils2.post {
                ActivityNavigator.start(
                    this, TechVideoScrollActivity::class.java, bundle, true,
                    null
                )
            }
        }
        // Screen width minus three 17dp gaps, halved for two columns; for example 1080 px at
        // density 3 gives (1080 - 153) / 2 = 463 px.
        val coverWidth =
            (ScreenUtils.getScreenWidth(this).minus((AppEt.dpToPx(17f) * 3))) / 2
        adapterHelper.setBindCallback { holder, pos ->

        }
        adapterHelper.setBindDataCallback { holder, element ->
            val intro = SmOnlineVideoVerticalIntroduceItemBinding.bind(holder.itemView)
            ViewDataBinder.bind(intro.titleTv, element.name)
            ViewDataBinder.bindHolder(holder, R.id.teachDescTv, element.intro)
            val imgIv: ImageView = holder.getView(R.id.imgIv)
            // The first two corner radii get 8dp and the last two get 0; a null image URL is
            // passed as an empty string.
            val radius = AppEt.dpToPx(8f).toFloat()
            ImageLoader2.loadWithCorners(
                imgIv,
                element.img ?: "",
                radius,
                radius,
                0f,
                0f
            )
        }

        adapterHelper.setupRecyclerView(
            this, R.layout.sm_online_video_vertical_introduce_item, rootBinding.recyclerView
        )
        adapterHelper.addGridDecoration(10f, 0, true)
        // This assumes the grid decoration sits at index 0; if that decoration is not a
        // GridDividerItemDecoration, the safe cast yields null and the spacing is skipped.
        val dividerItemDecoration =
            rootBinding.recyclerView.getItemDecorationAt(0) as? GridDividerItemDecoration
        dividerItemDecoration?.setSpacing(AppEt.dpToPx(15f))
        rootBinding.smartRefreshLayout.setRefreshHeader(MaterialHeader(this))
        rootBinding.smartRefreshLayout.setRefreshFooter(ClassicsFooter(this))
        rootBinding.smartRefreshLayout.setEnableLoadMore(false)
        rootBinding.smartRefreshLayout.setOnRefreshListener {
            obtainData()
        }
        rootBinding.smartRefreshLayout.setOnLoadMoreListener { layout ->
            VideoModel.obtainMoreCourseWithStagePeriod(
                this,
                pageNo,
                pageSize,
                courseType,
                stageType,
                courseId
            ) {
                // Nothing is appended when the response has both a size of 0 or less and an empty
                // list. Either way, the footer is told there is no more data once isHasNextPage is
                // false.
                if (it.size <= 0 && it.list.isNullOrEmpty()) {
                    layout.finishLoadMore(200, true, it.isHasNextPage == false)
                } else {
                    // The old item count is the start of the inserted range; for example, 20
                    // existing items plus 20 new ones notify positions 20 to 39.
                    val preSize = adapterHelper.getAdapter()?.itemCount ?: 0
                    adapterHelper.getData()?.addAll(it.list)
                    adapterHelper.getAdapter()?.notifyItemRangeInserted(preSize, it.list.size)
                    layout.finishLoadMore(200, true, it.isHasNextPage == false)
                }
            }
        }
        obtainData()
    }

    private fun obtainData(){
        pageNo = 1
        VideoModel.obtainCourseWithStagePeriod(
            this,
            courseType,
            stageType,
            courseId
        ) {
            // Clearing before adding replaces the list rather than extending it, which is why a
            // full notifyDataSetChanged follows.
            adapterHelper.clearData()
            adapterHelper.getData()?.addAll(it.list)
            adapterHelper.getAdapter()?.notifyDataSetChanged()
            rootBinding.smartRefreshLayout.finishRefresh(0, true, it.isHasNextPage == false)
            // The header takes the first item's cName, or is blanked when the list is null or
            // empty.
            if (it.list.isNullOrEmpty()){
                rootBinding.collapsingToolbarLayout.title = ""
            } else {
                rootBinding.collapsingToolbarLayout.title = it.list[0].cName
            }
            pageNo += 1
        }
    }
}
