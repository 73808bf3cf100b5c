/*
 * Lists popular events of MessageModel.TYPE_THREE, starting with page 0, in the same RecyclerView
 * layout used for announcements. Loaded events are appended to the adapter helper's data list and
 * the adapter is refreshed. Each row shows a name, a description and an image through one reused
 * ImageTextHolder. A tap opens AdvertiseMessageDetailActivity with the event's content, name and
 * update time, packed as a SimpleMessage. An empty-state view shows while the adapter has no
 * items.
 */
package com.tellador.customer.messageCenter

import android.os.Bundle
import androidx.core.os.bundleOf
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.ActivityTypeMessageListBinding
import com.tellador.customer.model.MessageModel
import com.tellador.customer.model.entity.res.HotEventsMessageResult
import com.tellador.customer.model.entity.res.SimpleMessage
import com.tellador.customer.util.AdapterUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.adapter.ImageTextHolder
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.widget.DensityUtils

class HotEventMessageActivity : BaseLifeCycleActivity() {

    private val rootBinding by lazy {
        ActivityTypeMessageListBinding.bind(
            ActivityEt.getContentRootView(
                this
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_type_message_list)
        ViewUtil.setTitle(this, DensityUtils.getString(R.string.pop_activity))

        // Attaching first creates the adapter that the empty-layout builder later takes from
        // myRecyclerView.
        val helper = RecyclerViewAdapterHelper<HotEventsMessageResult>()
        helper.attachRecyclerView(
            this,
            R.layout.item_hotevents_type_message_list,
            rootBinding.myRecyclerView
        )
        helper.setShowDivider(false)
        val dataList = helper.getDataList()
        // Appends each loaded batch to the helper's list, then refreshes the adapter; a null data
        // list drops the batch.
        val addDataUnit = { list: List<HotEventsMessageResult> ->
            dataList?.addAll(list)
            AdapterUtils.applyToAdapter(rootBinding.myRecyclerView, null)
        }

        val vh = ImageTextHolder()
        // The shared holder is re-pointed at this row's title, description and image views on
        // every bind, before any text or image is set.
        helper.itemBindListener = setItemBindListener@{ holder, item ->
            item ?: return@setItemBindListener
            with(vh) {
                setPrimaryTextView(holder.getView(R.id.titleTv))
                setSecondaryTextView(holder.getView(R.id.descTv))
                setImageView(holder.getView(R.id.imgIv))
                // A missing name shows as an empty title instead of null.
                setPrimaryText(item.name ?: "")
                setSecondaryText(item.content + "")
                loadImageWithPlaceholder(item.img)
            }
        }
        // Unlike the announcement list, a null item is not skipped: the detail then gets null
        // content and title and a time of 0L.
        helper.onItemClickListener = { position, item ->
            ThreadUtils2.runOnUiThread {
                ActivityNavigator.start(
                    this,
                    AdvertiseMessageDetailActivity::class.java,
                    bundleOf("simpleMsg" to SimpleMessage(item?.content, item?.name, item?.updateTime ?: 0L)),
                    true,
                    null
                )
            }
        }
        // Shows the placeholder whenever the adapter is missing or has zero items.
        EmptyLayoutHelper.Builder().setContext(this).setEmptyIconRes(R.mipmap.ic_empty_act)
            .setEmptyText("暂无任何热门活动哦～")
            .inflateEmptyView(rootBinding.contentFrameContainer)
            .setIsEmptyFunc { (rootBinding.myRecyclerView.adapter?.itemCount ?: 0) == 0 }
            .setAdapter(rootBinding.myRecyclerView.adapter).attachTo(rootBinding.contentFrameContainer)

        // Only page 0 is requested here; each list the model delivers is appended through
        // addDataUnit.
        MessageModel.getInstance().loadHotEvents(this, MessageModel.TYPE_THREE, 0) { dList ->
            addDataUnit(dList)
        }
    }

}
