package com.tellador.customer.teachVideo

import android.os.Bundle
import android.text.TextUtils
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.databinding.ActivcityClassficationOnTopBinding
import com.tellador.customer.databinding.LayoutItemSetOntopClassificationBinding
import com.tellador.customer.helper.AppUtils2
import com.tellador.customer.helper.ImageUrlHelper
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.eventbus.LoadTechCourseGradeListEvent
import com.tellador.customer.model.entity.res.StageImgResult
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.MimeTypeResolver
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils
import app.profile.TimeProfiler

/**
 * Screen that shows the stages passed in by the caller as two lists, pinned to top (hasTop == 1)
 * and not pinned (hasTop == 0); tapping a row asks the server to flip its pinned state and then
 * reloads and re-splits the whole list.
 */
class ClassificationOnTopActivity : BaseLifeCycleActivity(R.layout.activcity_classfication_on_top) {
    /**
     * Built on first use, which is the first attachRecyclerView call in onCreate, after
     * super.onCreate has run.
     */
    private val rootBinding: ActivcityClassficationOnTopBinding by lazy {
        ActivcityClassficationOnTopBinding.bind(
            ActivityEt.instance.getContentRootView(
                this
            )
        )
    }
    /**
     * Holds the full unsplit list: seeded from the intent in onCreate, then cleared and refilled
     * on every successful reload.
     */
    private val stageList = arrayListOf<StageImgResult>()
    /**
     * Set only after a successful reload, so opening and closing the screen without any change
     * posts no refresh event; onPause and onDestroy post once and clear it.
     */
    private var eventPending = false
    /**
     * Stays 0 unless the intent carries "courseType"; sent with every add, cancel and reload
     * request.
     */
    private var courseType = 0
    /**
     * Stays 0 unless the intent carries "source"; sent with every request and with the refresh
     * event.
     */
    private var source = 0

    private lateinit var notOnTopAdapterHelper: RecyclerViewAdapterHelper<StageImgResult>
    private lateinit var hasOnTopAdapterHelper: RecyclerViewAdapterHelper<StageImgResult>

    /**
     * On success the list is reloaded from the server rather than moving the row locally, so both
     * lists always reflect the server state; on failure the returned message is shown as a toast.
     */
    private fun doCancelOnTopAction(stageId: Int) {
        VideoModel.techVideoCancelOnTopAction(this, courseType, stageId, source, success = {
            loadData()
        }, failed = {
                ToastUtils.showShort(it)
            })
    }

    private fun doOnTopAction(stageId: Int) {
        VideoModel.techVideoAddOnTopAction(this, courseType, stageId, source, success = {
            loadData()
        }, failed = {
                ToastUtils.showShort(it)
            })
    }

