/*
 * Shows a list of order-type messages from page 0. RecyclerViewAdapterHelper creates the adapter
 * on the RecyclerView and exposes its data list. The loaded page is appended to that list, and the
 * RecyclerView is then refreshed through AdapterUtils. Each bound row shows product title, image,
 * count, order status and a date tag, and reports the message as read. An empty-state view is
 * attached that treats a zero item count as empty.
 */
package com.tellador.customer.messageCenter

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.ActivityTypeMessageListBinding
import com.tellador.customer.model.MessageModel
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.eventbus.UpdateMessageReadCount
import com.tellador.customer.model.entity.res.MessageResult
import com.tellador.customer.model.entity.type.OrderStatusType
import com.tellador.customer.util.AdapterUtils
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.OrderDetailActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.adapter.ImageTextHolder
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt

//订单消息列表
class OrderMessageListActivity : BaseLifeCycleActivity() {

    private val rootBinding: ActivityTypeMessageListBinding by lazy {
        ActivityTypeMessageListBinding.bind(ActivityEt.instance.getContentRootView(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_type_message_list)
        ViewUtil.setTitle(this, AppEt.getStringOf(R.string.order_message))

        val recyclerViewAdapterHelper = RecyclerViewAdapterHelper<MessageResult>()
        recyclerViewAdapterHelper.attachRecyclerView(
            this,
            R.layout.item_order_type_message_list,
            rootBinding.myRecyclerView
        )
        recyclerViewAdapterHelper.setShowDivider(false)

        // getDataList may return null, in which case addDataUnit drops the loaded results.
        val dataList = recyclerViewAdapterHelper.getDataList()
        val addDataUnit: (List<MessageResult>) -> Unit = {
            dataList?.addAll(it)
            AdapterUtils.applyToAdapter(rootBinding.myRecyclerView, null)
        }

        val viewBinderHelper = ImageTextHolder()
        // Runs on every bind, including rebinds after scrolling, so messageRead is requested again
        // each time a row is bound. The shared ImageTextHolder is pointed at this holder's views
        // first, because its setters write to whichever views were set last.
        recyclerViewAdapterHelper.itemBindListener = setItemBindListener@{ holder, t ->
            t ?: return@setItemBindListener
            viewBinderHelper.setPrimaryTextView(holder.getView(R.id.titleTv) as TextView)
            viewBinderHelper.setSecondaryTextView(holder.getView(R.id.countTv) as TextView)
            viewBinderHelper.setImageView(holder.getView(R.id.imgIv) as ImageView)
            ViewDataBinder.instance.bindHolder(
                holder,
                R.id.labelImgIv,
                R.mipmap.ic_msg_type_order
            )
            viewBinderHelper.setPrimaryText(t.title)
            viewBinderHelper.loadImageWithPlaceholder(t.productImg)
            viewBinderHelper.setSecondaryText("数量：" + t.productCount)

            ThreadUtils2.post {
                // The status lookup is posted through ThreadUtils2 instead of being done inline.
                // It turns the numeric orderStatus into display text.
                val orderStatusData = OrderStatusType.getOrderStatusStringByType(t.orderStatus.toInt())
                ViewDataBinder.instance.bindHolder(holder, R.id.statusTextTv, orderStatusData)
            }

            ViewDataBinder.instance.bindHolder(holder, R.id.timeTextV, ViewDataBinder.instance.createDateTag(t.updateTime))

            holder.itemView.setOnClickListener {
                //跳转订单详情
                OrderDetailActivity.launch(it.context, t.outId)
            }

            // On success, an UpdateMessageReadCount event is posted for other screens to refresh
            // their counts. Failures are ignored by the empty callback.
            VideoModel.messageRead(this, t.id, {
                EventBusUtils.post(UpdateMessageReadCount())
            }, {

            })
        }
        val builder = EmptyLayoutHelper.Builder()
            .setContext(this)
            .setEmptyIconRes(R.mipmap.ic_empty_order)
            .setEmptyText("暂无任何订单消息哦～")
            .inflateEmptyView(rootBinding.contentFrameContainer)
            .setIsEmptyFunc {
                // The adapter is read each time the check runs. Elvis binds tighter than ==, so a
                // null adapter counts as 0 items and is treated as empty.
                val adapter = rootBinding.myRecyclerView.adapter
                adapter?.itemCount ?: 0 == 0
            }.setAdapter(rootBinding.myRecyclerView.adapter)
        rootBinding.contentFrameContainer.let {
            builder.attachTo(it)
        }
        //请求数据
        MessageModel.getInstance().loadMessagesPage(this, MessageModel.TYPE_ONE, 0) { messageResults ->
            addDataUnit(messageResults)
        }
    }


}
