/*
 * Shows the privacy statement page in the base web view screen with JavaScript enabled and no
 * extra web view setup, setting its URL only after the base onCreate runs.
 */
package com.tellador.customer.view.staticL

import android.os.Bundle
import android.webkit.WebView
import com.tellador.customer.util.AppUtils
import com.tellador.customer.view.activity.base.BaseWebViewActivity

/**
 * 用户隐私权声明界面
 */
class UserPrivacyActivity : BaseWebViewActivity() {

    override fun isJavaScriptEnabled(): Boolean {
        return true
    }

    override fun setupWebView(webView: WebView) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCurrentUrl(AppUtils.privacyStatementUrl)
    }
}
