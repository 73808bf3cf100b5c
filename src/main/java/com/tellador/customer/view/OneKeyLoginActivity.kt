/*
 * Runs a one-tap login screen that shows only a centered spinner while OneKeyLoginHelper.login
 * reports a result code. Code 6000 passes the returned content as a token to
 * VideoModel.oneKeyLogin. Code 6002 closes the screen, and code 6006 starts a bounded retry
 * through preLogin. Any other code sends the user to LoginActivity. A successful token exchange
 * saves the login, opens the index screen and then checks the stored nickname and avatar.
 */
package com.tellador.customer.view

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.helper.OneKeyLoginHelper
import com.tellador.customer.helper.PrefsStore
import com.tellador.customer.index.NewIndexActivity
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.QuickLoginResult
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.presenter.LoginPresenter2
import com.tellador.customer.user.AlterNickNameActivity
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.ActivityNavigator
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 一键登录界面
 */

class OneKeyLoginActivity : BaseLifeCycleActivity() {

    companion object{
        /**
         * Opens this screen through ActivityNavigator with no extras, the same call shape used for
         * the screens opened after login.
         */
        fun start(context: Context) {
            com.ixsatix.bclient.stores.util.ActivityNavigator.start(context, OneKeyLoginActivity::class.java, null, true)
        }
    }

    /**
     * Assigned in onCreate and null before that, so every hide uses safe access.
     */
    private var progressBar: ProgressBar? = null

    /**
     * Counts retry attempts and is compared with maxRetries before it is incremented.
     */
    private var retryCount: Int = 0
    private val maxRetries: Int = 3

    private fun hideProgressBar() {
        progressBar?.visibility = View.GONE
    }

    /**
     * On failure, opens the regular login page with false as its second argument and closes this
     * screen.
     */
    private fun startAuthLogin(loginToken: String) {
        VideoModel.oneKeyLogin(this, loginToken, { handleLoginSuccess(it) }, {
            LoginActivity.launchLoginPage(this@OneKeyLoginActivity, false)
            finish()
        })
    }

    /**
     * Because finish() only schedules closing, the navigation calls below still run. The nickname
     * screen is forced when the nickname is empty; otherwise a missing avatar URL triggers the
     * upload tip.
     */
    private fun handleLoginSuccess(quickLogin: QuickLoginResult) {
        LoginPresenter2.saveLoginInfo(quickLogin)
        finish()
        val coro = CoroutineScope(Dispatchers.Main)
        coro.launch { }
        ActivityNavigator.start(this, NewIndexActivity::class.java, null, true)
        if (PersistKeys.nickname.isNullOrEmpty()) {
            ActivityNavigator.start(
                this,
                AlterNickNameActivity::class.java,
                bundleOf("forceSet" to true),
                true
            )
        } else if (PersistKeys.avatarUrl.isNullOrEmpty()) {
            //提醒用户上传头像
            ThreadUtils2.run { showUploadProfileTip() }
        }
    }

    private fun showUploadProfileTip() {
        val tipMap = "remine_user_upload_pic"
        // The comparison with false passes only for a stored false; a null result skips the toast.
        if (PrefsStore.get(tipMap, Boolean::class.java) == false) {
            // Storing true means the tip is shown at most once while this flag stays set.
            PrefsStore.put(tipMap, true)
            ToastUtils.showShort(AppEt.getStringOf(R.string.upload_profile_img_when_empty))
        }
    }

    private fun retryOneKeyLogin() {
        // Stops retrying once the activity is finishing or below STARTED, so a late callback does
        // not restart the flow.
        if (isFinishing || !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        // Worked example: with retryCount starting at 0 and maxRetries at 3, retries run at counts
        // 0, 1, 2 and 3, which is four attempts, and the fifth call returns here.
        if (retryCount > maxRetries) {
            return
        }
        // Clears the cache entry keyed jg_prelogin before preLogin runs again.
        com.haohaohu.cachemanage.CacheUtil.clear("jg_prelogin")
        retryCount++
        OneKeyLoginHelper.preLogin(this) {
            val weakThis = WeakReference(this)
            // Login is started only from inside the preLogin callback; a 6006 code here calls this
            // method again, and retryCount bounds that recursion.
            OneKeyLoginHelper.login(this) { code, content, _ ->
                weakThis.get()?.hideProgressBar()
                when (code) {
                    6000 -> startAuthLogin(content)
                    6002 -> finish()
                    6006 -> retryOneKeyLogin()
                    else -> {
                        LoginActivity.launchLoginPage(this, false)
                        finish()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the layout in code: a match-parent (-1) FrameLayout holding a wrap-content (-2)
        // spinner.
        val contentLayout = FrameLayout(this)
        contentLayout.layoutParams = FrameLayout.LayoutParams(-1, -1)
        setContentView(contentLayout)
        this.progressBar = ProgressBar(this).apply {
            layoutParams = FrameLayout.LayoutParams(-2, -2).also {
                it.gravity = Gravity.CENTER
            }
            contentLayout.addView(this)
            visibility = View.VISIBLE
        }
        val weakThis = WeakReference(this)
        // Starts login at once; the spinner is hidden through the weak reference before the code
        // is handled.
        OneKeyLoginHelper.login(this) { code, content, _ ->
            weakThis.get()?.hideProgressBar()
            when (code) {
                6000 -> startAuthLogin(content)
                6002 -> finish()
                6006 -> {
                    // Clears the same pre-login cache entry here, then hands over to the bounded
                    // retry path.
                    com.haohaohu.cachemanage.CacheUtil.clear("jg_prelogin")
                    retryOneKeyLogin()
                }
                else -> {
                    LoginActivity.launchLoginPage(this, false)
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        // Hides the spinner and has the helper clear its auth UI before the base class tears down.
        hideProgressBar()
        OneKeyLoginHelper.clearAuthUi()
        progressBar?.visibility = View.GONE
        super.onDestroy()
    }

}
