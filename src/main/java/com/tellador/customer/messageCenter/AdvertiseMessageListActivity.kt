/*
 * Lists system announcements of MessageModel.TYPE_TWO in a RecyclerView, starting with page 0.
 * RecyclerViewAdapterHelper owns the adapter and its data list. The load callback appends results
 * to that list and then refreshes the adapter through AdapterUtils. Each row is drawn by the bind
 * listener through one shared ImageTextHolder. A tap copies the row's content, title and time into
 * a SimpleMessage and opens AdvertiseMessageDetailActivity. An empty-state view covers the list
 * while the adapter has no items.
 */
package com.tellador.customer.messageCenter

import android.os.Bundle
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.ActivityTypeMessageListBinding
import com.tellador.customer.model.MessageModel
import com.tellador.customer.model.entity.res.MessageResult
import com.tellador.customer.model.entity.res.SimpleMessage
import com.tellador.customer.util.AdapterUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.adapter.ImageTextHolder
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.util.ActivityNavigator
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AdvertiseMessageListActivity : BaseLifeCycleActivity() {
    private val rootBinding by lazy {
        ActivityTypeMessageListBinding.bind(
            ActivityEt.getContentRootView(
                this
            )
        )
    }
    /**
     * Same pattern as the detail screen, so a row's time and the detail page's time read alike.
     */
    private val dateFormat: DateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_type_message_list)
        ViewUtil.setTitle(this, getString(R.string.system_notification))

        // attachRecyclerView creates the adapter, which the empty-layout builder below reads from
        // myRecyclerView, so it has to run before that builder.
        val helper = RecyclerViewAdapterHelper<MessageResult>()
        helper.attachRecyclerView(
            this,
            R.layout.item_advertise_type_message_list,
            rootBinding.myRecyclerView
        )
        helper.setShowDivider(false)
        // The helper's own backing list; appending to it is how rows reach the adapter, and a null
        // list means loaded data is silently dropped.
        val dataList = helper.getDataList()
        // Appends rather than replaces, so calling it for later pages would extend the list; it
        // then refreshes the adapter so new rows appear.
        val addDataUnit = { list: List<MessageResult> ->
            dataList?.addAll(list)
            AdapterUtils.applyToAdapter(rootBinding.myRecyclerView, null)
        }

        // One holder is reused for every row, so each bind must first point it at the current
        // row's views before setting text, or text would land in a previous row.
        val vh = ImageTextHolder()

        helper.itemBindListener = setItemBindListener@{ holder, item ->
            item ?: return@setItemBindListener
            with(vh) {
                setPrimaryTextView(holder.getView(R.id.titleTv))
                setSecondaryTextView(holder.getView(R.id.descTv))
                // updateTime is treated as epoch milliseconds by Date.
                val cTimeStamp = dateFormat.format(Date(item.updateTime))
                ViewDataBinder.bindHolder(holder, R.id.timeText, cTimeStamp)//设置发送时间
                ViewDataBinder.bindHolder(holder, R.id.labelImgIv, R.mipmap.ic_msg_tyoe_system)//设置标签图
                setPrimaryText(item.title)
                setSecondaryText(item.content)
            }
        }
        helper.onItemClickListener = setOnItemClickListener@{ position, item ->
            item ?: return@setOnItemClickListener
            val content = item.content
            val title = item.title
            val updateTime = item.updateTime
            // Only these three fields travel to the detail screen, under the same "simpleMsg" key
            // it reads.
            val message = SimpleMessage(content, title, updateTime)
            val bundle = Bundle().apply {
                putParcelable("simpleMsg", message)
            }
            ThreadUtils2.runOnUiThread {
                ActivityNavigator.start(
                    this,
                    AdvertiseMessageDetailActivity::class.java,
                    bundle,
                    true,
                    null
                )
            }
        }
        // The empty check treats a missing adapter the same as zero items, so the placeholder
        // shows until the first non-empty page arrives.
        EmptyLayoutHelper.Builder().setContext(this).setEmptyIconRes(R.mipmap.ic_empty_board)
            .setEmptyText("暂无任何系统公告哦～")
            .inflateEmptyView(rootBinding.contentFrameContainer)
            .setIsEmptyFunc { (rootBinding.myRecyclerView.adapter?.itemCount ?: 0) == 0 }
            .setAdapter(rootBinding.myRecyclerView.adapter).attachTo(rootBinding.contentFrameContainer)

        // Requests page 0 only; every delivered list is appended to the rows via addDataUnit.
        MessageModel.getInstance().loadMessagesPage(this, MessageModel.TYPE_TWO, 0) { dList ->
            addDataUnit(dList)
        }

    }

}
