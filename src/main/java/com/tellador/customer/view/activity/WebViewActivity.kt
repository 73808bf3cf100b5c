/*
 * Opens a URL in the web page screen. launch puts the url into the start bundle under "url", and
 * onCreate reads it back and passes it to setCurrentUrl, so the base class loads it on the first
 * resume.
 */
package com.tellador.customer.view.activity

import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import androidx.core.os.bundleOf
import com.tellador.customer.view.activity.base.BaseWebViewActivity
import com.ixsatix.bclient.stores.util.ActivityNavigator

class WebViewActivity : BaseWebViewActivity() {
    companion object{
        fun launch(ctx:Context,url:String){
            val bundle = bundleOf("url" to url)
            ActivityNavigator.start(ctx, WebViewActivity::class.java,bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or empty url leaves nothing to load.
        intent.getStringExtra("url")?.let { if (it.isNotEmpty())setCurrentUrl(it) }
    }

    override fun setupWebView(webView: WebView) {
    }

    override fun isJavaScriptEnabled(): Boolean = true
}