    /**
     * Refetches the whole list and rebuilds both adapters; a null or empty server list leaves both
     * lists empty.
     */
    private fun loadData() {
        VideoModel.techCourseGradeList(this, courseType, source, success = {
            stageList.clear()
            it.list.takeIf { l ->
                !l.isNullOrEmpty()
            }?.run {
                stageList.addAll(this)
            }
            val hasOnTop = stageList.filter { f ->
                f.hasTop == 1
            }
            val notOnTop = stageList.filter { f ->
                f.hasTop == 0
            }
            hasOnTopAdapterHelper.clearItems()
            notOnTopAdapterHelper.clearItems()
            hasOnTopAdapterHelper.getAdapter()?.data = hasOnTop
            notOnTopAdapterHelper.getAdapter()?.data = notOnTop
            eventPending = true
        }, failed = {
                ToastUtils.showShort(it)
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ViewUtil.setTitle(this, DensityUtils.instance.getString(R.string.top_category))
        TimeProfiler.markStart()
        val l =
            intent.getParcelableArrayListExtra<StageImgResult>("stageImgListResult")
        // Falls back to the current value, 0, when the extra is missing.
        courseType = intent.getIntExtra("courseType", courseType)
        source = intent.getIntExtra("source", source)
        if (!l.isNullOrEmpty()) {
            stageList.addAll(l)
        }
        TimeProfiler.printElapsed("ClassificationOnTopActivity A")
        hasOnTopAdapterHelper = RecyclerViewAdapterHelper()
        hasOnTopAdapterHelper.setShowDivider(false)
        // Binder for the pinned list; null items are skipped and leave the row as it was.
        hasOnTopAdapterHelper.itemBindListener = fun(holder: ViewHolder, t: StageImgResult?) {
            t ?: return
            val itemRootBinding = LayoutItemSetOntopClassificationBinding.bind(holder.itemView)
            val img = t.img ?: ""
            if (img.isEmpty()) {
                itemRootBinding.imgIv.setImageResource(R.mipmap.ic_default_stage_category_type_img)
            }else {
                // Asks for an image URL sized to a 100dp height.
                val originalMaxUrl = ImageUrlHelper.buildHeightUrl(
                    img,
                    AppEt.instance.dpToPx(100f)
                )
                val mimeType = MimeTypeResolver.getMimeType(originalMaxUrl)
                // Only a video MIME type on an obs URL gets the prefix; a null MIME type or any
                // other URL keeps the sized URL unchanged.
                val finalOriginUrl = if (null != mimeType && mimeType.contains("video")) {
                    if (originalMaxUrl.contains("obs")){
                        //obs 上的视频地址加 ffmpeg 前缀
                        "ffmpeg##_$originalMaxUrl"
                    } else {
                        originalMaxUrl
                    }
                } else {
                    originalMaxUrl
                }
                ViewDataBinder.bind(
                    itemRootBinding.imgIv,
                    ViewDataBinder.obtainRoundTag(
                        AppEt.scaleFloat(8f),
                        finalOriginUrl
                    )
                )
            }
            itemRootBinding.nameTv.text = t.name
            // The selected state mirrors hasTop, so pinned rows show as selected.
            itemRootBinding.selectStateView.isSelected = t.hasTop == 1
            itemRootBinding.clickView.setOnClickListener {
                // A stage id must be non-empty and digits only, e.g. "12" becomes 12, while "" or
                // "a1" makes the tap do nothing.
                val stageId = t.stage ?: ""
                if (stageId.isNotEmpty() && TextUtils.isDigitsOnly(stageId)) {
                    val stageIdInt = stageId.toInt()
                    // Uses hasTop as it was when the row was bound: a pinned row is unpinned, any
                    // other row is pinned.
                    if (t.hasTop == 1) {
                        doCancelOnTopAction(stageIdInt)
                    } else {
                        doOnTopAction(stageIdInt)
                    }
                }
            }
        }
        TimeProfiler.printElapsed("ClassificationOnTopActivity B")
        hasOnTopAdapterHelper.attachRecyclerView(
            this,
            R.layout.layout_item_set_ontop_classification,
            rootBinding.hasOnTopRv
        )
        notOnTopAdapterHelper = RecyclerViewAdapterHelper()
        notOnTopAdapterHelper.setShowDivider(false)
        // Binder for the unpinned list; same tap logic as the pinned list.
        notOnTopAdapterHelper.itemBindListener = fun(holder: ViewHolder, t: StageImgResult?) {
            t ?: return
            val itemRootBinding = LayoutItemSetOntopClassificationBinding.bind(holder.itemView)
            val img = t.img ?: ""
            if (img.isEmpty()) {
                itemRootBinding.imgIv.setImageResource(R.mipmap.ic_default_stage_category_type_img)
            }else {
                // Unlike the pinned list, this loads the raw image URL with an 8dp corner radius
                // and does no sizing or MIME check.
                AppUtils2.loadImageWithRadius(img, itemRootBinding.imgIv, AppEt.instance.dpToPx(8f))
            }
            itemRootBinding.nameTv.text = t.name
            itemRootBinding.selectStateView.isSelected = t.hasTop == 1
            itemRootBinding.clickView.setOnClickListener {
                val stageId = t.stage ?: ""
                if (stageId.isNotEmpty() && TextUtils.isDigitsOnly(stageId)) {
                    val stageIdInt = stageId.toInt()
                    if (t.hasTop == 1) {
                        doCancelOnTopAction(stageIdInt)
                    } else {
                        doOnTopAction(stageIdInt)
                    }
                }
            }
        }
        notOnTopAdapterHelper.attachRecyclerView(
            this,
            R.layout.layout_item_set_ontop_classification,
            rootBinding.notOnTopRv
        )
        TimeProfiler.printElapsed("ClassificationOnTopActivity C")
        // First display uses only the intent data with the same hasTop split as loadData; no
        // request is made here.
        val hasOnTop = stageList.filter { f ->
            f.hasTop == 1
        }
        val notOnTop = stageList.filter { f ->
            f.hasTop == 0
        }
        TimeProfiler.printElapsed("ClassificationOnTopActivity D")
        // Data is set after both adapters are attached, so getAdapter() is expected to be non-null
        // here; if it were null the list would stay empty.
        hasOnTopAdapterHelper.getAdapter()?.data = hasOnTop
        notOnTopAdapterHelper.getAdapter()?.data = notOnTop
        TimeProfiler.printElapsed("ClassificationOnTopActivity E")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the flag after posting means a pause followed by destroy posts the event only
        // once.
        if(eventPending) {
            EventBusUtils.post(LoadTechCourseGradeListEvent(source))
            eventPending = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Posting on pause lets the earlier screen refresh as soon as this one leaves the
        // foreground, not only when it is destroyed.
        if(eventPending) {
            EventBusUtils.post(LoadTechCourseGradeListEvent(source))
            eventPending = false
        }
    }
}
