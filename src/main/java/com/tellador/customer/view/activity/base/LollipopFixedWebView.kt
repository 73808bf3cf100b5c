/*
 * A WebView whose context is a configuration context built from an empty Configuration.
 * BaseWebViewActivity uses it in place of WebView on API 21 only, and @JvmOverloads supplies the
 * default constructor arguments.
 */
package com.tellador.customer.view.activity.base

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class LollipopFixedWebView
@JvmOverloads
constructor(
     context: Context,
     attrs: AttributeSet? = null,
     defStyleAttr: Int = 0,
     defStyleRes: Int = 0
) : WebView(
    context.createConfigurationContext(Configuration()),
    attrs,
    defStyleAttr,
    defStyleRes
)
