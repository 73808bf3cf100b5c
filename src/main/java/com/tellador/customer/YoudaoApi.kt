/*
 * Runs Youdao SDK translation lookups from coroutines and hands each TranslateResult to a callback
 * on the main thread. translate launches in a main-thread scope and switches to IO. There it turns
 * the SDK's listener callback into a suspending call with suspendCancellableCoroutine. Control
 * then returns to Main before the callback runs.
 */
package com.tellador.customer

import com.youdao.sdk.app.Language
import com.youdao.sdk.ydtranslate.Translate
import com.youdao.sdk.ydtranslate.TranslateErrorCode
import com.youdao.sdk.ydtranslate.TranslateListener
import com.youdao.sdk.ydtranslate.TranslateParameters
import com.youdao.sdk.ydtranslate.Translator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * 有道翻译: 生成翻译参数, 在后台查询, 结果回到主线程交给回调
 */
object YoudaoApi {

    /**
     * SupervisorJob keeps one failed or cancelled translation from cancelling the others.
     * Dispatchers.Main is why callbacks run on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * 一次翻译的结果, 成功时 [translate] 带译文, 失败时 [errorCode] 说明原因
     */
    class TranslateResult(
        val isSuccess: Boolean,
        val translate: Translate?,
        val errorCode: TranslateErrorCode?
    )

    /**
     * 从 [from] 翻译到 [to] 的参数, [Language.AUTO] 表示自动识别源语言
     */
    fun buildTranslateParameters(from: Language, to: Language): TranslateParameters =
        TranslateParameters.Builder().from(from).to(to).build()

    /**
     * 翻译 [input]; 取消返回的 Job 后不再回调
     */
    fun translate(
        parameters: TranslateParameters,
        input: String,
        requestId: String,
        callback: (TranslateResult) -> Unit
    ): Job = scope.launch {
        val result = withContext(Dispatchers.IO) {
            // Suspends until the listener fires. The isActive checks skip resuming after the job
            // has been cancelled, and skip a second resume, which would throw.
            suspendCancellableCoroutine<TranslateResult> { continuation ->
                Translator.getInstance(parameters).lookup(input, requestId, object : TranslateListener {
                    override fun onResult(result: Translate, input: String, requestId: String) {
                        if (continuation.isActive) continuation.resume(TranslateResult(true, result, null))
                    }

                    override fun onError(code: TranslateErrorCode, requestId: String) {
                        if (continuation.isActive) continuation.resume(TranslateResult(false, null, code))
                    }
                })
            }
        }
        // Runs on Main after withContext returns. If the Job was cancelled while waiting, the
        // suspension throws CancellationException, so this line is never reached.
        callback(result)
    }
}
