/*
 * Hosts a WebView under an optional top bar that carries a progress bar and a title. onCreate
 * builds the WebView, applies its settings and attaches WebClient and ChromeClient. It then lets
 * the subclass adjust the WebView through setupWebView and adds it to the content layout. The URL
 * to show is stored with setCurrentUrl and loaded once, on the first resume, by an observer that
 * removes itself. WebClient routes navigation to onUrlIntercepted when shouldInterceptUrl is true,
 * and ChromeClient turns JS alerts and confirms into dialogs and feeds progress and page titles to
 * the top bar.
 */
package com.tellador.customer.view.activity.base

import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.ActivityWebviewBinding
import com.ixsatix.bclient.stores.enhance.ActivityEt
import logging.Logger

/**
 * WebView 基类
 */
abstract class BaseWebViewActivity : BaseLifeCycleActivity(R.layout.activity_webview) {
    /**
     * Created in onCreate and null before that. Other code can read it, but only this class sets
     * it.
     */
    var webView: WebView? = null
        private set
    protected var backArrowView: ImageView? = null
        private set
    protected var titleView: TextView? = null
        private set

    private val rootBinding: ActivityWebviewBinding by lazy {
        ActivityWebviewBinding.bind(ActivityEt.getContentRootView(this))
    }

    /**
     * An empty string means there is nothing to load on the first resume.
     */
    private var currentUrl = ""

    /**
     * Does nothing unless the lifecycle is at least RESUMED, so a call made during onCreate or
     * onStart is dropped. Use setCurrentUrl to queue a URL before resume.
     */
    fun loadUrl(url: String) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            || lifecycle.currentState == Lifecycle.State.DESTROYED
        ) return
        currentUrl = url
        webView?.loadUrl(url)
        Logger.debug("loadUrl $url")
    }

    /**
     * Only records the URL; the one-shot resume observer in onCreate loads it.
     */
    fun setCurrentUrl(url: String) {
        currentUrl = url
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backArrowView = findViewById(R.id.backArrowIv)
        backArrowView?.setOnClickListener {
            onBackPressed()
        }
        // API 21 gets LollipopFixedWebView; every other level gets a plain WebView.
        webView = if (Build.VERSION.SDK_INT == 21) {
            LollipopFixedWebView(this)
        } else {
            WebView(this)
        }
        webView!!.id = R.id.webView
        titleView = rootBinding.commonTitle
        // JavaScript follows the subclass answer, and DOM storage is always on.
        with(webView!!.settings) {
            javaScriptEnabled = isJavaScriptEnabled()
            domStorageEnabled = true
        }

        webView!!.webViewClient = WebClient()
        webView!!.webChromeClient = ChromeClient()
        // Runs after the clients and settings are set, so a subclass may replace them, and before
        // the WebView is added to the layout.
        setupWebView(webView!!)
        val lp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // With a top bar, the WebView sits below topBarLL. Without one, the bar is hidden and the
        // WebView fills contentLayout.
        if (hasTopBar()) lp.addRule(RelativeLayout.BELOW, R.id.topBarLL) else rootBinding.topBarLL.visibility = View.GONE
        rootBinding.contentLayout.addView(webView!!, lp)
        // Fires on the first ON_RESUME only. At that point the state is already RESUMED, so
        // loadUrl passes its check.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                if (currentUrl.isNotEmpty()) {
                    // Reads the JavaScript flag again, so the subclass answer at resume time
                    // applies.
                    webView!!.settings.javaScriptEnabled = isJavaScriptEnabled()
                    Logger.debug("webView.settings ${webView!!.settings.javaScriptEnabled}")
                    loadUrl(currentUrl)
                } else
                    Logger.debug("currentLoadUrl empty")
                //只走一次
                lifecycle.removeObserver(this)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the page, clears child views and detaches the WebView from its parent.
        webView?.apply {
            stopLoading()
            removeAllViews()
            (parent as? ViewGroup)?.removeView(this)
        }

    }

    abstract fun isJavaScriptEnabled(): Boolean

    /**
     * 对url操作
     */
    open fun shouldInterceptUrl() = false

    open fun hasTopBar(): Boolean {
        return true
    }

    /**
     * 是否应该设置标题
     */
    open fun shouldUpdateTitle(): Boolean {
        return true
    }

    abstract fun setupWebView(webView: WebView)

    /**
     * 截断url加载
     */
    open fun onUrlIntercepted(
        view: WebView?,
        url: String,
        request: WebResourceRequest?
    ): Boolean {
        return false
    }

    open fun onPageLoaded(view: WebView?, url: String?) {
    }

    inner class WebClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            rootBinding.topProgressBar.visibility = View.GONE
            onPageLoaded(view, url)
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            if (shouldInterceptUrl() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Only the path of the request URL reaches onUrlIntercepted; for example, a
                // request for /a/b?x=1 on any host gives /a/b. Returning false lets the WebView
                // load the URL itself.
                return onUrlIntercepted(view, request?.url?.path ?: "", request)
            } else
                return false
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (shouldInterceptUrl()) {
                // This older callback passes the full URL string and a null request.
                return onUrlIntercepted(view, url ?: "", null)
            } else
                return super.shouldOverrideUrlLoading(view, url)
        }

    }

    inner class ChromeClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            Logger.debug("onConsoleMessage msg = ${consoleMessage?.message()}")
            return super.onConsoleMessage(consoleMessage)
        }

        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            // The dialog offers OK and Cancel. Either button, or a back or outside dismiss,
            // resolves the JsResult so the page is not left waiting.
            AlertDialog.Builder(this@BaseWebViewActivity)
                .setMessage(message)
                .setPositiveButton(R.string.ok) { _, _ ->
                    result?.confirm()
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                    result?.cancel()
                }
                .setOnCancelListener {
                    result?.cancel()
                }
                .show()
            // Returning true tells the WebView the app shows the dialog itself and will resolve
            // result.
            return true
        }

        override fun onJsConfirm(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            // Same dialog as onJsAlert. OK makes the page's confirm() return true, and Cancel or a
            // dismiss makes it return false.
            AlertDialog.Builder(this@BaseWebViewActivity)
                .setMessage(message)
                .setPositiveButton(R.string.ok) { _, _ ->
                    result?.confirm()
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                    result?.cancel()
                }
                .setOnCancelListener {
                    result?.cancel()
                }.show()
            return true
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            rootBinding.topProgressBar.visibility = View.VISIBLE
            rootBinding.topProgressBar.progress = newProgress
            // The bar is shown on every update and hidden from 98 upward. For example, 60 shows it
            // at 60 and 98 hides it; onPageFinished also hides it.
            if (newProgress >= 98)
                rootBinding.topProgressBar.visibility = View.GONE
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // A null or empty title, or a false shouldUpdateTitle, keeps the current title text.
            if (!title.isNullOrEmpty() && shouldUpdateTitle())
                rootBinding.commonTitle.text = title
        }

    }
}
