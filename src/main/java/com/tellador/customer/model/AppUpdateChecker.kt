/*
 * Starts an asynchronous check for an app update. checkUpdate forwards to requestUpdate, which
 * either reports an error at once for one excluded device model or enqueues a GET of the update
 * JSON on the shared download call factory. UpdateCallback then routes the result to the consumer
 * or to onError.
 */
package com.tellador.customer.model

import android.content.Context
import android.os.Build
import androidx.core.util.Consumer
import com.tellador.customer.helper.DownloadCallFactory
import com.tellador.customer.model.entity.res.AndroidUpdateResp
import okhttp3.CacheControl
import okhttp3.Request

class AppUpdateChecker {

    // With -Dapp.server the update file is read from the stand-in server's object storage.
    private val updateUrl = (System.getProperty("app.server") ?: "https://updates.example") +
        "/androidApk/android_c_client/androidc_update.json"

    private fun requestUpdate(
        context: Context,
        appServerType: String,
        consumer: Consumer<AndroidUpdateResp>,
        onError: (() -> Unit)?
    ) {
        // The update check is skipped on this device model
        if (Build.MODEL == "vivo X5Pro D") {
            // onError is nullable, so when it is null this device gets no callback at all.
            onError?.invoke()
            return
        }
        // FORCE_NETWORK bypasses any cached copy, so each check asks the server for the update
        // file rather than reusing a stored response.
        val request = Request.Builder()
            .url(updateUrl)
            .cacheControl(CacheControl.FORCE_NETWORK)
            .get()
            .build()
        DownloadCallFactory.instance.newCall(request).enqueue(UpdateCallback(onError, consumer))
    }

    /**
     * 检查app更新
     */
    fun checkUpdate(
        context: Context,
        appServerType: String,
        consumer: Consumer<AndroidUpdateResp>,
        onError: (() -> Unit)?
    ) {
        requestUpdate(context, appServerType, consumer, onError)
    }
}
