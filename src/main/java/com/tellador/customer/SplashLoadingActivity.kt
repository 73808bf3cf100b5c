/*
 * Shows a splash screen that opens the home screen only after both a 500 ms delay and SDK
 * initialization have finished, or opens the guide screen instead on first launch. onCreate starts
 * SDK initialization on IO when needed and registers an observer for its completion.
 * fingerPrintAuthSuccess then reads the first-run flag and either runs the delay or launches the
 * guide for a result. The flags otherComponentInited and delayElapsed are shared by the delay
 * coroutine and the observer, so whichever of the two finishes second calls goToNext. When the
 * guide returns, the splash backs out.
 */
package com.tellador.customer

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.aoaojao.app.global.R
import com.example.videoplaymodule.ExoPlayerConfig
import com.tellador.customer.app.MyApplication
import com.tellador.customer.helper.OneKeyLoginHelper
import com.tellador.customer.helper.PrefsStore
import com.tellador.customer.index.NewIndexActivity
import com.tellador.customer.teachVideo.preload.IndustryVideoListLoader
import com.tellador.customer.util.StatusBarUtil
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.ActivityEt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Observable
import java.util.Observer

/**
 * Description: 启动加载页
 */
class SplashLoadingActivity : BaseLifeCycleActivity(R.layout.activity_splash_loading) {
    private var authHandled = false
    /** 是否已完成其它初始化 */
    private var otherComponentInited = false
    /** 是否已经延迟完成 */
    private var delayElapsed = false
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    override fun finish() {
        super.finish()
        println("xxxx a finish")
    }

    /**
     * Only positive top-inset values are written to ExoPlayerConfig.radius; a zero inset leaves
     * the earlier value in place.
     */
    private fun applyScreenBrightness(i: Int) {
        if (i > 0) {
            ExoPlayerConfig.radius = i
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        println("xxxx doCreate() ....")
        delayElapsed = false
        StatusBarUtil.setStatusBarTransparent(window)
        ViewUtil.listenTopInset(this, this::applyScreenBrightness)
        val application = MyApplication.peekInstance()
        // Records whether the SDKs are already ready. If they are not, the observer is added
        // before initSdks starts, so it can hear about completion.
        if (application.isSdkInitialized().also { otherComponentInited = it
        }.not()) {
            println("xxxx isOtherComponentInited false")
            lifecycleScope.launch {
                application.addAppObserver(OtherComponentObserver(this@SplashLoadingActivity, application))
                withContext(Dispatchers.IO) {
                    application.initSdks()
                }
            }
        }
        lifecycleScope.launch(Dispatchers.IO) {
            IndustryVideoListLoader().load()
        }
        // Registration has to happen in onCreate, before the activity is started; until then
        // resultLauncher is null, which is why its use is guarded.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onStartActivityResult(it)
            }
        if (authHandled.not()) {
            fingerPrintAuthSuccess()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        println("xxxx onNewIntent...")
        // The check waits until the activity is resumed, so navigation does not start while the
        // activity is in the background.
        lifecycleScope.launchWhenResumed {
            if (authHandled.not()) {
                fingerPrintAuthSuccess()
            }
        }
    }

    /**
     * 首次启动时打开引导页，否则延迟后前往首页
     */
    private fun fingerPrintAuthSuccess() {
        lifecycleScope.launch {
            // A stored true means the guide was already shown. In that case wait 500 ms and
            // continue only if the SDKs are ready; if they are not, the observer navigates when it
            // fires.
            if (withContext(Dispatchers.IO) { PrefsStore.get("splash_is_show", Boolean::class.java) as Boolean }) {
                delay(500)
                delayElapsed = true
                if (otherComponentInited) {
                    // Cleared so that a later observer callback does not open the home screen a
                    // second time.
                    delayElapsed = false
                    goToNext()
                }
            } else {
                resultLauncher?.let {
                    val intent = Intent(this@SplashLoadingActivity, SplashActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    it.launch(intent)
                }
                // The guide is marked as shown right after it is launched, so the next start takes
                // the delay path.
                PrefsStore.put("splash_is_show", true)
            }
        }
    }

    /**
     * 引导页返回后的处理
     * @param result ActivityResult
     */
        private fun onStartActivityResult(result: ActivityResult) {
            // Any result from the guide, whatever its code, closes this splash as if back were
            // pressed.
            ThreadUtils2.runOnMainThread {
                goBackOnResult()
            }
    }

    private fun goBackOnResult() {
        onBackPressed()
    }

    /**
     * 前往首页
     */
    fun goToNext(){
        println("xxxx splash goToNext()")
        ActivityEt.startActivityTo(this, NewIndexActivity::class.java)
        // finish is postponed by 200 ms after the home activity starts; because it runs in
        // lifecycleScope, it is dropped if this activity is destroyed first.
        lifecycleScope.launch {
            delay(200L)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        println("xxxx do onResume...")
        // Pre-login happens here only once the SDKs are ready; otherwise OtherComponentObserver
        // does it after initialization.
        if (MyApplication.peekInstance().isSdkInitialized()) {
            OneKeyLoginHelper.preLogin(this)
        }
    }

    private class OtherComponentObserver(
        private val activity: SplashLoadingActivity,
        private val application: MyApplication,
    ) : Observer {
        /**
         * Marks the SDKs as initialized and pre-logs in. It navigates only if the 500 ms delay has
         * already elapsed, then unregisters itself so it reacts just once.
         */
        override fun update(o: Observable?, arg: Any?) {
            activity.otherComponentInited = true
            println("xxxx splash init other component success")
            OneKeyLoginHelper.preLogin(application)
            if (activity.delayElapsed) {
                activity.goToNext()
            }
            o?.deleteObserver(this)
        }
    }
}
