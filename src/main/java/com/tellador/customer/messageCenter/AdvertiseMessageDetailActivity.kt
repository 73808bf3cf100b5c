/*
 * Shows a single announcement passed in by the list screens under the "simpleMsg" extra. In
 * onCreate the layout is inflated first, and only then is the lazy binding touched, which binds to
 * the activity's content root and fills the title, time and body views. With no message extra, the
 * views keep their layout defaults, and a message without an update time shows the current time.
 */
package com.tellador.customer.messageCenter

import android.os.Bundle
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.ActivityAdvertiseMessagedetailBinding
import com.tellador.customer.model.entity.res.SimpleMessage
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.ActivityEt
import java.text.SimpleDateFormat
import java.util.Locale

class AdvertiseMessageDetailActivity : BaseLifeCycleActivity() {
    /**
     * 当前信息数据
     */
    private var message: SimpleMessage? = null

    /**
     * Lazy, so it binds to the content root only on first use; it must not be read before
     * setContentView has run.
     */
    private val rootBinding by lazy {
        ActivityAdvertiseMessagedetailBinding.bind(
            ActivityEt.getContentRootView(
                this
            )
        )
    }

    /**
     * Pattern gives year/month/day then 24-hour time, e.g. a value renders as "yyyy/MM/dd HH:mm"
     * with zero-padded two-digit fields, in the device locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advertise_messagedetail)
        // The key must match the one the list activities put the SimpleMessage under; otherwise
        // message stays null and nothing is filled in.
        message = intent?.getParcelableExtra("simpleMsg")
        ViewUtil.setTitle(this, getString(R.string.announcement_details))
        message?.apply {
            rootBinding.titleTv.text = message?.title
            rootBinding.timeTv.text =
                dateFormat.format(message?.updateTime ?: System.currentTimeMillis())
            rootBinding.contentTv.text = message?.content

        }
    }

}
