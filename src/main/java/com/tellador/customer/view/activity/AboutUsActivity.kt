/*
 * Shows the about page in a JavaScript-enabled web view. The page address carries the app version,
 * a "testServer" suffix outside production, and the current time. In the dev flavor, five taps on
 * the top bar within one second start the server switch. Outside production, that switch clears
 * user data, enables release HTTP, shows a toast and, one second later, finishes activities and
 * kills the process. Back presses step through web history before leaving the screen.
 */
package com.tellador.customer.view.activity

import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.view.View
import android.webkit.WebView
import com.aoaojao.app.global.BuildConfig
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.app.MyApplication
import com.tellador.customer.index.NewIndexActivity
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.view.activity.base.BaseWebViewActivity
import com.ixsatix.bclient.stores.common.ActivityStackUtil
import app.config.AppConfig

class AboutUsActivity : BaseWebViewActivity() {

    override fun isJavaScriptEnabled(): Boolean = true

    override fun setupWebView(webView: WebView) {

    }

    /**
     * Rolling window of the last five tap times in uptime milliseconds, with the oldest at index
     * 0; all zeros means no taps yet.
     */
    private var clickTimes = LongArray(5)

    // five clicks within one second switch a non-production build to the release server
    private fun onFiveClick(view:View){
        // Shift every entry one slot left, dropping the oldest, then store the newest tap at the
        // end.
        System.arraycopy(clickTimes,1,clickTimes,0,clickTimes.size - 1)
        clickTimes[clickTimes.size - 1] = SystemClock.uptimeMillis()
        // Taps at 0, 200, 400, 600 and 800 ms leave clickTimes[0] = 0, which is at least 800 -
        // 1000, so the fifth tap triggers.
        if(clickTimes[0] >= SystemClock.uptimeMillis() - 1000){
            println(
                if(BuildConfig.FLAVOR == "reSever") {
                    "I'm five clicked"
                }
                else {
                    "I'm five clicked"
                }
            )
            println("switch to release server")
            // Resetting the window means a sixth quick tap cannot trigger again at once; five new
            // taps are needed.
            clickTimes = LongArray(5)
            if(!AppConfig.isProduction){
                MyApplication.getInstance().clearUserData()
                AppConfig.enableReleaseHttp()
                ToastUtils.showShort(R.string.app_will_exit_reopen_app)
                // The one-second delay leaves the toast time to appear before the process is
                // killed.
                DelayHelper.postDelayed(1000L) {
                    restartApp()
                }
            }
        }
    }

    private fun restartApp(){
        // Activities are finished before the process is killed; the user then launches the app
        // again by hand.
        ActivityStackUtil.finishActivitiesOf(NewIndexActivity::class.java)
        ActivityStackUtil.finishActivitiesOf(AboutUsActivity::class.java)
        ActivityStackUtil.finishAll()
        Process.killProcess(Process.myPid())
    }

    override fun onPageLoaded(view: WebView?, url: String?) {
        if(url == null)return
        if(url.contains("about.html")){
        }
    }

    override fun onBackPressed() {
        if(webView?.canGoBack() == true){
            webView?.goBack()
        }else{
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The changing time parameter gives each visit a distinct URL.
        val suffixStr = if(!AppConfig.isProduction) "testServer" else ""
        setCurrentUrl(AppConfig.aboutUrl +
                "?v=${AppUtils.versionName}$suffixStr&time=${System.currentTimeMillis()}")
        val topBarLL = findViewById<View>(R.id.topBarLL)!!

        println("aaaa BuildConfig.FLAVOR = ${BuildConfig.FLAVOR}")
        // Only the dev flavor gets the tap listener, so other flavors never reach onFiveClick.
        if(BuildConfig.FLAVOR == "dev") {
            topBarLL.setOnClickListener { onFiveClick(it) }
        }
    }
}
