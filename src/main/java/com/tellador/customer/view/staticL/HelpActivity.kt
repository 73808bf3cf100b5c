/*
 * Shows the help page in the base web view screen with JavaScript enabled, setting the URL from
 * AppConfig only after the base onCreate has run.
 */
package com.tellador.customer.view.staticL

import android.os.Bundle
import android.webkit.WebView
import app.config.AppConfig
import com.tellador.customer.view.activity.base.BaseWebViewActivity

/**
 * 帮我的界面
 */
class HelpActivity : BaseWebViewActivity() {
    override fun isJavaScriptEnabled(): Boolean {
        return true
    }

    override fun setupWebView(webView: WebView) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCurrentUrl(AppConfig.helpUrl)
    }
}
