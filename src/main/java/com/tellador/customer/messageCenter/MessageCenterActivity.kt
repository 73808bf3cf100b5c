/*
 * Shows a message center with three category rows (order, system notice, hot events), each showing
 * an icon, a title and the content of the first loaded message of that row's type. onCreate binds
 * the RecyclerView to an empty list, starts loading messages into messageResults, and fills the
 * three rows in a delayed block. The bind callback looks up content by type at bind time, so a row
 * shows a subtitle only once both the rows and the messages are present. Tapping a row opens a
 * category screen chosen by its adapter position, and a button stops or resumes JPush.
 */
package com.tellador.customer.messageCenter

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jpush.android.api.JPushInterface
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.ActivityMessageCenterBinding
import com.tellador.customer.model.MessageModel
import com.tellador.customer.model.entity.res.MessageResult
import com.tellador.customer.util.AdapterUtils
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.widget.DensityUtils

class MessageCenterActivity : BaseLifeCycleActivity() {

    private val rootBinding: ActivityMessageCenterBinding by lazy {
        ActivityMessageCenterBinding.bind(ActivityEt.instance.getContentRootView(this))
    }
    private var adapter: ListSimpleAdapter<MessageItem>? = null
    /**
     * These are 1-based row numbers: itemClick compares positions against index - 1, so order maps
     * to position 0, system to 1 and hot events to 2. The delayed block in onCreate must add rows
     * in that same order.
     */
    private val orderIndex = 1                                  //订单信息
    private val systemIndex = orderIndex + 1                    //系统公告
    private val hotEventIndex = systemIndex + 1                 //活动热点
    /**
     * Written only by the loadMessages callback and read by findMessageOfType during binding.
     */
    private val messageResults = ArrayList<MessageResult>()

    /**
     * type is assigned after construction from a MessageModel type constant. An iconRes of -1
     * makes the bind callback skip setting an image.
     */
    class MessageItem(val name: String = "", val iconRes: Int = -1) {
        var type: Int = -1
    }

