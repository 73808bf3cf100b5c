/*
 * Writes one chat message's content to a text file under the app's documents folder when invoked,
 * then toasts the saved path.
 */
package com.tellador.customer.teachVideo.chat

import android.os.Environment
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import io.rong.imlib.model.Message
import java.io.File

/**
 * 存储权限通过后, 把消息的文字存成文本文件 (以发送时间命名)
 */
internal class SaveMessageCallback(
    private val fragment: SmConversationFragment,
    private val message: Message
) : () -> Unit {
    override fun invoke() {
        val context = fragment.context ?: return
        // Falls back to internal storage when external storage is unavailable.
        val folder = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) ?: context.filesDir
        folder.mkdirs()
        val file = File(folder, "message_${message.sentTime}.txt")
        file.writeText(message.content)
        ToastUtils.showShort(context.getString(R.string.msg_saved_to, file.absolutePath))
    }
}
