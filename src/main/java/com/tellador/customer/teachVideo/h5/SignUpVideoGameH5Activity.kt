/*
 * Shows a full-screen web page with no top bar and no title updates, loaded from AppConfig.baseUrl
 * with a token query parameter. The page drives native screens through the JavaScript bridge named
 * androidApp. The bridge is added in setupWebView and removed in onDestroy before base teardown.
 * Caching is off and the page reloads on every resume, the first one included, so returning from
 * login or sign-up loads the page again.
 */
package com.tellador.customer.teachVideo.h5

import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import app.config.AppConfig
import com.tellador.customer.helper.AppUtils2
import com.tellador.customer.teachVideo.newwork.LessonVideoPlayV2Activity
import com.tellador.customer.teachVideo.newwork.SignUpCourseEventActivity
import com.tellador.customer.util.StatusBarUtil
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.base.BaseWebViewActivity
import com.ixsatix.bclient.stores.util.ActivityNavigator

class SignUpVideoGameH5Activity: BaseWebViewActivity() {
    inner class JsObject {
        @JavascriptInterface
        fun loginAction() {
            LoginActivity.launch(this@SignUpVideoGameH5Activity)
        }

        @JavascriptInterface
        fun quitAction() {
            finish()
        }

        /**
         * 查看视频
         */
        @JavascriptInterface
        fun showCourseAction(id: Int) {
            // The id comes straight from the page script and is passed on as the lesson to play.
            LessonVideoPlayV2Activity.Instance.launch(this@SignUpVideoGameH5Activity,id)
        }

        /**
         * 报名
         */
        @JavascriptInterface
        fun applyAction() {
            val activity = this@SignUpVideoGameH5Activity
            // Moves to the main thread before starting the activity, because bridge calls arrive
            // off the main thread.
            ThreadUtils2.runOnMainThread {
                ActivityNavigator.startActivity(activity, SignUpCourseEventActivity::class.java, null, true, null)
            }
        }

        @JavascriptInterface
        fun uploadAction() {

        }
    }

    /**
     * 重新刷新页面
     */
    private fun reloadWebView(activity: SignUpVideoGameH5Activity) {
        // Does nothing when webView is null.
        activity.webView?.reload()
    }

    override fun isJavaScriptEnabled(): Boolean = true

    override fun shouldUpdateTitle(): Boolean = false

    override fun hasTopBar(): Boolean = false

    override fun setupWebView(webView: WebView) {
        // The name must match the object name the page script calls, and onDestroy removes it by
        // the same name.
        webView.addJavascriptInterface(JsObject(),"androidApp")
        // LOAD_NO_CACHE makes each load and reload fetch from the network, not from the cache.
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarLightMode(window,false)
        ViewUtil.listenTopInset(this) { onStatusChanged(it) }
        // The raw string trims to a single line, so the URL is baseUrl followed directly by
        // ?token= and the persisted string.
        setCurrentUrl(AppConfig.baseUrl + """
            ?token=${AppUtils2.getPersistedString()}
        """.trimIndent())
    }

    private fun onStatusChanged(statusBar:Int) {
        // 顶部 inset 变化时不做处理
    }

    override fun onDestroy() {
        webView?.removeJavascriptInterface("androidApp")
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the page after any screen launched from the bridge returns.
        ThreadUtils2.runOnMainThread {
            reloadWebView(this)
        }
    }
}
