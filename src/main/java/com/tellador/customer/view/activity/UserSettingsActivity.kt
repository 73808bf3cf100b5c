/*
 * Runs the settings screen, where every row click goes through onItemClick and branches on the
 * view id to open account security, feedback, about or the app market, check for updates, clear
 * the cache, or log out. Some state is shared across clicks: lastClickTime limits how often the
 * update check can start, progressUtil shows a spinner while a check runs, and cacheClearing stops
 * a second clear from starting while one is running. An install receiver is registered in onCreate
 * and unregistered in onDestroy. Activity results go to one callback that other code sets through
 * addActivityResultListener.
 */
package com.tellador.customer.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.zackratos.ultimatebar.UltimateBar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tellador.customer.app.MyApplication
import com.tellador.customer.checkupdate.CheckUpdateHelper
import com.tellador.customer.checkupdate.CheckUpdateInfo
import com.tellador.customer.checkupdate.InstallApkBroadCastReceiver
import com.tellador.customer.databinding.ActivityUserSettinsBinding
import com.tellador.customer.index.NewIndexActivity
import com.tellador.customer.securitySetting.SecurityAccountActivity
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.MarketLauncher
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.ActivityResultHost
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.dialog.AppCacheSizeCalculator
import com.tellador.customer.view.dialog.ClearCacheDialog
import com.tellador.customer.view.dialog.SettingBaseDialogFragment
import com.ixsatix.bclient.stores.common.ActivityStackUtil
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.util.AlertDialogUtil
import com.ixsatix.bclient.stores.util.AsyncShowProgressUtil
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.ixsatix.bclient.stores.widget.PersonItemView
import app.config.AppConfig
import com.tellador.customer.util.DelayHelper
import listener.MultiClickListener
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class UserSettingsActivity : BaseLifeCycleActivity(), ActivityResultHost {
    /**
     * Set only when an update response arrives, so the 500 ms guard in the check-update branch
     * counts from the last response, not the last tap.
     */
    private var lastClickTime: Long = 0
    /**
     * Binds to the content root rather than inflating, so it is valid only after setContentView
     * has run in onCreate.
     */
    private val rootBinding: ActivityUserSettinsBinding by lazy { ActivityUserSettinsBinding.bind(ActivityEt.getContentRootView(this)) }
    private var logoutDialog: AlertDialogUtil? = null
    private val cacheCalculator = AppCacheSizeCalculator()
    private val cacheClearing = AtomicBoolean()
    /**
     * Stays null until the hidden item is added, and addChangeLanguageItem uses that to add it at
     * most once.
     */
    private var changeLanguageItem: PersonItemView? = null
    private var updating = false
    private var progressUtil: AsyncShowProgressUtil? = null
    private var installReceiver: InstallApkBroadCastReceiver? = null

    /**
     * Holds only one listener, so each call to addActivityResultListener replaces the previous
     * one, and passing null removes it.
     */
    private var activityResultCallback: ((Int, Int, Intent?) -> Unit)? = null

    override fun addActivityResultListener(listener: ((Int, Int, Intent?) -> Unit)?) {
        activityResultCallback = listener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Called after super, so the platform and fragments see the result before the registered
        // listener does.
        activityResultCallback?.invoke(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_settins)
        ViewUtil.setTitle(this, DensityUtils.getString(R.string.setting))
        // Listeners are attached before the loop below, which changes only text sizes, so that
        // order does not affect them.
        setSomeOnClickListener()
        // Visits only direct children of the root, so rows nested in inner layouts keep their own
        // text size.
        for (v in rootBinding.root.children) {
            if (v is PersonItemView) {
                // PersonItemView takes its size in pixels, so 16sp is converted first, while a
                // plain TextView gets the sp unit directly.
                v.mainTextSize = DensityUtils.spToPx(16f)
            } else if (v is TextView) {
                v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
        }
        // the language entry is only added after repeated taps on the title
        rootBinding.root.findViewById<TextView>(R.id.commonTitle)
            ?.setOnClickListener(MultiClickListener(5) { addChangeLanguageItem() })
        // Only on older platforms is the status bar tinted, and the toolbar pushed down by the
        // reported top inset so it is not drawn under the bar.
        if (ViewUtil.isBelowMarshmallow()) {
            UltimateBar(this).setColorStatusBar(DensityUtils.getColor(R.color.colorAccent), 0)
            ViewUtil.listenTopInset(this) { top: Int ->
                ViewUtil.setTopMarginById(
                    this,
                    R.id.toolbarIn,
                    top
                )
            }
        }
        installReceiver = InstallApkBroadCastReceiver()
        // Paired with the unregister in onDestroy, and the field is kept so that the same instance
        // is unregistered.
        InstallApkBroadCastReceiver.register(this, installReceiver!!)

        progressUtil = AsyncShowProgressUtil().apply {
            attachToActivity(this@UserSettingsActivity)
        }
        // Read once here for the first layout, and onResume recomputes it each time the screen
        // returns.
        val showExitDialog = MyApplication.instance.isLoggedIn

        rootBinding.exitAccountTv.visibility =
            if (showExitDialog) View.VISIBLE else View.GONE

        val channel = if (AppConfig.isProduction) "(release)" else "(dev)"
        // 设置About的version
        rootBinding.aboutUsPv.subTitleString = "ver" + AppUtils.versionName + "_" + AppUtils.versionCode + channel

    }

    override fun onResume() {
        super.onResume()
        // Runs on every return so the logout button follows login changes made on other screens,
        // such as the security screen.
        rootBinding.exitAccountTv.visibility =
            if (MyApplication.instance.isLoggedIn) View.VISIBLE else View.GONE
    }

    private fun setSomeOnClickListener() {
        // One listener serves all rows, so a new row needs both a registration here and a matching
        // id branch in onItemClick.
        val clickListener = View.OnClickListener { view ->
            onItemClick(this, view)
        }
        rootBinding.accountSafePv.setOnClickListener(clickListener)
        rootBinding.feedbackPv.setOnClickListener(clickListener)
        rootBinding.clearCachePv.setOnClickListener(clickListener)
        rootBinding.checkUpdatePv.setOnClickListener(clickListener)
        rootBinding.gotoMarketPv.setOnClickListener(clickListener)
        rootBinding.aboutUsPv.setOnClickListener(clickListener)
        rootBinding.exitAccountTv.setOnClickListener(clickListener)
    }

    private fun addChangeLanguageItem() {
        if (changeLanguageItem != null) {
            return
        }
        // The new item is inserted right after the market row, and that row's bottom line is
        // turned on so a divider separates the two.
        val anchor = rootBinding.gotoMarketPv
        val parent = anchor.parent as ViewGroup
        anchor.showBottomLine = true
        val anchorIndex = parent.indexOfChild(anchor)
        val camelSettingItem = PersonItemView(this)
        camelSettingItem.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppEt.dpToPx(54f))
        camelSettingItem.showArrow = true
        camelSettingItem.showBottomLine = true
        camelSettingItem.mainTextSize = DensityUtils.spToPx(16f)
        camelSettingItem.background = AppEt.getDrawable(R.drawable.ripple_white_bg)
        camelSettingItem.title = AppEt.getStringOf(R.string.change_language)
        camelSettingItem.setOnClickListener {
            val builder = MaterialAlertDialogBuilder(this)
            // The dialog lists these raw codes, and the tapped index selects the Locale built from
            // the same array, so the labels and locales stay in the same order.
            val langArray = arrayOf("zh", "en", "vi")
            val titles = ArrayAdapter<String>(
                this,
                android.R.layout.simple_list_item_1,
                android.R.id.text1,
                langArray
            )
            builder.setAdapter(titles) { _, which ->
                LanguageUtils.applyLanguage(Locale(langArray[which]), false)
            }
            builder.show()
        }

        changeLanguageItem = camelSettingItem
        // Because changeLanguageItem is set before this insert, any later call returns at the
        // guard above.
        parent.addView(camelSettingItem, anchorIndex + 1)
    }

    private fun startManualUpdate() {
        updating = true
        checkUpdateByInterface()
    }

    private fun checkUpdateByInterface() {
        // Takes three callbacks: one for an available update, one for no update, and a third that
        // only hides the progress spinner.
        CheckUpdateHelper.checkUpdateByInterface(
            this,
            { resp ->
                updating = false
                lastClickTime = System.currentTimeMillis()
                // Builds the dialog model from the response, with the release notes wrapped as a
                // single-item list.
                val info = CheckUpdateInfo(
                    resp.appCode.toLong(),
                    resp.appVersion,
                    listOf(resp.appNotes),
                    resp.appUrl
                )
                // md5
                info.apkName = resp.md5
                // The spinner is hidden only when the dialog invokes this callback, not when the
                // dialog opens.
                CheckUpdateHelper.showUploadDialog(this, info) {
                    progressUtil?.showProgress(false)
                }
            },
            {
                ToastUtils.showShort(R.string.no_need_update)
                progressUtil?.showProgress(false)
            }, {
            progressUtil?.showProgress(false)
        })
    }

    private fun onItemClick(activity: Activity, view: View) {
        when (view.id) {
            R.id.exitAccountTv -> {
                // The dialog helper is created lazily on the first logout tap and reused after
                // that.
                if (logoutDialog == null) {
                    logoutDialog = AlertDialogUtil()
                }
                logoutDialog?.show(this,
                    AppEt.getStringOf(R.string.ensure_logout_msg),
                    { _ ->
                        MyApplication.instance.clearUserData()
                        // Home screens are closed first. After 20 ms every settings instance is
                        // closed and a fresh home screen is started, so the user lands on a
                        // logged-out home.
                        ActivityStackUtil.finishActivitiesOf(NewIndexActivity::class.java)
                        DelayHelper.postDelayed(20) {
                            ActivityStackUtil.finishActivitiesOf(UserSettingsActivity::class.java)
                            ActivityEt.startActivity2(this, NewIndexActivity::class.java)
                        }
                    },
                    null, null
                )
            }
            R.id.accountSafePv -> {
                ThreadUtils2.runOnMainThread {
                    ActivityNavigator.start(
                        activity,
                        SecurityAccountActivity::class.java,
                        null,
                        true,
                        null
                    )
                }
            }
            R.id.checkUpdatePv -> {
                // Taps within 500 ms of the last update response are ignored, so a fast double tap
                // cannot open the update dialog twice.
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return
                }
                progressUtil?.showProgress(true)
                startManualUpdate()
            }
            R.id.aboutUsPv -> {
                ActivityEt.startActivity2(this, AboutUsNativeActivity::class.java)
            }
            R.id.feedbackPv -> {
                ThreadUtils2.runOnMainThread {
                    ActivityNavigator.start(
                        activity,
                        FeedBackNewActivity::class.java,
                        null,
                        true,
                        null
                    )
                }
            }
            R.id.gotoMarketPv -> {
                MarketLauncher.openInMarket(this@UserSettingsActivity, packageName, null)
            }
            R.id.clearCachePv -> {
                val fra = SettingBaseDialogFragment()
                // The message first shows a size of 0 and is rewritten once the calculator reports
                // the real size.
                fra.setTexts(
                    DensityUtils.getString(R.string.text_clear_cache),
                    AppEt.getFormattedString(R.string.confirm_clear_caceh_message, "0"),
                    AppEt.getStringOf(R.string.confirm_clear_cache)
                )
                fra.show(supportFragmentManager, null)
                // Captured by both callbacks below. It stays 0 until the calculator reports, so a
                // confirm tap before then always falls into the no-need branch.
                var fileCacheSize: Long = 0
                cacheCalculator.calculate { size, formatString ->
                    fileCacheSize = size
                    fra.setMessage(
                        AppEt.getFormattedString(
                            R.string.confirm_clear_caceh_message,
                            formatString
                        )
                    )
                }
                fra.setOnConfirmClick {
                    // The threshold is 10 * 1024 * 1024 = 10485760 bytes, so for example a cache
                    // of 9 MB only shows a toast and is not cleared.
                    if (fileCacheSize < 10 * 1024 * 1024) {
                        ToastUtils.showShort(R.string.no_need_to_clean)
                        return@setOnConfirmClick
                    }
                    // Stops a second clear from starting while one is in flight. The flag is set
                    // just below and reset in both the success and failure callbacks.
                    if (cacheClearing.get()) {
                        return@setOnConfirmClick
                    }
                    cacheClearing.compareAndSet(false, true)
                    val clearCacheDialog = ClearCacheDialog()
                    clearCacheDialog.show(supportFragmentManager, null)
                    val time = System.currentTimeMillis()
                    cacheCalculator.clearCache({
                        val delay = 800L
                        // Keeps the progress dialog visible for at least 800 ms. For example, if
                        // clearing finishes after 300 ms, the dismissal is posted 500 ms later.
                        if (System.currentTimeMillis() - time < delay) {
                            DelayHelper.postDelayed(
                                time + delay - System.currentTimeMillis()
                            ) {
                                // Uses the state-loss-tolerant dismiss because the delayed
                                // callback may run after the activity has saved its state.
                                clearCacheDialog.dismissAllowingStateLoss()
                                ToastUtils.showShort(R.string.clear_success)
                                cacheClearing.compareAndSet(true, false)
                            }
                        } else {
                            clearCacheDialog.dismissAllowingStateLoss()
                            ToastUtils.showShort(R.string.clear_success)
                            cacheClearing.compareAndSet(true, false)
                        }
                    }, {
                        // On failure the dialog is dismissed at once, with no minimum display
                        // time, and the flag is reset so the user can retry.
                        ToastUtils.showShort(R.string.clear_failed)
                        clearCacheDialog.dismissAllowingStateLoss()
                        cacheClearing.compareAndSet(true, false)
                    })
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the result listener so it is not kept past destruction.
        activityResultCallback = null
        installReceiver?.let {
            // Nulling the field after unregistering ensures the same receiver is never
            // unregistered twice.
            InstallApkBroadCastReceiver.unregister(this, it)
            installReceiver = null
        }
    }
}
