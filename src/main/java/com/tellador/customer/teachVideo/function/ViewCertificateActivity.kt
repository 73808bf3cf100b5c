/*
 * Shows a two-column grid of certificate images with captions, parsed from the JSON "innovateImg"
 * value of the TeacherDetailResult passed in the intent. Swiping an item shows a delete button.
 * Deleting removes the item from the adapter data and from imageUrls, then submits the remaining
 * list as JSON through VideoSameIndustryModel. On success that JSON is returned to the caller as
 * the "innovateImg" result extra. An empty layout takes the list's place when there is no detail,
 * no value, a JSON null or an unparsable list. imageUrls must stay index-aligned with the adapter
 * data, because tapping an item opens the image viewer at that item's adapter position.
 */
package com.tellador.customer.teachVideo.function

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aoaojao.app.global.R
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.tellador.customer.databinding.ActivityCertificateLayoutBinding
import com.tellador.customer.databinding.ItemLayoutCertificateInfoBinding
import com.tellador.customer.model.GsonModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.TeacherDetailResult
import com.tellador.customer.model.entity.res.UpdateIndustryInfo
import com.tellador.customer.teachVideo.upload.VideoIntro
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.ImageListShowActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.adapter.RecyclerViewGridAdapterHelper
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuItem
import imageloader.ImageLoader2

