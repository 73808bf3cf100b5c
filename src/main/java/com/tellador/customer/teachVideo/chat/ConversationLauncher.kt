/*
 * Opens SmConversationActivity for one conversation. It packs the lowercased conversation type
 * name, the target id and any extra caller entries into a single bundle, then hands it to
 * ActivityNavigator.
 */
package com.tellador.customer.teachVideo.chat

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.ixsatix.bclient.stores.util.ActivityNavigator
import io.rong.imlib.model.Conversation
import java.util.Locale

/**
 * 启动对话界面
 */
object ConversationLauncher {
    fun launch(
        context: Context,
        type: Conversation.ConversationType,
        targetId: String,
        bundle: Bundle? = null
    ) {
        val data = bundleOf(
            "ConversationType" to type.getName().lowercase(Locale.getDefault()),
            "targetId" to targetId
        )
        // putAll runs after the base keys, so a caller bundle holding ConversationType or targetId
        // overrides them.
        if (bundle != null) {
            data.putAll(bundle)
        }
        ActivityNavigator.start(
            context, SmConversationActivity::class.java, data, true, null
        )
    }
}
