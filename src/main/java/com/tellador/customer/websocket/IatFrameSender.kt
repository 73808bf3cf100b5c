/*
 * Splits raw 16 kHz 16-bit PCM audio into JSON frames, base64-encodes each chunk and sends it over
 * an OkHttp WebSocket. sendAudio picks the frame type from frameState. Only the opening frame
 * carries the common and business sections; later frames carry just the data section. finish sends
 * a closing frame with empty audio and resets the state. One instance therefore follows one
 * stream, with sendAudio called any number of times and then finish.
 */
package com.tellador.customer.websocket

import com.blankj.utilcode.util.EncodeUtils
import com.google.gson.JsonObject
import java.util.Arrays
import okhttp3.WebSocket

class IatFrameSender {
    /**
     * Values written into data.status: 0 opens a session, 1 marks a middle frame, 2 closes it.
     */
    private var firstStatus = 0
    private val continueStatus = 1
    private val lastStatus = 2
    /**
     * Starts at 0. sendAudio moves it to 1 after sending the opening frame, and finish moves it
     * back to 0.
     */
    private var frameState = firstStatus
    private fun sendContinueFrame(webSocket: WebSocket, dst: ByteArray, len: Int) {
        println("xxxx addContinueFrame")
        val frame = JsonObject()
        val data = JsonObject()
        data.addProperty("status", continueStatus)
        data.addProperty("format", "audio/L16;rate=16000")
        data.addProperty("encoding", "raw")
        // Copies only the first len bytes, so any unused tail of a reused buffer is not sent. If
        // len exceeds dst.size, Arrays.copyOf pads the copy with zeros.
        val arry = Arrays.copyOf(dst, len)
        data.addProperty("audio", EncodeUtils.base64Encode2String(arry))

        frame.add("data", data)
        webSocket.send( frame.toString())
    }

    private fun sendLastFrame(webSocket: WebSocket) {
        println("xxxx addLastFrame")
        val frame = JsonObject()
        val data = JsonObject()
        data.addProperty("status", lastStatus)
        // The closing frame carries no audio, only the end marker.
        data.addProperty("audio", "")
        data.addProperty("format", "audio/L16;rate=16000")
        data.addProperty("encoding", "raw")
        frame.add("data", data)
        webSocket.send(frame.toString())
    }

    private fun sendFirstFrame(webSocket: WebSocket, dst: ByteArray, len: Int) {
        println("xxx addStatusFirstFrame")
        val frame = JsonObject()
        val common = JsonObject()
        val business = JsonObject()
        val data = JsonObject()
        // The account and recognition settings go only in this opening frame.
        common.addProperty("app_id", "YOUR_APP_ID")
        business.addProperty("language", "zh_cn")
        business.addProperty("domain", "iat")
        business.addProperty("accent", "mandarin")
        business.addProperty("nunum", 1)
        business.addProperty("ptt", 0) //标点符号
        business.addProperty("dwa", "wpgs") //流式返回
        data.addProperty("status", firstStatus)
        data.addProperty("format", "audio/L16;rate=16000")
        data.addProperty("encoding", "raw")
        val arry = Arrays.copyOf(dst, len)
        data.addProperty("audio", EncodeUtils.base64Encode2String(arry))
        frame.add("common", common)
        frame.add("business", business)
        frame.add("data", data)
        webSocket.send(frame.toString())
    }

    fun sendAudio(webSocket: WebSocket, byteBuffer: ByteArray, len: Int) {
        // 1280 bytes is 640 samples of 16-bit audio, which is 40 ms at 16 kHz on one channel.
        val interval =1280
        // Input shorter than one chunk is sent whole as a single frame.
        if (len < interval) {
            if (frameState == firstStatus) {
                sendFirstFrame(webSocket, byteBuffer,len)
                frameState = continueStatus
            } else {
                sendContinueFrame(webSocket, byteBuffer,len)
            }
        } else {
            // For example, with len 3000 the loop sends [0,1280), [1280,2560) and [2560,3000), so
            // the chunks hold 1280, 1280 and 440 bytes.
            var start = 0
            while (true) {
                var end = start + interval
                if (end > len) end = len
                // Clamping to the array size keeps copyOfRange in bounds when len is larger than
                // the buffer.
                if (end > byteBuffer.size) end = byteBuffer.size
                val selectData = byteBuffer.copyOfRange(start,end)
                if(selectData.isNotEmpty()){
                    if (frameState == firstStatus) {
                        sendFirstFrame(webSocket, selectData, selectData.size)
                        frameState = continueStatus
                    } else {
                        sendContinueFrame(webSocket, selectData, selectData.size)
                    }
                }
                // Stops after the chunk that reaches len or the end of the array.
                if(end == len || end == byteBuffer.size) break
                start = end
            }
        }
    }

    fun finish(webSocket: WebSocket){
        println("xxxx send last frame")
        // sendLastFrame does not read frameState. The reset afterwards makes the next sendAudio
        // call open a fresh session with the common and business sections.
        frameState = lastStatus
        sendLastFrame(webSocket)
        frameState = firstStatus
    }
}
