/*
 * Shows the merchant-settlement page from AppConfig in a JavaScript-enabled web view. The back
 * action steps through the web view's history before it leaves the screen.
 */
package com.tellador.customer.view.activity

import android.os.Bundle
import android.webkit.WebView
import app.config.AppConfig
import com.tellador.customer.view.activity.base.BaseWebViewActivity

class JoinShopActivity : BaseWebViewActivity() {

    override fun isJavaScriptEnabled() = true

    override fun setupWebView(webView: WebView) {

    }

    override fun onBackPressed() {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCurrentUrl(AppConfig.merchantsSettledUrl)
    }
}