class ViewCertificateActivity :
    BaseLifeCycleActivity(R.layout.activity_certificate_layout) {

    /**
     * Bound on first use to the content root view; onCreate first touches it after super.onCreate.
     */
    private val rootBinding by lazy {
        ActivityCertificateLayoutBinding.bind(
            ActivityEt.getContentRootView(this)
        )
    }
    private var teacherDetail: TeacherDetailResult? = null
    /**
     * Assigned in initEmptyLayout, which onCreate runs before any showEmptyView call; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var emptyLayoutHelper: EmptyLayoutHelper.Builder
    /**
     * Image URL of each grid item, in adapter order; a null URL is stored as "" so the indexes
     * still line up.
     */
    private var imageUrls = arrayListOf<String>()

    private val certificateInfoHelper: RecyclerViewGridAdapterHelper<VideoIntro> by lazy {
        RecyclerViewGridAdapterHelper()
    }

    private fun initEmptyLayout() {
        val builder = EmptyLayoutHelper.Builder()
            .setContext(this)
            .setEmptyIconRes(R.mipmap.ic_empty_has_no_data)
            .setEmptyText(getString(R.string.has_no_data))
            .setLayoutRes(R.layout.layout_empty_industry_like)
            .setTextSize(16f)
            .setTextColor(AppEt.getColor(R.color.main_text_color))
            .setIsEmptyFunc {
                (certificateInfoHelper.getAdapter()?.itemCount ?: 0) <= 0
            }
        builder
            .setViewBindCallback {
                (it.findViewById<SwipeRefreshLayout>(R.id.emptyRefreshLayout)
                    ?: it.takeIf { it is SwipeRefreshLayout } as? SwipeRefreshLayout)?.let { srl ->
                    ViewUtil.setRefreshColors(srl)
                    srl.isEnabled = false
                }
            }
            .setVisibleChangeCallback {
                if (it) {
                    //空布局显示时隐藏列表
                    rootBinding.recyclerView.visibility = View.INVISIBLE
                } else {
                    rootBinding.recyclerView.visibility = View.VISIBLE
                }
            }
            .inflateEmptyView(rootBinding.emptyContainer)
            .setFirstInitCallback {
                // On first init the empty view appears only if no items are loaded yet; onCreate
                // may also show it later after parsing.
                if (certificateInfoHelper.getItemCount() <= 0) {
                    it.showEmptyView()
                }
            }
            .setAdapter(certificateInfoHelper.getAdapter()).attachTo(rootBinding.emptyContainer)
        emptyLayoutHelper = builder
    }

    private fun onBackgroundColorChanged(it: Int) {
        ViewUtil.setTopMargin(rootBinding.toolbar.root, it)
    }

    private fun onCreateSwipeMenu(
        leftMenu: SwipeMenu,
        rightMenu: SwipeMenu,
        viewType: Int
    ) {
        //右侧删除按钮
        SwipeMenuItem(this).apply {
            // -1 is MATCH_PARENT, so the button fills the row height; the text colour -1 is opaque
            // white.
            setHeight(-1)
            setWidth(DensityUtils.dpToPx(70f))
            setTextColor(-1)
            setTextSize(14)
            setBackgroundColor(Color.parseColor("#FFFF1860"))
            setText(DensityUtils.getString(R.string.delete))
        }.let {
            rightMenu.addMenuItem(it)
        }
    }


    /**
     * 侧滑删除
     */
    private fun onSwipeMenuItemClick(menuBridge: SwipeMenuBridge, adapterPosition: Int) {
        menuBridge.closeMenu()
        val direction = menuBridge.getDirection()
        // Acts only for direction -1, the right-side menu where onCreateSwipeMenu adds the delete
        // item.
        if (direction == -1) {
            if (isFinishing) return
            removeImageAndSubmit(adapterPosition)
        }
    }

    /**
     * 删除资料
     */
    private fun removeImageAndSubmit(adapterPosition: Int) {
        certificateInfoHelper.getData()?.removeAt(adapterPosition)
        // Removing by the same position keeps imageUrls aligned. Example: with URLs [u0, u1, u2],
        // deleting position 1 leaves [u0, u2], so tapping the new position 1 opens u2.
        if (adapterPosition in imageUrls.indices) imageUrls.removeAt(adapterPosition)
        // Sent after the data removal so the adapter's count already matches the removed row.
        rootBinding.recyclerView.adapter?.notifyItemRemoved(adapterPosition)
        val innovateInfo = UpdateIndustryInfo()
        val innovateDataList = certificateInfoHelper.getAdapter()?.getDataList()
        // A missing list sends nothing and leaves the result unset; an empty list is submitted.
        if (innovateDataList == null) {
            return
        } else {
            // Serialises the remaining items; deleting the last one submits "[]".
            val innovateData = GsonModel.lazyInstance.toJson(innovateDataList)
            innovateInfo.setInnovateImg(innovateData)
            // The failure callback does nothing, so the item stays removed locally but no result
            // is set.
            VideoSameIndustryModel.updatePeerUserInfo(this, innovateInfo, {
                val intent = Intent()
                intent.putExtra("innovateImg", innovateData)
                // Each successful delete overwrites the result with the latest list, so the caller
                // gets the final state.
                setResult(Activity.RESULT_OK, intent)
            }, {
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (ViewUtil.isMarshmallowOrLater()) {
            window.statusBarColor = Color.parseColor("#FFF3E6DD")
        }

        rootBinding.toolbar.root.background = AppEt.createColorDrawable(Color.TRANSPARENT)
        // Applies the reported top inset as the toolbar's top margin, keeping the transparent
        // toolbar below the status bar.
        ViewUtil.listenTopInset(this) {
            onBackgroundColorChanged(it)
        }

        ViewUtil.setTitle(this, getString(R.string.honor_certificate))

        // May be null; innovateImg then becomes "" and the empty view is shown.
        teacherDetail = intent.getParcelableExtra("TeacherDetailResult")

        //侧滑创建
        rootBinding.recyclerView.setSwipeMenuCreator { leftMenu, rightMenu, viewType ->
            onCreateSwipeMenu(leftMenu, rightMenu, viewType)
        }

        //侧滑监听
        rootBinding.recyclerView.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            onSwipeMenuItemClick(menuBridge, adapterPosition)
        }

        // Sets up a two-column swipeable grid on the recycler view; the bind callbacks are
        // registered afterwards.
        certificateInfoHelper.run {
            setSpanCount(2)
            enableSwipeMode()
            setupRecyclerView(
                this@ViewCertificateActivity,
                R.layout.item_layout_certificate_info,
                rootBinding.recyclerView,
            )
            addGridDecoration(15f, 0, true)
            setBindCallback { holder, _ ->
                val bindData = ItemLayoutCertificateInfoBinding.bind(holder.itemView)
                // Gives every item a white background with 8dp rounded corners.
                bindData.bgView.background = GradientDrawable().apply {
                    setColor(ColorStateList.valueOf(Color.WHITE))
                    cornerRadius = DensityUtils.dpToPx(8f).toFloat()
                }
            }

            setBindDataCallback { holder, bean ->
                val contentContainer = holder.itemView.findViewById<ViewGroup>(R.id.swipe_content)!!
                val bindData =
                    ItemLayoutCertificateInfoBinding.bind(contentContainer.getChildAt(0))
                bindData.titleTv.text = bean.introduction

                ImageLoader2.loadImage(bindData.contentImgIv, bean.imageUrl)
                bindData.root.setOnClickListener {
                    // bindingAdapterPosition is read at click time, so it reflects earlier
                    // deletions and matches the aligned imageUrls index.
                    if (imageUrls.isNotEmpty()) {
                        ImageListShowActivity.launchImageList(
                            it.context,
                            holder.bindingAdapterPosition,
                            imageUrls
                        )
                    }
                }
            }
        }
        // Runs after the helper is set up because the empty layout needs its adapter.
        initEmptyLayout()
        val innovateImg = teacherDetail?.getInnovateImg() ?: ""
        if (innovateImg.isNotEmpty()) {
            // A literal JSON null takes the empty branch instead of being parsed as a list.
            if (!JsonParser.parseString(innovateImg).isJsonNull) {
                val type =
                    TypeToken.getParameterized(ArrayList::class.java, VideoIntro::class.java)
                        .type
                val introList =
                    GsonModel.lazyInstance.fromJsonOrNull<ArrayList<VideoIntro>>(
                        innovateImg,
                        type
                    )
                if (introList != null) {
                    // Built from the same list given to the adapter, so each URL sits at its
                    // item's position.
                    val urls = introList.map {
                        it.imageUrl ?: ""
                    }
                    certificateInfoHelper.getAdapter()?.setData(introList)
                    imageUrls.clear()
                    imageUrls.addAll(urls)
                } else {
                    // Reached when Gson cannot produce the list.
                    emptyLayoutHelper.showEmptyView()
                }
            } else {
                emptyLayoutHelper.showEmptyView()
            }
        } else {
            emptyLayoutHelper.showEmptyView()
        }
    }
}
