/*
 * Runs one dictation session at a time over a single shared connection. connect clears the
 * sentence map and opens the socket, and onOpen hands the socket to the page through openCallback.
 * Each result frame is merged into the map, and the last frame or any error ends the session by
 * posting one WebSocketMessage to messages. openCallback must be set before the connection opens,
 * or onOpen has no one to hand the socket to.
 */
package com.tellador.customer.websocket

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.TreeMap

/**
 * 语音听写的 WebSocket 连接: [IatFrameSender] 发送音频帧, 服务端返回的分段结果 (wpgs 动态修正)
 * 在这里拼成整句, 最后一帧 (status 2) 到达后把整句交给观察者. 连接失败或服务端报错时交出空文本.
 */
object WebSocketEcho {

    /**
     * 一次识别的结果
     */
    class WebSocketMessage(val text: String?)

    /** 听写服务地址: 设置 app.iat 指向它 (-Dapp.iat=ws://127.0.0.1:PORT, 见 stubs/iat); 没有设置时没有可连的服务 */
    private val serverUrl: String?
        get() = System.getProperty("app.iat")

    private val client by lazy { OkHttpClient() }
    /**
     * postValue is used throughout because OkHttp calls the listener on its own threads.
     */
    private val messages = MutableLiveData<WebSocketMessage>()
    private var openCallback: ((WebSocket) -> Unit)? = null
    private var webSocket: WebSocket? = null

    /** 句子序号 -> 句子, 按序号拼成整句 */
    private val sentences = TreeMap<Int, String>()

    private val listener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            this@WebSocketEcho.webSocket = webSocket
            openCallback?.invoke(webSocket)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val frame = JsonParser.parseString(text).asJsonObject
            // A missing code counts as success; any other code ends the session with empty text.
            if ((frame.get("code")?.asInt ?: 0) != 0) {
                finish(webSocket, "")
                return
            }
            val data = frame.getAsJsonObject("data") ?: return
            data.getAsJsonObject("result")?.let { addResult(it) }
            if (data.get("status")?.asInt == 2) {
                // The result in this same frame is merged first, so the joined text includes it.
                finish(webSocket, sentences.values.joinToString(""))
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            t.printStackTrace()
            // Clears the field only if it still holds this socket, so a newer connection is kept;
            // finish does the same.
            if (this@WebSocketEcho.webSocket == webSocket) this@WebSocketEcho.webSocket = null
            messages.postValue(WebSocketMessage(""))
        }
    }

    /**
     * 一段结果: sn 是句子序号; pgs 为 rpl 时, 它替换 rg 范围内的句子
     */
    @Synchronized
    private fun addResult(result: JsonObject) {
        if (result.get("pgs")?.asString == "rpl") {
            val range = result.getAsJsonArray("rg")
            // Example: with {1: "he", 2: "lo wor"}, a result with sn 3, rg [2, 2] and words "llo
            // world" removes 2 and stores 3, and the join gives "hello world". Only the first
            // candidate of each word is used.
            for (sn in range[0].asInt..range[1].asInt) {
                sentences.remove(sn)
            }
        }
        val words = StringBuilder()
        result.getAsJsonArray("ws")?.forEach { word ->
            word.asJsonObject.getAsJsonArray("cw")?.firstOrNull()?.let {
                words.append(it.asJsonObject.get("w").asString)
            }
        }
        sentences[result.get("sn").asInt] = words.toString()
    }

    private fun finish(socket: WebSocket, text: String) {
        socket.close(1000, null)
        if (webSocket == socket) webSocket = null
        messages.postValue(WebSocketMessage(text))
    }

    /**
     * 开始新的一次识别前清空上次的句子
     */
    @Synchronized
    fun init() {
        sentences.clear()
    }

    /**
     * 连接打开后回调, 交出可以发送音频帧的 WebSocket
     */
    fun setOpenCallback(callback: (WebSocket) -> Unit) {
        openCallback = callback
    }

    fun connect() {
        init()
        // Without a configured URL, the observer still gets an answer: an empty result, posted at
        // once.
        val url = serverUrl ?: return messages.postValue(WebSocketMessage(""))
        client.newWebSocket(Request.Builder().url(url).build(), listener)
    }

    fun observe(owner: LifecycleOwner, observer: Observer<WebSocketMessage>) {
        // 只交出此后的识别结果: 上一个页面的结果不再重放给新的观察者
        val last = messages.value
        // The comparison is by identity, so a new message with the same text as the last one is
        // still delivered.
        messages.observe(owner) { if (it !== last) observer.onChanged(it) }
    }

    /**
     * 页面退出: 移除它的观察者, 关闭连接
     */
    fun release(owner: LifecycleOwner) {
        messages.removeObservers(owner)
        openCallback = null
        webSocket?.close(1000, null)
        webSocket = null
    }
}
