/*
 * Lists the group conversations known to the RongIM client in a RecyclerView built in code. The
 * list starts empty and is reread from the client on every resume; each row shows the target id
 * and latest message and opens the conversation through ConversationLauncher when tapped.
 */
package com.tellador.customer.teachVideo.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

/**
 * 群组: 有消息的群会话, 显示群 id 和最新一条消息, 点击进入会话
 */
class GroupFragment : Fragment() {

    private lateinit var groupAdapter: ListSimpleAdapter<Conversation>

    /**
     * The view is created in code as a bare RecyclerView, which lets onViewCreated cast it back.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts empty; data only arrives in onResume.
        groupAdapter = ListSimpleAdapter(requireContext(), ArrayList(), R.layout.item_rongim_group_layout)
        // The click listener is set again on every bind, so a recycled row always opens the
        // conversation it now shows.
        groupAdapter.bindCallback = { holder, conversation, _ ->
            if (holder != null) {
                // The group is shown by its target id, not by a name.
                holder.itemView.findViewById<TextView>(R.id.groupNameTv)!!.text = conversation.targetId
                // A conversation without a latest message shows empty text.
                holder.itemView.findViewById<TextView>(R.id.latestMessageTv)!!.text =
                    conversation.latestMessage?.content ?: ""
                holder.itemView.setOnClickListener {
                    ConversationLauncher.launch(it.context, conversation.conversationType, conversation.targetId)
                }
            }
        }
        (view as RecyclerView).adapter = groupAdapter
    }

    override fun onResume() {
        super.onResume()
        // Rereading on each resume picks up groups and messages that changed while another screen
        // was in front.
        groupAdapter.setData(RongIMClient.getInstance().getConversationList(Conversation.ConversationType.GROUP))
    }
}
