/*
 * Feedback web page whose JavaScript reaches the app through an "androidApp" bridge offering
 * openAlbums and formResult. The page address gets tel and name parameters only when both are
 * stored. Picked images go through GalleryUploadHelper, which receives the forwarded activity
 * results. On a successful upload, the page's getAlbumsUrl function is called with the url. A
 * non-empty formResult shows a toast and closes the screen.
 */
package com.tellador.customer.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.helper.AppUtils2
import com.tellador.customer.helper.GalleryUploadHelper
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseWebViewActivity
import com.ixsatix.bclient.stores.widget.DensityUtils
import app.config.AppConfig

class FeedBackActivity:BaseWebViewActivity() {

    override fun isJavaScriptEnabled(): Boolean = true

    override fun shouldUpdateTitle(): Boolean = false

    override fun setupWebView(webView: WebView) {
        webView.addJavascriptInterface(OpenAlbum(),"androidApp")
    }

    private var uploadHelper:GalleryUploadHelper? = null


    /**
     * Forwarding lets the upload helper handle the gallery's result; the helper is null until
     * onCreate sets it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        uploadHelper?.onActivityResult(requestCode,resultCode,data)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtil.setTitle(this, DensityUtils.getString(R.string.feed_back))
        val personNumber = PersistKeys.getTel()

        var userName = PersistKeys.getNickname()

        // With tel "123" and name "Ann" this gives "?tel=123&name=Ann"; if either is null or
        // empty, no parameters are added.
        val nameParameter =
            if (personNumber.isNullOrEmpty() || userName.isNullOrEmpty()) "" else "?tel=${personNumber}&name=${userName}"

        setCurrentUrl(AppConfig.questionUrl + nameParameter)

        uploadHelper = GalleryUploadHelper(
            this,
            AppUtils2.getPersistedInt(),
            AppUtils2.getPersistedString()
        )
        uploadHelper?.encodeKey = false

        uploadHelper?.uploadSuccessCallback = {
                url->
            val view = webView
            view?.post {
                // backslashes and quotes are escaped so the url stays a single JS string literal
                view.evaluateJavascript("javascript:getAlbumsUrl('${url.replace("\\", "\\\\").replace("'", "\\'")}')"){
                    println("getAlbumsUrl result = $it")
                }
            }
        }

        uploadHelper?.uploadFailureCallback = {

        }
    }

    /**
     * Because this starts at creation time, openAlbums calls in the first 500 ms are ignored. It
     * is reset only after the storage permission is granted.
     */
    var lastAlbumOpenTime = System.currentTimeMillis()

    inner class OpenAlbum{

        @JavascriptInterface
        fun openAlbums(){
            // Calls within 500 ms of the last accepted open return early, so repeated page taps
            // open the gallery once.
            if(System.currentTimeMillis() - lastAlbumOpenTime < 500){
                return
            }
            PermissionHelper().requestWriteStorage(this@FeedBackActivity) {
                lastAlbumOpenTime = System.currentTimeMillis()
                // The timestamp gives each picked image a distinct name.
                val name = "crashImg_${System.currentTimeMillis()}"
                uploadHelper?.startGallery2(this@FeedBackActivity,name)
            }
        }

        @JavascriptInterface
        fun formResult(status: String){
            if(status.isNotEmpty()){
                // Bridge methods run off the UI thread, so the toast and finish are posted to the
                // web view.
                webView?.post { //反馈完成后跳转
                    ToastUtils.showShort(R.string.has_received_your_feedback)
                    this@FeedBackActivity.finish()
                }
            }
        }

    }
}
