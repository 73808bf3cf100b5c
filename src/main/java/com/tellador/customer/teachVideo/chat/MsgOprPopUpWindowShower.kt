/*
 * Shows a row of message actions in a focusable PopupWindow below an anchor view. Each entry
 * inflates one item view whose click goes to the caller's callback, and closing the window by any
 * means is reported through onDismiss.
 */
package com.tellador.customer.teachVideo.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.aoaojao.app.global.R
import com.tellador.customer.model.entity.EditIndustryOprEntity
import com.tellador.customer.view.adapter.base.ViewHolder

/**
 * 消息长按后在消息下方弹出的一排操作
 */
internal class MsgOprPopUpWindowShower(private val anchor: View) {
    /**
     * Holds the open window so dismiss can close it; null when none is open.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * 菜单关闭后调用, 无论是点了操作还是点了外面
     */
    var onDismiss: (() -> Unit)? = null

    fun show(entries: List<EditIndustryOprEntity>, onItemClick: (ViewHolder, EditIndustryOprEntity) -> Unit) {
        val row = LinearLayout(anchor.context).apply {
            orientation = LinearLayout.HORIZONTAL
        }
        val inflater = LayoutInflater.from(anchor.context)
        entries.forEach { entry ->
            val itemView = inflater.inflate(R.layout.item_msg_opr_layout, row, false)
            itemView.findViewById<TextView>(R.id.content)!!.text = entry.content
            val holder = ViewHolder(itemView)
            // One holder is created per item and handed to the click callback, so the caller can
            // reach the clicked item's view.
            itemView.setOnClickListener { onItemClick(holder, entry) }
            row.addView(itemView)
        }
        // The last argument makes the window focusable, so a tap outside closes it and runs the
        // dismiss listener.
        popupWindow = PopupWindow(
            row, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
        ).apply {
            setOnDismissListener { onDismiss?.invoke() }
            showAsDropDown(anchor)
        }
    }

    fun dismiss() {
        // Does nothing when no window is open.
        popupWindow?.dismiss()
        popupWindow = null
    }
}