    private fun initRecyclerView(list: ArrayList<MessageItem>) {
        rootBinding.myRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = ListSimpleAdapter(this, list, R.layout.item_layout_msg_list)
        rootBinding.myRecyclerView.adapter = adapter
        adapter?.bindCallback = { holder: ViewHolder?, data: MessageItem?, _: Int ->
            if (holder != null && data != null) {
                val imgIv = holder.getView(R.id.imgIv) as ImageView     //图片
                val titleTv = holder.getView(R.id.titleTv) as TextView   //标题
                val subTitleTv = holder.getView(R.id.subTitleTv) as TextView //摘要
                // Gives null, and so an empty subtitle, when messages have not arrived yet or none
                // has this row's type.
                val messageResult = findMessageOfType(data.type)
                subTitleTv.text = messageResult?.content ?: ""
                if (data.iconRes != -1)
                    ThreadUtils2.post {
                        imgIv.setImageResource(data.iconRes)
                    }
                titleTv.text = data.name
                holder.itemView.setOnClickListener {
                    // The position is read when the click happens, not when the row is bound, so
                    // it reflects the row's current place.
                    itemClick(holder.bindingAdapterPosition, data)
                }
            }
        }

        // Builds a divider inset 15dp on the left and right. GradientDrawable.setPadding exists
        // only from API 29 (Q), so older versions wrap the drawable in an InsetDrawable with the
        // same insets.
        val decoration =
            ViewUtil.createHorizontalDivider(
                this,
                1
            ) { it: GradientDrawable ->
                var rt: Drawable = it
                val c1 =
                    DensityUtils.dpToPx(15f)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    it.setPadding(c1, 0, c1, 0)
                } else {
                    rt =
                        InsetDrawable(
                            it,
                            c1,
                            0,
                            c1,
                            0
                        )
                }
                rt
            }
        rootBinding.myRecyclerView.addItemDecoration(decoration)
    }

    private fun itemClick(index: Int, data: MessageItem) {
        // Any position outside 0..2, such as RecyclerView.NO_POSITION (-1), falls through to the
        // else branch and opens the order list.
        when (index) {
            //点击事件
            orderIndex - 1 -> ThreadUtils2.post {
                ActivityNavigator.start(
                    this,
                    OrderMessageListActivity::class.java,
                    null,
                    true,
                    null
                )
            }
            //系统公告
            systemIndex - 1 -> ThreadUtils2.post {
                ActivityNavigator.start(
                    this,
                    AdvertiseMessageListActivity::class.java,
                    null,
                    true,
                    null
                )
            }
            //热点活动
            hotEventIndex - 1 -> ThreadUtils2.post {
                ActivityNavigator.start(
                    this@MessageCenterActivity,
                    HotEventMessageActivity::class.java,
                    null,
                    true,
                    null
                )
            }

            else -> ThreadUtils2.post {
                ActivityNavigator.start(
                    this@MessageCenterActivity,
                    OrderMessageListActivity::class.java,
                    null,
                    true,
                    null
                )
            }
        }
    }

    private fun findMessageOfType(type: Int): MessageResult? {
        return try {
            // first throws when no element matches, and the catch turns that into null.
            messageResults.first {
                type == it.type
            }
        } catch (e: Throwable) {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_center)

        ViewUtil.setTitle(this, DensityUtils.getString(R.string.message_center))

        val dataList: ArrayList<MessageItem> = ArrayList()
        //初始化RecyclerView
        initRecyclerView(dataList)
        //加载消息
        MessageModel.getInstance().loadMessages(this) {
            // The list is replaced rather than appended to, so a repeated callback does not
            // duplicate messages.
            messageResults.clear()
            messageResults.addAll(it)

            AdapterUtils.applyToAdapter(rootBinding.myRecyclerView, null)
        }

        // The rows are added in a delayed block after the adapter exists, then
        // notifyDataSetChanged rebinds them. The add order fixes the positions that itemClick
        // relies on.
        DelayHelper.delay(20) {
            val titleOne = getString(R.string.order_message)
            val messageItem = MessageItem(titleOne, R.mipmap.ic_msg_type_order)
            messageItem.type = MessageModel.TYPE_ONE
            dataList.add(messageItem)
            val titleTwo = getString(R.string.system_board)
            val messageItem2 =
                MessageItem(titleTwo, R.mipmap.ic_msg_tyoe_system)
            messageItem2.type = MessageModel.TYPE_TWO
            dataList.add(messageItem2)
            val titleThree = getString(R.string.pop_activity)
            val messageItem3 =
                MessageItem(titleThree, R.mipmap.ic_msg_type_hotevents)
            messageItem3.type = MessageModel.TYPE_THREE
            dataList.add(messageItem3)
            adapter?.notifyDataSetChanged()
        }

        rootBinding.openPushButtonTv.setOnClickListener {
            // The stop state is checked on each tap. The label names the action the next tap would
            // take: "open now" while push is stopped. Only the label changes here; openPushCl
            // keeps the visibility set below.
            if (!JPushInterface.isPushStopped(this)) {
                //推送开启中，关闭推送
                JPushInterface.stopPush(this)
                rootBinding.openPushButtonTv.text = getString(R.string.open_now)
            } else {
                JPushInterface.resumePush(this)
                rootBinding.openPushButtonTv.text = getString(R.string.close_now)
            }
        }

        // Initial state: when push is stopped, the container is shown with "open now"; when push
        // is running, the container is hidden.
        if (JPushInterface.isPushStopped(this)) {
            //已经关闭
            rootBinding.openPushButtonTv.text = getString(R.string.open_now)
            rootBinding.openPushCl.visibility = View.VISIBLE
        } else {
            rootBinding.openPushButtonTv.text = getString(R.string.close_now)
            rootBinding.openPushCl.visibility = View.GONE
        }
    }

    @Suppress("DEPRECATION")
    override fun onDestroy() {
        super.onDestroy()
        // Detaches the adapter from the RecyclerView before resetting it.
        rootBinding.myRecyclerView.adapter = null
        rootBinding.myRecyclerView.isEnabled = false
        adapter?.reset()
    }
}
